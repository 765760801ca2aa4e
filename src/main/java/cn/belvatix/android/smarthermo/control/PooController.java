/*
 * Fetches poo-poo alert texts for a family member and stores them on that member's latest POO_POO
 * body status. getPooAlert waits one second on a one-shot Timer thread and looks up the last
 * status. Only when one exists does it call the REST server. The callback joins the alerts into
 * zh, en and tr tip strings, saves the model through BodyStatusManager and posts LabelEventRefresh
 * so labels are rebuilt.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;

import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.PooPooAlert;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PooController {

    /**
     * Created once in the private constructor and shared by every request.
     */
    private IBusinessRestServer businessRestServer;

    private static PooController instance = new PooController();

    public static PooController getInstance() {
        return instance;
    }

    private PooController() {
        businessRestServer = new BusinessServerImpl();
    }

    public void getPooAlert(Context context, final int familyId) {
        final Context finalContext = context;
        // A new Timer per call; its worker thread runs the task once after 1000 ms.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    BodyStatusModel bodyStatusModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.POO_POO.getValue());
                    if (bodyStatusModel != null) {
                        getPooTips(finalContext, familyId, bodyStatusModel);
                    }
                } finally {
                    // Cancelling in finally ends the timer thread even if the lookup throws, so no
                    // timer thread stays alive after the task.
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * The callback updates the same bodyStatusModel instance that was looked up and then saves it.
     */
    private void getPooTips(Context context, final int familyId, final BodyStatusModel bodyStatusModel) {
        businessRestServer.getPooAlert(context, familyId, new ICallback<List<PooPooAlert>>() {
            @Override
            public void onResponse(List<PooPooAlert> body, Response response) {
                if (response.isSuccessful() && body != null && body.size() > 0) {
                    String tips_zh = "";
                    String tips_en = "";
                    String tips_tr = "";
                    for (int i = 0; i < body.size(); i++) {
                        PooPooAlert pooPooAlert = body.get(i);
                        // Message indexes 0, 1 and 2 feed the zh, en and tr strings, so each alert
                        // must carry at least three messages.
                        tips_zh += pooPooAlert.getMessages().get(0);
                        tips_en += pooPooAlert.getMessages().get(1);
                        tips_tr += pooPooAlert.getMessages().get(2);
                        // Alerts are separated by newlines with none after the last; two alerts A
                        // and B give "A\nB".
                        if (i != body.size() - 1){
                            tips_zh += "\n";
                            tips_en += "\n";
                            tips_tr += "\n";
                        }
                    }

                    bodyStatusModel.setTipsZh(tips_zh);
                    bodyStatusModel.setTipsEn(tips_en);
                    bodyStatusModel.setTipsTr(tips_tr);
                    BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                } else if (response.isSuccessful() && (body == null || body.size() == 0)) {
                    bodyStatusModel.setTipsZh("");
                    bodyStatusModel.setTipsEn("");
                    bodyStatusModel.setTipsTr("");
                    BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                }
            }

            // On network failure nothing is saved or posted, so the status keeps its previous
            // tips.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
