/*
 * Reaches the in-app web screen through the main screen and settings, then plays the web page's
 * side of the JS bridge. The test drives ShadowWebView by hand: it fires page start and finish,
 * triggers the bridge's queue fetch, and answers with queue JSON. While registered on the app's
 * event bus, the test instance collects close events in closes.
 */
package com.rentalia.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.event.UcomiEventH5Close;
import com.rentalia.app.testing.AppTestSupport;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The web page screen and its JS bridge, with the page's side played by the test. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Filled by onClose only while the test is registered on the event bus.
     */
    private final List<UcomiEventH5Close> closes = new ArrayList<>();

    @BeforeClass
    public static void server() {
        AppTestSupport.start();
    }

    @Subscribe
    public void onClose(UcomiEventH5Close event) {
        closes.add(event);
    }

    /** The page sends its queued messages when the native side asks for them. */
    @SuppressWarnings("unchecked")
    private static void pageSends(BridgeWebView webView, String queueJson) {
        ShadowWebView page = shadowOf(webView);
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "yy://queue/1");
        // The evaluated script's result reaches the callback as a JSON string literal, so the
        // queue is quoted with JSONObject.quote as though the page had returned it.
        assertTrue(page.getLastEvaluatedJavascript().contains("_fetchQueue"));
        ((ValueCallback<String>) page.getLastEvaluatedJavascriptCallback()).onReceiveValue(JSONObject.quote(queueJson));
    }

    @Test
    public void thePagesCallsReachTheirHandlersAndTheAnswerReachesThePage() {
        // launcher -> main screen -> me tab -> settings -> the privacy policy row
        String url = AppUrls.getPrivacyPolicyUrl();
        AppTestSupport.signInFreshUser();
        Activity main = AppTestSupport.openMain();
        main.findViewById(R.id.profile_bar).performClick();
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.setting_layout) != null, 5_000);
        main.findViewById(R.id.setting_layout).performClick();
        AppTestSupport.followNext(5_000).get().findViewById(R.id.privacy_layout).performClick();
        Activity web = AppTestSupport.followNext(5_000).get();
        BridgeWebView webView = web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());
        // Robolectric loads no page, so the test fires the client's start and finish callbacks
        // itself to trigger the screen's after-load behavior.
        page.getWebViewClient().onPageStarted(webView, url, null);
        page.getWebViewClient().onPageFinished(webView, url);
        // once loaded, the screen asks the page whether to show its share button
        assertTrue(page.getLastEvaluatedJavascript().contains("show_native_android"));

        // a call no handler is registered for is answered by the default handler
        pageSends(webView, "[{\"handlerName\":\"unknown\",\"data\":\"x\",\"callbackId\":\"js_7\"}]");
        // The reply for callbackId js_7 returns as evaluated script carrying that id. The script
        // text doubles as the assertion message, so a failure shows it.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("js_7"));

        // The test is registered only around the close call and unregistered in finally, so it
        // does not stay subscribed on the shared bus after the test.
        UcomiApplication.getEventBus().register(this);
        try {
            pageSends(webView, "[{\"handlerName\":\"native_close\",\"data\":\"{}\"}]");
            AppTestSupport.idleUntil(web::isFinishing, 5_000);
            // native_close finishes the screen and posts exactly one UcomiEventH5Close.
            assertEquals(1, closes.size());
        } finally {
            UcomiApplication.getEventBus().unregister(this);
        }
    }
}
