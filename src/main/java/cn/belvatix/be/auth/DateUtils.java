package cn.belvatix.be.auth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The HTTP date form in GMT, e.g. "Tue, 05 Mar 2024 08:09:10 GMT", with English names whatever
     * the device language.
     */
    public static String getGMTDatetime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
