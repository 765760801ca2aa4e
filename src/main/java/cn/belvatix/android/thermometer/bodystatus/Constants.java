/*
 * Holds a single shared integer constant for the body-status package.
 */
package cn.belvatix.android.thermometer.bodystatus;

public class Constants {

	public static final int DATA_CLEARED_START_TIME = 915120000;
}
