/*
 * Lets a signed-in user change their password. onCreate masks the three input fields and wires the
 * save button, and onClick gates the save path on network availability. doClick then validates the
 * inputs, encrypts the old and new passwords and hands both to UserBusinessManager.changePassword.
 * A progress dialog spans the request, and its callback closes it before either finishing the
 * screen or showing the failure message.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.auth.PasswordUtils;
import cn.belvatix.be.exception.BelvatixException;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    /**
     * First entry of the new password; its text is the one encrypted and sent as the new password.
     */
    private EditText modifyEditText1;
    /**
     * Confirmation entry, compared with modifyEditText1 by String.equals before anything is sent.
     */
    private EditText modifyEditText2;
    private EditText oldPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pw);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_change_password));

        oldPassword = (EditText) findViewById(R.id.oldPassword);
        modifyEditText1 = (EditText) findViewById(R.id.modify_info1);
        modifyEditText2 = (EditText) findViewById(R.id.modify_info2);
        // Each of the three fields gets the default typeface and its own
        // PasswordTransformationMethod, so typed characters are displayed masked.
        modifyEditText1.setTypeface(Typeface.DEFAULT);
        modifyEditText1.setTransformationMethod(new PasswordTransformationMethod());
        modifyEditText2.setTypeface(Typeface.DEFAULT);
        modifyEditText2.setTransformationMethod(new PasswordTransformationMethod());
        oldPassword.setTypeface(Typeface.DEFAULT);
        oldPassword.setTransformationMethod(new PasswordTransformationMethod());
        Button modifyButton = (Button) findViewById(R.id.modify_save_button);
        modifyButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view stamped with the current time on every resume, including returns from
        // other screens.
        BelvatixStatistics.onPage("PageModifyPassword", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_save_button://按save
                // The save path runs only when checkNetwork returns true; otherwise this click
                // does nothing further.
                if (NetworkUtil.checkNetwork(context)) {
                    doClick();
                }
                break;
        }
    }

    private void doClick() {
        // The keyboard is hidden before any check, so it closes whether validation passes or not.
        CommonUtil.hideInputMethod(this);
        // Checks run in this fixed order and stop at the first failure with a single toast: old
        // empty, new empty, new rejected by CommonUtil.isPassword, confirmation empty, then
        // mismatch. So a new password of "abc" with a confirmation of "abd" reaches the mismatch
        // toast only if "abc" already passed isPassword.
        if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            Toast.makeText(this, getString(R.string.remind_enter_old_password), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(modifyEditText1.getText().toString())) {
            Toast.makeText(this, getString(R.string.remind_enter_new_password), Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isPassword(modifyEditText1.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.remindpassword_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(modifyEditText2.getText().toString())) {
            Toast.makeText(this, getString(R.string.remind_enter_new_password_again), Toast.LENGTH_SHORT).show();
        } else if (!modifyEditText1.getText().toString().equals(modifyEditText2.getText().toString())) {
            Toast.makeText(this, getString(R.string.remind_password_not_match), Toast.LENGTH_SHORT).show();
        } else {
            String encrypt, oldEncrypt;
            // Both passwords are encrypted before the request. If either call throws, the same
            // toast as the format check is shown, and the early return needs no cleanup because
            // the progress dialog has not been opened yet.
            try {
                encrypt = PasswordUtils.encryptPassword(modifyEditText1.getText().toString());
                oldEncrypt = PasswordUtils.encryptPassword(oldPassword.getText().toString());
            } catch (BelvatixException e) {
                Toast.makeText(this, getString(R.string.remindpassword_error), Toast.LENGTH_SHORT).show();
                return;
            }
            showPd(getString(R.string.remind_please_wait));
            UserBusinessManager.getInstance().changePassword(this, oldEncrypt, encrypt, new Callback() {
                @Override
                public void doCallback(Boolean isSuccess, Object obj) {
                    // hidePd runs before the branch, so the dialog closes on both outcomes.
                    hidePd();
                    if (isSuccess) {
                        Toast.makeText(ModifyPasswordActivity.this, getString(R.string.remind_reset_password_successfully), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // On failure, the text of the callback's object is shown as the toast.
                        Toast.makeText(ModifyPasswordActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
