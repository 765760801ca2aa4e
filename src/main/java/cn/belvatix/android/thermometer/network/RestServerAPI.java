package cn.belvatix.android.thermometer.network;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * HOST is shared mutable state and starts at the release host. Whichever enter method ran last
 * decides its value. When the system property smarthermo.host is set (for example
 * "http://127.0.0.1:8080/v1", the replacement server on this machine, without the trailing "/"),
 * every choice gives that host instead.
 */
public class RestServerAPI {

    public static final String HOST_PROPERTY = "smarthermo.host";

    /**
     * "127.0.0.1:8080": the host the Qiniu SDK uploads files to over plain http instead of its own
     * upload hosts (see uploadConfiguration).
     */
    public static final String UPLOAD_HOST_PROPERTY = "smarthermo.upload.host";

    private static final String releaseHost = "https://api.thermometer.example/v1";
    private static final String grayScaleHost = "https://api2.thermometer.example/v1";
    private static final String debugHost = "https://api-staging.thermometer.example/v1";
    private static final String debugGrayScaleHost = "https://api2-staging.thermometer.example/v1";

    public static String HOST = host(RestServerAPI.releaseHost);

    public static void enterDebug() {
        HOST = host(debugHost);
    }

    public static void enterGrayScale() {
        HOST = host(grayScaleHost);
    }

    public static void enterNormal() {
        HOST = host(releaseHost);
    }

    public static void enterDebugGrayHost() {
        HOST = host(RestServerAPI.debugGrayScaleHost);
    }

    private static String host(String chosen) {
        return System.getProperty(HOST_PROPERTY, chosen);
    }

    /**
     * The configuration of each Qiniu UploadManager: the SDK's own when smarthermo.upload.host is
     * unset.
     */
    public static Configuration uploadConfiguration() {
        String uploadHost = System.getProperty(UPLOAD_HOST_PROPERTY);
        Configuration.Builder builder = new Configuration.Builder();
        if (uploadHost != null) {
            builder.zone(new FixedZone(new String[]{uploadHost})).useHttps(false);
        }
        return builder.build();
    }
}
