/*
 * A bean for a doctor profile with plain getters and setters; by Java's defaults a new Doctor
 * starts with 0 in every number and null in every reference, which is what the unset rule relies
 * on.
 */
package cn.belvatix.be.model;

/**
 * The doctor profile of an account, kept in preferences. Zero and null mean unset.
 */
public class Doctor {
    private int id;
    private int userId;
    private String name;
    /**
     * An object, so null means unset; the int and long fields have no separate unset value, so a
     * real 0 can't be told apart from unset.
     */
    private Gender gender;
    /**
     * A long because an 11-digit number such as 10000000000 is past int's limit of 2147483647;
     * stored as a number it can't keep a leading zero or a plus sign.
     */
    private long phoneNo;
    private String organization;
    private String department;
    private String title;
    private String introduction;
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public long getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(long phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
