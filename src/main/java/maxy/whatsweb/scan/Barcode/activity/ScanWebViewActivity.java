/*
 * Shows a scanned value in a web view: text that parses as an http or https URI is opened
 * directly, and anything else is opened as a Google search for that text. The value arrives in the
 * product_id extra. With no network, the retry button is shown and a toast appears instead. The
 * activity passes its lifecycle and activity results to the web view, and its listener callbacks
 * do nothing.
 */
package maxy.whatsweb.scan.Barcode.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.net.URI;

import maxy.whatsweb.scan.AdvancedWebView;
import maxy.whatsweb.scan.R;

import unnamed.BackClickListener;
import unnamed.CompatActivity;
import unnamed.RetryClickListener;
import unnamed.StatusFileStore;

public class ScanWebViewActivity extends CompatActivity implements AdvancedWebView.Listener {

    public String productUrl = "";

    public AdvancedWebView webView;

    public Button retryButton;

    public ImageView backButton;

    public final void loadContent(String content) {
        if(StatusFileStore.isNetworkAvailable(this)){
            retryButton.setVisibility(View.INVISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setListener(this, this);
            // A string with no scheme makes getScheme return null; the resulting exception is
            // caught like a parse failure, so a bare product number such as 12345 is searched for.
            boolean isURL = false;
            try {
                URI uri = new URI(content);
                if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                    isURL = true;
                }
            } catch (Exception ex) {
                // not a web address; it is searched for instead
            }
            if (isURL) {
                webView.loadUrl(content);
            } else {
                // Uri.encode escapes spaces and reserved characters, so the whole text forms one q
                // parameter.
                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(content));
            }
        }else{
            retryButton.setVisibility(View.VISIBLE);
            Toast.makeText(ScanWebViewActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scan_activity_web_view);

        this.webView = findViewById(R.id.webview);
        this.retryButton = findViewById(R.id.btnRetry);
        this.backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new BackClickListener(this));


        Intent intent = getIntent();
        // With no extras, nothing is loaded and productUrl stays empty.
        if(intent.getExtras() != null) {
            this.productUrl = intent.getStringExtra("product_id");
            loadContent(productUrl);
        }

        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onDestroy() {
        this.webView.onDestroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPause() {
        // The web view pauses before the activity and resumes after it, the reverse order of the
        // two steps.
        this.webView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    
}
