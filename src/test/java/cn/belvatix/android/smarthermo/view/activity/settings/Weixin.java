package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app on the test phone, as the jobs that link or share through it need it: installed
 * (with the signature the WeChat SDK checks for), and answering a sign-in the user agreed to.
 */
public final class Weixin {

    public static final String PACKAGE = "com.tencent.mm";

    private Weixin() {
    }

    /** Installs WeChat, signed as the SDK expects (its WX_APP_SIGNATURE). */
    public static void install() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = PACKAGE;
        weixin.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
    }

    /** WeChat, where the user agreed, hands the app its one-time code (to WXEntryActivity). */
    public static void answers(String code) {
        sends(code);
        AppHost.next(WXEntryActivity.class);
    }

    /** WeChat sends the app its answer to a sign-in the user agreed to, with the one-time code. */
    public static void sends(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "WeixinShareManager";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
    }
}
