/*
 * Reuses the barcode library's CaptureActivity scanning screen unchanged under this app's own
 * class.
 */
package co.belrovo.android.view;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class QRCodeActivity extends CaptureActivity {

}
