/*
 * Binds a list of strings to a RecyclerView, one row per string, by inflating the app's own
 * simple_list_item_1 layout and setting its text. The list is kept by reference, not copied, so
 * changes to it show once the owner notifies the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/** One row per text of the list. */
public class ShayariAdapter extends RecyclerView.Adapter<ShayariAdapter.TextHolder> {
    public Activity activity;
    public ArrayList<String> texts;

    public ShayariAdapter(Activity activity, ArrayList<String> texts) {
        this.activity = activity;
        this.texts = texts;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from(activity) takes the activity's theme, and parent gives the layout
        // params without attaching the row.
        return new TextHolder(LayoutInflater.from(activity).inflate(R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        holder.text.setText(texts.get(position));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public TextHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be a TextView, or this cast throws.
            text = (TextView) itemView;
        }
    }
}
