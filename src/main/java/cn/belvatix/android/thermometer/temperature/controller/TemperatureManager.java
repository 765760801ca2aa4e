/*
 * Keeps body temperature records in a local database through a DAO and syncs them with a REST
 * server, as one eagerly created singleton. init must supply the DAO before any DAO-backed method
 * runs, and isGC reports whether that has happened. Readings enter from a Bluetooth device
 * (analyzeTemperatureFromDevice, plus the raw sample packets that analyzeOriginalData attaches to
 * the latest record) or from manual input, and each save clears the record's upload flag.
 * uploadTemperature then sends pending records one at a time. syncDataWithServer replaces the
 * local table with the server's copy, and uploads are shifted to the time zone stored by
 * setUserRegisterTimezone.
 */
package cn.belvatix.android.thermometer.temperature.controller;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.temperature.BelvatixTemperature;
import cn.belvatix.android.thermometer.temperature.RefreshCode;
import cn.belvatix.android.thermometer.temperature.UploadTempSuc;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.network.ITemperatureRestServer;
import cn.belvatix.android.thermometer.temperature.network.TemperatureRestServerImpl;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureStorage;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TemperatureHabit;
import cn.belvatix.be.model.TemperatureReport;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 管理体温数据。
 * <p>体温数据可以来自蓝牙设备，或者是手动输入。基础体温数据保存在本地数据库中，并同步至服务器。</p>
 */

public class TemperatureManager{

    /**
     * Created when the class loads, so getInstance never returns null, but the DAO inside it stays
     * null until init is called.
     */
    private static TemperatureManager ourInstance = new TemperatureManager();

    /**
     * All server calls go through this REST client and report back through ICallback, whose
     * onResponse or onFailure drives the follow-up work here.
     */
    private final ITemperatureRestServer temperatureRestServer = new TemperatureRestServerImpl();
    /**
     * Converts between the server's Temperature objects and local TemperatureModel rows in both
     * directions.
     */
    private final TemperatureStorage storage = new TemperatureStorage();
    private TemperatureModelDao temperatureModelDao;
    /**
     * Number of packets in the current raw sample transfer, taken from the header packet; the
     * packet whose sequence equals packageNum - 1 ends the transfer.
     */
    private int packageNum;
    /**
     * Sample interval from the header packet, in seconds; it is multiplied by 1000 when stored as
     * milliseconds.
     */
    private int sampleInterval;

    /**
     * Assembly buffer for raw sample bytes, fixed at 1024 bytes; each header packet replaces it,
     * so data from an earlier transfer cannot leak into a new one.
     */
    private byte[] sampleData = new byte[1024];
    /**
     * Count of bytes written into sampleData so far; it is also the write offset for the next
     * packet and the length copied out.
     */
    private int sampleIndex = 0;
    /**
     * Guard so only one upload chain runs at a time; it is set before the network call and cleared
     * in both callback paths.
     */
    private boolean isUploadingTemperature = false;

    /**
     * Used both as the SharedPreferences file name and as the key inside it that holds the
     * registration time zone.
     */
    private static final String REGISTER_TIME_ZONE = "TemperatureManager_REGISTER_TIME_ZONE";

    private TemperatureManager() {
    }

    /**
     * Must run before any method that touches the DAO; until it does, those methods throw
     * NullPointerException.
     */
    public void init(TemperatureModelDao temperatureModelDao) {
        this.temperatureModelDao = temperatureModelDao;
    }
    public boolean isGC() {
        return temperatureModelDao == null;
    }

    public static TemperatureManager getInstance() {
        return ourInstance;
    }

    /**
     * 创建一个TemperatureModel对象，设置用户、家庭成员、时间戳、体温结果和当前时区。
     */
    public TemperatureModel createTemperature(int userId, int familyMemberId, int timestamp, int accurateResult, int realResult) {
        // Only identity, time, results and the device's current time zone are set here;
        // createTime, unit and flags are left for callers to fill in.
        TemperatureModel temperatureModel = new TemperatureModel();
        temperatureModel.setUserId(userId);
        temperatureModel.setFamilyMemberId(familyMemberId);
        temperatureModel.setTimestamp(timestamp);
        temperatureModel.setAccurateResult(accurateResult);
        temperatureModel.setRealResult(realResult);
        temperatureModel.setTimeZone(TimeUtil.getDefaultTimeZoneValue());

        return temperatureModel;
    }

    /**
     * 解析采样数据。
     *
     * @param data
     */
    public void analyzeOriginalData(int familyMemberId, byte[] data) {

        // Every packet needs at least a sequence byte and a second byte, which is the packet count
        // in a header and the payload length otherwise.
        if (data == null || data.length < 2) {
            Logger.w("ble receive sample data package too short");
            return;
        }
        // Bytes are signed in Java, so header and length values above 127 read as negative
        // numbers.
        int sequence = data[0];
        Logger.d("ble receive sample data package sequence = " + sequence + ", package data length = " + (int) data[1] + ", " +
                "receive data length = " + sampleIndex + ", original data = " + Arrays.toString(data));

        // Sequence 0 is the header [0, packageNum, intervalSeconds] and restarts assembly. For
        // example, [0, 3, 2] expects packets 1 and 2 and a 2 s interval.
        if (sequence == 0) {
            if (data.length < 3) {
                Logger.w("ble receive sample data header too short");
                return;
            }
            packageNum = data[1];
            sampleInterval = data[2];
            sampleIndex = 0;
            sampleData = new byte[1024];
            Logger.i("ble receive sample data packageNum : " + packageNum + ", sampleInterval : " + sampleInterval);
        } else {
            // Data packets are laid out as [sequence, len, payload...], and only len bytes from
            // offset 2 are copied.
            int len = data[1];
            // Rejects a negative length, a length claiming more bytes than the packet holds, and a
            // length that would run past the 1024-byte buffer. With sampleIndex at 1020, a len of
            // 5 is dropped.
            if (len < 0 || len > data.length - 2 || len > sampleData.length - sampleIndex) {
                Logger.w("ble receive sample data package length out of range : " + len);
                return;
            }
            System.arraycopy(data, 2, sampleData, sampleIndex, len);
            sampleIndex += len;

            // The last packet completes the transfer. For example, with packageNum 3, sequence 2
            // triggers attaching the samples.
            if (sequence == packageNum - 1) {
                // The bound is the start of tomorrow, so getLast looks up the latest record before
                // the start of tomorrow.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);
                int end = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(calendar.getTimeInMillis()));
                TemperatureModel bbt;
                // A positive familyMemberId narrows the lookup to that member, and otherwise the
                // DAO's unfiltered getLast is used.
                if(familyMemberId > 0) {
                    bbt = this.temperatureModelDao.getLast(familyMemberId,end);
                }else{
                    bbt = this.temperatureModelDao.getLast(end);
                }
                // Without a matching record the assembled samples stay only in sampleData, where
                // getOriginalData can still read them.
                if (bbt != null) {
                    byte[] originalResult = new byte[sampleIndex];
                    System.arraycopy(sampleData,0,originalResult,0,sampleIndex);
                    bbt.setOriginalResult(originalResult);
                    bbt.setSampleIntervalMs(sampleInterval * 1000);
                    // Clearing the upload flag puts the record back in the pending set that
                    // uploadTemperature drains, so the new samples reach the server.
                    bbt.setUpload(false);
                    this.temperatureModelDao.update(bbt);

                    Logger.i("ble receive last bbt : " + bbt.toString());
                    LollypopEventBus.post(new LollypopEvent<>(RefreshCode.MEASURE_SAMPLE_GET_COMPLETE));
                }
            }
        }
    }

    /**
     * 获取已采集的原始数据
     *
     * @return
     */
    public short[] getOriginalData() {
        // Only the filled part of the buffer is converted, so the length of the result depends on
        // sampleIndex and how CommonUtil pairs the bytes.
        byte[] originalResult = new byte[sampleIndex];
        System.arraycopy(sampleData,0,originalResult,0,sampleIndex);
        Logger.d("ble receive sample num = " + sampleIndex + ";" + "sampleData = " + Arrays.toString(sampleData));
        return CommonUtil.convertByteArray2ShortArray(originalResult);
    }


    /**
     * 保存用户注册时的时区，上传体温数据时以这个时区进行校准。
     * @param context
     * @param timezone
     */
    public void setUserRegisterTimezone(Context context, String timezone){
        // The value is written with apply, so it is saved in the background, and both upload
        // methods read it back with "" as the default.
        SharedPreferences sp = context.getSharedPreferences(REGISTER_TIME_ZONE, Context.MODE_PRIVATE);
        sp.edit().putString(REGISTER_TIME_ZONE, timezone).apply();
    }

    /**
     * @param familyMemberId
     * @param timstamp
     * @return
     */
    public TemperatureModel getTemperature(int familyMemberId, int timstamp) {
        return this.temperatureModelDao.get(familyMemberId, timstamp);
    }

    /**
     * 查找所有待上传的数据。
     *
     * @return
     */
    public List<TemperatureModel> getNeedUploadData() {
        return this.temperatureModelDao.findNeedUploadData();
    }

    /**
     * 查找所有的数据
     *
     * @return
     */
    public List<TemperatureModel> getAllData(int userId) {
        return this.temperatureModelDao.findAllData(userId);
    }

    /**
     * The shared range query behind getTemperatures and getChartShowData, which hands the
     * deleted-flag value to the DAO's findNormal.
     */
    private List<TemperatureModel> findNormalFromLocale(int start, int end, int familyMemberId) {
        List<TemperatureModel> list = this.temperatureModelDao.findNormal(
                start,
                end,
                familyMemberId,
                Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue()
        );
        return list;
    }

    /**
     * 用于图表显示
     *
     * @param context
     * @param startDate
     * @param endDate
     * @param familyMemberId
     * @return
     */
    public List<TemperatureModel> getChartShowData(Context context, int startDate, int endDate, int familyMemberId) {
        // The same range query as getTemperatures, whose result is then reshaped by
        // Utils.getChartShow for display.
        List<TemperatureModel> bbtList = findNormalFromLocale(startDate, endDate, familyMemberId);
        return Utils.getChartShow(context, bbtList);
    }

    /**
     * 转换蓝牙设备采集数据，并保存到本地数据库。
     *
     * @param temp
     * @param unit
     */
    public TemperatureModel analyzeTemperatureFromDevice(int userId, int familyMemberId, AppFlag appFlag,
                                       cn.belvatix.android.thermometer.ble.model.Temperature temp, int unit) {
        int temperature = temp.getTemperatureInt();
        int measureTimestamp = temp.getMeasureTimestamp();
        boolean calculateFlag = temp.isCalculate();
        // The existence check counts rows by timestamp alone, while the lookup below also needs
        // the family member. If the timestamp belongs to another member, get returns null and a
        // new row is inserted.
        if (this.temperatureModelDao.count(measureTimestamp) > 0) {
            Logger.i("ble " + measureTimestamp + " already exist");

            TemperatureModel temperatureModel = this.temperatureModelDao.get(familyMemberId, measureTimestamp);
            if (temperatureModel != null) {
                // The calculate flag decides which field the reading fills: accurateResult for a
                // calculated reading, realResult otherwise. A later packet for the same timestamp
                // can therefore fill in the other field.
                if (calculateFlag) {
                    temperatureModel.setAccurateResult(temperature);
                } else {
                    temperatureModel.setRealResult(temperature);
                }
                temperatureModel.setUnit(unit);
                temperatureModel.setAppFlag(appFlag.getValue());
                temperatureModel.setUpload(false);
                this.temperatureModelDao.update(temperatureModel);
                return temperatureModel;
            }
        }
        TemperatureModel temperatureModel = createTemperature(userId, familyMemberId, measureTimestamp, 0, 0);
        if (calculateFlag) {
            temperatureModel.setAccurateResult(temperature);
        } else {
            temperatureModel.setRealResult(temperature);
        }

        // A measurement time at or before the device's create time marks the reading as offline
        // and keeps the device's time. For example, measured at 1000 and created at 1200 gives
        // offline true and createTime 1200. Otherwise createTime is now.
        if(temperatureModel.getTimestamp() <= temp.getCreateTime()){
            temperatureModel.setOffline(true);
            temperatureModel.setCreateTime(temp.getCreateTime());
        }else{
            temperatureModel.setCreateTime(TimeUtil.getTimestamp(System.currentTimeMillis()));
        }

        temperatureModel.setUnit(unit);
        temperatureModel.setAppFlag(appFlag.getValue());
        this.temperatureModelDao.insert(temperatureModel);

        return temperatureModel;
    }

    /**
     * 获取指定日期及之前173天的体温。
     *
     * @param date 指定的日期，精确到天
     * @return
     */
    public List<TemperatureModel> getTemperatures(int familyMemberId, Date date) {
        // The window covers the given day plus the 173 days before it. For a date of day D at
        // 15:00, end is the start of D+1 and start is the start of D-173, 174 calendar days
        // earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getDateBeginTimeInMillis(date.getTime()));
        calendar.add(Calendar.DATE, 1);
        int end = TimeUtil.getTimestamp(calendar.getTimeInMillis());
        calendar.add(Calendar.DATE, -174);
        int start = TimeUtil.getTimestamp(calendar.getTimeInMillis());

        return findNormalFromLocale(start,end, familyMemberId);
    }

    /**
     * 获取指定日期间的体温。
     *
     * @param start 起始日期
     * @param end   结束日期
     * @param familyMemberId
     * @return
     */
    public List<TemperatureModel> getTemperatures(int start, int end, int familyMemberId) {
        return findNormalFromLocale(start,end, familyMemberId);
    }

    /**
     * 查询所有体温数据。
     *
     * @param familyMemberId
     * @return 按时间降序排列
     */
    public List<TemperatureModel> getAllByFamilyId(int familyMemberId) {
        return this.temperatureModelDao.findAllByFamilyId(familyMemberId);
    }

    /**
     * 查询所有体温数据。
     *
     * @param familyMemberId
     * @return 按时间升序排列
     */
    public List<TemperatureModel> getAllByFamilyIdAsc(int familyMemberId) {
        return this.temperatureModelDao.findAllByFamilyIdAsc(familyMemberId);
    }

    /**
     * Removes entries in place through the iterator, so the list passed in must support remove.
     */
    public void removeDeleted(List<TemperatureModel> tempList) {
        Iterator<TemperatureModel> iterator = tempList.iterator();
        while(iterator.hasNext()){
            TemperatureModel model = iterator.next();
            if (model.isDeleted()){
                iterator.remove();
            }
        }
    }

    /**
     * 修改familyMember Id,将这些体温数据删除旧id，添加新id
     *
     * @param oldFamilyId
     * @param temperatures , 对应新ID的体温数据
     * @param callback
     */
    public void changeFamilyId(Context context, int oldFamilyId, List<TemperatureModel> temperatures, final ICallback<Void> callback) {
        // Each local model is converted to its server form and all are sent in one request. The
        // local database is not changed here, and the callback receives the server's answer
        // unchanged.
        List<Temperature> temperatureList = new ArrayList<>();
        for (TemperatureModel temperatureModel : temperatures) {
            Temperature temperature = this.storage.createServerTemperature(temperatureModel);
            temperatureList.add(temperature);
        }
        this.temperatureRestServer.changeFamilyId(context, oldFamilyId, temperatureList, callback);
    }

    /**
     * 直接上传指定的体温数据。
     *
     * @param context
     * @param familyMemberId
     * @param temperature
     * @param callback
     */
    public void uploadTemperatureDirect(Context context, int familyMemberId, Temperature temperature, final ICallback<Void> callback){
        // The record is shifted to the stored registration time zone before sending. No local
        // upload flag is touched, unlike uploadTemperature.
        Utils.calibrateToRegister(temperature, this.getSharedPreferences(context).getString(REGISTER_TIME_ZONE, ""));
        this.temperatureRestServer.uploadTemperature(context, familyMemberId, temperature, callback);
    }

    private SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences(REGISTER_TIME_ZONE, Context.MODE_PRIVATE);
    }

    /**
     * 异步上传体温数据。
     *
     * @param context
     */
    public void uploadTemperature(Context context) {
        // When a chain is already running this call does nothing, because the running chain
        // fetches the next pending record itself after each success.
        if (!this.isUploadingTemperature) {
            final TemperatureModel btm = this.temperatureModelDao.getNeedUploadData();
            if (btm == null) {
                return;
            }

            // Only one pending record is sent per request; the rest follow through the recursive
            // call in the success branch.
            Temperature temperature = this.storage.createServerTemperature(btm);
            this.isUploadingTemperature = true;
            int familyMemberId = temperature.getFamilyMemberId();
            // A non-positive family member id on the record falls back to the one held by
            // BelvatixTemperature.
            if (familyMemberId <= 0) {
                familyMemberId = BelvatixTemperature.getFamilyMemberId(context);
            }
            // The resolved id is kept in a final local so the callback can report it in
            // UploadTempSuc.
            final int familyId = familyMemberId;
            Utils.calibrateToRegister(temperature, this.getSharedPreferences(context).getString(REGISTER_TIME_ZONE, ""));
            Logger.i("upload temperature : " + temperature);
            this.temperatureRestServer.uploadTemperature(context, familyMemberId, temperature, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    // The guard is cleared before the recursive call below, because otherwise that
                    // call would return at once.
                    TemperatureManager.this.isUploadingTemperature = false;
                    // On an unsuccessful response the record stays pending and nothing retries
                    // until uploadTemperature is called again. The same holds in onFailure.
                    if (response.isSuccessful()) {
                        btm.setUpload(true);
                        TemperatureManager.this.temperatureModelDao.update(btm);
                        TemperatureModel btm1 = TemperatureManager.this.temperatureModelDao.getNeedUploadData();
                        // The success events fire only after the last pending record is uploaded,
                        // once per completed chain.
                        if (btm1 == null) {
                            LollypopEventBus.post(new LollypopEvent<>(RefreshCode.UPLOAD_TEMPERATURE_SUC));
                            LollypopEventBus.post(new LollypopEvent<>(new UploadTempSuc(familyId)));
                        } else {
                            TemperatureManager.this.uploadTemperature(context);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    TemperatureManager.this.isUploadingTemperature = false;
                }
            });
        }
    }

    /**
     * 从服务器获取体温报告，并转换为TemperatureModel列表。
     *
     * @param context
     * @param timestamp
     * @param callback 回调，参数类型为List&lt;TemperatureModel&gt;。
     */
    public void getTemperatureModelFromServer(Context context, int familyMemberId, int timestamp, int interval, int reportType, boolean smoth, final Callback callback) {
        this.temperatureRestServer.getTemperatureReport(context, familyMemberId, timestamp, interval, reportType, smoth, new ICallback<TemperatureReport>() {

            @Override
            public void onResponse(TemperatureReport body, Response response) {
                // The callback receives (false, null) on an HTTP failure or a network error, and
                // (true, list of converted models) otherwise.
                if (!response.isSuccessful()) {
                    callback.doCallback(false,null);
                } else {
                    callback.doCallback(true, TemperatureManager.this.storage.createTemperatureModels(body.getReportData()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.doCallback(false,null);
            }
        });
    }

    /**
     * 同服务器同步数据
     *
     * @param context
     * @param cb
     */
    public void syncDataWithServer(Context context, final Callback cb) {
        // Requests every report from a fixed earliest timestamp up to now, so the interval in
        // seconds is now minus 915120000.
        int end = TimeUtil.getTimestamp(System.currentTimeMillis());
        int earliestTimestamp = 915120000;
        int interval = end - earliestTimestamp;
        this.temperatureRestServer.getAllReport(context, end, interval, new ICallback<TemperatureReport>() {

            @Override
            public void onResponse(TemperatureReport body, Response response) {
                if (!response.isSuccessful()) {
                    cb.doCallback(false,null);
                } else {
                    saveFromServer(body, cb);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false,null);
            }
        });
    }

    private void saveFromServer(final TemperatureReport body, final Callback cb) {
        // The emitter sends one onNext and never onComplete, and the Observer's onComplete has no
        // body anyway. RxJava 2 turns a null onNext value into an error, so a report without data
        // reaches onError.
        Observable.create(new ObservableOnSubscribe<List<Temperature>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Temperature>> e) throws Exception {
                e.onNext(body.getReportData());
            }
        }).map(new Function<List<Temperature>, List<TemperatureModel>>() {
            @Override
            public List<TemperatureModel> apply(List<Temperature> temps) throws Exception {
                // Conversion and database writes run on the io scheduler, and the callback is
                // invoked on the Android main thread.
                return saveFromServer(temps);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TemperatureModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<TemperatureModel> list) {
                        cb.doCallback(true, list);
                    }

                    // Errors are reported to cb as a failed result when the save fails.
                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown while converting or saving on the io thread arrives
                        // here as a failed result.
                        cb.doCallback(false, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private List<TemperatureModel> saveFromServer(List<Temperature> list) {
        List<TemperatureModel> temperatures = new ArrayList<>();
        // A null list leaves the database untouched and returns an empty list. A non-null list,
        // even an empty one, first deletes every local row.
        if (list != null) {
            this.temperatureModelDao.deleteAll();
            for (Temperature temperature : list) {
                TemperatureModel temperatureModel = this.storage.createTemperatureModel(temperature);
                // Server records are shifted to the device's local time zone before they are
                // stored, the reverse of calibrateToRegister before upload.
                Utils.calibrateToLocale(temperatureModel);
                temperatures.add(temperatureModel);
            }

            // All converted rows are inserted in one batch call after the loop.
            this.temperatureModelDao.insert(temperatures.toArray(new TemperatureModel[temperatures.size()]));
        }
        return temperatures;
    }

    /**
     * 从服务器获取基础体温统计信息。
     * <p>截止到明天的前5天。</p>
     *
     * @param context
     * @param cb      回调，参数类型为TemperatureHabit。
     */
    public void getHabit(Context context, final Callback cb) {
        int days = 5;
        // The window ends one day after the current time, not at a day boundary, and spans 5 days,
        // which is 432000 seconds.
        int timestamp = TimeUtil.getTimestamp(TimeUtil.addDays(System.currentTimeMillis(), 1).getTimeInMillis());
        this.temperatureRestServer.getHabit(context,
                BelvatixTemperature.getFamilyMemberId(context),
                timestamp,
                days * 24 * 60 * 60,
                new ICallback<TemperatureHabit>() {

                    @Override
                    public void onResponse(TemperatureHabit body, Response response) {
                        if (!response.isSuccessful()) {
                            cb.doCallback(false,null);
                        } else {
                            cb.doCallback(true, body);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        cb.doCallback(false,null);
                    }
                });
    }

    /**
     * save the manual input data
     *
     * @param temperature
     * @return
     */
    public TemperatureModel saveManualInput(TemperatureModel temperature) {
        // The match is on exact family member and timestamp, so a different timestamp on the same
        // day inserts a new row.
        TemperatureModel existingBBT = this.temperatureModelDao.get(temperature.getFamilyMemberId(), temperature.getTimestamp());

        // A new record gets the current time as createTime only when none was set, and is marked
        // as manual input.
        if (existingBBT == null) {
            if(temperature.getCreateTime() <= 0){
                temperature.setCreateTime(TimeUtil.getTimestamp(System.currentTimeMillis()));
            }
            temperature.setManualInput(true);
            this.temperatureModelDao.insert(temperature);
        } else {
            existingBBT.setRealResult(temperature.getRealResult());
            //误删除后，还原
            existingBBT.clearFlag();
            existingBBT.setManualInput(true);
            existingBBT.setUpload(false);
            existingBBT.setUnit(temperature.getUnit());
            this.temperatureModelDao.update(existingBBT);
            // Callers must use the returned object, because on update the persisted row is the
            // existing one and the argument is not saved.
            temperature = existingBBT;
        }
        return temperature;
    }

    /**
     * save the manual input data , 1天只能保存一次，如果之前添加过手动输入，则只更新，不新增
     *
     * @param temperature
     * @return
     */
    public TemperatureModel saveManualInputCover(TemperatureModel temperature) {
        // The day is taken from displayTime when it is set and from the current time otherwise, so
        // at most one manual record is kept per member per day.
        int tempTimestamp;
        if(temperature.getDisplayTime() > 0){
            tempTimestamp = temperature.getDisplayTime();
        }else{
            tempTimestamp = TimeUtil.getTimestamp(System.currentTimeMillis());
        }
        TemperatureModel existingBBT = getManualTemperature(tempTimestamp, temperature.getFamilyMemberId());

        if (existingBBT == null) {
            if(temperature.getCreateTime() <= 0){
                temperature.setCreateTime(TimeUtil.getTimestamp(System.currentTimeMillis()));
            }
            temperature.setManualInput(true);
            this.temperatureModelDao.insert(temperature);
        } else {
            existingBBT.setRealResult(temperature.getRealResult());
            // Unlike saveManualInput, displayTime is copied too, so the stored record moves to the
            // newly chosen time within the same day.
            existingBBT.setDisplayTime(temperature.getDisplayTime());
            //误删除后，还原
            existingBBT.clearFlag();
            existingBBT.setManualInput(true);
            existingBBT.setUpload(false);
            existingBBT.setUnit(temperature.getUnit());
            this.temperatureModelDao.update(existingBBT);
            temperature = existingBBT;
        }
        return temperature;
    }

    public TemperatureModel getManualTemperature(int timestamp, int familyMemberId){
        // The window runs from the start of the timestamp's day to the start of the next day,
        // computed with Calendar so a day is not assumed to be 86400 seconds.
        int startTamp = TimeUtil.getDateBeginTimestamp(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(TimeUtil.getTimeInMillis(startTamp));
        cal.add(Calendar.DATE, 1);
        int endTamp = TimeUtil.getTimestamp(cal.getTimeInMillis());

        TemperatureModel existingBBT = this.temperatureModelDao.getDayTemperatureByStatus(familyMemberId,
                Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue(), startTamp, endTamp);
        return existingBBT;
    }

    /** 快速体温记录，返回当天手动输入的记录*/
    public TemperatureModel getTodayManualTemperature(int familyMemberId){
        // Same window as getManualTemperature, but fixed to today: from the start of today to the
        // start of tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        TemperatureModel existingBBT = this.temperatureModelDao.getDayTemperatureByStatus(familyMemberId,
                Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue(),
                TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis())),
                TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(calendar.getTimeInMillis())));
        return existingBBT;
    }

    /**
     * @param temperature
     */
    public void updateTemperature(TemperatureModel temperature) {
        // A positive modelId means the row already exists and is updated; zero or a negative id
        // means it is inserted.
        if (temperature.getModelId() > 0) {
            this.temperatureModelDao.update(temperature);
        } else {
            this.temperatureModelDao.insert(temperature);
        }
    }
    /**
     * @param models
     */
    public void updateTemperatures(List<TemperatureModel> models) {
        // All rows go to the DAO in one batch update, and an empty list passes an empty array.
        this.temperatureModelDao.update(models.toArray(new TemperatureModel[models.size()]));
    }

    public TemperatureModel getCountManualToday(int memberId, int timestamp) {
        return temperatureModelDao.getCountManualToday(memberId, timestamp, Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue());
    }


    public int getTemperatureCount(int userId, boolean manual) {
        // The manual variant also passes the manual-input flag, so the count covers manual records
        // only. Both variants pass the deleted flag.
        return manual ?
                temperatureModelDao.getCountDeleteManual(userId, Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue(), Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue())
                : temperatureModelDao.getCountDelete(userId, Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue());
    }


    /**
     * 快速体温记录，获取当天最新记录
     */
    public TemperatureModel getTodayLastTemperature(int familyMemberId) {
        Calendar calendar = Calendar.getInstance();
        // The window runs from the start of today to the start of tomorrow, and the DAO also
        // receives the deleted flag.
        int start = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(calendar.getTimeInMillis()));
        calendar.add(Calendar.DATE, 1);
        int end = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(calendar.getTimeInMillis()));
        return temperatureModelDao.getTodayLastTemperature(familyMemberId, start, end, Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue());
    }

    /**
     * @param userId
     * @return
     */
    public boolean hasManualInputInHistory(int userId) {
        boolean manualInputInHistory = false;
        // The whole history is loaded and the scan stops at the first manual record; a null or
        // empty history gives false.
        List<TemperatureModel> modelList = this.getAllData(userId);
        if (modelList != null && modelList.size() != 0) {
            for (TemperatureModel temperatureModel : modelList) {
                if (temperatureModel.isManualInput()) {
                    manualInputInHistory = true;
                    break;
                }
            }
        }
        return manualInputInHistory;
    }

    /**
     * @param userId
     * @return
     */
    public boolean hasMeasuredInputInHistory(int userId) {
        boolean measuredInput = false;
        // Mirror of hasManualInputInHistory: the scan stops at the first record that is not manual
        // input.
        List<TemperatureModel> modelList = this.getAllData(userId);
        if (modelList != null && modelList.size() != 0) {
            for (TemperatureModel temperatureModel : modelList) {
                if (!temperatureModel.isManualInput()) {
                    measuredInput = true;
                    break;
                }
            }
        }
        return measuredInput;
    }

    /**
     * 处理时区变更
     */
    public void handleTimezone(int userId) {
        Logger.i("handleTimezone temperature data start");
        // Fetches the records the DAO selects for the device's current time zone value,
        // recalibrates each to the local zone, and writes them back in one batch.
        List<TemperatureModel> models = this.temperatureModelDao.getAllByTimezone(userId, TimeUtil.getDefaultTimeZoneValue());

        // With no matching records nothing is written, and only the start and end log lines
        // appear.
        if(models != null && models.size() > 0){
            for (TemperatureModel model : models){
                Utils.calibrateToLocale(model);
            }

            this.temperatureModelDao.update(models.toArray(new TemperatureModel[models.size()]));
            Logger.i("handleTimezone temperature size : " + models.size());
        }
        Logger.i("handleTimezone temperature data end");
    }

    public void deleteByFamilyId(int familyId) {
        this.temperatureModelDao.deleteByFamilyId(familyId);
    }

    public List<TemperatureModel> getAllByTimestamp(int start, int end, int familyId) {
        return this.temperatureModelDao.getAllByTimestamp(start, end, familyId);
    }
}
