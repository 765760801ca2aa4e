/*
 * Confirms that a password-reset email was sent and offers a mail app, email or phone login, or
 * another email. onCreate shows the address from "account", then creates a ResetEmailCountDown
 * bound to the count text and the resend row and starts it at once, locking resend for 60 seconds.
 * resend asks the server for another email and restarts the same countdown object only when that
 * succeeds. The "tempUser" extra is passed on to both login screens.
 */
package cn.belvatix.android.signup.ui.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.FemometerCountDown;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

import com.basic.util.CommonUtil;

public class ForgetPasswordResetEmailActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvEmail;
    private Button btnEmailBox;
    private Button btnLogin;

    private TextView tvResend, tvCountDown;
    private LinearLayout llResend;

    private String email;
    private TempUser tempUser;
    /**
     * Created in onCreate and reused by resend, so each restart resets the same count.
     */
    private FemometerCountDown countDown;

    /**
     * Extends the parent countdown so the resend row is visible while counting and hidden once it
     * ends; only the second constructor sets vgResend, which every tick uses.
     */
    static class ResetEmailCountDown extends FemometerCountDown {
        private ViewGroup vgResend;

        public ResetEmailCountDown(Context ctx, TextView tv, int clickColor, int disColor) {
            super(ctx, tv, clickColor, disColor);
        }

        public ResetEmailCountDown(Context ctx, TextView tv, ViewGroup vgResend, int clickColor, int disColor) {
            super(ctx, tv, clickColor, disColor);
            this.vgResend = vgResend;
        }

        @Override
        public void doCountDown() {
            // Resets to 60, disables clicks and applies the disabled color, so the text first
            // reads 60 before any tick.
            count = 60;
            canResend = false;
            resend.setText(String.format(context.getString(R.string.common_second), count));
            resend.setClickable(false);
            resend.setTextColor(CommonUtil.getColor(context, disableColor));
            // The first run is posted with no delay and drops the count to 59, then reposts every
            // 1000 ms; a run that finds 0 stops reposting, re-enables the text and hides the row,
            // about 60 seconds after the start.
            countHandler.post(new Runnable() {
                @Override
                public void run() {
                    // While pause is set, a run neither counts nor reposts, so the loop stops at
                    // that point.
                    if (!pause) {
                        if (count > 0) {
                            count--;
                            vgResend.setVisibility(View.VISIBLE);
                            // Tick text goes through Html.fromHtml, so markup in the string
                            // resource is rendered.
                            resend.setText(Html.fromHtml(String.format(context.getString(R.string.common_second), count)));
                            countHandler.postDelayed(this, 1000);
                        } else {
                            resend.setClickable(true);
                            vgResend.setVisibility(View.GONE);
                            canResend = true;
                            resend.setTextColor(CommonUtil.getColor(context, clickColor));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_reset_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

        // The first color is applied when resend becomes clickable and the second while it is
        // disabled.
        countDown = new ResetEmailCountDown(context, tvCountDown, llResend, R.color.black_transparent_87, R.color.main_text_color);
        countDown.doCountDown();
    }

    private void initView() {
        tvEmail = (TextView) findViewById(R.id.tv_email);
        btnEmailBox = (Button) findViewById(R.id.btn_check_mailbox);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvResend = (TextView) findViewById(R.id.tv_resend);
        llResend = (LinearLayout) findViewById(R.id.ll_resend);
        tvCountDown = (TextView) findViewById(R.id.tv_count);

        btnEmailBox.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
    }

    private void initData() {
        email = getIntent().getStringExtra("account");
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");

        tvEmail.setText(email);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int clickId = v.getId();
        if (clickId == R.id.btn_check_mailbox) {
            // The rfc822 type narrows the chooser to apps that handle email messages; the chooser
            // title is empty.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, ""));
        } else if (clickId == R.id.btn_login) {
            // The email is forwarded so the login screen receives the same account, along with
            // tempUser.
            intent = new Intent(context, LoginEmailActivity.class);
            intent.putExtra("account", email);
            intent.putExtra("tempUser", tempUser);
            startActivity(intent);
        } else if (clickId == R.id.tv_login_phone) {
            intent = new Intent(context, LoginPhoneActivity.class);
            intent.putExtra("tempUser", tempUser);
            startActivity(intent);
        } else if (clickId == R.id.tv_resend) {
            resend();
        }
    }

    private void resend() {
        // The dialog is hidden as soon as the reply arrives, before success or failure is handled.
        showPd(getString(R.string.remind_please_wait));
        UserBusinessManager.getInstance().resetEmailPassword(context, email, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    // Success restarts the countdown at 60; failure leaves the current state and
                    // toasts obj's text.
                    countDown.doCountDown();
                } else {
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
