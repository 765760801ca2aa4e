/*
 * Describes one vaccine of a country's schedule through plain getters and setters. It carries
 * display text (name, subName, desc) and integer codes for country, language, timing, cost and
 * package kind. costType is kept as a raw int, and its meaning comes from CostType values. No
 * value is checked or converted on the way in or out.
 */
package cn.belvatix.be.model;

import java.util.List;

/**
 * A vaccine of a country's plan. replacement lists the ids of the vaccines this one replaces.
 */
public class Vaccine {
    private int id;
    private int countryCode;
    private int language;
    private String name;
    private String subName;
    private String desc;
    private int vaccinationTime;
    private int costType;
    private int packageType;
    private List<Integer> replacement;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVaccinationTime() {
        return vaccinationTime;
    }

    public void setVaccinationTime(int vaccinationTime) {
        this.vaccinationTime = vaccinationTime;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public List<Integer> getReplacement() {
        return replacement;
    }

    /**
     * The list is stored by reference, not copied, so a caller that changes it later also changes
     * this vaccine's replacements. It stays null until set.
     */
    public void setReplacement(List<Integer> replacement) {
        this.replacement = replacement;
    }

    /**
     * SELF marks vaccines the family pays for; a query with 0 asks for every kind.
     */
    public enum CostType {
        /**
         * A costType of 1 equals SELF.getValue(). SELF is the only constant, so any other nonzero
         * code has no enum match.
         */
        SELF(1);

        private final int value;

        CostType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
