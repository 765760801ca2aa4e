/*
 * Shows one WeChat subscriber in a circle, or an add entry when the subscriber has no openId, and
 * handles taps on it. setData stores the subscriber and picks the image. A tap on the add entry
 * opens ShareToFamilyAddActivity, while a long press on a real subscriber confirms and then asks
 * the server to delete it, with a progress dialog shown during the request. Both handlers read the
 * stored subscriber, so setData must run before the user can touch the view.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.settings.ShareToFamilyAddActivity;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.BelvatixCircleView;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixProgressDialog;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.WechatSubscriber;

import com.basic.util.CommonUtil;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

public class ShareToFamilyAvatar extends BelvatixCircleView implements View.OnClickListener, View.OnLongClickListener {
    private WechatSubscriber wechatSubscriber;
    /**
     * Created once in init and reused for every delete request this view starts.
     */
    private BelvatixProgressDialog pd;

    public ShareToFamilyAvatar(Context context) {
        super(context);
        init();
    }

    public ShareToFamilyAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareToFamilyAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        super.init();
        // Both colours share RGB 0x29C7BD; the normal one has alpha 0x29, 41 of 255 or about 16%,
        // and the pressed one is opaque.
        bgPressedColor = 0XFF29C7BD;
        bgNormalColor = 0X2929C7BD;
        textView.setVisibility(INVISIBLE);
        setOnClickListener(this);
        setOnLongClickListener(this);
        pd = new BelvatixProgressDialog(getContext());
    }

    public void setData(WechatSubscriber wechatSubscriber) {
        super.setData(bgNormalColor, bgPressedColor);
        this.wechatSubscriber = wechatSubscriber;
        // An empty or null openId marks the add entry, which gets a fixed add image; otherwise the
        // stored avatar path is expanded to a full avatar URL and loaded as a round image with a
        // default placeholder.
        if (TextUtils.isEmpty(wechatSubscriber.getOpenId())) {
            icon.setImageResource(R.drawable.connect_btn_add_family);
        } else {
            BelvatixImageUtils.loadAsRoundImage(getContext(), UriUtil.getFullString(UploadInfo.Type.AVATAR,wechatSubscriber.getAvatar()), icon, R.drawable.default_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add entry reacts to taps; a subscriber with an openId ignores them, as do quick
        // repeats flagged by CommonUtil.
        if (!CommonUtil.isFastDoubleClick() && TextUtils.isEmpty(wechatSubscriber.getOpenId())) {
            BelvatixStatistics.onEvent("PageMonitor_ButtonAddMember_Click");
            Intent intent = new Intent();
            intent.setClass(getContext(), ShareToFamilyAddActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!TextUtils.isEmpty(wechatSubscriber.getOpenId())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确定删除 " + wechatSubscriber.getNickname() + " 吗？")
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BelvatixStatistics.onEvent("PageMonitor_ButtonDeleteMember_Click");
                            // The check avoids showing the shared dialog a second time if an
                            // earlier request still holds it open.
                            if (pd.isShowing() == false) {
                                pd.show();
                            }
                            BelvatixBusiness.deleteSubscriber(getContext(), wechatSubscriber.getOpenId(), new ICallback<Void>() {
                                @Override
                                public void onResponse(Void body, Response response) {
                                    // A successful response closes the dialog through
                                    // dismissDelay; an unsuccessful response or onFailure closes
                                    // it at once and toasts the server message or the exception
                                    // message.
                                    if (response.isSuccessful()) {
                                        pd.dismissDelay();
                                    } else {
                                        pd.dismiss();
                                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    pd.dismiss();
                                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    })
                    .show();
        }
        // Returning false leaves the long press unconsumed, so on release View can still call
        // onClick; for the add entry that opens the add screen, and for a subscriber onClick does
        // nothing.
        return false;
    }
}
