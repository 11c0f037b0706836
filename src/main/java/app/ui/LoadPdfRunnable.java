/*
 * Resolves a report's PDF file through the activity's ReportHelper, then posts a UI-thread update.
 * That update reveals the PDF view, hides the spinner and, outside TV mode, swaps the toolbar
 * menu. Finally the file is loaded into the PDF view.
 */
package app.ui;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.ResourceIds;
import app.presenter.ReportHelper;
import co.belrovo.android.R;
import co.belrovo.android.view.ReportActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class LoadPdfRunnable implements Runnable {
    public final ReportActivity activity;
    public final String fileName;

    public LoadPdfRunnable(ReportActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // A null reportPresenter raises UninitializedPropertyAccessException, so the throw null
        // after it never runs.
        ReportHelper reportHelper = this.activity.reportPresenter;
        if(reportHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iReportPresenter");
            throw null;
        }

        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        File pdfFile = reportHelper.getReportFile(applicationContext, fileName);
        // Only the visibility and menu changes are posted to the UI thread; the load below is
        // issued directly from run, on whichever thread runs it.
        this.activity.runOnUiThread((Runnable)(new Runnable() {
            @Override
            public final void run() {
                RelativeLayout pdfLayout = (PDFView)activity.findViewById(ResourceIds.view_pdf);
                Intrinsics.checkExpressionValueIsNotNull(pdfLayout, "view_pdf");
                // 0 is View.VISIBLE and 8 is View.GONE.
                pdfLayout.setVisibility(0);
                ProgressBar progressBar = (ProgressBar)activity.findViewById(ResourceIds.pb_pdf);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_pdf");
                progressBar.setVisibility(8);
                if(!activity.isTvMode()) {
                    Toolbar toolbar = (Toolbar)activity.findViewById(ResourceIds.tb_report);
                    Intrinsics.checkExpressionValueIsNotNull(toolbar, "tb_report");
                    // The menu is cleared first so inflating does not add the download item beside
                    // items already present.
                    toolbar.getMenu().clear();
                    ((Toolbar)activity.findViewById(ResourceIds.tb_report)).inflateMenu(R.menu.menu_download_black);
                }
            }
        }));
        ((PDFView)this.activity.findViewById(ResourceIds.view_pdf)).fromFile(pdfFile).swipeHorizontal(this.activity.isTvMode()).load();
    }
}
