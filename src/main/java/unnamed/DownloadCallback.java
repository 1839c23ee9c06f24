package unnamed;

/** Told the path of the copy once a VideoDownloadTask has finished. */
public interface DownloadCallback {
    void onDownloadComplete(String filePath);
}
