/*
 * Binds a list of file paths to thumbnail cells loaded with Glide and reports taps to a listener.
 * The list is read in reverse, so the last path in the list appears first.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import maxy.whatsweb.scan.R;

/**
 * The grid of the status-saver tabs: a thumbnail a file, the last path first, so that position p
 * is the page p of StoryPagerAdapter over the same list.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaHolder> {

    /** Told the tapped position and its file. */
    public interface OnItemClickListener {
        void onItemClick(int position, String path);
    }

    public Activity activity;
    public List<String> paths;
    public OnItemClickListener listener;

    public MediaGridAdapter(Activity activity, List<String> paths, OnItemClickListener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(activity).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaHolder holder, int position) {
        // Reverses the index: with five paths, position 0 shows paths[4] and position 4 shows
        // paths[0].
        final String path = paths.get(paths.size() - 1 - position);
        Glide.with(activity).load(path).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's current adapter position with the path captured at bind
                // time. The position is the displayed, reversed one, not the list index, so
                // tapping the top cell of five paths reports 0 with paths[4].
                listener.onItemClick(holder.getAdapterPosition(), path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per path; an empty list gives an empty grid.
        return paths.size();
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MediaHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_media);
        }
    }
}
