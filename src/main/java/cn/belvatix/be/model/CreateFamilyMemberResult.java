package cn.belvatix.be.model;

/**
 * Reply of POST {id}/family_member: the new member's id.
 */
public class CreateFamilyMemberResult {
    private int familyMemberId;

    public int getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(int familyMemberId) {
        this.familyMemberId = familyMemberId;
    }
}
