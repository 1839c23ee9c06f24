package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/** The list of deleted voice notes by file name; a tap plays that note, stopping the one playing. */
public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.Holder> {
    public Activity activity;
    public ArrayList<String> paths;
    public MediaPlayer player;

    public VoiceAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_deleted_file, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        holder.name.setText(new File(path).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        });
    }

    /** Stops and frees the note playing, if any. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.itemName);
        }
    }
}
