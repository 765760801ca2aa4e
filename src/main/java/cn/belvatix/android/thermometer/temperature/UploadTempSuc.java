package cn.belvatix.android.thermometer.temperature;

/**
 * Posted when a family member's temperatures are uploaded (or moved to that member), so the app
 * can check the member's fever alerts. Carries only the family id.
 */
public class UploadTempSuc {
    private int familyId;

    public UploadTempSuc(int familyId) {
        this.familyId = familyId;
    }

    public int getFamilyId() {
        return familyId;
    }
}
