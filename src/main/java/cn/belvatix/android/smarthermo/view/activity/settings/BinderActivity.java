/*
 * Shows the user's WeChat, Weibo and QQ links and lets each be bound or unbound. Binding runs the
 * platform's login (QQ and Weibo through activity results, WeChat through a callback), writes the
 * returned id into the stored user info and sends it with updateUserInfo. Unbinding asks the
 * server to delete the links through unbindUserAppInfo. A progress dialog opened on each tap is
 * closed by refreshView once the server answers, or directly on early exits. Unbinding the
 * platform the session logged in with, or removing the last link, can sign the user out and then
 * open the page named by the gotoClass extra.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.InnerListLayoutWithButton;
import cn.belvatix.android.smarthermo.view.widgets.LoginButtonWeibo;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.qq.QQLoginResult;
import cn.belvatix.android.thermometer.sns.weixin.AccessToken;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixHorizontalDialog;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 描述：
 * 用户绑定页面
 */
public class BinderActivity extends SmarthermoBaseActivity {
    /**
     * Row containers for the three platforms; each row's action button is looked up inside them by
     * the shared id inner_list_layout_button.
     */
    private InnerListLayoutWithButton innerWeibo;
    private InnerListLayoutWithButton innerWeixin;
    private InnerListLayoutWithButton innerQq;
    /**
     * Weibo has two buttons in one row: this plain one unbinds, while bindWeiBo runs the Weibo
     * login; refreshView makes exactly one of them visible.
     */
    private Button unBindWeibo;
    private Button bindWeixin;
    private Button bindQQ;
    private LoginButtonWeibo bindWeiBo;
    /**
     * 需要重新登录时跳转的页面类名
     */
    private String gotoClass;

    /**
     * Selects which platform bind acts on; WEIBO there only unbinds, since binding Weibo goes
     * through bindWeiBo instead.
     */
    public enum Type {
        WEIBO,
        WEIXIN,
        QQ
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.common_bind_user));
        // Read once here; gotoIndex loads this class name to choose the page opened after a
        // sign-out.
        gotoClass = getIntent().getStringExtra("gotoClass");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a statistics page view with the current time each time the page comes to the
        // foreground.
        BelvatixStatistics.onPage("PageBindAccount", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    /**
     * 刷新页面
     */
    private void refreshView() {
        // Closes the progress dialog, so every bind or unbind path that ends here needs no hidePd
        // of its own.
        hidePd();
        // Button states come from the stored ids: a non-empty id means bound and the button offers
        // unbind, so an empty QQ id shows the bind label.
        UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        if (!TextUtils.isEmpty(userAppInfo.getWeixinId())) {
            bindWeixin.setText(R.string.common_unbind);
        } else {
            bindWeixin.setText(R.string.common_bind);
        }
        if (!TextUtils.isEmpty(userAppInfo.getWeiboId())) {
            bindWeiBo.setVisibility(View.GONE);
            unBindWeibo.setVisibility(View.VISIBLE);
        } else {
            bindWeiBo.setVisibility(View.VISIBLE);
            unBindWeibo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userAppInfo.getQqId())) {
            bindQQ.setText(R.string.common_unbind);
        } else {
            bindQQ.setText(R.string.common_bind);
        }

    }

    private void initView() {
        innerWeibo = (InnerListLayoutWithButton) findViewById(R.id.weibo);
        innerWeixin = (InnerListLayoutWithButton) findViewById(R.id.weChat);
        innerQq = (InnerListLayoutWithButton) findViewById(R.id.QQ);
        bindWeixin = (Button) innerWeixin.findViewById(R.id.inner_list_layout_button);
        bindWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(Type.WEIXIN);
            }
        });
        bindQQ = (Button) innerQq.findViewById(R.id.inner_list_layout_button);
        bindQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(Type.QQ);
            }
        });

        //微博登录
        unBindWeibo = (Button) innerWeibo.findViewById(R.id.inner_list_layout_button);
        // The label is fixed because this button is only visible when Weibo is already bound.
        unBindWeibo.setText(getResources().getString(R.string.common_unbind));
        unBindWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(Type.WEIBO);
            }
        });
        // This button starts the Weibo login itself; its result comes back through
        // onActivityResult, which forwards it to the button.
        bindWeiBo = (LoginButtonWeibo) innerWeibo.findViewById(R.id.btn_bind_weibo);
        // On success this sets the Weibo id on a copy of the stored info and sends it to the
        // server. A null token means the login failed or was cancelled, so only the progress
        // dialog is closed.
        SNS.loginWeibo(this, bindWeiBo, new SNSCallback<Oauth2AccessToken>() {
            @Override
            public void doCallback(final Oauth2AccessToken token) {
                if (token != null) {
                    UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                    userAppInfo.setWeiboId(token.getUid());
                    updateUserInfo(userAppInfo);
                } else {
                    hidePd();
                }
            }
        });
        // Opens the progress dialog on a tap unless it counts as a fast double click; the login
        // callback closes it on failure, and refreshView after the server update.
        bindWeiBo.setExternalOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastDoubleClick()) {
                    showPd(getString(R.string.remind_please_wait));
                }
            }
        });
        // Sets the first button states from the stored data.
        refreshView();
    }

    /**
     * Entry for all three row buttons. Fast repeat taps and a failed network check return before
     * the progress dialog opens. Each branch then either starts a login or a server unbind, whose
     * callbacks later close the dialog, or closes the dialog itself right away.
     */
    public void bind(Type type) {
        if (CommonUtil.isFastDoubleClick()) return;

        if (!NetworkUtil.checkNetwork(context)) return;
        // Final because the WeChat callback below fills in this same object.
        final UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        showPd(getString(R.string.remind_please_wait));
        if (type == Type.QQ) {
            // A non-empty QQ id means QQ is bound, so this tap unbinds; when the session uses QQ
            // (login way 3) the re-login dialog is shown instead, and the progress dialog is
            // closed here since no request is pending.
            if (!TextUtils.isEmpty(userAppInfo.getQqId())) {
                // 当前以QQ登录
                if (LoginWayCache.getLoginWay(context) == 3) {
                    cannotUnbind(false, false, true);
                    hidePd();
                } else {
                    unbindUserAppInfo(false, false, true, false);
                }
            } else {
                // Starts the QQ login; its result arrives in onActivityResult under the QQ request
                // code.
                SNS.loginQQ(this);
            }
        } else if (type == Type.WEIXIN) {
            // Support is checked first, so without WeChat neither binding nor unbinding is tried.
            if (!SNS.checkWeixinSupport(this)) {
                Toast.makeText(this, R.string.remind_not_install_wechat, Toast.LENGTH_SHORT).show();
                hidePd();
            } else if (!TextUtils.isEmpty(userAppInfo.getWeixinId())) {
                // 当前以微信登录
                if (LoginWayCache.getLoginWay(context) == 2) {
                    // Login way 2 marks a WeChat session, so unbinding must go through the
                    // re-login dialog, which also signs out.
                    cannotUnbind(true, false, false);
                    hidePd();
                } else {
                    unbindUserAppInfo(true, false, false, false);
                }
            } else {
                // The id is taken from the token's open id; a null token only closes the dialog
                // and leaves the stored info alone.
                SNS.loginWeixin(new SNSCallback<AccessToken>() {
                    @Override
                    public void doCallback(AccessToken token) {
                        if (token != null) {
                            userAppInfo.setWeixinId(token.getOpenID());
                            updateUserInfo(userAppInfo);
                        } else {
                            hidePd();
                        }
                    }
                });
            }
        } else if (type == Type.WEIBO) {
            // 当前以微博登录
            if (LoginWayCache.getLoginWay(context) == 4) {
                // No id check is made because the unbind button is only visible when Weibo is
                // bound; login way 4 marks a Weibo session.
                cannotUnbind(false, true, false);
                hidePd();
            } else {
                unbindUserAppInfo(false, true, false, false);
            }
        }

    }

    /**
     * Created on first need and reused; each cannotUnbind call replaces its unbind action.
     */
    private ReLoginToUnBindDialog reLoginToUnBindDialog;

    /**
     * Offers to unbind a platform the current session depends on; confirming calls
     * unbindUserAppInfo with logout set, so the user is signed out even if other links remain.
     * Each call from bind sets exactly one flag.
     */
    void cannotUnbind(final boolean weixin, final boolean weibo, final boolean qq) {
        if (reLoginToUnBindDialog == null) {
            reLoginToUnBindDialog = new ReLoginToUnBindDialog(this);
        }
        reLoginToUnBindDialog.setDoUnBind(new ReLoginToUnBindDialog.DoUnBind() {
            @Override
            public void doUnBind() {
                unbindUserAppInfo(weixin, weibo, qq, true);
            }
        });
        reLoginToUnBindDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ登录的请求码
        if (requestCode == 11101) {
            // With a successful QQ login the open id becomes the QQ id and is sent to the server;
            // any other result code only closes the progress dialog.
            if (resultCode == RESULT_OK) {
                QQLoginResult qqLoginResult = SNS.getQQLoginResult(data);
                UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                userAppInfo.setQqId(qqLoginResult.getOpenId());
                updateUserInfo(userAppInfo);
            } else {
                hidePd();
            }
        } else if (bindWeiBo != null) {
            // Other request codes go to the Weibo button, which finishes its login and calls the
            // SNSCallback set in initView.
            bindWeiBo.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shown after a sign-out: when the notice is dismissed, the activity named by gotoClass starts
     * as a new task with the old task cleared, so back cannot return here. A class name that
     * cannot be loaded is only logged.
     */
    private void gotoIndex() {
        BelvatixHorizontalDialog dialog = new BelvatixHorizontalDialog(this);
        dialog.setTitle(getString(R.string.common_relogin));
        dialog.setMessage(getString(R.string.remind_relogin));
        // The OK button has no listener of its own; closing the dialog fires the dismiss listener
        // below.
        dialog.setPositiveButton(R.string.common_ok, null)
                .show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Class clazz;
                try {
                    clazz = Class.forName(gotoClass);
                    Intent intent = new Intent(context, clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Sends the edited info to the server for the current user id and saves it locally only if the
     * server accepts it, so a failure leaves the stored info unchanged. Either way refreshView
     * closes the dialog and redraws the buttons.
     */
    private void updateUserInfo(final UserAppInfo userAppInfo) {
        UserBusinessManager.getInstance().updateUserAppInfo(
                this,
                UserBusinessManager.getInstance().getUserId(),
                userAppInfo,
                new Callback() {
                    @Override
                    public void doCallback(Boolean result, Object data) {
                        if (result) {
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            Toast.makeText(getApplicationContext(), getString(R.string.remind_pair_successfully), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                        }
                        refreshView();
                    }
                }
        );
    }

    /**
     * Asks the server to remove the flagged links, then clears and saves those ids locally. If
     * logout is set, or no link remains, and a service access token exists, the user is signed
     * out: SIGN_OUT is posted, the relogin notice opens and refreshView is skipped. For example, a
     * user linked only to QQ who unbinds QQ ends with all three ids empty and is signed out.
     */
    private void unbindUserAppInfo(final boolean weixin, final boolean weibo, final boolean qq, final boolean logout) {
        UserBusinessManager.getInstance().deleteSocialAccount(
                context,
                weixin,
                weibo,
                qq,
                new Callback() {
                    @Override
                    public void doCallback(Boolean result, Object data) {
                        if (result) {
                            Toast.makeText(context, getString(R.string.remind_unpair_successfully), Toast.LENGTH_SHORT).show();
                            UserAppInfo userAppInfo = UserAppInfoStorage.getUserAppInfo(context);
                            if (weixin) {
                                userAppInfo.setWeixinId(null);
                            }
                            if (weibo) {
                                userAppInfo.setWeiboId(null);
                            }
                            if (qq) {
                                userAppInfo.setQqId(null);
                            }
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            String wxId = userAppInfo.getWeixinId();
                            String qqId = userAppInfo.getQqId();
                            String weiboId = userAppInfo.getWeiboId();
                            if (logout || (TextUtils.isEmpty(wxId) && TextUtils.isEmpty(qqId) && TextUtils.isEmpty(weiboId))) {
                                // Without a service access token the sign-out is skipped and the
                                // page just refreshes.
                                if (AuthorizationManager.getInstance(context).getServiceAccessToken() != null) {
                                    hidePd();
                                    LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
                                    gotoIndex();
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.remind_unbind_fail), Toast.LENGTH_SHORT).show();
                        }
                        refreshView();
                    }
                }
        );
    }

    /**
     * Confirmation for unbinding the platform of the current login; the positive button runs the
     * DoUnBind action set by cannotUnbind and then closes, while cancel only closes.
     */
    static class ReLoginToUnBindDialog extends BelvatixHorizontalDialog {
        public ReLoginToUnBindDialog(Context context) {
            super(context);
            hideDivider();
            setTitleBackGround(getContext().getResources().getColor(R.color.white));
            setConfirmTextColor(context.getResources().getColor(R.color.app_primary_color));
            setTitleColor(context.getResources().getColor(R.color.black_transparent_53));
            setTitle(context.getResources().getString(R.string.relogin));
            setMessage(context.getResources().getString(R.string.remind_login_message));
            setPositiveButton(R.string.common_unbind, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The action runs before dismissal; setDoUnBind must be called before the
                    // dialog is shown, as cannotUnbind does.
                    doUnBind.doUnBind();
                    ReLoginToUnBindDialog.this.dismiss();
                }
            });
            setNegativeButton(R.string.common_cancel, null);
        }

        public interface DoUnBind {
            void doUnBind();
        }

        private DoUnBind doUnBind;

        public void setDoUnBind(DoUnBind doUnBind) {
            this.doUnBind = doUnBind;
        }
    }
}
