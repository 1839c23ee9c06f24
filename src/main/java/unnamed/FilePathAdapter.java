package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/**
 * The deleted-files screens' list over file paths: a row of the given layout a path, showing a
 * thumbnail where the layout has an itemImage, else the file name in itemName; a tap is handed to
 * the subclass's open.
 */
public abstract class FilePathAdapter extends RecyclerView.Adapter<FilePathAdapter.Holder> {
    public Activity activity;
    public ArrayList<String> paths;
    public int layout;

    public FilePathAdapter(Activity activity, ArrayList<String> paths, int layout) {
        this.activity = activity;
        this.paths = paths;
        this.layout = layout;
    }

    /** What a tap on the row of path does. */
    public abstract void open(String path);

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        if (holder.image != null) {
            Glide.with(activity).load(path).into(holder.image);
        } else {
            holder.name.setText(new File(path).getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(path);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.itemImage);
            name = view.findViewById(R.id.itemName);
        }
    }
}
