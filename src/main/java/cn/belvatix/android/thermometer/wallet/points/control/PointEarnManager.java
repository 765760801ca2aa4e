/*
 * Records point-earning events for a user and sends them to the points server. Callers either map
 * an app action string to a transaction type with addPointAction and later report it through
 * checkPoints, or pass the type enums straight to the public uploadTransaction. Both paths build
 * optional JSON extend info and reach the private uploadTransaction, which sends one record
 * through PointManager. A successful response with a SUCCESS flag goes to the single registered
 * listener, while a non-successful response is stored through the dao; clearFailedModels later
 * re-sends and deletes those stored rows, so init must supply the dao before either storage path
 * runs.
 */
package cn.belvatix.android.thermometer.wallet.points.control;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModel;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModelDao;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.PlatformType;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;
import cn.belvatix.be.model.point.UpgradeAppInfo;
import cn.belvatix.be.model.point.UpgradeFirmwareInfo;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class PointEarnManager {
    /**
     * Created eagerly when the class loads; every caller shares this one instance and so shares
     * the dao, listener and action map.
     */
    private static PointEarnManager ourInstance = new PointEarnManager();

    public static PointEarnManager getInstance() {
        return ourInstance;
    }

    public static final int POINT_FOR_MICRO_CLASS = 100;

    private PointEarnManager() {
    }

    private HashMap<String, Integer> actionTypeMap = new HashMap<>();    // key是Action，value是PointTransactionType

    private PointEarnListener listener;
    private PointTransactionModelDao dao;

    /**
     * Must run before any non-successful upload response or clearFailedModels call, since both use
     * dao directly with no null check.
     */
    public void init(PointTransactionModelDao dao) {
        this.dao = dao;
    }

    /**
     * Returns true while no dao has been set, that is before init or after init(null).
     */
    public boolean isGC() {
        return dao == null;
    }

    // 通过获得points的Action来检查流水表中是否包含这种ActionType
    public void checkPoints(final Context context, final int userId, final String action, int phoneType, int deviceType) {
        // An action with no mapping is ignored, so nothing is uploaded until addPointAction or
        // setActionTypeMap has registered it; phoneType and deviceType only matter for the two
        // upgrade types.
        if(actionTypeMap != null && actionTypeMap.containsKey(action)) {    // 将行为抽象为了流水类型
            int type = actionTypeMap.get(action);
            String extendInfo = buildExtendInfo(context, type, phoneType, deviceType);
            uploadTransaction(context, userId, type, extendInfo, 1);
        }
    }

    /**
     * Each enum argument is reduced to its int value, e.g. Type.UPGRADE_APP becomes
     * UPGRADE_APP.getValue(), and the record is sent with a count of 1.
     */
    public void uploadTransaction(Context context, int userId, PointTransactionInfo.Type type, PlatformType platformType, DeviceType deviceType) {
        String extendInfo = buildExtendInfo(context, type.getValue(), platformType.getValue(), deviceType.getValue());
        uploadTransaction(context, userId, type.getValue(), extendInfo, 1);
    }

    private void uploadTransaction(final Context context, final int userId, final int type, final String extendInfo, final int cnt) {
        final PointTransactionInfo info = new PointTransactionInfo();
        info.setUserId(userId);
        info.setType(type);
        info.setLanguage(LanguageManager.getInstance().getLanguage(context));
        info.setTimestamp(TimeUtil.getTimestamp(System.currentTimeMillis()));
        // Types other than the two upgrade types get null from buildExtendInfo, so their record
        // leaves extend info unset.
        if(!TextUtils.isEmpty(extendInfo)) {
            info.setExtendInfo(extendInfo);
        }

        PointManager.getInstance().uploadTransactionRecord(context, info, cnt, new ICallback<PointEarnInfo>() {
            @Override
            public void onResponse(PointEarnInfo body, Response response) {
                // Only a successful response whose flag equals SUCCESS reaches the listener; a
                // successful response with another flag or a null body is dropped without being
                // stored.
                if(response.isSuccessful()) {
                    if(body != null && body.getFlag() == PointEarnInfo.Flag.SUCCESS.getValue()) {
                        showToast(body);
                    }
                } else {
                    // A non-successful response is stored so that clearFailedModels can resend it.
                    saveFailedTransaction(info);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    // some flag need extend info
    private String buildExtendInfo(Context context, int type, int phoneType, int deviceType) {
        String jsonExtend = null;
        // Both branches take the version from CommonUtil.getVersionName(context) and serialize
        // with Gson; the app record keeps phoneType and the firmware record keeps deviceType, and
        // the other argument is ignored.
        if(type == PointTransactionInfo.Type.UPGRADE_APP.getValue()) {
            UpgradeAppInfo upgradeAppInfo = new UpgradeAppInfo();
            upgradeAppInfo.setPhoneType(phoneType);
            upgradeAppInfo.setVersion(CommonUtil.getVersionName(context));
            jsonExtend = GsonUtil.getGson().toJson(upgradeAppInfo);
        } else if(type == PointTransactionInfo.Type.UPGRADE_FIRMWARE.getValue()) {
            UpgradeFirmwareInfo upgradeFireInfo = new UpgradeFirmwareInfo();
            upgradeFireInfo.setDeviceType(deviceType);
            upgradeFireInfo.setVersion(CommonUtil.getVersionName(context));
            jsonExtend = GsonUtil.getGson().toJson(upgradeFireInfo);
        }
        return jsonExtend;
    }

    /**
     * Only forwards to the listener; with no listener set the result is dropped.
     */
    private void showToast(PointEarnInfo earnInfo) {
        if(listener != null) {
            listener.transactionUploadSuccess(earnInfo);
        }
    }

    private void saveFailedTransaction(PointTransactionInfo info) {
        // Copies six fields into the stored model; extend info is not among them, so a resent
        // record goes without it.
        PointTransactionModel model = new PointTransactionModel();
        model.setPoints(info.getPoints());
        model.setTimestamp(info.getTimestamp());
        model.setTitle(info.getTitle());
        model.setType(info.getType());
        model.setUserId(info.getUserId());
        model.setLanguage(info.getLanguage());
        // Throws if init was not called with a dao, because dao is used here unchecked.
        dao.insert(model);
    }

    // 把之前上传失败的数据重新上传
    public void clearFailedModels(Context context, int userId) {
        // Rows are deleted one by one as each resend succeeds; a row whose resend is not
        // successful stays for the next call, and the response flag is not checked here.
        List<PointTransactionModel> models = dao.getLocalModels(userId);
        if(models == null || models.size() == 0) {
            return;
        }
        Logger.d("failed-uploaded transaction models: " + models.size());
        for(final PointTransactionModel model : models) {
            PointTransactionInfo info = convertToEntity(model);
            // Each stored row is sent with a count of 1 and enqueued at once, so several requests
            // can be in flight together.
            PointManager.getInstance().uploadTransactionRecord(context, info, 1, new ICallback<PointEarnInfo>() {
                @Override
                public void onResponse(PointEarnInfo body, Response response) {
                    if(response.isSuccessful()) {
                        Logger.d("upload failed model successfully");
                        dao.deleteModel(model);
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Inverse of saveFailedTransaction over the same six fields.
     */
    private PointTransactionInfo convertToEntity(PointTransactionModel model) {
        PointTransactionInfo info = new PointTransactionInfo();
        info.setPoints(model.getPoints());
        info.setTimestamp(model.getTimestamp());
        info.setTitle(model.getTitle());
        info.setType(model.getType());
        info.setUserId(model.getUserId());
        info.setLanguage(model.getLanguage());
        return info;
    }

    public PointEarnListener getListener() {
        return listener;
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    public void setListener(PointEarnListener listener) {
        this.listener = listener;
    }

    public HashMap<String, Integer> getActionTypeMap() {
        return actionTypeMap;
    }

    /**
     * Null is accepted: checkPoints then ignores every action and addPointAction creates a fresh
     * map.
     */
    public void setActionTypeMap(HashMap<String, Integer> actionTypeMap) {
        this.actionTypeMap = actionTypeMap;
    }

    public void addPointAction(String action, int pointType) {
        if(actionTypeMap == null) {
            actionTypeMap = new HashMap<>();
        }

        // A repeated action overwrites its earlier type.
        actionTypeMap.put(action, pointType);
    }

    public interface PointEarnListener {
        void transactionUploadSuccess(PointEarnInfo earnInfo);
    }
}
