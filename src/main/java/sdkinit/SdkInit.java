/*
 * Stores three process-wide values in static fields; each init call overwrites all three, and
 * before the first call they are false, false and null.
 */
package sdkinit;

/**
 * Process-wide SDK settings, set once from UcomiApplication's static block before onCreate: whether
 * the test environment is used, whether this is a debug build, and the base URL of the in-app web
 * pages.
 */
public final class SdkInit {
    private static boolean testEnvironment;
    private static boolean debug;
    private static String h5BaseUrl;

    private SdkInit() {
    }

    public static void init(boolean testEnvironment, boolean debug, String h5BaseUrl) {
        SdkInit.testEnvironment = testEnvironment;
        SdkInit.debug = debug;
        SdkInit.h5BaseUrl = h5BaseUrl;
    }
}
