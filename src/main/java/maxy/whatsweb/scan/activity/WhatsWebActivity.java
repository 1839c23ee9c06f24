/*
 * Hosts an AdvancedWebView showing WhatsApp Web, configured before the first load: JavaScript and
 * DOM storage on, the desktop user agent set, and the view wired to this activity as both host and
 * Listener. Activity results and lifecycle calls are forwarded to the view; every Listener method
 * does nothing.
 */
package maxy.whatsweb.scan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;

import maxy.whatsweb.scan.AdvancedWebView;
import maxy.whatsweb.scan.R;

import unnamed.BaseActivity;

/**
 * WhatsApp Web in a web view, so that WhatsApp on a phone can link this device by scanning the
 * page's QR code. The page serves its web client only to desktop browsers, so the view presents
 * itself as one.
 */
public class WhatsWebActivity extends BaseActivity implements AdvancedWebView.Listener {

    public static final String WHATSAPP_WEB_URL = "https://web.whatsapp.com/";
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public AdvancedWebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whats_web);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Turns on the page's localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Must come before loadUrl so the clients are installed for the first page's events.
        webView.setListener(this, this);
        webView.loadUrl(WHATSAPP_WEB_URL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed on; the view itself keeps only file-picker results.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The view is paused before the activity's own pause, and destroyed before super.onDestroy
        // below.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }
}
