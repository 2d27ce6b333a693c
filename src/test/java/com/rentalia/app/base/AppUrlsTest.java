/*
 * Checks how AppUrls resolves its base URLs, with BaseApplication as the Robolectric app supplying
 * the default preferences. The system property is cleared after every test. The preference needs
 * no cleanup, because Robolectric gives each test fresh app data.
 */
package com.rentalia.app.base;

import static org.junit.Assert.assertEquals;

import com.rentalia.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The API and web bases come from a setting: system property first, then the preference, then loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AppUrlsTest {

    @After
    public void clearProperty() {
        System.clearProperty("rentalia.api.base");
    }

    @Test
    public void defaultsToTheLoopbackBackend() {
        assertEquals("http://127.0.0.1:18080/", AppUrls.getApiBaseUrl());
        assertEquals("http://127.0.0.1:18080/h5/", AppUrls.getH5BaseUrl());
        assertEquals("http://127.0.0.1:18080/h5/agreement/privacy.html",
                AppUrls.loadBuildConfigurations().buildURLs.privacyURL);
    }

    @Test
    public void thePreferenceAndThenThePropertyDecide() {
        BaseApplication.getInstance().getDefaultPreferences().edit()
                .putString(AppUrls.KEY_API_BASE_URL, "http://127.0.0.1:9000").commit();
        // The stored value has no trailing slash; the result shows one is appended.
        assertEquals("http://127.0.0.1:9000/", AppUrls.getApiBaseUrl());
        System.setProperty("rentalia.api.base", "http://127.0.0.1:9100/");
        // With both set, the system property wins over the preference; the h5 base follows it to
        // the same host.
        assertEquals("http://127.0.0.1:9100/", AppUrls.getApiBaseUrl());
        assertEquals("http://127.0.0.1:9100/h5/", AppUrls.getH5BaseUrl());
    }
}
