package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

import com.basic.controller.LanguageManager;

import java.util.Locale;

/**
 * Language: the app speaks the phone's language (LanguageManager), so this screen shows it and
 * opens the phone's language settings; a change there restarts the app's screens in the new
 * language (LocaleReceiver).
 */
public class LanguageActivity extends SmarthermoBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_language));
        Locale locale = LanguageManager.getInstance().getLocale(this);
        ((TextView) findViewById(R.id.current_language)).setText(locale.getDisplayLanguage(locale));
        findViewById(R.id.system_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
            }
        });
    }
}
