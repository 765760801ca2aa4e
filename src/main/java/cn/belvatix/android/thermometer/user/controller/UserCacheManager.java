/*
 * Keeps the signed-in user's ids, phone, email and country code in one cached record that is read
 * and written through CacheModelDao. The singleton needs init to supply the DAO before any save or
 * get, since each of those calls cacheModelDao.get() directly. saveUserModel inserts the record
 * when it is absent. savePhoneNo, saveEmail and clearUserId only change a record that already
 * exists. The getters return 0 or an empty string when no record exists.
 */
package cn.belvatix.android.thermometer.user.controller;

import cn.belvatix.android.thermometer.model.CacheModel;
import cn.belvatix.android.thermometer.model.dao.CacheModelDao;
import cn.belvatix.android.thermometer.user.storage.UserModel;

public class UserCacheManager {

    private static UserCacheManager instance = new UserCacheManager();
    /**
     * Null until init; every method except init and isGC dereferences it, so calling them earlier
     * throws NullPointerException.
     */
    private CacheModelDao cacheModelDao;

    private UserCacheManager() {
    }

    public static UserCacheManager getInstance() {
        return instance;
    }

    public void init(CacheModelDao cacheModelDao) {
        this.cacheModelDao = cacheModelDao;
    }

    /**
     * True before init, or after init was given null.
     */
    public boolean isGC() {
        return cacheModelDao == null;
    }

    void saveUserModel(UserModel userModel) {
        CacheModel cacheModel = cacheModelDao.get();
        if (cacheModel == null) {
            cacheModel = new CacheModel();
        }
        cacheModel.setUserId(userModel.getUserId());
        cacheModel.setPhoneNo(userModel.getPhoneNo());
        cacheModel.setEmail(userModel.getEmail());
        cacheModel.setFamilyMemberId(userModel.getSelfMemberId());
        cacheModel.setCountryCode(userModel.getCountryCode());
        // A positive model id marks a stored record, which is updated; otherwise the record is new
        // and is inserted.
        if (cacheModel.getModelId() > 0) {
            cacheModelDao.update(cacheModel);
        } else {
            cacheModelDao.insert(cacheModel);
        }
    }

    /**
     * Silently skipped when no record exists yet, so the number is not kept in that case.
     */
    public void savePhoneNo(long phoneNo) {
        CacheModel cacheModel = cacheModelDao.get();
        if (cacheModel != null) {
            cacheModel.setPhoneNo(phoneNo);
            cacheModelDao.update(cacheModel);
        }
    }

    public void saveEmail(String email) {
        CacheModel cacheModel = cacheModelDao.get();
        if (cacheModel != null) {
            cacheModel.setEmail(email);
            cacheModelDao.update(cacheModel);
        }
    }

    /**
     * 清除cachemodel中的用户信息
     */
    void clearUserId() {
        CacheModel cacheModel = cacheModelDao.get();
        if (cacheModel != null) {
            // Zero matches what the getters report when there is no record; phone, email and
            // country code are left in place.
            cacheModel.setUserId(0);
            cacheModel.setFamilyMemberId(0);
            cacheModelDao.update(cacheModel);
        }
    }

    public int getUserId() {
        CacheModel cacheModel = cacheModelDao.get();
        return cacheModel != null ? cacheModel.getUserId() : 0;
    }

    public int getFamilyMemberId() {
        CacheModel cacheModel = cacheModelDao.get();
        return cacheModel != null ? cacheModel.getFamilyMemberId() : 0;
    }

    public long getPhoneNo() {
        CacheModel cacheModel = cacheModelDao.get();
        return cacheModel != null ? cacheModel.getPhoneNo() : 0;
    }

    public int getCountryCode() {
        CacheModel cacheModel = cacheModelDao.get();
        return cacheModel != null ? cacheModel.getCountryCode() : 0;
    }

    public String getEmail() {
        CacheModel cacheModel = cacheModelDao.get();
        return cacheModel != null ? cacheModel.getEmail() : "";
    }
}
