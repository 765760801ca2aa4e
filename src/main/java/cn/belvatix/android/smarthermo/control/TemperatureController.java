/*
 * Batches incoming temperature readings and, once readings have been synced, fetches fever alerts
 * for a family member. receiveTemperature collects readings in receiveTemperatures and restarts a
 * 2-second Handler delay on each call. When the delay ends, one reading gives a detailed
 * notification and a LabelEventNewTemperature, and several give one summary notification and a
 * LabelEventRefresh. Each reading from another family member measured today is also pushed at once
 * to WeChat subscribers. After uploadAllSuc, a one-shot Timer waits one second, then asks the
 * server for a fever alert on the member's last reading today, throttled through two
 * SharedPreferences files, and stores the returned tips on that reading.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventNewTemperature;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.temperature.BelvatixTemperature;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.TemperatureFeverAlert;
import cn.belvatix.be.model.WechatSubscriber;
import cn.belvatix.be.model.WechatTemplateMessage;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.NotifyUtil;
import com.basic.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 体温逻辑控制器
 */
public class TemperatureController {

    /**
     * Both the SharedPreferences file name and the key prefix, so each member gets its own key:
     * member 5 uses "LAST_ALERT_TIME5". It holds the timestamp of the reading that last produced a
     * fever tip.
     */
    private static final String LAST_ALERT_TIME = "LAST_ALERT_TIME";
    /**
     * Chosen over TEMPLATE_ID in send when BelvatixNetwork reports a debug type.
     */
    private static final String TEMPLATE_ID_DEBUG = "YOUR_WECHAT_TEMPLATE_ID_DEBUG";
    private static final String TEMPLATE_ID = "YOUR_WECHAT_TEMPLATE_ID";
    /**
     * File name and single key for the timestamp of the last reading that produced a fever tip,
     * shared by all members.
     */
    private static final String LAST_TEMP = "LAST_TEMP";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static TemperatureController instance = new TemperatureController();
    private Handler handler;
    /**
     * Readings received in the current 2-second window; the runnable reads and then clears them.
     */
    private List<TemperatureModel> receiveTemperatures;
    /**
     * Overwritten on every receiveTemperature call, so the runnable uses the most recent context.
     */
    private Context context;
    private TemperatureController(){
            receiveTemperatures = new ArrayList<>();
    }
    public static TemperatureController getInstance(){
        return instance;
    }



    /**
     * Runs 2 seconds after the last reading of a window. It is only posted right after a reading
     * is added, so the list holds at least one entry when it runs.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(receiveTemperatures.size()==1){
                TemperatureModel temperatureModel = receiveTemperatures.get(0);
                // 发送系统通知 new temp
                showNewTemperatureNotification(context, temperatureModel);
                // 发送广播 new temp
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventNewTemperature(temperatureModel)));
            }else{
                // Several readings, for example three arriving within 1.5 seconds, get one generic
                // notification that opens HomeActivity and one page refresh instead of three
                // separate notifications.
                Intent notifyIntent = new Intent(context,HomeActivity.class);
                NotifyUtil.show(context, R.drawable.push, R.drawable.ic_launcher, context.getString(R.string.remind_got_temperature),
                        true, true, context.getString(R.string.remind_got_temperature), context.getString(R.string.common_click_to_see_right_now), notifyIntent);
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
            // Emptying the list ends the window, so the next reading skips removeCallbacks and
            // starts a new one.
            receiveTemperatures.clear();
        }
    };

    /**
     * 接收温度后延迟2秒，期间收到的温度合并为一次通知。
     */
    public void receiveTemperature(Context context,TemperatureModel bbt) {
        this.context = context;
        // Built on the first call; a no-argument Handler binds to the calling thread's Looper, so
        // the first call must come from a thread that has one, and the runnable then runs there.
        if (handler == null) {
            handler = new Handler();
        }
        // Each new reading cancels the pending run and schedules a new one: readings at 0 s and
        // 1.5 s are delivered together at 3.5 s.
        if(receiveTemperatures.size()>0){
            handler.removeCallbacks(runnable);
        }
        receiveTemperatures.add(bbt);
        handler.postDelayed(runnable,2000);

        // Sharing is not batched; every reading is considered for WeChat at once.
        shareToFamily(context, bbt);
    }

    /**
     * 显示新的体温消息
     */
    private void showNewTemperatureNotification(Context context, TemperatureModel temperatureModel) {
        float t = Utils.showTemperatureByDevice(context, temperatureModel.getTemperature(), 1);
        String res = String.valueOf(t);
        // The suffix follows the unit setting; the text is the displayed value, the unit symbol
        // and the measurement time from TimeUtil.showMonthDayComplexFormat.
        if (Utils.isUnitCentigrade(context)) {
            res += "℃ " + TimeUtil.showMonthDayComplexFormat(context, new Date(TimeUtil.getTimeInMillis(temperatureModel.getTimestamp().intValue())));
        } else {
            res += "℉ " + TimeUtil.showMonthDayComplexFormat(context, new Date(TimeUtil.getTimeInMillis(temperatureModel.getTimestamp().intValue())));
        }
        Intent notifyIntent = new Intent(context, HomeActivity.class);
        NotifyUtil.show(context, R.drawable.push, R.drawable.ic_launcher, context.getString(R.string.remind_got_temperature),
                true, true, context.getString(R.string.remind_got_temperature), res, notifyIntent);
    }

    /**
     * 分享给家人
     */
     void shareToFamily(final Context context, final TemperatureModel temperatureModel){
        // 如果是当前用户的测量值，无需分享
        if (temperatureModel.getFamilyMemberId() != 0 && temperatureModel.getFamilyMemberId() != UserBusinessManager.getInstance().getSelfMemberId()) {
            // Start of tomorrow and start of today, taken from the current clock.
            long nextDay = TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis() + 24l * 3600000);
            long nowDay = TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis());
            // 只给当天接收家人才发
            long measureTime = TimeUtil.getTimeInMillis(temperatureModel.getTimestamp());
            // The window is open at the start of today and closed at the start of tomorrow, so a
            // reading stamped exactly at today's start is not shared.
            if (measureTime > nowDay && measureTime <= nextDay) {
                // Each subscriber in the returned list gets its own message; failures and
                // unsuccessful responses send nothing.
                BelvatixBusiness.getSubscribers(context, 0, new ICallback<List<WechatSubscriber>>() {
                    @Override
                    public void onResponse(List<WechatSubscriber> body, Response response) {
                        if (response.isSuccessful() && body != null) {
                            for (WechatSubscriber wechatSubscriber : body) {
                                send(context, wechatSubscriber, temperatureModel);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Builds a WeChat template message for one subscriber: keyword1 is the member's nickname,
     * keyword2 the value with its unit, level text and colour, and keyword3 the measurement time.
     */
    private void send(Context context, WechatSubscriber wechatSubscriber, TemperatureModel temperatureModel) {
        WechatTemplateMessage wechatTemplateMessage = new WechatTemplateMessage();
        wechatTemplateMessage.setToUser(wechatSubscriber.getOpenId());
        // The template id follows the network debug setting; the message fields are the same in
        // both cases.
        if (BelvatixNetwork.getInstance().isDebugType(context)) {
            wechatTemplateMessage.setTemplateId(TEMPLATE_ID_DEBUG);
        } else {
            wechatTemplateMessage.setTemplateId(TEMPLATE_ID);
        }
        wechatTemplateMessage.addEntry("first", "收到了一条新测温哦！");
        float t = Utils.showTemperatureByDevice(context, temperatureModel.getTemperature(), 1);
        String res = String.valueOf(t);
        // Looks up the nickname from the reading's family member id.
        wechatTemplateMessage.addEntry("keyword1", UserBusinessManager.getInstance().getFamilyMemberModel(temperatureModel.getFamilyMemberId()).getNickname());
        if (Utils.isUnitCentigrade(context)) {
            // Both branches take the level text from getCenTemperatureLevel and the colour from
            // getTemperatureColorStr; only the unit symbol differs.
            wechatTemplateMessage.addEntry("keyword2", res + " ℃（" + TempUtil.getCenTemperatureLevel(context, temperatureModel.getTemperature()) + "）", TempUtil.getTemperatureColorStr(context, temperatureModel.getTemperature(), true));
        } else {
            wechatTemplateMessage.addEntry("keyword2", res + " ℉（" + TempUtil.getCenTemperatureLevel(context, temperatureModel.getTemperature()) + "）", TempUtil.getTemperatureColorStr(context, temperatureModel.getTemperature(), true));
        }
        wechatTemplateMessage.addEntry("keyword3", format(temperatureModel.getTimestamp()));
        wechatTemplateMessage.addEntry("remark", "感谢使用棒米宝宝。");
        // The result is not checked, and a failure is silently dropped.
        BelvatixBusiness.sendToSubscriber(context, wechatTemplateMessage, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Converts the int timestamp to milliseconds with TimeUtil and formats it as year, month, day,
     * hour and minute in the default locale.
     */
    private String format(int timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        return df.format(date);
    }

    /**
     * 所有温度同步完成
     */
    public void uploadAllSuc(Context context, int memberId) {
        // Called once syncing has finished; the fever check waits one second.
        getFeverAlert(context, memberId);
    }

    /**
     * 获取发热警报
     */
    private void getFeverAlert(final Context context, final int member_id) {
        //1秒后去获取警报
        final Timer timer = new Timer();
        // Runs on the Timer's own background thread, not on the caller's thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer after this single run.
                timer.cancel();
                // With no reading from this member today, no alert is requested.
                TemperatureModel temperatureModel = TempUtil.getTodayLastTemperature(member_id);
                if (temperatureModel != null) {
                    getFever(context, member_id, temperatureModel);
                }
            }
        };
        timer.schedule(timerTask, 1000);
    }

    /**
     * Requests the alert only if the throttle and age checks pass, then writes the result into
     * tempModel and saves it through TemperatureManager.
     */
    private void getFever(final Context context, final int member_id, final TemperatureModel tempModel) {
        //一个小时以内不去获取
        int sharePre = getLastAlertTime(context, member_id);
        int nowTimeSt = tempModel.getTimestamp();
        int lastTimeSt = getLastTempTimestamp(context);
        // The check passes if more than an hour has gone since this member's last alert, or if
        // this reading is the one that last produced a tip. Example: last alert 10000, reading
        // 12000, which differs from the stored reading, is skipped. Before any alert, the stored 0
        // lets any timestamp above 3600 through.
        if (nowTimeSt - sharePre > 3600 || nowTimeSt == lastTimeSt) {
            //当前所拿发热警报值时间戳
            int nowGetTime = TimeUtil.getTimestamp(System.currentTimeMillis());
            //测温值时间与当前所拿发热警报值时间之差小于6个小时
            if (nowGetTime - nowTimeSt < 6 * 3600) {
                // Reached only for readings under six hours old: a reading at 10000 checked at
                // 30000 differs by 20000, below 21600, so it is requested.
                BelvatixTemperature.getFeverAlert(context, member_id, new ICallback<List<TemperatureFeverAlert>>() {
                    @Override
                    public void onResponse(List<TemperatureFeverAlert> body, Response response) {
                        if (response.isSuccessful() && body != null && body.size() > 0) {
                            // Only the first alert is used; its messages at indexes 0, 1 and 2
                            // become the Chinese, English and third-language tips.
                            tempModel.setTipsZh(body.get(0).getMessages().get(0));
                            tempModel.setTipsEn(body.get(0).getMessages().get(1));
                            tempModel.setTipsTr(body.get(0).getMessages().get(2));
                            TemperatureManager.getInstance().updateTemperature(tempModel);

                            // The throttle values are only written when a Chinese tip is present,
                            // so an empty tip lets the next sync ask again.
                            if (!TextUtils.isEmpty(tempModel.getTipsZh())) {
                                //记录一个小时以内不在去获取
                                setLastAlertTime(context, nowTimeSt, member_id);
                                //记录最后一条发热警报信息
                                setLastTemp(context, tempModel);
                            }
                            // 发送警报的广播
                            LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                        } else if (response.isSuccessful() && (body == null || body.size() == 0)) {
                            // An empty successful reply clears any earlier tips on the reading and
                            // still refreshes the page; failures leave the reading unchanged.
                            tempModel.setTipsZh("");
                            tempModel.setTipsEn("");
                            tempModel.setTipsTr("");
                            TemperatureManager.getInstance().updateTemperature(tempModel);
                            LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        }
    }

    private int getLastAlertTime(Context context, int member_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_ALERT_TIME, Context.MODE_PRIVATE);
        // Returns 0 for a member who has never had an alert.
        return sharedPreferences.getInt(LAST_ALERT_TIME + member_id, 0);
    }

    private void setLastAlertTime(Context context, int time, int member_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_ALERT_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_ALERT_TIME + member_id, time);
        // apply saves the value in the background without blocking.
        editor.apply();
    }

    private int getLastTempTimestamp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_TEMP, Context.MODE_PRIVATE);
        // Returns 0 until a tip has been recorded for any member.
        return sharedPreferences.getInt(LAST_TEMP, 0);
    }

    private void setLastTemp(Context context, TemperatureModel temperatureModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_TEMP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_TEMP, temperatureModel.getTimestamp());
        editor.apply();
    }
}
