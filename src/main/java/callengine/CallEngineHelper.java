/*
 * Each constructor call replaces the static instance, so readers get whichever helper was made
 * last. The quality this device requests is fixed at the first entry of
 * AgoraConfig.VIDEO_DIMENSIONS. QualityConfig copies that whole array into a new list on every
 * call, so callers may change the list they get.
 */
package callengine;

import com.rentalia.app.ui.call.AgoraConfig;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the RtcEngine made in UcomiApplication.initAgora; the last one made is {@link #instance}.
 * The engine may be null when RtcEngine.create failed. A call's quality is an index into
 * AgoraConfig.VIDEO_DIMENSIONS_ARRAY; the supported ones are AgoraConfig.VIDEO_DIMENSIONS, and
 * ChatCallPackets sends any other quality as 0.
 */
public class CallEngineHelper {
    public static CallEngineHelper instance;
    /**
     * Created when the class loads and shared by all helpers; it does not depend on instance.
     */
    public static final QualityConfig qualityConfig = new QualityConfig();

    private final RtcEngine engine;
    private final int quality = AgoraConfig.VIDEO_DIMENSIONS[0];

    public CallEngineHelper(RtcEngine engine) {
        this.engine = engine;
        // instance is a plain static field set only here, so it stays null until the first helper
        // is built.
        instance = this;
    }

    /** The quality this device asks for in a call request. */
    public int getQuality() {
        return quality;
    }

    public static class QualityConfig {
        public List<Integer> supportedQualities() {
            List<Integer> qualities = new ArrayList<>();
            for (int q : AgoraConfig.VIDEO_DIMENSIONS) {
                qualities.add(q);
            }
            return qualities;
        }
    }
}
