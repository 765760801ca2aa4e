package cn.belvatix.be.model;

/**
 * Time zones by a stable int code, as records store them in their timeZone field. The zones listed
 * are the ones a user of the app is likely to be in; any other zone ID maps to UNKNOWN (0), which
 * TimeUtil reads as the device's own zone. Codes must never change: stored records and the server
 * keep them.
 */
public enum TimeZone {
    UNKNOWN(0, ""),
    UTC(1, "UTC"),
    GMT(2, "GMT"),
    ETC_UTC(3, "Etc/UTC"),
    ASIA_SHANGHAI(4, "Asia/Shanghai"),
    ASIA_URUMQI(5, "Asia/Urumqi"),
    ASIA_HONG_KONG(6, "Asia/Hong_Kong"),
    ASIA_MACAU(7, "Asia/Macau"),
    ASIA_TAIPEI(8, "Asia/Taipei"),
    ASIA_TOKYO(9, "Asia/Tokyo"),
    ASIA_SEOUL(10, "Asia/Seoul"),
    ASIA_SINGAPORE(11, "Asia/Singapore"),
    ASIA_KUALA_LUMPUR(12, "Asia/Kuala_Lumpur"),
    ASIA_BANGKOK(13, "Asia/Bangkok"),
    ASIA_JAKARTA(14, "Asia/Jakarta"),
    ASIA_MANILA(15, "Asia/Manila"),
    ASIA_HO_CHI_MINH(16, "Asia/Ho_Chi_Minh"),
    ASIA_KOLKATA(17, "Asia/Kolkata"),
    ASIA_DUBAI(18, "Asia/Dubai"),
    ASIA_RIYADH(19, "Asia/Riyadh"),
    ASIA_JERUSALEM(20, "Asia/Jerusalem"),
    ASIA_TEHRAN(21, "Asia/Tehran"),
    ASIA_KARACHI(22, "Asia/Karachi"),
    EUROPE_ISTANBUL(23, "Europe/Istanbul"),
    EUROPE_LONDON(24, "Europe/London"),
    EUROPE_DUBLIN(25, "Europe/Dublin"),
    EUROPE_LISBON(26, "Europe/Lisbon"),
    EUROPE_PARIS(27, "Europe/Paris"),
    EUROPE_BERLIN(28, "Europe/Berlin"),
    EUROPE_MADRID(29, "Europe/Madrid"),
    EUROPE_ROME(30, "Europe/Rome"),
    EUROPE_AMSTERDAM(31, "Europe/Amsterdam"),
    EUROPE_BRUSSELS(32, "Europe/Brussels"),
    EUROPE_ZURICH(33, "Europe/Zurich"),
    EUROPE_VIENNA(34, "Europe/Vienna"),
    EUROPE_STOCKHOLM(35, "Europe/Stockholm"),
    EUROPE_WARSAW(36, "Europe/Warsaw"),
    EUROPE_ATHENS(37, "Europe/Athens"),
    EUROPE_KIEV(38, "Europe/Kiev"),
    EUROPE_MOSCOW(39, "Europe/Moscow"),
    AFRICA_CAIRO(40, "Africa/Cairo"),
    AFRICA_JOHANNESBURG(41, "Africa/Johannesburg"),
    AFRICA_LAGOS(42, "Africa/Lagos"),
    AMERICA_NEW_YORK(43, "America/New_York"),
    AMERICA_CHICAGO(44, "America/Chicago"),
    AMERICA_DENVER(45, "America/Denver"),
    AMERICA_PHOENIX(46, "America/Phoenix"),
    AMERICA_LOS_ANGELES(47, "America/Los_Angeles"),
    AMERICA_ANCHORAGE(48, "America/Anchorage"),
    PACIFIC_HONOLULU(49, "Pacific/Honolulu"),
    AMERICA_TORONTO(50, "America/Toronto"),
    AMERICA_VANCOUVER(51, "America/Vancouver"),
    AMERICA_MEXICO_CITY(52, "America/Mexico_City"),
    AMERICA_SAO_PAULO(53, "America/Sao_Paulo"),
    AMERICA_ARGENTINA_BUENOS_AIRES(54, "America/Argentina/Buenos_Aires"),
    AUSTRALIA_SYDNEY(55, "Australia/Sydney"),
    AUSTRALIA_MELBOURNE(56, "Australia/Melbourne"),
    AUSTRALIA_BRISBANE(57, "Australia/Brisbane"),
    AUSTRALIA_PERTH(58, "Australia/Perth"),
    PACIFIC_AUCKLAND(59, "Pacific/Auckland");

    private final int value;
    private final String timeZone;

    TimeZone(int value, String timeZone) {
        this.value = value;
        this.timeZone = timeZone;
    }

    /**
     * Looks a zone ID up, e.g. "Europe/Istanbul"; an ID not listed, or null, gives UNKNOWN.
     */
    public static TimeZone fromString(String timeZone) {
        for (TimeZone zone : TimeZone.values()) {
            if (zone != UNKNOWN && zone.timeZone.equals(timeZone)) {
                return zone;
            }
        }
        return UNKNOWN;
    }

    /**
     * A code with no constant gives UNKNOWN.
     */
    public static TimeZone fromValue(int value) {
        for (TimeZone zone : TimeZone.values()) {
            if (zone.value == value) {
                return zone;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    /**
     * The zone ID, "" for UNKNOWN.
     */
    public String getTimeZone() {
        return timeZone;
    }
}
