// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout activity_dicom.
package kotlinx.android.synthetic.main.activity_dicom

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import co.belrovo.android.view.FixedWebView
import co.belrovo.android.R

/**
 * Typed as FixedWebView, so the view with this id must be of that class, or the cast fails on
 * read.
 */
val Activity.wb_dicom: FixedWebView get() = findViewById(R.id.wb_dicom)
val Activity.tb_dicom: Toolbar get() = findViewById(R.id.tb_dicom)
