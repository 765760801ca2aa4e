/*
 * Shows the predicted height passed in the VALUE extra, which is already in the app's current
 * unit. The unit label is read from UnitConfig when the screen opens.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

public class PredictorSuccessActivity extends SmarthermoBaseActivity {

    public static final String VALUE = "value";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predictor_success);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.height_predictor));

        // If the extra is missing, the screen shows 0.0. The value is printed as is, with the
        // rounding done by the sender.
        float height = getIntent().getFloatExtra(VALUE, 0);
        TextView value = findViewById(R.id.value);
        value.setText(String.valueOf(height));
        TextView unit = findViewById(R.id.unit);
        // The label is correct only while the unit setting matches the one used when the value was
        // computed.
        unit.setText(UnitConfig.getInstance().getHeightString());
    }
}
