/*
 * Converts database models to and from the domain objects used elsewhere, and merges a partial
 * UserModel into an existing one. Both family-member conversions copy the same sixteen fields with
 * no checks, so a round trip keeps all of them. The only change in form is gender, which goes
 * between an integer column and the Gender type through its byte value. generateUser and
 * updateUser copy a field only when it holds a set value: a non-empty string, a positive number (a
 * non-zero one for birthday and countryCode), or a non-negative flag. The class holds no state, so
 * its methods can be called in any order.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.text.TextUtils;

import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.User;

/**
 * User 本地存储管理器
 *
 */
public class UserStorage {
	 /**
     * 从数据库FamilyMemberModel 构建FamilyMember
     */
    public FamilyMember generateFamilyMember(FamilyMemberModel familyMemberModel) {
        // Every field is copied whether set or not. The model's familyId becomes the member's id,
        // mirroring generateFamilyMemberModel.
        FamilyMember familyMember = new FamilyMember();
        familyMember.setId(familyMemberModel.getFamilyId());
        familyMember.setUserId(familyMemberModel.getUserId());
        // getGender() is unboxed through byteValue(), so a null gender throws
        // NullPointerException. The value is narrowed to a byte before Gender.fromValue sees it; 3
        // stays 3, but anything above 127 wraps to a negative number.
        familyMember.setGender(Gender.fromValue(familyMemberModel.getGender().byteValue()));
        familyMember.setStatus(familyMemberModel.getStatus());
        familyMember.setAvatarAddress(familyMemberModel.getAvatarAddress());
        familyMember.setBirthday(familyMemberModel.getBirthday());
        familyMember.setDeviceNickname(familyMemberModel.getDeviceNickname());
        familyMember.setHeight(familyMemberModel.getHeight());
        familyMember.setHeadCircumference(familyMemberModel.getHeadCircumference());
        familyMember.setGestationalAge(familyMemberModel.getGestationalAge());
        familyMember.setNickname(familyMemberModel.getNickname());
        familyMember.setWeight(familyMemberModel.getWeight());
        familyMember.setWeightUnit(familyMemberModel.getWeightUnit());
        familyMember.setHeightUnit(familyMemberModel.getHeightUnit());
        familyMember.setRole(familyMemberModel.getRole());
        familyMember.setTimezone(familyMemberModel.getTimezone());
        return familyMember;
    }

    /**
     * 从FamilyMember构建FamilyMemberModel
     */
    public FamilyMemberModel generateFamilyMemberModel(FamilyMember familyMember) {
        // Inverse of generateFamilyMember: the member's id goes into familyId and the other
        // fifteen fields copy across unchanged.
        FamilyMemberModel familyMemberModel = new FamilyMemberModel();
        familyMemberModel.setFamilyId(familyMember.getId());
        familyMemberModel.setUserId(familyMember.getUserId());
        familyMemberModel.setBirthday(familyMember.getBirthday());
        familyMemberModel.setAvatarAddress(familyMember.getAvatarAddress());
        familyMemberModel.setDeviceNickname(familyMember.getDeviceNickname());
        // getGender() must not be null. Its value is widened to int for the integer column, so any
        // byte from Gender survives the trip back through byteValue().
        familyMemberModel.setGender((int) familyMember.getGender().getValue());
        familyMemberModel.setHeight(familyMember.getHeight());
        familyMemberModel.setHeightUnit(familyMember.getHeightUnit());
        familyMemberModel.setHeadCircumference(familyMember.getHeadCircumference());
        familyMemberModel.setGestationalAge(familyMember.getGestationalAge());
        familyMemberModel.setNickname(familyMember.getNickname());
        familyMemberModel.setStatus(familyMember.getStatus());
        familyMemberModel.setWeight(familyMember.getWeight());
        familyMemberModel.setWeightUnit(familyMember.getWeightUnit());
        familyMemberModel.setRole(familyMember.getRole());
        familyMemberModel.setTimezone(familyMember.getTimezone());
        return familyMemberModel;
    }

    /**
     * 从数据库UserModel中构造User
     */
    public User generateUser(UserModel userModel) {
        // Starts from a new User, so any field skipped by the checks below keeps User's own
        // default.
        User user = new User();
        if (!TextUtils.isEmpty(userModel.getEmail())) {
            user.setEmail(userModel.getEmail());
        }
        if (!TextUtils.isEmpty(userModel.getCountry())) {
            user.setCountry(userModel.getCountry());
        }
        // A country code of 0 counts as absent, as do empty country and email strings.
        if(userModel.getCountryCode()!=0){
           user.setCountryCode(userModel.getCountryCode());
        }
        
        // Birthday uses != 0, so a negative value is still copied. createTime needs > 0, so a
        // negative createTime is dropped.
        if (userModel.getBirthday() != 0) {
            user.setBirthday(userModel.getBirthday());
        }
        if (userModel.getCreateTime() > 0) {
            user.setCreateTime(userModel.getCreateTime());
        }
        if (!TextUtils.isEmpty(userModel.getNickname())) {
            user.setNickname(userModel.getNickname());
        }

        if (userModel.getMenstruationDays() > 0) {
            user.setMenstruationDays(userModel.getMenstruationDays());
        }

        if (userModel.getMenstruationPeriod() > 0) {
            user.setMenstruationPeriod(userModel.getMenstruationPeriod());
        }

        // Any non-empty password in the model is copied onto the User.
        if (!TextUtils.isEmpty(userModel.getPassword())) {
            user.setPassword(userModel.getPassword());
        }
        if (userModel.getPhoneNo() > 0) {
            user.setPhoneNo(userModel.getPhoneNo());
        }
        if (!TextUtils.isEmpty(userModel.getWeixinId())) {
            user.setWeixinId(userModel.getWeixinId());
        }
        if (!TextUtils.isEmpty(userModel.getWeiboId())) {
            user.setWeiboId(userModel.getWeiboId());
        }
        if (!TextUtils.isEmpty(userModel.getQqId())) {
            user.setQqId(userModel.getQqId());
        }
        if (!TextUtils.isEmpty(userModel.getAvatarAddress())) {
            user.setAvatarAddress(userModel.getAvatarAddress());
        }
        // As with phoneNo, only a positive verify code is copied; 0 and negative values leave the
        // User default.
        if (userModel.getVerifyCode() > 0) {
            user.setVerifyCode(userModel.getVerifyCode());
        }
        // getType() returns a boxed number: the comparison unboxes it, so a null type throws
        // NullPointerException. The value is then narrowed to short for User.
        if (userModel.getType() > 0) {
            user.setType(userModel.getType().shortValue());
        }
        if (!TextUtils.isEmpty(userModel.getPhoneType())) {
            user.setPhoneType(userModel.getPhoneType());
        }
        if (!TextUtils.isEmpty(userModel.getPhoneOSVersion())) {
            user.setPhoneOSVersion(userModel.getPhoneOSVersion());
        }
        if (!TextUtils.isEmpty(userModel.getAppVersion())) {
            user.setAppVersion(userModel.getAppVersion());
        }
        if (!TextUtils.isEmpty(userModel.getCarrier())) {
            user.setCarrier(userModel.getCarrier());
        }
        if (!TextUtils.isEmpty(userModel.getRegisterTimezone())) {
            user.setRegisterTimezone(userModel.getRegisterTimezone());
        }
        // Unlike the other numbers, flag counts as set at 0; only a negative flag is skipped.
        if (userModel.getFlag() >= 0) {
            user.setFlag(userModel.getFlag());
        }
        if (userModel.getMinPeriodDays() > 0) {
            user.setMinPeriodDays(userModel.getMinPeriodDays());
        }
        if (userModel.getMaxPeriodDays() > 0) {
            user.setMaxPeriodDays(userModel.getMaxPeriodDays());
        }
        if (!TextUtils.isEmpty(userModel.getPhoneId())) {
            user.setPhoneId(userModel.getPhoneId());
        }
        if (userModel.getSource() > 0) {
            user.setSource(userModel.getSource());
        }
        if(!TextUtils.isEmpty(userModel.getImToken())) {
            user.setImToken(userModel.getImToken());
        }
        // Only some UserModel fields reach User. selfMemberId, the Facebook, Twitter and Google
        // ids, the access token, the sender and receiver codes, role and available points are read
        // only by updateUser.
        if (!TextUtils.isEmpty(userModel.getTemporaryId())){
            user.setTemporaryId(userModel.getTemporaryId());
        }
        return user;
    }

    /**
     * 将userModel中的有效字段合并到oldModel
     */
    public UserModel updateUser(UserModel oldModel, UserModel userModel) {

        if (!TextUtils.isEmpty(userModel.getEmail())) {
            oldModel.setEmail(userModel.getEmail());
        }
        if (!TextUtils.isEmpty(userModel.getCountry())) {
            oldModel.setCountry(userModel.getCountry());
        }
        if (userModel.getPhoneNo() > 0) {
            oldModel.setPhoneNo(userModel.getPhoneNo());
        }

        // selfMemberId is merged here but is not carried into User by generateUser.
        if (userModel.getSelfMemberId() > 0) {
            oldModel.setSelfMemberId(userModel.getSelfMemberId());
        }

        if (userModel.getBirthday() != 0) {
            oldModel.setBirthday(userModel.getBirthday());
        }
        if (userModel.getCreateTime() > 0) {
            oldModel.setCreateTime(userModel.getCreateTime());
        }
        if (!TextUtils.isEmpty(userModel.getNickname())) {
            oldModel.setNickname(userModel.getNickname());
        }

        if (userModel.getMenstruationDays() > 0) {
            oldModel.setMenstruationDays(userModel.getMenstruationDays());
        }

        if (userModel.getMenstruationPeriod() > 0) {
            oldModel.setMenstruationPeriod(userModel.getMenstruationPeriod());
        }

        if (!TextUtils.isEmpty(userModel.getWeixinId())) {
            oldModel.setWeixinId(userModel.getWeixinId());
        }
        if (!TextUtils.isEmpty(userModel.getWeiboId())) {
            oldModel.setWeiboId(userModel.getWeiboId());
        }
        if (!TextUtils.isEmpty(userModel.getQqId())) {
            oldModel.setQqId(userModel.getQqId());
        }
        if (!TextUtils.isEmpty(userModel.getFacebookId())) {
            oldModel.setFacebookId(userModel.getFacebookId());
        }
        if (!TextUtils.isEmpty(userModel.getTwitterId())) {
            oldModel.setTwitterId(userModel.getTwitterId());
        }
        if (!TextUtils.isEmpty(userModel.getGoogleId())) {
            oldModel.setGoogleId(userModel.getGoogleId());
        }
        if (!TextUtils.isEmpty(userModel.getAvatarAddress())) {
            oldModel.setAvatarAddress(userModel.getAvatarAddress());
        }

        // Here the boxed type is copied as is, with no narrowing, but a null type still throws
        // when the comparison unboxes it.
        if (userModel.getType() > 0) {
            oldModel.setType(userModel.getType());
        }

        if (!TextUtils.isEmpty(userModel.getPassword())) {
            oldModel.setPassword(userModel.getPassword());
        }

        // The token and its expiry are checked separately, so a new token with expiry 0 keeps the
        // old expiry beside it.
        if (!TextUtils.isEmpty(userModel.getAccessToken())) {
            oldModel.setAccessToken(userModel.getAccessToken());
        }

        if (userModel.getAccessTokenExpire() > 0) {
            oldModel.setAccessTokenExpire(userModel.getAccessTokenExpire());
        }

        if (!TextUtils.isEmpty(userModel.getRegisterTimezone())) {
            oldModel.setRegisterTimezone(userModel.getRegisterTimezone());
        }

        // A flag of 0 in userModel overwrites the old flag; only a negative flag leaves it alone.
        if (userModel.getFlag() >= 0) {
            oldModel.setFlag(userModel.getFlag());
        }

        if (userModel.getMinPeriodDays() > 0) {
            oldModel.setMinPeriodDays(userModel.getMinPeriodDays());
        }

        if (userModel.getMaxPeriodDays() > 0) {
            oldModel.setMaxPeriodDays(userModel.getMaxPeriodDays());
        }

        if (!TextUtils.isEmpty(userModel.getReceiverCode())) {
            oldModel.setReceiverCode(userModel.getReceiverCode());
        }

        if (!TextUtils.isEmpty(userModel.getSenderCode())) {
            oldModel.setSenderCode(userModel.getSenderCode());
        }

        if (userModel.getRole() > 0) {
            oldModel.setRole(userModel.getRole());
        }

        if (!TextUtils.isEmpty(userModel.getImToken())) {
            oldModel.setImToken(userModel.getImToken());
        }
        // Points are copied only when positive, so a balance of 0 in userModel leaves the old
        // balance.
        if(userModel.getAvailablePoints() > 0){
            oldModel.setAvailablePoints(userModel.getAvailablePoints());
        }
       // Last merged field; a null or empty temporaryId keeps the existing one.
       if (!TextUtils.isEmpty(userModel.getTemporaryId())){
            oldModel.setTemporaryId(userModel.getTemporaryId());
        }
        return oldModel;

    }
}
