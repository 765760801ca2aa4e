package cn.belvatix.android.thermometer.bodystatus;

/**
 * Posted when a body status upload starts, with the status type's value.
 */
public class UploadBodystatusEvent {
	private int type;

	public UploadBodystatusEvent(int type) {
		this.type = type;
	}
}
