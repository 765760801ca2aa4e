/*
 * Notification preferences screen with three switches: accept new messages, sound and vibration.
 * initialize loads the stored flags from BelvatixPushMessage, binds each row and draws its switch.
 * onClick routes each tap to a handler that flips one flag, redraws that switch and writes all
 * three flags back through hasChanged. Turning acceptance off also turns sound and vibration off
 * and hides the notificationContent group; turning it back on shows the group again but leaves
 * those two off.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.push.BelvatixPushMessage;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.view.settings.FemometerSwitchUtils;

public class NotificationSettingActivity extends SmarthermoBaseActivity implements View.OnClickListener {
    ViewGroup acceptNewMessage;
    ViewGroup sound;
    ViewGroup vibration;
    ViewGroup notificationContent;


    /**
     * These defaults are always overwritten in initialize before any switch is drawn.
     */
    private boolean acceptNewMessageOn = true;
    private boolean soundOn = true;
    private boolean vibrationOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.common_message_notification));
        initialize();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialize() {
        acceptNewMessageOn = BelvatixPushMessage.getAcceptNewMessageOn(this);
        // While acceptance is off, the stored sound and vibration values are ignored and shown as
        // off; they are written back as off on the next toggle.
        if (acceptNewMessageOn) {
            soundOn = BelvatixPushMessage.getSoundOn(this);
            vibrationOn = BelvatixPushMessage.getVibrationOn(this);
        } else {
            soundOn = false;
            vibrationOn = false;
        }

        acceptNewMessage = (ViewGroup)findViewById(R.id.acceptNewMessage);
        acceptNewMessage.setOnClickListener(this);
        FemometerSwitchUtils.updateSwitchView(acceptNewMessage, acceptNewMessageOn);

        sound = (ViewGroup)findViewById(R.id.sound);
        sound.setOnClickListener(this);
        FemometerSwitchUtils.updateSwitchView(sound, soundOn);

        ViewGroup soundSetting = (ViewGroup)findViewById(R.id.soundSetting);
        soundSetting.setOnClickListener(this);

        vibration = (ViewGroup)findViewById(R.id.vibration);
        vibration.setOnClickListener(this);
        FemometerSwitchUtils.updateSwitchView(vibration, vibrationOn);

        notificationContent = (ViewGroup)findViewById(R.id.notificationContent);
        if (!acceptNewMessageOn) {
            notificationContent.setVisibility(View.GONE);
        } else {
            notificationContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after acceptNewMessageOn has been flipped, so it acts on the new value; re-enabling
     * does not restore the previous sound or vibration state.
     */
    private void changeAccept() {
        if (! acceptNewMessageOn) {
            soundOn = false;
            vibrationOn = false;
            FemometerSwitchUtils.updateSwitchView(sound, soundOn);
            FemometerSwitchUtils.updateSwitchView(vibration, vibrationOn);
            notificationContent.setVisibility(View.GONE);
        } else {
            notificationContent.setVisibility(View.VISIBLE);
        }
    }

    private void hasChanged() {
        // All three flags are saved together on every toggle, not only the one that changed.
        BelvatixPushMessage.setNotificationType(this, acceptNewMessageOn, soundOn, vibrationOn);
    }

    private void onAcceptNewMessageClicked(View view) {
        acceptNewMessageOn = !acceptNewMessageOn;
        FemometerSwitchUtils.updateSwitchView((ViewGroup)view, acceptNewMessageOn);
        // changeAccept must run before hasChanged so that the sound and vibration values it forces
        // off are the ones that get persisted.
        changeAccept();
        hasChanged();
    }

    private void onSoundClicked(View view) {
        soundOn = !soundOn;
        FemometerSwitchUtils.updateSwitchView((ViewGroup)view, soundOn);
        hasChanged();
    }

    private void onSoundSettingClicked(View view) {

    }

    private void onVibrationClicked(View view) {
        vibrationOn = !vibrationOn;
        FemometerSwitchUtils.updateSwitchView((ViewGroup)view, vibrationOn);
        hasChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.acceptNewMessage) {
            onAcceptNewMessageClicked(v);
        } else if (id == R.id.sound) {
            onSoundClicked(v);
        } else if (id == R.id.soundSetting) {
            onSoundSettingClicked(v);
        } else if (id == R.id.vibration) {
            onVibrationClicked(v);
        }
    }
}
