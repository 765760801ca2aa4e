package cn.belvatix.android.thermometer.bodystatus;

/**
 * 刷新状态码
 */

public enum RefreshCode {

	/**
	 * Declaration order fixes ordinal values, so reordering changes what ordinal() returns.
	 */
	UNKNOWN, // 未知
	RECORD, // 记录时
	UPLOAD_BODY_STATUS_FINISH // 身体状况上传完成
}
