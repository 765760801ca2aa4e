package cn.belvatix.android.smarthermo.model;

import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

/**
 * A tip on the home list (welcome, pairing, connection, new member, readings to assign): its text
 * and icon, and the member it is about, if any. LabelStorage keeps it as JSON.
 */
public class LabelTipsModel extends LabelModelAbstract {
    private Tips tips = new Tips();
    private FamilyMemberModel familyMember;

    public LabelTipsModel(int insertTime, int color) {
        super(insertTime, color);
    }

    /**
     * The tips' click listener, which HomeLabelController names beside the labels' one: the same
     * call.
     */
    public interface OnClickListener extends LabelModelAbstract.OnClickListener {
    }

    public Tips getTips() {
        return tips;
    }

    public FamilyMemberModel getFamilyMember() {
        return familyMember;
    }

    public void setFamilyMember(FamilyMemberModel familyMember) {
        this.familyMember = familyMember;
    }

    /**
     * What the tip shows: a title, an icon (a drawable id) and the text of its action button.
     */
    public static class Tips {
        private String title;
        private int icon;
        private String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
