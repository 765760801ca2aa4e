/*
 * Runs the after-login data sync as a chain of asynchronous steps. The base syncDataWithServer
 * reports success at once. A subclass can override it and call syncTemperatureAndBodyStatus, which
 * queues a body-status step and then a temperature step. syncDataFromQueue polls one step, starts
 * that manager's sync, and calls itself again from the sync's callback, so the steps run one after
 * another and the caller hears back only when the queue is empty.
 */
package cn.belvatix.android.signup;

import android.content.Context;

import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;

import com.basic.util.Callback;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.Queue;

public class BaseSyncData {
    /**
     * Pending sync steps for this instance, filled by syncTemperatureAndBodyStatus and drained one
     * step per finished server call.
     */
    private Queue<FamilyMemberItem> queue = new LinkedList<>();

    /**
     * 登录后同步数据，默认直接回调成功，子类可重写并调用 {@link #syncTemperatureAndBodyStatus}
     * @param context context
     * @param cb 回调
     */
    public void syncDataWithServer(Context context, Callback cb){
        // With the base class, LoginManager's login flow goes on at once as if the sync had
        // succeeded.
        cb.doCallback(true, null);
    }


    protected void syncTemperatureAndBodyStatus(Context context, Callback cb){
        Logger.i("sync data with server started!");

        // Body status is offered first, so it syncs before temperature.
        FamilyMemberItem itemBodystatus = new FamilyMemberItem(SaveType.BODY_STATUS);
        queue.offer(itemBodystatus);
        FamilyMemberItem itemTemperature = new FamilyMemberItem(SaveType.TEMPERATURE);
        queue.offer(itemTemperature);

        syncDataFromQueue(context, cb);
    }

    private void syncDataFromQueue(final Context context, final Callback cb){
        FamilyMemberItem familyMemberItem = queue.poll();
        // An empty queue means every queued step has finished, and this is the only place the
        // caller's callback runs.
        if (familyMemberItem == null){
            Logger.i("sync data with server end!");
            cb.doCallback(true, null);
        }else if (familyMemberItem.getType() == SaveType.BODY_STATUS){
            BodyStatusManager.getInstance().syncDataWithServer(context, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    // The step's result is not checked, so a failed sync still moves to the next
                    // step and the final callback still reports true.
                    syncDataFromQueue(context, cb);
                }
            });
        }else {
            // Any item other than BODY_STATUS is handled as a temperature step, and TEMPERATURE is
            // the only other value.
            TemperatureManager.getInstance().syncDataWithServer(context, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    syncDataFromQueue(context, cb);
                }
            });
        }
    }


    private class FamilyMemberItem {
        private SaveType type;

        FamilyMemberItem(SaveType type){
            this.type = type;
        }

        SaveType getType(){
            return type;
        }
    }

    private enum  SaveType {
        TEMPERATURE(1),
        BODY_STATUS(2);

        private final int value;
        SaveType(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
