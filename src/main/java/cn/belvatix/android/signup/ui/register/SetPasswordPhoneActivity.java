/*
 * Lets a user enter an SMS verification code and a password for the phone number and country code
 * passed in the intent. Text changes in either field go through onCallback to checkBtnStatus,
 * which switches the action button's background. A click on that button checks that both fields
 * are filled, then branches. A guest is bound in one request through bindTemporaryUser. Any other
 * user has the code checked on the server first and is then registered through LoginManager.
 * Successful resends are counted, and from the third one on a dialog offers a call instead.
 */
package cn.belvatix.android.signup.ui.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.FemometerCountDown;
import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixVertiaclDialog;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.TemporaryUserBindRequest;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class SetPasswordPhoneActivity extends SignupBaseActivity implements
		View.OnClickListener, OuterEditTextLayout.Callback {
	private TextView tvHint;
	private OuterEditTextLayout etVerifyCode;
	private OuterEditTextLayout etResetPassword;
	private TextView btnResend;
	private BelvatixLoginButton btnSetPassword;
	/**
	 * Country code from the "code" extra, or -1 if absent; sent with every server request. The
	 * local variables named code in checkBtnStatus and checkWhenClick hide this field.
	 */
	private int code;
	/**
	 * Phone number from the "account" extra, or -1 if absent.
	 */
	private long phone;
	/**
	 * Successful resends in this activity instance; it is never reset, so once it reaches 3 every
	 * further success shows the dialog again.
	 */
	private int codeNumber = 0;
	private static final int MAX_CODE_NUMBER = 3;
	private TextView tvCodeError;
	private String inputHint;
	/**
	 * Created on first need and then reused, so the dismiss listener set in resend stays attached.
	 */
	private CodeTooMuchDialog dialog;
	private FemometerCountDown countDown;

	@Override
	protected int getLayoutContentId() {
		return R.layout.activity_set_password_phone;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHint();
		initView();
		initData();
		// Starts the resend countdown on btnResend as soon as the screen opens; resend restarts it
		// after each successful send.
		countDown = new FemometerCountDown(this, btnResend,
				R.color.black_transparent_87, R.color.main_text_color);
		countDown.doCountDown();
		// Gives the button its starting background before any text-change event arrives.
		checkBtnStatus();
		toolbar.setOnLeftTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.hideInputMethod(SetPasswordPhoneActivity.this);
				finish();
			}
		});
	}

	private void initData() {
		// Must run after initView, because it writes into tvHint.
		code = getIntent().getIntExtra("code", -1);
		phone = getIntent().getLongExtra("account", -1);
		// inputHint is a format string whose placeholder receives the phone as a decimal string;
		// Html.fromHtml renders any markup the resource contains.
		tvHint.setText(Html.fromHtml(String.format(inputHint,
				String.valueOf(phone))));
	}

	private void initHint() {
		inputHint = context.getString(R.string.common_message_sent);
	}

	private void initView() {
		tvHint = (TextView) findViewById(R.id.tv_hint);
		etVerifyCode = (OuterEditTextLayout) findViewById(R.id.set_verify_code);
		etResetPassword = (OuterEditTextLayout) findViewById(R.id.set_password);
		btnResend = (TextView) findViewById(R.id.btn_resend);
		btnSetPassword = (BelvatixLoginButton) findViewById(R.id.btn_set);
		tvCodeError = (TextView) findViewById(R.id.tv_code_error);
		btnSetPassword.setOnClickListener(this);
		etVerifyCode.setOnTextChanged(this);
		etResetPassword.setOnTextChanged(this);
		btnResend.setOnClickListener(this);
		// Shows an error unless the text is all digits and exactly six characters long, e.g.
		// "12345" or "12a456" show the tip and "123456" hides it.
		etVerifyCode.setOnCallback(new OuterEditTextLayout.Callback() {
			@Override
			public void onCallback() {
				String text = etVerifyCode.getTxt().getText().toString();
				if (!CommonUtil.isNumber(text)) {
					etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
				} else {
					if (text.length() != 6) {
						etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
					} else {
						etVerifyCode.hideErrorTips();
					}
				}
			}
		});
		// Guests get a different label because their click binds the account instead of
		// registering.
		if (UserBusinessManager.getInstance().isGuest()) {
			btnSetPassword.setText(R.string.quick_entrance_pair_finish);
		}
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		if (clickId == R.id.btn_resend) {
			resend();
		} else if (clickId == R.id.btn_set) {
			// Clears any earlier code error before the new checks run.
			etVerifyCode.hideErrorTips();
			CommonUtil.hideInputMethod(this);
			// checkWhenClick only tests for empty fields; format and server checks come after it.
			if (checkWhenClick()) {
				if (UserBusinessManager.getInstance().isGuest()) {
					doBindPhone();
				} else {
					checkVerifyCode();
				}
			}
		}
	}

	/**
	 * The first resume focuses the code field. Later resumes, such as returning from the dialer,
	 * focus the password field and force the keyboard to show.
	 */
	private boolean isFirst = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			etVerifyCode.getTxt().requestFocus();
			isFirst = false;
		} else {
			etResetPassword.getTxt().requestFocus();
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		CommonUtil.hideInputMethod(this);
		super.onBackPressed();
	}

	/**
	 * Shows a progress dialog that the callback hides on both success and failure.
	 */
	private void resend() {
		showPd(getString(R.string.remind_please_wait));
		UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code,
				phone, new com.basic.util.Callback() {
					@Override
					public void doCallback(Boolean success, Object result) {
						if (success) {
							codeNumber++;
							// The first and second successful resends show nothing; the third
							// (codeNumber 3) and each later one show the dialog.
							if (codeNumber >= MAX_CODE_NUMBER) {
								if (dialog == null) {
									dialog = new CodeTooMuchDialog(context);
									dialog.setDismissListener(new CodeTooMuchDialog.DismissListener() {
										@Override
										public void doAfterDismiss() {
											showTooMuchCodeError();
										}
									});
								}
								dialog.show();
							}
							// The countdown restarts only when the send succeeds; a failure just
							// shows the server message.
							countDown.doCountDown();
						} else {
							Toast.makeText(context, result.toString(),
									Toast.LENGTH_SHORT).show();
						}
						hidePd();
					}
				});
	}

	private void showTooMuchCodeError() {
		// Replaces the error line with a hint and makes it tappable so the user can reopen the
		// dialog.
		tvCodeError.setText(getString(R.string.common_no_code));
		tvCodeError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog == null) {
					dialog = new CodeTooMuchDialog(context);
				}
				dialog.show();
			}
		});
	}

	private void checkVerifyCode() {
		// Goes on only when checkError reports no error for either field, and then only if the
		// password also passes checkPassword.
		if (!OuterEditTextLayout.checkError(this, etVerifyCode, etResetPassword)) {
			if (checkPassword()) {
				showPd(getString(R.string.remind_please_wait));
				// The code is sent as an int, so leading zeros are lost, e.g. "012345" is sent as
				// 12345.
				UserBusinessManager.getInstance().checkPhoneCode(
						context, code, phone,
						Integer.parseInt(etVerifyCode.getTxt().getText()
								.toString()), new ICallback<Void>() {
							@Override
							public void onResponse(Void body, Response response) {
								// On success the progress dialog stays open; doRegister hides it
								// when registration finishes.
								if (response.isSuccessful()) {
									doRegister();
								} else {
									hidePd();
									// 强制弹出键盘
									((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
									etVerifyCode.getTxt().setFocusable(true);
									etVerifyCode.getTxt().setFocusableInTouchMode(true);
									etVerifyCode.getTxt().requestFocus();
									etVerifyCode.getTxt().selectAll();
									etVerifyCode.showErrorTips(response.getMessage());
								}
							}

							@Override
							public void onFailure(Throwable t) {
								hidePd();
								ToastManager.showToastShort(context,
										t.toString());
							}
						});
			}
		}
	}

	private void doBindPhone() {
		if (OuterEditTextLayout.checkError(this, etVerifyCode, etResetPassword)) {
			return;
		}
		showPd(getString(R.string.remind_please_wait));
		TemporaryUserBindRequest request = new TemporaryUserBindRequest();
		// Country code, phone, code and password all go in one request, with no separate code
		// check first.
		request.setCountryCode(code);
		request.setPhoneNo(phone);
		request.setVerifyCode(Integer.parseInt(etVerifyCode.getTxt().getText()
				.toString()));
		request.setPassword(etResetPassword.getTxt().getText().toString());
		UserBusinessManager.getInstance().bindTemporaryUser(this, request,
				new com.basic.util.Callback() {
					@Override
					public void doCallback(Boolean success, Object result) {
						hidePd();
						if (success) {
							// Posts a BIND_ACCOUNT event on the bus before closing the screen.
							LollypopEventBus.post(new LollypopEvent(
									UserEvent.BIND_ACCOUNT));
							finish();
						} else {
							ToastManager.showToastShort(context, result.toString());
						}
					}
				});
	}

	private void doRegister() {
		// Registers with the phone, the password as typed (not trimmed), the country code and the
		// code, parsed again from the field.
		LoginManager.getInstance().register(context, phone,
				etResetPassword.getTxt().getText().toString(), code, Integer.parseInt(etVerifyCode.getTxt().getText().toString()), new com.basic.util.Callback() {
					@Override
					public void doCallback(Boolean success, Object result) {
							// Closes the progress dialog that checkVerifyCode opened.
							hidePd();
						if (success) {
							BelvatixSignUp.doSuccess(context);
							LoginWayCache.saveAccountWay(context);
						} else {
							Toast.makeText(context, result.toString(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private boolean checkPassword() {
		boolean isRight = true;
		String password = etResetPassword.getTxt().getText().toString();
		// On failure the error tip stays on the password field and false stops checkVerifyCode
		// before any request is made.
		if (!CommonUtil.isPassword(password)) {
			isRight = false;
			etResetPassword
					.showErrorTips(getString(R.string.common_password_remind));
		}
		return isRight;
	}

	private boolean checkBtnStatus() {
		boolean canGo = false;
		// Both fields are trimmed, e.g. code " " with password "abc" still gets the missing
		// background because the trimmed code is empty.
		String code = etVerifyCode.getTxt().getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			btnSetPassword.setMissBackground();
		} else {
			String password = etResetPassword.getTxt().getText().toString()
					.trim();
			if (TextUtils.isEmpty(password)) {
				btnSetPassword.setMissBackground();
			} else {
				btnSetPassword.setFullBackground();
				canGo = true;
			}
		}
		return canGo;
	}

	@Override
	public void onCallback() {
		checkBtnStatus();
	}

	/**
	 * Uses the same emptiness rule as checkBtnStatus, but shows a toast for the first empty field,
	 * checking the code before the password.
	 */
	private boolean checkWhenClick() {
		boolean canGo = false;
		String code = etVerifyCode.getTxt().getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToastManager.showToastShort(context,
					getString(R.string.remind_code_empty));
		} else {
			String password = etResetPassword.getTxt().getText().toString()
					.trim();
			if (TextUtils.isEmpty(password)) {
				ToastManager.showToastShort(context,
						getString(R.string.common_password_empty));
			} else {
				canGo = true;
			}
		}
		return canGo;
	}

	/**
	 * Dialog offering a phone call to the number shown in its title, or a later retry.
	 */
	public static class CodeTooMuchDialog extends BelvatixVertiaclDialog {
		private DismissListener dismissListener;

		public CodeTooMuchDialog(final Context context) {
			super(context);
			hideDivider();
			setTitleBackGround(getContext().getResources().getColor(
					R.color.white));
			setConfirmTextColor(context.getResources().getColor(
					R.color.main_text_color));
			setTitleColor(context.getResources().getColor(
					R.color.black_transparent_53));
			setTitle("400-0000-000");
			setMessage(context.getString(R.string.common_not_receive_code));
			setPositiveButton(R.string.common_call_now,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri
									.parse("tel:400-0000-000"));
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given
							// context is not an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							dismiss();
						}
					});
			// Only this button calls the dismiss listener; the dial button and other ways of
			// closing the dialog do not.
			setNegativeButton(R.string.common_try_later,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismiss();
							if (dismissListener != null) {
								dismissListener.doAfterDismiss();
							}
						}
					});
		}

		/**
		 * Holds a single listener; each call replaces the one before.
		 */
		public void setDismissListener(DismissListener dismissListener) {
			this.dismissListener = dismissListener;
		}

		public interface DismissListener {
			void doAfterDismiss();
		}
	}
}
