/*
 * Displays one image: the file path comes in the "path" intent extra, and Glide loads it into the
 * img_save view.
 */
package maxy.whatsweb.scan.activity;

import android.os.Bundle;
import android.widget.ImageView;

import maxy.whatsweb.scan.R;

import com.bumptech.glide.Glide;

import unnamed.BaseActivity;

public class SaveImageActivity extends BaseActivity {
    public ImageView imageView;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);

        imageView = findViewById(R.id.img_save);
        imagePath = getIntent().getStringExtra("path");
        getIntent().getStringExtra("Is_From");

        // Glide.with rejects an activity that is already destroyed, so the load is skipped in that
        // case.
        if (!isDestroyed())
        Glide.with(this).load(imagePath).into(imageView);

    }
}
