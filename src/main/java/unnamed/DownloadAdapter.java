package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusImageActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusVideoActivity;

/** The grid of saved copies; a tap opens an ".mp4" in the video player, anything else in the image viewer. */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    public Activity activity;
    public ArrayList<String> paths;

    public DownloadAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_deleted_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        Glide.with(activity).load(path).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (path.endsWith(".mp4")) {
                    intent = new Intent(activity, MaxyShowStatusVideoActivity.class);
                    intent.putExtra("StatusVideopath", path);
                } else {
                    intent = new Intent(activity, MaxyShowStatusImageActivity.class);
                    intent.putExtra("StatusImagepath", path);
                }
                activity.startActivity(intent);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.itemImage);
        }
    }
}
