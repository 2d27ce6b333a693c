package util;

/**
 * Whether the app's own debug logging is on; UcomiApplication turns it off when the class loads.
 */
public final class LogConfig {
    private static boolean enabled;

    private LogConfig() {
    }

    public static void setEnabled(boolean enabled) {
        LogConfig.enabled = enabled;
    }
}
