/*
 * Activity that adds nothing to its base class: onCreate only calls super and sets no content
 * view.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;

public class ConnectActivity extends SmarthermoBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
