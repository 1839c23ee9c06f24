/*
 * Binds an array of titles to single-text rows. On tap, it starts the sub-category screen with
 * that row's strings. Titles and lists are parallel and are matched by index.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.status2018.StatuscatSubActivity;

/**
 * One row per sub-category title. A tap opens StatuscatSubActivity with the texts at the same
 * index ("listArray") and the title ("rect").
 */
public class CategoryTitleAdapter extends RecyclerView.Adapter<CategoryTitleAdapter.TitleHolder> {
    public Activity activity;
    public String[] titles;
    /**
     * Must hold at least as many entries as titles, because a tap on row i reads lists.get(i) and
     * a shorter list throws on that tap.
     */
    public List<List<String>> lists;

    public CategoryTitleAdapter(Activity activity, String[] titles, List<List<String>> lists) {
        this.activity = activity;
        this.titles = titles;
        this.lists = lists;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(activity).inflate(R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, final int position) {
        holder.title.setText(titles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StatuscatSubActivity.class);
                // The strings are copied into a new ArrayList because putStringArrayListExtra
                // requires an ArrayList, while lists may hold any kind of List.
                intent.putStringArrayListExtra("listArray", new ArrayList<>(lists.get(position)));
                intent.putExtra("rect", titles[position]);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows titles only, not lists.
        return titles.length;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            // The root of the row layout must itself be a TextView, since the whole item view is
            // cast to one.
            title = (TextView) itemView;
        }
    }
}
