package unnamed;

/** Told the path of the copy once a VideoDownloadTask has finished, or null when the copy failed. */
public interface DownloadCallback {
    void onDownloadComplete(String filePath);
}
