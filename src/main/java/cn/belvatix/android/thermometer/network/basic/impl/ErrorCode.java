/*
 * Turns numeric error codes from the network layer into localized messages from the module's
 * string resources. One lazily created instance holds the application context, and `getMessage`
 * switches on the code. Several codes share a message, and any code without a case falls back to
 * the unknown-problem text.
 */
package cn.belvatix.android.thermometer.network.basic.impl;

import android.content.Context;

import cn.belvatix.android.thermometer.network.R;
import cn.belvatix.android.thermometer.network.basic.IErrorCode;

public class ErrorCode implements IErrorCode {

    /**
     * Standard HTTP statuses 400 and 403; `getMessage` maps them to the upload-log and
     * authorization-invalid messages.
     */
    public final static int CODE_BAD_REQUEST = 400;
    public final static int CODE_PERMISSION_DENIED = 403;

    public final static int TIME_TOO_SKEWED = 10018;

    public final static int PASSWORD_ERROR = 10008;

    /**
     * Set once, from the first caller, to the application context, so the static field keeps no
     * `Activity` alive; the context passed to later `getInstance` calls is ignored.
     */
    private static Context sContext;

    private static volatile ErrorCode ourInstance;

    /**
     * Double-checked locking on the volatile field lets only the first caller build the instance,
     * while later calls skip the lock.
     */
    public static ErrorCode getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (ErrorCode.class) {
                if (ourInstance == null) {
                    sContext = context.getApplicationContext();
                    ourInstance = new ErrorCode();
                }
            }
        }
        return ourInstance;
    }

    private ErrorCode() {
    }

    @Override
    public String getMessage(int code) {
        String message;

        // Example: 10008 and 10015 both give `common_Invalid_account_password`, and 20022 gives
        // the same text as 10003; a code with no case, such as 404 or 10025, gets
        // `remind_unknown_problem`.
        switch (code) {
            case 10002:
                // `sContext` is set by the time this runs, because an instance can only come from
                // `getInstance`, which assigns `sContext` before creating it.
                message = sContext.getString(R.string.remind_database_problem);
                break;
            case 10003:
            case 20022:
                message = sContext.getString(R.string.remind_user_not_exist);
                break;
            case 10004:
                message = sContext.getString(R.string.remind_member);
                break;
            case 10005:
                message = sContext.getString(R.string.remind_request_time_out);
                break;
            case 10006:
                message = sContext.getString(R.string.remind_invalid_request);
                break;
            case 10007:
                message = sContext.getString(R.string.remind_no_permission);
                break;
            case PASSWORD_ERROR:
            case 10015:
                message = sContext.getString(R.string.common_Invalid_account_password);
                break;
            case 10009:
                message = sContext.getString(R.string.remind_user_exist);
                break;
            case 10010:
            case 10011:
                message = sContext.getString(R.string.remind_third_party_failed);
                break;
            case 10012:
                message = sContext.getString(R.string.remind_firmware_not_found);
                break;
            case 10013:
                message = sContext.getString(R.string.remind_version_info_not_found);
                break;
            case 10014:
                message = sContext.getString(R.string.remind_invalid_temp_unit);
                break;
            case 10016:
                message = sContext.getString(R.string.remnd_invalid_request_url);
                break;
            case 10017:
                message = sContext.getString(R.string.remind_invalid_request_header_android);
                break;
            // Codes 400 and 415 share the upload-log message, and further down 500 shares the
            // server-error text with 10001.
            case 400:
            case 415:
                message = sContext.getString(R.string.remind_error_need_upload_log);
                break;
            case 403:
                message = sContext.getString(R.string.remind_authorization_invalid);
                break;
            case 500:
            case 10001:
                message = sContext.getString(R.string.remind_server_error);
                break;
            case TIME_TOO_SKEWED:
                message = sContext.getString(R.string.remind_time_not_match);
                break;
            case 10019:
                message = sContext.getString(R.string.remind_email_invalid);
                break;
            case 10020:
                message = sContext.getString(R.string.common_verify_code_not_match);
                break;
            case 10021:
                message = sContext.getString(R.string.remind_email_not_verified);
                break;
            case 10022:
                message = sContext.getString(R.string.code_avatar_not_found);
                break;
            case 10023:
                message = sContext.getString(R.string.remind_code_expired);
                break;
            case 10024:
                message = sContext.getString(R.string.remind_code_exceed);
                break;
            case 10027:
                message = sContext.getString(R.string.remind_request_too_frequent);
                break;

            // Every code yields a string from `sContext.getString`, so unknown codes still get a
            // message.
            default:
                message = sContext.getString(R.string.remind_unknown_problem);
                break;
        }
        return message;
    }
}
