/*
 * Event that carries a FamilyMemberModel, fixed at construction and exposed only through a getter.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

public class LabelEventAddMember extends LabelEvent {
    private FamilyMemberModel familyMemberModel;

    public LabelEventAddMember(FamilyMemberModel familyMemberModel) {
        this.familyMemberModel = familyMemberModel;
    }

    public FamilyMemberModel getFamilyMemberModel() {
        return familyMemberModel;
    }
}
