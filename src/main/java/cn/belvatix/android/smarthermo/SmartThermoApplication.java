/*
 * Starts the app's process-wide services in the main process: crash reporting, logging,
 * networking, and the app database, whose DAOs are handed to each manager singleton. It then sets
 * up the earmo and growp BLE devices, statistics and points, sign-up and SNS, and two preference
 * stores. The BLE callbacks turn a scan result into a saved device address. They turn a
 * measurement into a model analyzed for the current family member, queued for upload and passed to
 * a controller. A listener on the event bus handles sign-in, sign-out and upload-success events.
 * The foreground and background hooks bracket statistics sessions and flush pending uploads, while
 * the selected family member id lives in a field mirrored in a per-user preference.
 */
package cn.belvatix.android.smarthermo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.GrowpController;
import cn.belvatix.android.smarthermo.control.GrowthController;
import cn.belvatix.android.smarthermo.control.PooController;
import cn.belvatix.android.smarthermo.control.TemperatureController;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.control.event.LabelEventBonus;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.ble.model.Growp;
import cn.belvatix.android.thermometer.ble.model.Temperature;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.statistics.AnalyticsListener;
import cn.belvatix.android.thermometer.statistics.BelvatixLog;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.statistics.controller.PingbackManager;
import cn.belvatix.android.thermometer.statistics.network.Interceptor;
import cn.belvatix.android.thermometer.sys.widgets.ToastUtil;
import cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview.CountryCodeList;
import cn.belvatix.android.thermometer.temperature.UploadTempSuc;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.controller.UserCacheManager;
import cn.belvatix.android.thermometer.wallet.points.control.PointEarnManager;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.PlatformType;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;

import com.basic.application.BaseApplication;
import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEventBackground;
import com.basic.util.SharePrefsNoCacheUtil;
import com.basic.util.SharePrefsWithCacheUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * Application of smartthermo. Initializes the managers, BLE devices
 * and third-party platforms or sdks.
 */
public class SmartThermoApplication extends BaseApplication {

    /**
     * Prefix of the preference key for the selected family member; the user id is appended, so
     * each user keeps a separate selection, e.g. user id 42 gives the key "CURRENT_MEMBER42".
     */
    private static final String CURRENT_MEMBER = "CURRENT_MEMBER";
    /**
     * Ble device of earmo
     */
    private BelvatixBleDevice bleDeviceEarmo;
    /**
     * Ble device of growp
     */
    private BelvatixBleDevice bleDeviceGrowp;
    /**
     * Current family id
     */
    private int currentFamilyId;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LanguageManager before it reaches
        // super.attachBaseContext, so the app's resources resolve through the wrapped context; the
        // receiver given here ignores language-change broadcasts.
        base = LanguageManager.getInstance().initAttach(base,
                new LanguageManager.LanguageChangeReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                    }
                });
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // All setup below runs only when isInCurProcess() returns true; in any other case onCreate
        // does nothing beyond the base class.
        if (isInCurProcess()){
            // crash
            CrashReportManager.getInstance().init(this);
            // log
            BelvatixLog.initialize(this, "Smarthermo", false);
            // network
            BelvatixNetwork.getInstance().initialize(this, new Interceptor(), AppFlag.BON_BABY);
            // Network logging is switched on unconditionally, independent of the false flag passed
            // to BelvatixLog above.
            BelvatixNetwork.getInstance().setShowLogs(true);
            // database
            AppDatabase appDatabase = AppDatabase.getDatabase(getApplicationContext());
            // users
            UserCacheManager.getInstance().init(appDatabase.getCacheModelDao());
            // The database is obtained first because every manager initialized from here on takes
            // one or more of its DAOs; the cache DAO is shared by UserCacheManager and
            // DeviceManager.
            UserBusinessManager.getInstance().init(
                    appDatabase.getUserModelDao(), appDatabase.getFamilyMemberModelDao());
            // body status
            BodyStatusManager.getInstance().init(appDatabase.getBodystatusModelDao());
            // temperature
            TemperatureManager.getInstance().init(appDatabase.getTemperatureModelDao());
            // devices
            DeviceManager.getInstance().init(appDatabase.getDeviceDao(),
                    appDatabase.getCacheModelDao());
            // pingback
            PingbackManager.getInstance().init(appDatabase.getPingbackPathDao(),
                    appDatabase.getPingbackDao());
            // points
            PointEarnManager.getInstance().init(appDatabase.getPointDao());
            // vaccine
            VacController.getInstance().init(appDatabase.getVaccineDao());
            // ble
            BelvatixBLE.getInstance().init(this, DeviceType.SMARTTHERMO, DeviceType.GROWP);
            // BelvatixBLE.init must come before getBleDevice. If the earmo lookup throws, the
            // growp device is never fetched either, so both fields can stay null; the sign-out
            // handler checks for that.
            try {
                bleDeviceEarmo = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
                // Earmo callback: a scan success saves the address, a temperature reading is
                // analyzed and uploaded, and a disconnect reports the device info.
                bleDeviceEarmo.registerBleCallback(new BleCallback() {
                    @Override
                    public void callback(BleStatus status, Object data) {
                        // For SCAN_SUC the data object's toString() is taken as the BLE address to
                        // store for the user.
                        switch (status) {
                            case SCAN_SUC:
                                bleBindSuc(data.toString(), DeviceType.SMARTTHERMO);
                                break;
                            // Only Temperature payloads are processed; any other data type for
                            // MEASURE_GET is dropped silently. The statistics event also reaches
                            // the points listener set up in initStatistic.
                            case MEASURE_GET:
                                if (data instanceof Temperature) {
                                    Temperature temperature = (Temperature) data;
                                    receiveTemperature(temperature);
                                    BelvatixStatistics.onEvent("UploadFromEarmo");
                                }
                                break;
                            case DISCONNECTED:
                                // On disconnect the device info is uploaded for the current user
                                // id, then the earmo indoor temperature held by DeviceManager is
                                // cleared.
                                DeviceManager.getInstance().uploadDeviceInfo(getApplicationContext(),
                                        UserBusinessManager.getInstance().getUserId(), bleDeviceEarmo);
                                DeviceManager.getInstance().clearEarmoIndoorTemperature();
                                break;
                            default:
                                break;
                        }
                    }
                });

                bleDeviceGrowp = BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
                // Growp callback, shaped like the earmo one, except that device info is uploaded
                // when a measurement starts, not on disconnect.
                bleDeviceGrowp.registerBleCallback(new BleCallback() {
                    @Override
                    public void callback(BleStatus status, Object data) {
                        switch (status) {
                            case SCAN_SUC:
                                bleBindSuc(data.toString(), DeviceType.GROWP);
                                break;
                            case MEASURE_GET:
                                // Only Growp payloads are processed; the "UploadFromGrowp" key
                                // matches an entry in the points action map.
                                if (data instanceof Growp) {
                                    Growp growp = (Growp) data;
                                    receiveGrowp(growp);
                                    BelvatixStatistics.onEvent("UploadFromGrowp");
                                }
                                break;
                            case MEASURE_START:
                                DeviceManager.getInstance().uploadDeviceInfo(getApplicationContext(),
                                        UserBusinessManager.getInstance().getUserId(), bleDeviceGrowp);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (NoDeviceExistException | NotSupportBleException e) {
                // A missing device or unsupported BLE only prints the stack trace; the rest of
                // startup still runs, leaving one or both device fields null.
                e.printStackTrace();
            }
            // statistic
            initStatistic();
            // SNS and sign-up are initialized with the same three platform identifiers, keeping
            // the login screens and the share component on one set of app ids.
            initSNS();
            initSignUp();
            // From here onEvent receives every event posted on LollypopEventBus, including
            // sign-in, sign-out and the upload-success events.
            LollypopEventBus.register(onEvent);
            // initialize country code list
            CountryCodeList.initCountryCodeList(this);
            // initialize unit config
            UnitConfig.getInstance().init(this);
            // Two named preference stores are opened: the no-cache one is wiped on sign-out, the
            // cached one holds the per-user selected family member.
            SharePrefsNoCacheUtil.getInstance().init(this, "earmo_sp_no_cache");
            SharePrefsWithCacheUtil.getInstance().init(this, "earmo_sp_with_cache");
        }
    }

    /**
     * Setup statistics listener
     */
    private void initStatistic() {
        // Every statistics event key is forwarded to PointEarnManager.checkPoints together with
        // the user id, the Android platform value and the SMARTTHERMO device type, so any key
        // present in the action map set by initPoints can earn points.
        BelvatixStatistics.init(new AnalyticsListener() {
            @Override
            public void onEvent(String key) {
                PointEarnManager.getInstance().checkPoints(SmartThermoApplication.this,
                        UserBusinessManager.getInstance().getUserId(), key,
                        PlatformType.ANDROID.getValue(), DeviceType.SMARTTHERMO.getValue());
            }
        });
        initPoints();
    }

    /**
     * Devices bind successfully.
     *
     * @param bleAddress ble address
     * @param deviceType type of the bound device
     */
    private void bleBindSuc(String bleAddress, DeviceType deviceType) {
        Logger.i("ble save device address ： " + deviceType + " " + bleAddress + " to user and cache");
        // The address is stored under the given device type, so earmo and growp addresses are kept
        // apart.
        EoDeviceManager.getInstance().saveAddress(this, bleAddress, deviceType);
    }

    /**
     * Dispatch temperature from earmo
     *
     * @param temperature temperature
     */
    private void receiveTemperature(Temperature temperature) {
        // The reading is tied to the family member from getCurrentFamilyId;
        // analyzeTemperatureFromDevice builds the model, pending temperatures are uploaded, and
        // the same model is then handed to TemperatureController.
        int familyId = getCurrentFamilyId();
        TemperatureModel tempModel = TemperatureManager.getInstance().analyzeTemperatureFromDevice(
                UserBusinessManager.getInstance().getUserId(), familyId, AppFlag.BON_BABY,
                temperature, 0);
        TemperatureManager.getInstance().uploadTemperature(this);
        TemperatureController.getInstance().receiveTemperature(this, tempModel);
    }

    /**
     * Dispatch body status from growp
     *
     * @param growp growp
     */
    private void receiveGrowp(Growp growp) {
        // Same order as receiveTemperature: analyze for the current family member, upload pending
        // body status, then pass the model to GrowpController.
        int familyId = getCurrentFamilyId();
        BodyStatusModel model = BodyStatusManager.getInstance().analyzeGrowpFromDevice(
                UserBusinessManager.getInstance().getUserId(), familyId, AppFlag.BON_BABY,
                growp);
        BodyStatusManager.getInstance().uploadBodyStatus(this);
        GrowpController.getInstance().receiveGrowp(this, model);
    }

    /**
     * User account, sns, log in，sign up
     */
    private void initSignUp() {
        // start images depend on the language
        int[] startImageIds;
        // The three start images depend on the language: Chinese is checked first, then Turkish,
        // and every other language gets the English set.
        if (LanguageManager.getInstance().isChinese(this)) {
            startImageIds = new int[]{R.drawable.start_pic_1, R.drawable.start_pic_2, R.drawable.start_pic_3};
        } else if (LanguageManager.getInstance().isTurkish(this)) {
            startImageIds = new int[]{R.drawable.start_pic_1_turkey, R.drawable.start_pic_2_turkey,
                    R.drawable.start_pic_3_turkey};
        } else {
            startImageIds = new int[]{R.drawable.start_pic_1_en, R.drawable.start_pic_2_en, R.drawable.start_pic_3_en};
        }
        // After a successful login HomeActivity is started from the context the sign-up module
        // supplies.
        BelvatixSignUp.initialize(new BelvatixSignUp.SignUpInterface() {
                                      @Override
                                      public void doAfterLoginSuccessful(Context context) {
                                          context.startActivity(new Intent(context, HomeActivity.class));
                                      }
                                  }, "YOUR_WEIBO_APP_KEY", "YOUR_WEIXIN_APP_ID",
                "YOUR_QQ_APP_ID", startImageIds);
        // SmarthermoSyncData decides what is synced with the server before the app is entered.
        BelvatixSignUp.setSyncData(new SmarthermoSyncData());
    }

    /**
     * Init SNS component
     */
    private void initSNS() {
        SNS.initWeixin(this, "YOUR_WEIXIN_APP_ID");
        SNS.initQQ(this, "YOUR_QQ_APP_ID");
        SNS.initWeibo(this, "YOUR_WEIBO_APP_KEY");
    }

    /**
     * The app comes to the foreground, starts a statistics session
     */
    @Override
    protected void showApplication() {
        // Called when the app returns to the foreground; each call opens a statistics session that
        // gotoBackground closes.
        BelvatixStatistics.sessionStart();
    }

    /**
     * The app goes to the background, ends the statistics session and
     * uploads the local data if a user is signed in
     */
    @Override
    protected void gotoBackground() {
        // The session is closed with the current user and self member ids; local data is uploaded
        // only while a user model exists, so signed-out states skip the upload.
        BelvatixStatistics.sessionEnd(this,
                UserBusinessManager.getInstance().getUserId(),
                UserBusinessManager.getInstance().getSelfMemberId());
        if (UserBusinessManager.getInstance().getUserModel() != null) {
            uploadData();
        }
    }

    /**
     * Upload temperatures and body status
     */
    private void uploadData() {
        // Temperatures go first, then body status; each manager uploads its own pending records.
        Logger.i("begin upload temperatures and body status");
        TemperatureManager.getInstance().uploadTemperature(this);
        BodyStatusManager.getInstance().uploadBodyStatus(this);
    }

    /**
     * Dispatches bus events by type: sign-in uploads local data, and sign-out resets user state
     * and releases the BLE devices. An upload-success event triggers follow-up work for the family
     * id it carries.
     */
    private final OnEventBackground onEvent = new OnEventBackground() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() == UserEvent.SIGN_IN) {
                uploadData();
            } else if (event.getEvent() == UserEvent.SIGN_OUT) {
                // Sign-out steps in order: the in-memory family id is reset, the no-cache
                // preferences are wiped, pending data is uploaded, and the user is logged out.
                // Finally each BLE device that was created is destroyed, with the null checks
                // covering a failed lookup in onCreate.
                clearCurrentFamilyId();
                SharePrefsNoCacheUtil.getInstance().clear();
                uploadData();
                UserBusinessManager.getInstance().logout(getApplicationContext());
                if (bleDeviceEarmo != null) {
                    bleDeviceEarmo.destroy();
                }
                if (bleDeviceGrowp != null) {
                    bleDeviceGrowp.destroy();
                }
            } else if (event.getEvent() instanceof UploadTempSuc) {
                UploadTempSuc uploadTempSuc = (UploadTempSuc) event.getEvent();
                Logger.d("===UploadTempSuc===");
                // uploadAllSuc runs only when the uploaded family id differs from
                // UserBusinessManager's family member id; uploads for that member produce no
                // controller call.
                if (uploadTempSuc.getFamilyId() != UserBusinessManager.getInstance().getFamilyMemberId()) {
                    TemperatureController.getInstance().uploadAllSuc(getApplicationContext(),
                            uploadTempSuc.getFamilyId());
                }
            } else if (event.getEvent() instanceof UploadBodySuc) {
                UploadBodySuc uploadBodySuc = (UploadBodySuc) event.getEvent();
                Logger.d("===uploadBodySuc===");
                // A successful body status upload fetches both the growth alert and the poo alert
                // for the same family id.
                GrowthController.getInstance().getGrowthAlert(getApplicationContext(),
                        uploadBodySuc.getFamilyId());
                PooController.getInstance().getPooAlert(getApplicationContext(),
                        uploadBodySuc.getFamilyId());
            }
        }
    };

    /**
     * Setup point rules and listener
     */
    private void initPoints() {
        // point actions
        HashMap<String, Integer> actionTypeMap = new HashMap<>();
        // Keys here must match the strings passed to BelvatixStatistics.onEvent, for example
        // "UploadFromEarmo" and "UploadFromGrowp" in the BLE callbacks.
        actionTypeMap.put("PairedEarmoSuccessful", PointTransactionInfo.Type.PAIR_EARMO.getValue());
        // Each key maps a statistics event name to a point transaction type; an event key with no
        // entry here maps to no transaction type.
        actionTypeMap.put("PairedGrowpSuccessful", PointTransactionInfo.Type.PAIR_GROWP.getValue());
        actionTypeMap.put("AddFamilyRole", PointTransactionInfo.Type.ADD_FAMILY_ROLE.getValue());
        actionTypeMap.put("AddBabyBasicInfo", PointTransactionInfo.Type.ADD_BABY_BASIC_INFO.getValue());
        actionTypeMap.put("AddBabyBirthHeight", PointTransactionInfo.Type.ADD_BABY_BIRTH_HEIGHT.getValue());
        actionTypeMap.put("AddBabyBirthWeight", PointTransactionInfo.Type.ADD_BABY_BIRTH_WEIGHT.getValue());
        actionTypeMap.put("AddBabyBirthHead",
                PointTransactionInfo.Type.ADD_BABY_BIRTH_HEAD_CIRCUMFERENCE.getValue());
        actionTypeMap.put("AddBabyBirthAge",
                PointTransactionInfo.Type.ADD_BABY_BIRTH_GESTATIONAL_AGE.getValue());
        actionTypeMap.put("UploadHomePageBanner",
                PointTransactionInfo.Type.UPLOAD_HOME_PAGE_BANNER.getValue());
        actionTypeMap.put("UploadFromEarmo", PointTransactionInfo.Type.UPLOAD_FROM_EARMO.getValue());
        actionTypeMap.put("UploadFromGrowp", PointTransactionInfo.Type.UPLOAD_FROM_GROWP.getValue());
        actionTypeMap.put("AddDailyRecord", PointTransactionInfo.Type.ADD_DAILY_RECORD.getValue());
        actionTypeMap.put("AddBabyDailyBanner", PointTransactionInfo.Type.ADD_BABY_DIARY_BANNER.getValue());
        actionTypeMap.put("UpgradeFirmware", PointTransactionInfo.Type.UPGRADE_FIRMWARE.getValue());
        actionTypeMap.put("UpgradeApp", PointTransactionInfo.Type.UPGRADE_APP.getValue());
        actionTypeMap.put("AddVaccineRecord", PointTransactionInfo.Type.ADD_VACCINE_RECORD.getValue());
        actionTypeMap.put("FiveStarReview", PointTransactionInfo.Type.FIVE_STAR_REVIEW.getValue());
        actionTypeMap.put("AddNickname", PointTransactionInfo.Type.ADD_NICKNAME.getValue());
        actionTypeMap.put("AddProfilePic", PointTransactionInfo.Type.ADD_PROFILE_PICTURE.getValue());
        PointEarnManager.getInstance().setActionTypeMap(actionTypeMap);
        // On a successful point transaction upload, a custom toast shows the earned title and
        // points, then a LabelEventBonus event is posted on the bus.
        PointEarnManager.getInstance().setListener(new PointEarnManager.PointEarnListener() {
            @Override
            public void transactionUploadSuccess(PointEarnInfo pointEarnInfo) {
                // show point toast
                View view = LayoutInflater.from(SmartThermoApplication.this).inflate(R.layout.custom_point_toast, null);
                TextView pointToastText = (TextView) view.findViewById(R.id.pointToastText);
                // The points value is turned into a string by concatenation before formatting,
                // e.g. a title "Pair" with 10 points fills the template's two slots with "Pair"
                // and "10".
                String text = String.format(getString(R.string.points_toast_text), pointEarnInfo.getTitle(), pointEarnInfo.getPoints() + "");
                pointToastText.setText(text);
                ToastUtil.showCustomToast(view);
                Logger.d("upload point transaction success, show toast");

                LollypopEventBus.post(new LollypopEvent<>(new LabelEventBonus()));
            }
        });
    }

    /**
     * Resolution order: a positive cached field wins; otherwise the per-user preference is read
     * and cached. If that is also 0, the first family member id is returned but not cached, so the
     * next call reads the preference again.
     */
    public int getCurrentFamilyId() {
        if (currentFamilyId > 0) {
            return currentFamilyId;
        } else {
            currentFamilyId = SharePrefsWithCacheUtil.getInstance().getInt(
                    CURRENT_MEMBER + UserBusinessManager.getInstance().getUserId(), 0);
            return currentFamilyId > 0 ? currentFamilyId :
                    UserBusinessManager.getInstance().getFirstFamilyMemberId();
        }
    }

    /**
     * Updates the field and the per-user preference together, so a later getCurrentFamilyId after
     * a reset reads the same value back.
     */
    public void setCurrentFamilyId(int currentFamilyId) {
        this.currentFamilyId = currentFamilyId;
        SharePrefsWithCacheUtil.getInstance().setInt(
                CURRENT_MEMBER + UserBusinessManager.getInstance().getUserId(), currentFamilyId);
    }

    /**
     * Only the in-memory field is reset; the stored preference stays, so the next
     * getCurrentFamilyId for the same user id reloads it.
     */
    public void clearCurrentFamilyId() {
        currentFamilyId = 0;
    }
}
