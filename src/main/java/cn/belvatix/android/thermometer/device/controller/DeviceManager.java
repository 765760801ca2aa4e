/*
 * Singleton that connects a paired BLE thermometer to the server: it uploads activation and device
 * details, posts debug counters, and keeps the device address and firmware info. The public
 * uploadDeviceInfo gets a location fix and builds a DeviceInfo whose active status is a day
 * bitmask from createData. After the upload it posts debug info and records today's result through
 * deviceDao, which feeds the next bitmask. Addresses come from the cache DAO first and
 * SharedPreferences second. Firmware info is cached per device type by getFirmwareInfoFromServer
 * and read by getFirmwareInfo and getFirmwareFromServer. init must supply both DAOs before any
 * DAO-backed method runs.
 */
package cn.belvatix.android.thermometer.device.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.model.AlarmTimeModel;
import cn.belvatix.android.thermometer.ble.utils.BatteryServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.VoiceServiceUtil;
import cn.belvatix.android.thermometer.device.network.DeviceRestServerImpl;
import cn.belvatix.android.thermometer.device.network.IDeviceRestServer;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModel;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModelDao;
import cn.belvatix.android.thermometer.model.CacheModel;
import cn.belvatix.android.thermometer.model.dao.CacheModelDao;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.DeviceDebugInfo;
import cn.belvatix.be.model.DeviceInfo;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.FirmwareInfo;
import cn.belvatix.be.model.MobileDeviceInfo;
import cn.belvatix.be.model.device.ConnectDeviceInfo;
import cn.belvatix.be.model.device.PairDeviceInfo;
import cn.belvatix.be.model.device.UnpairDeviceInfo;
import cn.belvatix.be.model.device.UpgradeDeviceInfo;

import com.amap.api.location.AMapLocation;
import com.basic.controller.LanguageManager;
import com.basic.controller.PermissionRequestManager;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.SharePrefsNoCacheUtil;
import com.basic.util.TimeUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 设备管理类：用于管理连接成功的设备及服务
 * 目前用于上传设备是否激活信息
 */
public class DeviceManager {
    /**
     * Name of the SharedPreferences file holding device addresses, keyed by user id plus device
     * type, with a bare user-id key used only as a fallback for the two thermometer types.
     */
    private static final String DEVICE_MANAGER = "DEVICE_MANAGER";
    /**
     * Key of a flag in SharePrefsNoCacheUtil; once it is set after a successful upload,
     * uploadMobileDeviceInfo sends nothing more.
     */
    private static final String CACHE_UPLOAD_MOBILE_DEVICE_INFO = "cache_upload_mobile_device_info";
    /**
     * Created eagerly, but deviceDao and cacheModelDao stay null until init is called.
     */
    private static DeviceManager instance = new DeviceManager();
    private final IDeviceRestServer deviceRestServer = new DeviceRestServerImpl();
    /**
     * Location source for the activation upload; getLocation creates its own LocationGaode instead
     * of using this one.
     */
    private final ILocation location = new LocationGaode();
    private DeviceActiveStatusModelDao deviceDao;
    private CacheModelDao cacheModelDao;
    /**
     * Keyed by the device type's int value; filled only on successful firmware-info responses and
     * read by getFirmwareInfo.
     */
    private final SparseArray<FirmwareInfo> firmwareInfos = new SparseArray<>();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * Call this before getAddress, clearOldAddress or the activation upload; those dereference the
     * DAOs and would throw NullPointerException while they are null.
     */
    public void init(DeviceActiveStatusModelDao deviceDao, CacheModelDao cacheModelDao) {
        this.deviceDao = deviceDao;
        this.cacheModelDao = cacheModelDao;
    }

    /**
     * 已经被GC了？
     */
    public boolean isGC() {
        // True when either DAO is null, meaning init has not supplied both; callers can use it to
        // decide whether to run init again.
        return deviceDao == null || cacheModelDao == null;
    }

    /**
     * Uses the DEBUG firmware channel when the network reports a debug build, otherwise RELEASE,
     * and asks in the app's current language. On failure the cache is left unchanged, so
     * getFirmwareInfo keeps returning the earlier entry or an empty one.
     */
    public void getFirmwareInfoFromServer(Context context, int deviceType, final Callback cb) {
        FirmwareInfo.FirmwareType firmwareType = FirmwareInfo.FirmwareType.RELEASE;
        if (BelvatixNetwork.getInstance().isDebugType(context)) {
            firmwareType = FirmwareInfo.FirmwareType.DEBUG;
        }
        deviceRestServer.getFirmwareInfo(context, deviceType, firmwareType.getValue(), LanguageManager.getInstance().getLanguage(context), true, new ICallback<FirmwareInfo>() {
            @Override
            public void onResponse(FirmwareInfo body, Response response) {
                if (response.isSuccessful()) {
                    firmwareInfos.put(deviceType, body);
                }
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo(Context context, DeviceInfo deviceInfo, final Callback cb) {
        deviceRestServer.uploadDeviceInfo(context, deviceInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Same adapter as uploadDeviceInfo, for the debug-info endpoint keyed by device address.
     */
    private void putDeviceDebugInfo(Context context, String address, DeviceDebugInfo deviceDebugInfo, final Callback cb) {
        deviceRestServer.uploadDeviceDebugInfo(context, address, deviceDebugInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * A failed location fix does not stop the upload; it continues with a null location, and the
     * location fields stay unset.
     */
    public void uploadDeviceInfo(final Context context, final int userId, final BelvatixBleDevice bleDevice) {
        location.startLocation(context, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                AMapLocation amapLocation = null;
                if (result) {
                    amapLocation = (AMapLocation) obj;
                }
                uploadDeviceInfo(context, amapLocation, userId, bleDevice);
            }
        });
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo(final Context context, AMapLocation amapLocation, final int userId, final BelvatixBleDevice bleDevice) {
        // Without a serial number no device info is uploaded; only debug info is posted under the
        // stored address.
        String sn = DeviceInformationServiceUtil.getSN(context, bleDevice.getDeviceType());
        if (TextUtils.isEmpty(sn)) {
            putDeviceDebugInfo(context, getAddress(context, userId, bleDevice.getDeviceType()));
        } else {
            final DeviceInfo deviceInfo = new DeviceInfo();
            // Bitmask of active days from createData; it is 0 when today's record already exists
            // and was uploaded.
            deviceInfo.setActiveStatus(createData(userId));
            deviceInfo.setDeviceId(getAddress(context, userId, bleDevice.getDeviceType()));
            deviceInfo.setDeviceType(DeviceType.BASAL_THERMOMETER);
            if (amapLocation != null) {
                deviceInfo.setLocation(amapLocation.getAddress());
                // Coordinates are sent as degrees × 1e6 truncated to int, e.g. latitude 31.230416
                // becomes 31230416.
                deviceInfo.setLatitude((int) (amapLocation.getLatitude() * 1e6));
                deviceInfo.setLongitude((int) (amapLocation.getLongitude() * 1e6));
            }
            deviceInfo.setFirmwareVersion(DeviceInformationServiceUtil.getFirmwareVersion(context, bleDevice.getDeviceType()));
            deviceInfo.setHardwareVersion(DeviceInformationServiceUtil.getHardwareVersion(context, bleDevice.getDeviceType()));
            deviceInfo.setSerialNum(sn);
            AlarmTimeModel alarmTimeModel = AlarmTimeModel.getSingle(context);
            // Alarm is packed as hour*100+minute, e.g. 7:30 becomes 730.
            deviceInfo.setAlarm(alarmTimeModel.getAlarmHour() * 100 + alarmTimeModel.getAlarmMin());
            deviceInfo.setBatteryLevel(BatteryServiceUtil.getBatteryLevel(context, bleDevice.getDeviceType()));
            deviceInfo.setLastActiveTime(TimeUtil.getTimestamp(Calendar.getInstance().getTimeInMillis()));
            deviceInfo.setUserId(userId);
            uploadDeviceInfo(context, deviceInfo, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    // Debug info is posted after every device-info upload, whether or not it
                    // succeeded.
                    putDeviceDebugInfo(context, deviceInfo.getDeviceId());
                    // Only when a status was actually sent. On success, all of the user's records
                    // are replaced by one uploaded record for today, so the next bitmask starts
                    // again from today. On failure, a not-uploaded record for today is added once,
                    // so later calls still send today's bit along with the older days.
                    if (deviceInfo.getActiveStatus() > 0) {
                        if (result) {
                            deviceDao.deleteAll(userId);
                            saveDeviceActiveStatusModel(userId, true);
                        } else {
                            DeviceActiveStatusModel model = deviceDao.getToday(userId, TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis())));
                            if (model == null) {
                                saveDeviceActiveStatusModel(userId, false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取位置
     *
     * @param cb       返回国家代码
     */
    public void getLocation(final Activity activity, final Callback cb) {
        // Chain: coarse-location permission, then one location fix, then reverse geocoding to a
        // country code; a failure at any step calls cb with (false, null).
        PermissionRequestManager.getInstance().checkAndRequestPermissions(activity, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    final ILocation location = new LocationGaode();
                    location.startLocation(activity, new Callback() {
                        @Override
                        public void doCallback(Boolean result, Object obj) {
                            if (result) {
                                AMapLocation aMapLocation = (AMapLocation) obj;
                                getCountryCode(activity, aMapLocation.getLatitude(), aMapLocation.getLongitude(), cb);
                            } else {
                                cb.doCallback(false, null);
                            }
                        }
                    });
                } else {
                    cb.doCallback(false, null);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Geocoder.getFromLocation blocks and may use the network, and here it runs on whatever thread
     * delivered the location callback.
     */
    private void getCountryCode(Context context, double lat, double lon, Callback callback) {
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> result = geoCoder.getFromLocation(lat, lon, 1);
            if (result != null && result.size() > 0) {
                Address address = result.get(0);
                // 从Address的字符串形式中截取countryCode
                String addressStr = address.toString();
                // startIndex points just past the marker and endIndex is the next comma, so for
                // "...countryCode=CN,..." the result is "CN".
                int startIndex = addressStr.indexOf("countryCode=") + "countryCode=".length();
                int endIndex = addressStr.indexOf(",", startIndex);
                callback.doCallback(true, addressStr.substring(startIndex, endIndex));
                return;
            }
        } catch (IOException e) {
            // An IOException from the geocoder falls through to the (false, null) callback below.
            e.printStackTrace();
        }
        callback.doCallback(false, null);
    }

    private void putDeviceDebugInfo(Context context, String address) {
        // Parses the JSON device report held by CustomServiceUtil into DeviceDebugInfo.
        DeviceDebugInfo deviceDebugInfo = GsonUtil.getGson().fromJson(CustomServiceUtil.getDeviceInfo(), DeviceDebugInfo.class);
        //重启次数大于0才上传
        if (deviceDebugInfo.getRestartTimes() > 0) {
            // Stamped with the device address and the current time; the upload result is ignored
            // by the empty callback.
            deviceDebugInfo.setDeviceId(address);
            deviceDebugInfo.setInsertTime(TimeUtil.getTimestamp(Calendar.getInstance().getTimeInMillis()));
            putDeviceDebugInfo(context, address, deviceDebugInfo, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                }
            });
        }
    }

    public void clearEarmoIndoorTemperature() {
        CustomServiceUtil.clearEarmoIndoorTemperature(); ///清除室内温度的广播数据
    }

    /**
     * 保存设备激活记录
     *
     * @param flag   已经上传到服务器
     */
    private void saveDeviceActiveStatusModel(int userId, boolean flag) {
        DeviceActiveStatusModel model = new DeviceActiveStatusModel();
        model.setUserId(userId);
        // Active time is truncated to the start of today, so getToday can match it by the
        // day-start timestamp that createData and the failure path look up.
        long timeLong = TimeUtil.getDateBeginTimeInMillis(Calendar.getInstance().getTimeInMillis());
        model.setActiveTime(TimeUtil.getTimestamp(timeLong));
        model.setUpload(flag);
        deviceDao.insert(model);
    }

    /**
     * Lookup order: the cache model's device id, then the prefs key made of the user id and
     * deviceType's string form, then, for the two thermometer types only, the bare user-id key.
     * When none of these is found, the result is the empty string from the prefs defaults.
     */
    public String getAddress(Context context, int userId, DeviceType deviceType) {
        CacheModel cacheModel = cacheModelDao.get();
        String address = null;
        if (cacheModel != null) {
            address = cacheModel.getDeviceId();
        }
        if (TextUtils.isEmpty(address)) {
            SharedPreferences prefs = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
            address = prefs.getString(String.valueOf(userId) + deviceType, "");
        }
        if (TextUtils.isEmpty(address) && (deviceType == DeviceType.BASAL_THERMOMETER || deviceType == DeviceType.SMARTTHERMO)) {
            SharedPreferences prefs = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
            address = prefs.getString(String.valueOf(userId), "");
        }
        return address;
    }

    /**
     * For thermometer types the bare user-id key is also removed, so the fallback in getAddress
     * cannot later return an older address. apply() writes asynchronously.
     */
    public void saveAddress(Context context, int userId, String address, DeviceType deviceType) {
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.valueOf(userId) + deviceType, address);
        if (deviceType == DeviceType.BASAL_THERMOMETER || deviceType == DeviceType.SMARTTHERMO) {
            editor.remove(String.valueOf(userId));
        }
        editor.apply();
    }

    public void clearAddress(Context context, int userId, DeviceType deviceType) {
        // The cache model's id is cleared first because getAddress checks it before the prefs;
        // this clears it for every device type, not only deviceType.
        clearOldAddress();
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(String.valueOf(userId) + deviceType);
        if (deviceType == DeviceType.BASAL_THERMOMETER || deviceType == DeviceType.SMARTTHERMO) {
            editor.remove(String.valueOf(userId));
        }
        editor.apply();
    }

    /**
     * Blanks the stored id and updates the row instead of deleting it, so the other cached fields
     * stay.
     */
    public void clearOldAddress() {
        CacheModel cacheModel = cacheModelDao.get();
        if (cacheModel != null) {
            cacheModel.setDeviceId("");
            cacheModelDao.update(cacheModel);
        }
    }

    public String getDeviceFirmwareVersion(Context context, DeviceType deviceTypes) {
        return DeviceInformationServiceUtil.getFirmwareVersion(context, deviceTypes);
    }

    public void setVoiceLevel(Context context, int voiceLevel, DeviceType deviceType) {
        VoiceServiceUtil.setVoiceLevel(context, voiceLevel, deviceType);
    }

    public int getVoiceLevel(Context context, DeviceType deviceType) {
        return VoiceServiceUtil.getVoiceLevel(context, deviceType);
    }

    public int getBatteryLevel(Context context, DeviceType deviceType) {
        return BatteryServiceUtil.getBatteryLevel(context, deviceType);
    }

    public int getWeightBatteryLevel(Context context) {
        return BatteryServiceUtil.getWeightBatteryLevel(context);
    }

    public int getBatteryTime(Context context, DeviceType deviceType) {
        return BatteryServiceUtil.getBatteryTimestamp(context, deviceType);
    }

    public FirmwareInfo getFirmwareInfo(DeviceType deviceType) {
        // A type never fetched yields a new empty FirmwareInfo, which is not stored, rather than
        // null.
        return firmwareInfos.get(deviceType.getValue(), new FirmwareInfo());
    }

    /**
     * getFirmwareInfoFromServer must have succeeded for this type first; otherwise the download
     * address is empty and callback gets (false, null). The callback is handed straight to the
     * rest server otherwise.
     */
    public void getFirmwareFromServer(Context context, DeviceType deviceType, Callback callback) {
        FirmwareInfo firmwareInfo = getFirmwareInfo(deviceType);
        if (TextUtils.isEmpty(firmwareInfo.getDownloadAddress())) {
            callback.doCallback(false, null);
        } else {
            deviceRestServer.getFirmware(context, firmwareInfo.getDownloadAddress(), callback);
        }
    }

    /**
     * Builds a bitmask where bit 0 is today and each older stored day sets a bit at its distance
     * in days. Example, assuming getFirst is the oldest record, getList runs oldest first and
     * daysBetween returns the day gap: records on D-3 and D-1, none today. status=1; D-3 is
     * skipped as lastModel; D-1 gives (1<<2)+1=5; the final step to today gives (5<<1)+1=11,
     * binary 1011 for today, D-1 and D-3. It returns 0 only if today's record exists and is
     * uploaded.
     */
    private int createData(int userId) {
        DeviceActiveStatusModel model = deviceDao.getToday(userId, TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis())));
        int status = 0;
        if (model == null || !model.getUpload()) {
            status += 1;
            DeviceActiveStatusModel lastModel = deviceDao.getFirst(userId);
            if (lastModel != null) {
                List<DeviceActiveStatusModel> models = deviceDao.getList(userId);
                if (models != null) {
                    for (DeviceActiveStatusModel m : models) {
                        // The record that lastModel already refers to is skipped, so it is not
                        // shifted against itself.
                        if (m.getModelId() != lastModel.getModelId()) {
                            status = leftMove(m.getActiveTime(), lastModel.getActiveTime(), status);
                        }
                        lastModel = m;
                    }
                    // The last step measures from the newest stored record to the start of today,
                    // unless that record is already today's.
                    int today = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(Calendar.getInstance().getTimeInMillis()));
                    if (today != lastModel.getActiveTime()) {
                        status = leftMove(today, lastModel.getActiveTime(), status);
                    }
                }
            }
        }
        return status;
    }

    private int leftMove(int current, int last, int status) {
        // Shifts the existing bits left by the day gap and then sets bit 0 for the current day.
        int dis = TimeUtil.daysBetween(current, last);
        status = status << dis;
        status += 1;
        return status;
    }

    public void uploadMobileDeviceInfo(Context context, int appFlag) {
        // Sends the phone and app description once; a failed upload leaves the flag false, so the
        // next call tries again.
        boolean flag = SharePrefsNoCacheUtil.getInstance().getBoolean(CACHE_UPLOAD_MOBILE_DEVICE_INFO, false);
        if (flag == false) {
            MobileDeviceInfo info = new MobileDeviceInfo();
            info.setAppFlag(appFlag);
            info.setAppChannel(CommonUtil.getAppChannel(context));
            info.setAppVersion(CommonUtil.getVersionName(context));
            info.setCarrier(CommonUtil.getProvidersName(context));
            info.setInsertTimestamp(TimeUtil.getTimestamp(System.currentTimeMillis()));
            // The phone id comes from CommonUtil.getInstanceID and identifies this phone in the
            // report.
            info.setPhoneId(CommonUtil.getInstanceID(context));
            info.setPhoneOSVersion(CommonUtil.getPhoneOSVersion());
            info.setPhoneType(CommonUtil.getPhoneType());
            deviceRestServer.uploadMobileDeviceInfo(context, info, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.isSuccessful()) {
                        SharePrefsNoCacheUtil.getInstance().setBoolean(CACHE_UPLOAD_MOBILE_DEVICE_INFO, true);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * 配对
     */
    public void pair(Context context, String address, PairDeviceInfo pairDeviceInfo) {
        // Reports a pairing for the given device address; the result is ignored, so failures are
        // silent and not retried.
        deviceRestServer.pair(context, address, pairDeviceInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 连接
     */
    public void connect(Context context, String address, ConnectDeviceInfo connectDeviceInfo) {
        // Reports a connection for the address; the response and any failure are ignored.
        deviceRestServer.connect(context, address, connectDeviceInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 解除配对
     */
    public void unpair(Context context, String address, UnpairDeviceInfo unpairDeviceInfo) {
        // Reports an unpairing for the address; nothing is retried or cleared here, and the stored
        // address must be removed separately through clearAddress.
        deviceRestServer.unpair(context, address, unpairDeviceInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 升级
     */
    public void upgrade(Context context, String address, UpgradeDeviceInfo upgradeDeviceInfo) {
        // Reports a firmware upgrade for the address; the outcome is ignored, like pair and
        // connect.
        deviceRestServer.upgrade(context, address, upgradeDeviceInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }
}
