/*
 * Holds one vaccination entry as plain fields, each with a getter and setter and no checks. It
 * links a user, a family member and a vaccine by integer id at a timestamp. The flag field keeps a
 * Flag code as a raw int, so callers compare it with a Flag constant's getValue() rather than with
 * the enum itself.
 */
package cn.belvatix.be.model;

/**
 * One vaccine given, or planned, for a family member.
 */
public class Vaccination {
    private int id;
    private int userId;
    private int familyMemberId;
    private int vaccineId;
    private int timestamp;
    /**
     * 0, or one Flag code.
     */
    private int flag;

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

    public int getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(int familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public int getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(int vaccineId) {
        this.vaccineId = vaccineId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * To test an entry, compare getFlag() with getValue(): DELETED is 1 and REPLACED is 2. A
     * stored code such as 3 matches neither constant.
     */
    public enum Flag {
        DELETED(1),
        REPLACED(2);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
