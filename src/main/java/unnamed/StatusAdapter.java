/*
 * Shows a RecyclerView list that mixes status files with native ads. Each entry's runtime type
 * sets its view type, which picks the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder. Ad rows register headline, body, media and call-to-action views on a
 * UnifiedNativeAdView before attaching the ad. File rows get a Glide thumbnail, a size label, an
 * mm:ss duration for .mp4 paths, and a click that opens the file in another app through a
 * FileProvider URI.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import maxy.whatsweb.scan.R;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes returned by getItemViewType; onCreateViewHolder only tests for
     * TYPE_AD, so any other code gets the status row layout.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 3;

    public Context context;
    public ArrayList<Object> items;
    public StatusClickListener listener;
    public View inflatedView;

    public interface StatusClickListener {

    }

    public StatusAdapter(Activity context, ArrayList<Object> items, StatusClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

@Override
public int getItemViewType(int position) {
    // Only UnifiedNativeAd entries count as ads; anything else is later cast to File, so the list
    // must hold just these two types.
    return (items.get(position) instanceof UnifiedNativeAd) ? TYPE_AD : TYPE_ITEM;
}

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

@SuppressLint({"NewApi", "WrongConstant"})
@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == TYPE_AD) {
        UnifiedNativeAd ad = (UnifiedNativeAd) items.get(position);
        UnifiedNativeAdView adView = ((AdViewHolder) holder).adView;

        // Media view
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered on the ad view first, so getMediaView below reflects the
        // layout lookup; media content is set only when that lookup found a view.
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        //  set text views
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);

        // The headline view goes through AdUtils, and the result, cast to TextView, goes into the
        // second AdUtils call, whose Button result gets the ad's call-to-action text before
        // setNativeAd attaches the ad.
        TextView bodyView = (TextView) AdUtils.ensureHeadlineView(ad, (TextView) adView.getHeadlineView(), adView);
        Button callToActionView = (Button) AdUtils.ensureCallToActionView(ad, bodyView, adView);
        callToActionView.setText(ad.getCallToAction());
        adView.setNativeAd(ad);

    } else {
        File file = (File) items.get(position);

        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        statusHolder.saveLabel.setText(file.getName());
        // Any path containing .mp4, not only one ending in it, is handled as a video; all other
        // files hide the duration row and open as images.
        if (file.getAbsolutePath().contains(".mp4")) {
            statusHolder.videoLayout.setVisibility(View.VISIBLE);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.fromFile(file));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // With no duration in the file, it shows as 00:00.
            long timeInMillisec = time == null ? 0L : Long.parseLong(time);
            // duration shown as mm:ss
            String duration = "00:00";
            try {
                long hours = timeInMillisec / 3600000L;
                // The cast applies to the remainder before dividing, and the hour part stays out
                // of the text: 3725000 ms gives hours 1, minutes 2, seconds 5, shown as 02:05.
                int minutes = (int) (timeInMillisec % 3600000L) / 60000;
                int seconds = (int) (timeInMillisec % 3600000L % 60000L / 1000L);
                // Each part below 10 gets a leading zero, so 2 minutes and 5 seconds become 02:05,
                // while 12 and 40 stay 12:40.
                duration = (minutes == 0 ? "0" + minutes : minutes < 10 ? "0" + minutes : minutes >= 10 ? "" + minutes : "") + ":"
                        + (seconds == 0 ? "0" + seconds : seconds < 10 ? "0" + seconds : seconds >= 10 ? "" + seconds : "");
                // The retriever is released only when the formatting above completes; on an
                // exception the text stays 00:00.
                retriever.release();
            } catch (final Exception e) {

            }
            statusHolder.timeView.setText(duration);

        } else
            statusHolder.videoLayout.setVisibility(View.GONE);


        // Glide loads the thumbnail from the file path for both images and videos.
        Glide.with(context).load(file.getAbsolutePath()).into(statusHolder.thumbnail);
        showFileSize(file, statusHolder.sizeView);

        statusHolder.saveLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    Objects.requireNonNull((DownloadShowListener) listener);
                }

            }
        });

statusHolder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
        // The file is read again at the position captured when this row was bound.
        final File file = (File) items.get(position);
        if (file.getAbsolutePath().contains(".mp4")) {
            final Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            final Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
});
    }
}


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.item_all_status1, parent, false);
            return new StatusViewHolder(inflatedView);
        }
        inflatedView = LayoutInflater.from(context).inflate(R.layout.google_native_banner1, parent, false);
        return new AdViewHolder(inflatedView);
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout videoLayout;
        public TextView saveLabel, timeView, sizeView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_custome);
            videoLayout = itemView.findViewById(R.id.linear_ss);
            saveLabel = itemView.findViewById(R.id.img_save);
            timeView = itemView.findViewById(R.id.txt_views_time);
            sizeView = itemView.findViewById(R.id.img_code);

        }
    }

    // Shows the file size in KB, or in MB from one MB on
    private void showFileSize(File item, TextView sizeView) {


        // File.length gives 0 for a missing file, which shows as 0.0KB.
        long length = item.length();

        String unit;
        // 1572864 bytes is 1536 KB and 1.5 MB, shown as "1.5MB"; 512000 bytes stays below one MB
        // and shows "500.0KB".
        double size = length / 1024.0;
        double megabytes = (size / 1024.0);

        if (megabytes < 1) {
            unit = "KB";
        } else {
            unit = "MB";
            size = megabytes;
        }

        try {
            // DecimalFormat keeps at most two fraction digits, so 1.23456 MB becomes 1.23; if the
            // formatted text cannot be parsed back, the unrounded value stays.
            size = Double.parseDouble(new DecimalFormat("##.##").format(size));
        } catch (final Exception e) {

        }
        sizeView.setText(size + unit);


    }

}
