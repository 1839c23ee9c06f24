/*
 * Wraps WebView so one hosting screen receives page events, file-chooser requests and downloads
 * through a single Listener. setListener installs a WebViewClient, WebChromeClient and
 * DownloadListener that forward to the activity and listener kept in fields. A chooser request
 * stores the page's callback and starts the picker from the activity. The host must then pass its
 * onActivityResult on, which hands the picked URIs to the page and clears the callback. onDestroy
 * detaches the view from its parent before destroying it.
 */
package maxy.whatsweb.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps its pages in itself, reports them to one Listener and lets a page pick
 * files through the screen that hosts it (the screen passes its activity results on).
 */
public class AdvancedWebView extends WebView {

    /**
     * Callbacks the hosting screen implements; setListener routes the WebView's own events to
     * them.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        /** The page has finished loading. */
        void onPageFinished(String url);

        /** A link leads outside the permitted hosts; this view permits every host. */
        void onExternalPageRequest(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        /**
         * suggestedFilename is derived by URLUtil.guessFileName from the URL, Content-Disposition
         * and MIME type; the other values arrive as WebView reported them.
         */
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);
    }

    /**
     * Sent with the picker intent; onActivityResult accepts only results carrying this code, so
     * the host's requests with other codes pass through untouched.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    public Activity activity;
    public Listener listener;
    /**
     * The page's pending file-chooser callback, set on a chooser request and cleared once a result
     * is delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call before loading a page: the anonymous clients dereference listener and activity on every
     * event, so both must already be set.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AdvancedWebView.this.listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdvancedWebView.this.listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdvancedWebView.this.listener.onPageError(errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Kept for onActivityResult; returning true tells WebView that this callback will
                // be answered later.
                filePathCallback = callback;
                // createIntent builds the picker intent from the page's requested file types.
                AdvancedWebView.this.activity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                AdvancedWebView.this.listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** Hands the files picked for a page back to it; other results are not for this view. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_PICKER && filePathCallback != null) {
            // parseResult yields null when the picker was cancelled or gave no data, and passing
            // that null still completes the page's request.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so a later result with the same code does nothing until the page asks again.
            filePathCallback = null;
        }
    }

    public void onDestroy() {
        // Removed from its parent first so the layout no longer holds a destroyed view.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
