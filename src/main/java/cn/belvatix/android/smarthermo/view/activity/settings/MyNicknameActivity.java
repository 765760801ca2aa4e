/*
 * Edits the user's nickname. The field is filled from the user model held by UserBusinessManager,
 * the save button shows only while the field is non-empty, and saving sends the updated model to
 * the server and closes the screen on success. MyInfoActivity redraws the nickname from the user
 * model when it resumes.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserModel;

import com.basic.util.Callback;

public class MyNicknameActivity extends SmarthermoBaseActivity {
    private EditText edit;
    private TextView save;

    /**
     * Account model fetched once in initView; save writes the new nickname into it before sending.
     */
    private UserModel userModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nickname);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_my_nickname));

        save = (TextView) findViewById(R.id.save);
        edit = (EditText) findViewById(R.id.edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the save button, so an empty nickname cannot be submitted.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    save.setVisibility(View.GONE);
                } else {
                    save.setVisibility(View.VISIBLE);
                }
            }
        });

        userModel = UserBusinessManager.getInstance().getUserModel();
        // Setting the text after the watcher is attached runs afterTextChanged once, which sets
        // the button's first visibility from the current nickname.
        edit.setText(userModel.getNickname());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is skipped when checkNetwork fails.
                if (NetworkUtil.checkNetwork(context)) {
                    save();
                }
            }
        });
    }

    private void save() {
        showPd(getString(R.string.remind_please_wait));
        userModel.setNickname(edit.getText().toString());
        // The password is cleared on the model before it is sent, as in the avatar save of
        // MyInfoActivity.
        userModel.setPassword(null);
        UserBusinessManager.getInstance().updateUserInfo(context, userModel, new Callback() {
            @Override
            public void doCallback(Boolean bl, Object obj) {
                hidePd();
                if (bl) {
                    // 成长档案-修改昵称
                    BelvatixStatistics.onEvent("AddNickname");
                    // Closing on success returns to the calling screen, which re-reads the
                    // nickname when it resumes; on failure the screen stays open with the typed
                    // text.
                    finish();
                } else {
                    Toast.makeText(context, getString(R.string.remind_loading_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
