/*
 * Lists StoreItems in a RecyclerView with each app's name and its icon loaded by Glide, showing a
 * placeholder while the icon loads. A tap calls openStore with the item's package. openStore first
 * tries the market: scheme and, when no app handles that, falls back to the store's https details
 * page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;

/** The grid of the maker's other apps; a tap opens the app's store page. */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder> {
    public final Context context;
    public final ArrayList<StoreItem> items;

    public StoreAdapter(Context context, ArrayList<StoreItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Opens the store page of the package, on the web when no store app is there. */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If nothing handles this URI either, this call's ActivityNotFoundException reaches
            // the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(context).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        StoreItem item = items.get(position);
        holder.name.setText(item.name);
        // The placeholder drawable shows until Glide delivers the icon into the view.
        Glide.with(context).load(item.icon).placeholder(R.drawable.logo_128).into(holder.icon);
        // item is effectively final, so the lambda captures this row's item. Binding a recycled
        // holder again replaces the listener.
        holder.itemView.setOnClickListener(v -> openStore(context, item.packageName));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StoreHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public StoreHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.store_icon);
            name = itemView.findViewById(R.id.store_name);
        }
    }
}
