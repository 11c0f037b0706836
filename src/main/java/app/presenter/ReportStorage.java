package app.presenter;

import android.content.Context;

public interface ReportStorage {
    boolean isDownloaded(String filename);
    void saveOffline(String filename, Context context);
    void removeLocal(String uri);
    boolean isCached(String path);
}
