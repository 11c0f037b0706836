package app.presenter;

import android.content.Context;

public interface ReportService {
    void sendReport(Context context, String url, String path);
    Integer submitReport(String filename, String extension, String payload);
    void deleteReport(String fileName, String extension);
}
