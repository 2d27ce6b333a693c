/*
 * Sets up a bridge web view with JavaScript, DOM storage and autoplay, and a chrome client that
 * drives the header. Progress shows the bar below 100, a page's title fills the title view, and
 * fullscreen requests go to showCustomView and hideCustomView. Those two keep customView and its
 * callback as a pair, so only one fullscreen view exists at a time. Subclasses get onWebReady
 * after setup, with pageUrl already read, and may post MSG_PAGE_FINISHED to the handler to hide
 * the progress bar.
 */
package com.rentalia.html.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.rentalia.app.R;
import com.rentalia.base.ui.BaseActivity;

/**
 * Web page screen whose pages may play video fullscreen. It loads the URL passed under
 * "webview_url_common_key" (pageUrl) in a bridge web view under a header with back, title and
 * share, shows the load progress, and shows a page's fullscreen video over everything until the
 * page leaves fullscreen. Back leaves fullscreen first, then goes back in the page history.
 */
public class VideoEnableWebViewAc extends BaseActivity {
    /** What the handler gets when a page has finished loading. */
    protected static final int MSG_PAGE_FINISHED = 1101;

    protected BridgeWebView webView;
    protected View headerView;
    protected ImageView backButton;
    protected ImageView shareButton;
    protected TextView titleView;
    protected ProgressBar progressBar;
    protected String pageUrl;
    /** True between onResume and onPause. */
    protected boolean isForeground;

    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Bound to the main looper so handleMessage can touch views; any other message is ignored.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAGE_FINISHED && progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity_video_webview);
        headerView = findViewById(R.id.web_header);
        backButton = findViewById(R.id.web_back);
        shareButton = findViewById(R.id.web_share);
        titleView = findViewById(R.id.web_title);
        progressBar = findViewById(R.id.web_progress);
        fullscreenContainer = findViewById(R.id.web_fullscreen_container);
        webView = findViewById(R.id.web_view);
        // Null when the extra is absent.
        pageUrl = getIntent().getStringExtra("webview_url_common_key");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets page media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 40 shows the bar at 40; 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        onWebReady();
    }

    /** Runs at the end of onCreate, once the web view is set up. */
    protected void onWebReady() {
    }

    /** Runs when a page has finished loading. */
    public void onPageLoadFinished(String url) {
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while one view is shown is refused at once by telling its callback the
        // view is hidden, so the page does not wait for it.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        fullscreenContainer.removeView(customView);
        fullscreenContainer.setVisibility(View.GONE);
        // State is reset before the page is told, so once it hears the view is hidden this screen
        // holds no custom view.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            // Cleared so the page is told only once.
            customViewCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then steps back in page history, and only then leaves the
        // screen.
        if (customView != null) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The web view pauses and resumes its page work along with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so the handler does not touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            // The page stops loading and the web view is taken out of its parent before destroy,
            // since a web view still attached to a window should not be destroyed.
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
