/*
 * Static entry point for the body-status module. It keeps a default time-zone id, which is set by
 * init or the setter, and passes growth-alert requests to one shared REST server. Results come
 * back through the caller's callback.
 */
package cn.belvatix.android.thermometer.bodystatus;

import android.content.Context;

import cn.belvatix.android.thermometer.bodystatus.network.BodystatusRestServerImpl;
import cn.belvatix.android.thermometer.bodystatus.network.IBodystatusRestServer;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.GrowthAlert;

import java.util.List;

/**
 * 身体状况模块的入口类
 */
public class BelvatixBodyStatus {
	/**
	 * Created once when the class loads and shared by all callers, so every request from this
	 * class goes through the same instance.
	 */
	private static final IBodystatusRestServer bodystatusRestServer = new BodystatusRestServerImpl();
	/**
	 * Null until init or setDefaultTimeZoneId runs; both write this field.
	 */
	private static String defaultTimeZoneId;

	/**
	 * 初始化操作
	 *
	 * @param defaultTimeZone
	 *            默认时区
	 */
	public static void init(String defaultTimeZone) {
		defaultTimeZoneId = defaultTimeZone;
	}

	public static String getDefaultTimeZoneId() {
		return defaultTimeZoneId;
	}

	public static void setDefaultTimeZoneId(String defaultTimeZoneId) {
		BelvatixBodyStatus.defaultTimeZoneId = defaultTimeZoneId;
	}

	/**
	 * 拉取成长提醒信息
	 */
	public static void getGrowthAlert(Context context, int familyId, ICallback<List<GrowthAlert>> callback) {
		bodystatusRestServer.getGrowthAlert(context, familyId, callback);
	}
}
