package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/** The list of deleted voice notes by file name; a tap plays that note, stopping the one playing. */
public class VoiceAdapter extends FilePathAdapter {
    public MediaPlayer player;

    public VoiceAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths, R.layout.item_deleted_file);
    }

    @Override
    public void open(String path) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops and frees the note playing, if any. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
