/*
 * Sends a family invitation over WeChat. A tap that passes the fast double-tap filter logs a
 * statistics event, checks that WeChat is available and then asks the backend for a subscribe
 * ticket. A successful response becomes a web page share whose link is shareUrl with the ticket
 * appended. Unsuccessful responses and request failures are shown to the user in a toast carrying
 * the server or exception message.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.WeixinManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.WechatSubscribeTicket;

import com.basic.util.CommonUtil;

/**
 * Description:分享给微信好友页面
 */
public class ShareToFamilyAddActivity extends SmarthermoBaseActivity implements View.OnClickListener{

    /**
     * The base link ends with the ticket query parameter, so the ticket from the backend is
     * concatenated directly as its value.
     */
    private final String shareUrl ="https://share.example/miscs/earmo-wechat-share/index.html?ticket=";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_family_add);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_add_baby));
        View shareBtn = findViewById(R.id.share);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeat taps are dropped, so a quick second tap does not request a second ticket or open
        // a second share.
        if(!CommonUtil.isFastDoubleClick()) {
            addFamily();
        }

    }

    private void addFamily() {
        BelvatixStatistics.onEvent("PageInvitation_ButtonSendInvitation_Click");
        // Without WeChat available, no ticket is requested and only a toast is shown.
        if(!WeixinManager.isWeixinAvailible(context)){
            Toast.makeText(getApplicationContext(), "请先下载并安装微信", Toast.LENGTH_SHORT).show();
        }else {
            BelvatixBusiness.getSubscribeQr(this, new ICallback<WechatSubscribeTicket>() {
                @Override
                public void onResponse(WechatSubscribeTicket body, Response response) {
                    if (response.isSuccessful()) {
                        //分享到微信好友
                        String targetUrl = shareUrl + body.getTicket();

                        WeixinManager weixinShareManager = WeixinManager.getInstance();

                        // ShareContentWebPage is an inner class of WeixinManager, so it is created
                        // through the manager instance. It carries the title, description, link
                        // and launcher icon resource.
                        WeixinManager.ShareContentWebPage shareContentWebPage = weixinShareManager.new ShareContentWebPage(
                                "示例宝宝邀请您一起呵护宝贝成长",
                                "专属家庭的邀请码，快来看看吧",
                                targetUrl,
                                R.drawable.ic_launcher);

                        // scene 0: share to a WeChat chat session
                        SNS.shareByWeixin(getApplicationContext(), shareContentWebPage, 0,
                                new SNSCallback<Boolean>() {
                                    // The share result is ignored: nothing on this screen changes
                                    // whether sharing succeeds or not.
                                    @Override
                                    public void doCallback(Boolean aBoolean) {

                                    }
                                }

                        );

                    } else {
                        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
