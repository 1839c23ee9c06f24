package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/**
 * The list of deleted documents by file name; a tap hands the file to an app that views it. The
 * screen has reset the StrictMode VM policy, so a file:// Uri may leave the app.
 */
public class DocumentAdapter extends FilePathAdapter {

    public DocumentAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths, R.layout.item_deleted_file);
    }

    @Override
    public void open(String path) {
        File file = new File(path);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Open with"));
    }
}
