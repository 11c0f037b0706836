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

public final class LoadPdfRunnable implements Runnable {
    public final ReportActivity activity;
    public final String fileName;

    public LoadPdfRunnable(ReportActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        ReportHelper reportHelper = this.activity.reportHelper;
        if(reportHelper == null) {
            y.g.b.b.a("iReportPresenter");
            throw null;
        }

        Context applicationContext = this.activity.getApplicationContext();
        y.g.b.b.b(applicationContext, "applicationContext");
        // The report file is fetched before any view is touched. The view changes and the PDF load
        // below both use this file.
        File pdfFile = reportHelper.getReportFile(applicationContext, fileName);
        // Visibility and menu changes are posted through runOnUiThread. The PDF load further down
        // is issued directly on the thread running this method.
        this.activity.runOnUiThread((Runnable)(new Runnable() {
            @Override
            public final void run() {
                RelativeLayout pdfLayout = (PDFView)activity.findViewCached(ResourceIds.view_pdf);
                y.g.b.b.b(pdfLayout, "view_pdf");
                pdfLayout.setVisibility(0);
                ProgressBar progressBar = (ProgressBar)activity.findViewCached(ResourceIds.pb_pdf);
                y.g.b.b.b(progressBar, "pb_pdf");
                progressBar.setVisibility(8);
                // The toolbar menu is changed only outside TV mode.
                if(!activity.isTvMode()) {
                    Toolbar toolbar = (Toolbar)activity.findViewCached(ResourceIds.tb_report);
                    y.g.b.b.b(toolbar, "tb_report");
                    // inflateMenu adds items to the existing menu. Clearing first keeps the
                    // download menu from appearing twice.
                    toolbar.getMenu().clear();
                    ((Toolbar)activity.findViewCached(ResourceIds.tb_report)).inflateMenu(R.menu.menu_download_black);
                }
            }
        }));
        ((PDFView)this.activity.findViewCached(ResourceIds.view_pdf)).fromFile(pdfFile).swipeHorizontal(this.activity.isTvMode()).load();
    }
}
