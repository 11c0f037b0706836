/*
 * Contract for report screens: downloading a report, checking permission for a ReportActivity,
 * locating a local report file by extension and loading a film's report.
 */
package app.presenter;

import android.content.Context;

import co.belrovo.android.view.ReportActivity;

import java.io.File;

public interface ReportHelper {
    void downloadFile(String url, Context context, String message);
    boolean checkPermission(ReportActivity activity);
    File getReportFile(Context context, String extension);
    void loadReport(String idFilm);
}
