/*
 * Declares an activity that adds nothing to SmarthermoBaseActivity.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;

public class ShareToFamilyDeleteActivity extends SmarthermoBaseActivity {
}
