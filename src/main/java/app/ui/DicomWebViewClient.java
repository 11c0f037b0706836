/*
 * Swaps the DICOM screen's progress bar for its web view once a page has finished loading. Until
 * then the web view stays in whatever visibility the activity gave it.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.ResourceIds;

import co.belrovo.android.view.DicomActivity;
import co.belrovo.android.view.FixedWebView;

import kotlin.jvm.internal.Intrinsics;

public final class DicomWebViewClient extends WebViewClient {

    public DicomWebViewClient(DicomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The view is looked up as FixedWebView but only its WebView visibility is used.
        // Intrinsics checks fail fast if either id is missing from the layout.
        WebView var3 = (FixedWebView) activity.findViewById(ResourceIds.wb_dicom);
        Intrinsics.checkExpressionValueIsNotNull(var3, "wb_dicom");
        var3.setVisibility(View.VISIBLE);
        ProgressBar var4 = (ProgressBar) activity.findViewById(ResourceIds.pb_dicom);
        Intrinsics.checkExpressionValueIsNotNull(var4, "pb_dicom");
        var4.setVisibility(View.GONE);
    }

    public final DicomActivity activity;
}
