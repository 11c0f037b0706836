package app.presenter;

import android.content.Context;

public interface FileUploadService {
    void initialize(Context context);
    Integer uploadFile(String fileName, String fileExtension, String filePath);
    void startUpload(Context context, String bucket, String filePath);
    void cancelUpload(String bucket, String filePath);
}
