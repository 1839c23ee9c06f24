/*
 * Shows a swipeable pager of story images starting at the index passed in the intent. Menu actions
 * save the current image to shared storage or share it, and the screen also shows the same cached
 * native ad slot as other screens. The "Is_From" extra picks the data source in onCreate and later
 * decides in onPrepareOptionsMenu whether the download item appears. Both menu actions turn the
 * pager position into a path by counting from the end of adapter.paths, so they depend on onCreate
 * having built an adapter.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.StatusFileStore;
import unnamed.StatusLists;
import unnamed.StoryPagerAdapter;

public class ActViewFinal extends BaseActivity {
    public static final int ads_index=0 ;
    public ViewPager viewPager;
    public TextView titleView;
    public StoryPagerAdapter adapter;
    /**
     * Pager position taken from the "Id" extra, defaulting to 0.
     */
    public int startIndex;
    /**
     * Source tag from the "Is_From" extra. "recent" selects stored file paths and enables
     * downloading; any other value shows saved images.
     */
    public String fromSource;
    /**
     * Clears the container, then either binds the shared AdState.nativeAd at once or requests a
     * new ad. A requested ad's layout is added only when that ad loads.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout container){
        container.removeAllViews();
        if (AdState.nativeAd==null){
            AdUtils.requestAd(
                    new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                    AdState.nativeAd=nativeAd;
                                    View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
                                    UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
                                    populateAdView(AdState.nativeAd,adView);
                                    container.removeAllViews();
                                    container.addView(adLayout);
                                }
                            })
                            .withAdListener(new AdListener(){
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    AdState.nativeAd=null;
                                    // A click clears the shared ad and immediately requests a new
                                    // one for the same container.
                                    loadNativeAd(activity,container);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // Leaves the container empty after a failed load.
                                    AdState.nativeAd=null;


                                }

                            })
                            .build());
        }else {
            View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
            UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd,adView);
            container.removeAllViews();
            container.addView(adLayout);
        }
    }
    /**
     * Binds the assets and calls setNativeAd last. A null call-to-action result hides the icon
     * with GONE, while a missing price or store only makes that view INVISIBLE, so the row keeps
     * its size.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.setViewsFromIds(mediaView, ImageView.ScaleType.CENTER_CROP,adView,R.id.ad_headline,R.id.ad_body);

        TextView textView=(TextView) AdUtils.findFirstView(adView,R.id.ad_call_to_action,R.id.ad_app_icon,R.id.ad_price,R.id.ad_store);
        textView=(TextView) AdUtils.bindHeadline(nativeAd,textView,adView);
        if (AdUtils.setCallToAction(nativeAd, (Button) AdUtils.bindCallToAction(nativeAd,textView,adView))
                ==null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            AdUtils.bindIconImage(nativeAd, (ImageView) adView.getIconView()
                    , adView, View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findPriceView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findStoreView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getStore());
        }

        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_detail);
        setSupportActionBar(findViewById(R.id.tBar));
        ActionBar actionBar = getSupportActionBar();
        // Paints the support action bar, taken from the tBar toolbar, with the white color
        // resource.
        ColorDrawable background = new ColorDrawable(this.getResources().getColor(R.color.white));
        actionBar.setBackgroundDrawable(background);
        Toolbar toolbar = findViewById(R.id.tBar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // show the up arrow and hide the title
            actionbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionbar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        }

        viewPager = findViewById(R.id.viewpager);

        startIndex = getIntent().getIntExtra("Id", 0);
        fromSource = getIntent().getStringExtra("Is_From");
        // "recent" pages through StatusFileStore.allPaths, but only when that list exists and is
        // not empty; otherwise no adapter is set and the pager stays blank. Every other source
        // pages through StatusLists.images without that check.
        switch (fromSource) {
            case "recent": {
                titleView.setText("Saved Stories");
                titleView.setText("Recent Stories");
                if (StatusFileStore.allPaths != null) {
                    if (!StatusFileStore.allPaths.isEmpty()) {
                        adapter = new StoryPagerAdapter(this, StatusFileStore.allPaths);
                        viewPager.setAdapter(adapter);
                        // The position is set after setAdapter, because the pager has no pages to
                        // move to until an adapter is attached.
                        viewPager.setCurrentItem(startIndex);
                    }
                }
                break;
            }
            default: {
                titleView.setText("Saved Stories");
                adapter = new StoryPagerAdapter(this, StatusLists.images);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(startIndex);
                break;
            }
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater=getMenuInflater();
menuInflater.inflate(R.menu.detail_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Download is offered only for the "recent" source; saved images hide it.
        if(fromSource.equals("recent")){
            menu.findItem(R.id.item_download).setVisible(true);
        }else{
            menu.findItem(R.id.item_download).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    switch(item.getItemId()) {
        case R.id.item_download:

            // The pager position maps to the list from the far end. With 5 paths, position 0 gives
            // index 5 - 0 - 1 = 4, and position 4 gives index 0.
            String path = adapter.paths.get(
                    adapter.paths.size() - viewPager.getCurrentItem() - 1);
            // The target folder is the external storage root plus the app_name and status_image
            // strings, created with any missing parents on first use.
            String myDir = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name)
                    + "/" + getResources().getString(R.string.status_image);
            File dir = new File(myDir);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name="";
            // The copy keeps the source file name, which is the text after the last slash: a path
            // ending in "/x/y/abc.jpg" saves as "abc.jpg". A file of that name already in the
            // folder is overwritten.
            String[] split = path.split("/");
            name=split[split.length-1];
            try (FileInputStream fileInputStream=new FileInputStream(path);
                 FileOutputStream fileOutputStream = new FileOutputStream(   myDir + "/" + name )) {
                int read;
                // Copy in 1024-byte chunks until read returns -1 at end of file. Both streams are
                // closed when the copy ends or fails.
                byte[] bytes = new byte[1024];
                while (true) {
                    read = fileInputStream.read(bytes);
                    if (read == -1) {
                        fileOutputStream.flush();
                        break;
                    }
                    fileOutputStream.write(bytes, 0, read);
                }
            }  catch (IOException e) {
                // A failed copy shows an error toast and leaves the switch, skipping the media
                // scan and the success message.
                e.printStackTrace();
                Toast.makeText(ActViewFinal.this, "Image not downloaded", Toast.LENGTH_SHORT).show();
                break;
            }





            // Asks the media scanner to index the new file as image/jpeg so gallery apps can find
            // it. The null listener means there is no callback when scanning ends.
            MediaScannerConnection.scanFile(ActViewFinal.this,
                    new String[]{new File(myDir+"/"+name).getPath()}, new String[]{"image/jpeg"},null);
            Toast.makeText(ActViewFinal.this, "Image Downloaded Successfully", Toast.LENGTH_SHORT).show();

            break;

        case R.id.item_share:
            ComponentName componentName= getComponentName();

        // Builds a single-item send intent that carries the calling package and component under
        // both the androidx and the older support keys, and opens as a new document.
        final Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE",  this.getPackageName());
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE",  this.getPackageName());

        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_TEXT,(CharSequence) "Hey! Check this awesome story. Download Whats web app and keep track of your friend's stories. \n\nhttps://play.google.com/store/apps/details?id=maxy.whatsweb.scan");

// Exposes the file at the same end-counted index through the app's FileProvider authority.
// getUriForFile throws IllegalArgumentException when the file lies outside the paths configured
// for that authority.
Uri fileUri=FileProvider.getUriForFile(this,"maxy.whatsweb.scan.fileprovider",new File(adapter.paths.get(adapter.paths.size() - viewPager.getCurrentItem() - 1)));

        if (!Intent.ACTION_SEND.equals(shareIntent.getAction())) {
            shareIntent.setAction(Intent.ACTION_SEND);
        }

        // Attaches the content URI as the stream that the receiving app reads.
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // Clean up the URI if necessary.
        if (Intent.ACTION_SEND_MULTIPLE.equals(shareIntent.getAction())) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.removeExtra(Intent.EXTRA_STREAM);
        }

        // Shows the system chooser with no title; the read grant flag lets the chosen app open the
        // content URI.
        startActivity(Intent.createChooser(shareIntent, null)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            break;


        case android.R.id.home:

            finish();
            break;
    }
    // Every item, handled or not, is passed on to the base class.
    return super.onOptionsItemSelected(item);
}


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshes the ad slot on every resume; any exception is discarded.
            loadNativeAd(this, findViewById(R.id.app_ad));
        }catch (Exception e){

        }

    }
}
