package cn.belvatix.android.smarthermo;

/**
 * Texts and links for the Turkish market. TurkeyShopItemUrl takes one String.format argument,
 * which fills %1$s.
 */
public class StringContants {
    public static final String TurkeyCompanyName = "Örnek Şirket Ltd.";
    public static final String TurkeyCountryCode = "TR";
    public static final String TurkeyCopyRight = "Telif Hakkı © 2018 Example Co\nHer Hakkı Saklıdır";
    public static final String TurkeyShopUrl = "http://www.shop.example";
    public static final String TurkeyShopItemUrl = "http://www.shop.example/%1$s";
}
