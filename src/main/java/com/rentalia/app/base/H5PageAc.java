/*
 * Hosts a web page in the inherited WebView and wires a JS bridge, URL routing and event-bus
 * handling around it. onCreate styles the header and installs a BridgeWebViewClient. Its
 * shouldOverrideUrlLoading passes bridge-scheme URLs to the bridge and sends other URLs through
 * shouldInterceptUrl, which opens intent:, non-web and marked URLs in other activities. Each
 * finished page load enables the share button and calls the page's show_native_android handler; a
 * share click calls share_info and stores the parsed H5ShareInfo. The page can close the activity
 * through native_close, and bus events close it too, with bus registration in onCreate paired with
 * unregistration in onDestroy.
 */
package com.rentalia.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.ChatCall;
import com.rentalia.app.data.H5ShareInfo;
import com.rentalia.app.data.event.UcomiEventAppBackToMainPage;
import com.rentalia.app.data.event.UcomiEventH5Close;
import com.rentalia.app.data.event.UcomiEventWebClosed;
import com.rentalia.app.data.event.UcomiEventYandexLoginInfo;
import com.rentalia.app.ui.call.ChatCallManager;
import com.rentalia.html.webview.VideoEnableWebViewAc;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import app.ui.common.CommonMethods;
import statusbar.StatusBarHelper;
import utils.JsonUtils;
import utils.ReflectUtils;
import utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5PageAc extends VideoEnableWebViewAc 
 {

    private H5ShareInfo shareInfo;

    // Bridge scheme; replaced at runtime by BridgeUtil.YY_OVERRIDE_SCHEMA when that field is a String.
    private static String customScheme = "yy://";

    /**
     * True when any activity matching intent under MATCH_DEFAULT_ONLY belongs to package p; an
     * empty query result gives false.
     */
    public static boolean hasActivityForPackage(Context ctx, Intent intent, String p) {
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : activities) {
            if (info.activityInfo.packageName.equals(p)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Schemes kept inside the WebView; shouldInterceptUrl sends every other scheme to an outside
     * activity.
     */
    private List<String> httpSchemes = Arrays.asList("http", "https");

    /**
     * Bridge reply to share_info. It is passed as a network response, so non-empty data always
     * replaces the stored share info.
     */
    private void handleShareInfo(String data) {
       
        updateShareInfo(true, data);
    }

    private void handleShowNative(String data) {
        if (H5PageAc.this.isFinishing()) {
            return;
        }
        
    }

    /**
     * Posts the bridge reply to the UI thread before handling it.
     */
    private void showNativeOnUiThread(String data) {
        runOnUiThread(() -> handleShowNative(data));
    }

    /**
     * Calls the page's share_info handler with the fixed string "eee"; the reply arrives in
     * handleShareInfo.
     */
    protected void requestShareInfo() {
        webView.callHandler("share_info", "eee", this::handleShareInfo);
    }

    /**
     * Any download closes this page and hands the URL to a browsable VIEW activity; the other
     * download details are ignored. finish only schedules the close, so startActivity still runs
     * from this activity. An empty URL leaves the page open.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        
        if (TextUtils.isEmpty(url)) {
            return;
        }

        finish();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);

    }

    private void onShareClicked() {
        requestShareInfo();
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onShareButtonClick(View view) {
        onShareClicked();
    }

    /**
     * The JSON data is parsed into UcomiEventH5Close and posted before the page closes, so
     * subscribers learn of the close; finish is posted to the UI thread.
     */
    private void handleNativeClose(String data, CallBackFunction callBackFunction) {
        
        UcomiEventH5Close closeEvent = JsonUtils.fromJson(data, UcomiEventH5Close.class);
        UcomiApplication.getEventBus().post(closeEvent);
        runOnUiThread(H5PageAc.this::finish);
    }

    protected void registerNativeCloseHandler() {
        webView.registerHandler("native_close", this::handleNativeClose);
    }

    /**
     * With isNetworkResponse false, an existing shareInfo is kept; otherwise non-empty data
     * replaces it. Empty data leaves the previous value. For example, updateShareInfo(false, json)
     * does nothing once a share reply has arrived.
     */
    protected void updateShareInfo(boolean isNetworkResponse, String networkData) {
        boolean ignoreNetworkUpdate = !isNetworkResponse;
        if (ignoreNetworkUpdate && shareInfo != null) {
            return;
        }

        if (!TextUtils.isEmpty(networkData)) {
            shareInfo = JsonUtils.fromJson(networkData, H5ShareInfo.class);
            
        }
    }

    /**
     * Runs after each page load: hides the share button, then calls show_native_android and routes
     * its reply through showNativeOnUiThread.
     */
    protected void registerNativeHandler() {
        shareButton.setVisibility(View.INVISIBLE);
        webView.callHandler("show_native_android", "", this::showNativeOnUiThread);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = findViewById(R.id.root_view);
        rootView.setBackgroundResource(R.color.colorPrimary);
        headerView.setBackgroundResource(0);
        backButton.setBackground(null);
        backButton.setImageResource(R.drawable.ucomi_drawable_common_back_icon);
        backButton.setOnClickListener(this::onBackButtonClick);

        shareButton.setVisibility(View.INVISIBLE);
        shareButton.setOnClickListener(this::onShareButtonClick);
        shareButton.setEnabled(false);

        
        // Bridge messages without a registered handler go to the library's DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        String ua = webView.getSettings().getUserAgentString();
        
        Object objCustomScheme = ReflectUtils.getStaticField(BridgeUtil.class.getName(), "YY_OVERRIDE_SCHEMA");
        
        if (objCustomScheme instanceof String) {
            customScheme = (String) objCustomScheme;
            
        }

        // Subclassing BridgeWebViewClient keeps the bridge's own handling, since each override
        // calls super.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                
                // Notifies the inherited handler with what = 1101 before the page-finished hook
                // runs.
                Message msg = handler.obtainMessage();
                msg.what = 1101;
                handler.sendMessage(msg);

                onPageLoadFinished(url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                
                // Bridge messages go straight to the bridge client.
                if (!TextUtils.isEmpty(url)) {
                    // A URL that starts with customScheme and not with "http" in any letter case
                    // is a bridge message and skips shouldInterceptUrl.
                    if (!url.toLowerCase().startsWith("http") && url.startsWith(customScheme)) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                }
                // Returning true stops the WebView from loading the URL itself.
                if (shouldInterceptUrl(webView, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });


        webView.setDownloadListener(this::handleDownload);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        try {
            // The cast throws if the WebView's parent is not a RelativeLayout; that is swallowed
            // and the margin stays as it was.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.topMargin = 0;
            webView.setLayoutParams(layoutParams);
        } catch (Throwable ignored) {

        }
        webView.getSettings().setUseWideViewPort(true);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightStatusBar(this, true);
        registerNativeCloseHandler();

        UcomiApplication.getEventBus().register(this);
        // Pages outside the API domain get the user agent from CommonMethods, while pages on it
        // keep the WebView's default. An empty pageUrl loads nothing.
        if (!TextUtils.isEmpty(pageUrl)) {
            if (!pageUrl.startsWith(AppUrls.loadBuildConfigurations().buildURLs.apiDomain)) {
                webView.getSettings().setUserAgentString(CommonMethods.helper.getUserAgent());
            }
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onWebReady() {
        super.onWebReady();

    }

    /**
     * Sharing is enabled only once a page has finished loading, and then the page is asked for
     * native UI.
     */
    @Override
    public void onPageLoadFinished(String url) {
        super.onPageLoadFinished(url);
        
        shareButton.setEnabled(true);
        registerNativeHandler();
    }

    /**
     * Returns true when the URL was handled outside the WebView. An intent: URL that resolves to
     * an activity is started; otherwise its browser_fallback_url is used. Any other non-http(s)
     * scheme goes to openUrlInBrowser, and this includes an intent: URL with no handler and no
     * fallback. A URL containing "umobile-redirect" goes to openViewUrl, and everything else stays
     * in the WebView.
     */
    private boolean shouldInterceptUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }

            if ("intent".equals(uri.getScheme())) {
                try {
                    Intent intent = parseBrowsableIntent(uri.toString());
                    if (intent != null) {
                        ResolveInfo resolveInfo = getPackageManager().
                                resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfo != null) {
                            startActivity(intent);
                            return true;
                        }
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            if (fallbackUrl.startsWith("market://")) {
                                openMarketUrl(this, fallbackUrl, false);
                            } else {
                                webView.loadUrl(fallbackUrl);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    
                }
            }
            // A URL without a scheme also lands here, because getScheme() returns null and the
            // list does not contain null.
            if (!httpSchemes.contains(uri.getScheme())) {
                openUrlInBrowser(this, url, true);
                return true;
            }

            // A URL containing this marker is treated as the login callback: its query is posted
            // as an event and the page closes. The method still continues and returns false unless
            // the URL also contains "umobile-redirect".
            if (url.contains("yx7cd7cd46f99a43cdaace9bf600016ee2")) {
                handleYandexLogin(url);
                finish();
            }

            if (url.contains("umobile-redirect")) {
                openViewUrl(this, url);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens url with ACTION_VIEW, pinned to com.android.vending when forceMarket is set or that
     * package can handle it; otherwise any matching app is used. If starting fails, it falls back
     * to openUrlInBrowser, whose own failures are swallowed.
     */
    public static void openMarketUrl(Context ctx, String url, boolean forceMarket) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (forceMarket || hasActivityForPackage(ctx, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            // NEW_TASK is required when ctx is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception ignored) {
            try {
                openUrlInBrowser(ctx, url, true);
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Starts the activity named by an intent: URL. If the URL does not parse or no activity
     * accepts it, the same URL goes to openUrlInBrowser.
     */
    public static void openIntentUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = parseBrowsableIntent(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openUrlInBrowser(context, url, true);
            e.printStackTrace();
        }
    }

    /**
     * Turns an intent: URI into an implicit intent limited to BROWSABLE activities. Clearing the
     * component and selector removes any explicit target named in the URI. Masking the grant flags
     * keeps the URI from granting read, write, persistable or prefix URI access. A malformed URI
     * throws URISyntaxException.
     */
    private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * Starts an ACTION_VIEW activity in a new task; every failure, including no matching activity,
     * is swallowed.
     */
    private static void openViewUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            
        }
    }

    /**
     * Like openViewUrl, but NEW_TASK is optional, so a caller with a non-Activity context must
     * pass forceNewTask true.
     */
    public static void openUrlInBrowser(Context context, String url, boolean forceNewTask) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            if (forceNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            
        }
    }

    /**
     * With an access_token, posts UcomiEventYandexLoginInfo with type 0 and the token. Without
     * one, it posts type 2 if an access_denied parameter is present and type 1 if not, along with
     * the token, access_denied and error values.
     */
    private void handleYandexLogin(String data) {
        String token = ToastUtils.getQueryParam(data, "access_token");
        if (TextUtils.isEmpty(token)) {
            String error = ToastUtils.getQueryParam(data, "error");
            String accessDenied = ToastUtils.getQueryParam(data, "access_denied");
            int errorType = 1;
            if (!TextUtils.isEmpty(accessDenied)) {
                errorType = 2;
            }
            UcomiEventYandexLoginInfo loginInfoEvent = new UcomiEventYandexLoginInfo(errorType, token, accessDenied, error);
            UcomiApplication.getEventBus().post(loginInfoEvent);
        } else {
            UcomiEventYandexLoginInfo loginInfoEvent = new UcomiEventYandexLoginInfo(0, token, "", "");
            UcomiApplication.getEventBus().post(loginInfoEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register in onCreate, so the bus keeps no reference to the destroyed activity.
        UcomiApplication.getEventBus().unregister(this);
    }

    /**
     * Closing events are delivered on the main thread, where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventAppBackToMainPage eventAppBackToMainPage) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UcomiEventWebClosed eventWebClosed) {
        finish();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall call) {
        // Incoming calls are handled only while isForeground is set; otherwise this page ignores
        // them.
        if (isForeground) {
            ChatCallManager.handleCall(call, H5PageAc.this);
        }
    }
}
