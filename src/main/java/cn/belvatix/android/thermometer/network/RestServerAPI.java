package cn.belvatix.android.thermometer.network;

/**
 * HOST is shared mutable state and starts at the release host. Whichever enter method ran last
 * decides its value.
 */
public class RestServerAPI {

    private static final String releaseHost = "https://api.thermometer.example/v1";
    private static final String grayScaleHost = "https://api2.thermometer.example/v1";
    private static final String debugHost = "https://api-staging.thermometer.example/v1";
    private static final String debugGrayScaleHost = "https://api2-staging.thermometer.example/v1";

    public static String HOST = RestServerAPI.releaseHost;

    public static void enterDebug() {
        HOST = debugHost;
    }

    public static void enterGrayScale() {
        HOST = grayScaleHost;
    }

    public static void enterNormal() {
        HOST = releaseHost;
    }

    public static void enterDebugGrayHost() {
        HOST = RestServerAPI.debugGrayScaleHost;
    }
}
