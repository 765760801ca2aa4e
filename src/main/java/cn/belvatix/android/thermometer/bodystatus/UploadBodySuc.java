/*
 * Holds a family id that is fixed once at construction.
 */
package cn.belvatix.android.thermometer.bodystatus;

public class UploadBodySuc {
	private int familyId;

	public UploadBodySuc(int familyId) {
		this.familyId = familyId;
	}

	public int getFamilyId() {
		return familyId;
	}
}
