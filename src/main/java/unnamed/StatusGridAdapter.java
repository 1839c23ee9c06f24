/*
 * Shows status files in a RecyclerView. Each row loads its file through Glide as a thumbnail,
 * shows a video marker for .mp4 names, and reports save taps through OnSaveClickListener. The
 * adapter saves nothing itself; the listener gets the row's position and looks up the file in its
 * own list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/** The grid of WhatsApp statuses: a thumbnail each, a mark on videos and a save button. */
public class StatusGridAdapter extends RecyclerView.Adapter<StatusGridAdapter.StatusHolder> {

    /** Told which status the user asked to save. */
    public interface OnSaveClickListener {
        /**
         * position is an adapter position, so it indexes the same files list this adapter shows.
         */
        void onSaveClick(int position);
    }

    public FragmentActivity activity;
    public ArrayList<File> files;
    public OnSaveClickListener listener;

    public StatusGridAdapter(FragmentActivity activity, ArrayList<File> files, OnSaveClickListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusHolder(LayoutInflater.from(activity).inflate(R.layout.item_all_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final StatusHolder holder, int position) {
        File file = files.get(position);
        // The check is case-sensitive: a name ending in .MP4 gets no marker.
        holder.videoLayout.setVisibility(file.getName().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(file.getAbsolutePath()).into(holder.thumbnail);
        // A new listener is set on each bind because holders are recycled across rows.
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it stays right
                // after items move. It is NO_POSITION (-1) if the row was just removed.
                listener.onSaveClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class StatusHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout videoLayout;
        public TextView saveButton;

        public StatusHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_custome);
            videoLayout = itemView.findViewById(R.id.linear_ss);
            saveButton = itemView.findViewById(R.id.img_save);
        }
    }
}
