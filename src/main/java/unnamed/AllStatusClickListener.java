/*
 * Handles the grid's save button: onSaveClick copies the file at that position of the list shared
 * with the grid into the Status Saved folder under the same name, overwriting an earlier copy,
 * then asks the media scanner to index it so galleries list it. A failed copy shows a toast and
 * skips the scan.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Saves a status of the grid into "Status Saved", the folder DownloadShowActivity lists. */
public class AllStatusClickListener implements StatusGridAdapter.OnSaveClickListener {
    public StatusListFragment fragment;
    /**
     * The same list the grid shows; a position from the grid must index into it.
     */
    public ArrayList<File> files;

    public AllStatusClickListener(StatusListFragment fragment, ArrayList<File> files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void onSaveClick(int position) {
        Context context = fragment.getActivity();
        File source = files.get(position);
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Status Saved/");
        // mkdirs returns false when the folder already exists; the result is not checked, and an
        // open failure below shows the error toast.
        dir.mkdirs();
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file, so the loop copies the whole source in
            // 8192-byte chunks.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Status not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // No MIME types and no callback: the scanner infers the type from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        Toast.makeText(context, "Status Saved", Toast.LENGTH_SHORT).show();
    }
}
