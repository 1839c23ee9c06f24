/*
 * An AsyncTask whose doInBackground copies the file to a file of the same name in destDir. Its
 * onPostExecute runs on the main thread, sets the dialog's progress to 1 and hands the result to
 * the callback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a status video into a folder off the main thread, then reports the copy's path (null when it failed). */
public class VideoDownloadTask extends AsyncTask<Void, Void, String> {
    public String sourcePath;
    public String destDir;
    public ProgressDialog progressDialog;
    public DownloadCallback callback;

    public VideoDownloadTask(String sourcePath, String destDir, ProgressDialog progressDialog, DownloadCallback callback) {
        this.sourcePath = sourcePath;
        this.destDir = destDir;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // A file of the same name already in destDir is overwritten.
        File target = new File(destDir, new File(sourcePath).getName());
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            // The copy goes 8 KB at a time; read returns -1 at end of file, and only the bytes
            // read are written.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // null tells the callback that the copy failed.
            return null;
        }
        return target.getPath();
    }

    @Override
    protected void onPostExecute(String filePath) {
        // The callback runs even when filePath is null, so it must handle failure.
        progressDialog.setProgress(1);
        callback.onDownloadComplete(filePath);
    }
}
