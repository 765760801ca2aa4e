/*
 * Room database over eleven entity tables, stored in the file "smartthermo.db" and built once on
 * first request as a shared instance. Callers get it through getDatabase and then reach each table
 * group through one of ten DAO accessors, whose implementations Room generates. Upgrades from
 * older schema versions go through the migrations supplied by Migrations.getMigrations(), and
 * queries may run on the main thread.
 */
package cn.belvatix.android.smarthermo.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineDao;
import cn.belvatix.android.smarthermo.model.vac.VaccineModel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModel;
import cn.belvatix.android.thermometer.device.storage.DeviceActiveStatusModelDao;
import cn.belvatix.android.thermometer.model.CacheModel;
import cn.belvatix.android.thermometer.model.dao.CacheModelDao;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModel;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModelDao;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModel;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModelDao;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModelDao;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.android.thermometer.user.storage.UserModelDao;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModel;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModelDao;

/**
 * Any change to these entities needs this version raised and a matching migration added, or Room
 * fails when it opens an older database file.
 */
@Database(entities = {
        CacheModel.class,
        UserModel.class,
        FamilyMemberModel.class,
        BodyStatusModel.class,
        TemperatureModel.class,
        DeviceActiveStatusModel.class,
        PingbackInfoModel.class,
        PingbackPathInfoModel.class,
        PointTransactionModel.class,
        VaccinationModel.class,
        VaccineModel.class
}, version = 20)
public abstract class AppDatabase extends RoomDatabase {
    private static final String TAG = "AppDatabase";
    // Stays null until the first getDatabase call builds it.
    private static AppDatabase instance = null;

    // Builds from the application context, so the instance does not hold the caller's activity;
    // later calls return the same object whatever context they pass.
    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                    "smartthermo.db").addCallback(new Callback() {
                // Called only when the database file is first created; it only logs.
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    Log.d(TAG, "onCreate");
                }

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    Log.d(TAG, "onOpen");
                }
            }).addMigrations(Migrations.getMigrations()).allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract CacheModelDao getCacheModelDao();

    public abstract UserModelDao getUserModelDao();

    public abstract FamilyMemberModelDao getFamilyMemberModelDao();

    public abstract BodyStatusModelDao getBodystatusModelDao();


    public abstract TemperatureModelDao getTemperatureModelDao();

    public abstract DeviceActiveStatusModelDao getDeviceDao();

    public abstract PingbackInfoModelDao getPingbackDao();

    public abstract PingbackPathInfoModelDao getPingbackPathDao();

    public abstract PointTransactionModelDao getPointDao();

    public abstract VaccineDao getVaccineDao();
}
