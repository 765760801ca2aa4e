/*
 * Callback that receives a selected FamilyMemberModel.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

public interface OnMemberSelectedListener {
    void onMemberSelected(FamilyMemberModel model);
}
