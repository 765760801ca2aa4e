/*
 * Holds the shipping details of a points-shop order as plain fields with getters and setters.
 * OrderInfo does not hold this object directly; it carries it as a JSON string in its
 * expressAddress field.
 */
package cn.belvatix.be.model.mall;

/**
 * Where a points-shop order is shipped.
 */
public class ExpressAddress {
    private String name;
    private int language;
    private int countryCode;
    /**
     * An 11-digit number such as 12345678901 is larger than an int's 2147483647 but fits in this
     * long. zipCode, by contrast, is kept as text.
     */
    private long phoneNo;
    private String bigAddress;
    private String zipCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public long getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(long phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBigAddress() {
        return bigAddress;
    }

    public void setBigAddress(String bigAddress) {
        this.bigAddress = bigAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
