/*
 * Converts body-status records between the local Room model and the server BodyStatus type, copies
 * models field by field, and re-bases timestamps between time zones. On the way out,
 * createServerBodyStatus shifts a record into the given registration zone through
 * calibrateToRegister. calibrateToLocale shifts a stored model into the device's default zone
 * instead. Zones are held as int codes and turned into zone ids with TimeUtil for every
 * conversion.
 */
package cn.belvatix.android.thermometer.bodystatus.storage;

import cn.belvatix.be.model.TimeZone;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

public class BodyStatusStorage {

    /**
     * Reads through the getters, so null Integer columns arrive in the copy as 0. appFlag is not
     * among the copied fields and keeps its default of 0.
     */
    public BodyStatusModel generateModelCopy(BodyStatusModel bodyStatus) {
        BodyStatusModel status =new BodyStatusModel();

        status.setUpload(bodyStatus.getUpload());
        status.setFamilyMemberId(bodyStatus.getFamilyMemberId());
        status.setUserId(bodyStatus.getUserId());
        status.setTimestamp(bodyStatus.getTimestamp());
        status.setType(bodyStatus.getType());
        status.setValue(bodyStatus.getValue());
        status.setDescription(bodyStatus.getDescription());
        status.setDetail(bodyStatus.getDetail());
        status.setCreateTime(bodyStatus.getCreateTime());
        status.setTipsZh(bodyStatus.getTipsZh());
        status.setTipsTr(bodyStatus.getTipsTr());
        status.setTipsEn(bodyStatus.getTipsEn());
        status.setTimeZone(bodyStatus.getTimeZone());
        status.setFlag(bodyStatus.getFlag());

        return status;
    }

    public BodyStatus createServerBodyStatus(BodyStatusModel bodyStatus, String timezone) {
        // Tips and the upload state are not carried into the server object; appFlag and flag are.
        BodyStatus serverBodyStatus = new BodyStatus();
        //body status info
        serverBodyStatus.setUserId(bodyStatus.getUserId());
        serverBodyStatus.setDetail(bodyStatus.getDetail());
        serverBodyStatus.setDescription(bodyStatus.getDescription());
        serverBodyStatus.setCreateTime(bodyStatus.getCreateTime());
        serverBodyStatus.setValue(bodyStatus.getValue());
        serverBodyStatus.setTimestamp(bodyStatus.getTimestamp());
        serverBodyStatus.setType(BodyStatus.StatusType.fromValue(bodyStatus.getType()));
        serverBodyStatus.setTimeZone(bodyStatus.getTimeZone());
        serverBodyStatus.setFamilyMemberId(bodyStatus.getFamilyMemberId());
        serverBodyStatus.setAppFlag(bodyStatus.getAppFlag());
        serverBodyStatus.setFlag(bodyStatus.getFlag());

        // Must come after setTimestamp and setTimeZone, because calibrateToRegister reads both to
        // compute the shift; only the new server object is changed, not the model passed in.
        calibrateToRegister(serverBodyStatus, timezone);

        return serverBodyStatus;
    }

    public BodyStatusModel fromServer(BodyStatus serverBodyStatus) {
        BodyStatusModel bodyStatus = new BodyStatusModel();
        // A null input yields a blank model with default field values rather than null.
        if(serverBodyStatus != null){
            bodyStatus.setDetail(serverBodyStatus.getDetail());
            bodyStatus.setCreateTime(serverBodyStatus.getCreateTime());
            bodyStatus.setType(serverBodyStatus.getType().getValue());

            bodyStatus.setTimestamp(serverBodyStatus.getTimestamp());
            bodyStatus.setDescription(serverBodyStatus.getDescription());
            bodyStatus.setValue(serverBodyStatus.getValue());
            // Every record built here is marked as uploaded because it came from the server.
            bodyStatus.setUpload(true);
            bodyStatus.setUserId(serverBodyStatus.getUserId());
            bodyStatus.setFamilyMemberId(serverBodyStatus.getFamilyMemberId());

            bodyStatus.setTimeZone(serverBodyStatus.getTimeZone());
            bodyStatus.setFlag(serverBodyStatus.getFlag());
        }
        return bodyStatus;
    }

    public void calibrateToLocale(BodyStatusModel model) {
        // A null model is ignored.
        if (model != null) {
            String orgTimeZoneId = TimeUtil.getTimeZoneIdFromInt(model.getTimeZone());
            String defaultTimeZoneId = TimeUtil.getDefaultTimeZoneId();

            // Converts from the stored zone to the device's default zone; the zone code is then
            // updated so the timestamp and zone stay a matching pair.
            int calTime = TimeUtil.getTimeByTimeZone(orgTimeZoneId, defaultTimeZoneId, model.getTimestamp());
            model.setTimestamp(calTime);
            model.setTimeZone(TimeZone.fromString(defaultTimeZoneId).getValue());
        }
    }

    public void calibrateToRegister(BodyStatus model, String timezone) {
        if (model != null) {
            String orgTimeZoneId = TimeUtil.getTimeZoneIdFromInt(model.getTimeZone());

            int calTime = TimeUtil.getTimeByTimeZone(orgTimeZoneId, timezone, model.getTimestamp());
            // Logs only when the conversion changes the timestamp or the zone code; both fields
            // are written either way.
            if ((calTime != model.getTimestamp()) || (TimeZone.fromString(timezone).getValue() != model.getTimeZone())) {
                Logger.i("calibrateToRegister : " + model.toString());
            }

            model.setTimestamp(calTime);
            // The zone code is replaced after the timestamp, so any later calibration starts from
            // the registration zone.
            model.setTimeZone(TimeZone.fromString(timezone).getValue());
        }
    }
}
