/*
 * Converts temperature records both ways between the local Room model and the server Temperature
 * object, one record or a whole list at a time. The outgoing conversion narrows integer readings
 * to short and turns the raw byte samples into shorts with ByteUtil. The incoming conversion
 * widens the readings back, marks the model as uploaded and passes each list element through
 * Utils.calibrateToLocale.
 */
package cn.belvatix.android.thermometer.temperature.storage;

import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.be.model.Temperature;

import com.basic.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * the storage of {@link TemperatureModel}
 */
public class TemperatureStorage {

    /**
     * create server's basal body temperature
     *
     * @param bbt basal body temperature
     * @return server's basal body temperature
     */
    public Temperature createServerTemperature(TemperatureModel bbt) {
        Temperature temperature = new Temperature();
        // shortValue keeps only the low 16 bits, so a stored value above 32767 wraps, e.g. 40000
        // becomes -25536.
        temperature.setAccurateResult(bbt.getAccurateResult().shortValue());
        temperature.setRealResult(bbt.getRealResult().shortValue());
        temperature.setEstimatedResult(bbt.getEstimatedResult().shortValue());
        temperature.setRapidEstimatedResult(bbt.getRapidEstimatedResult().shortValue());
        temperature.setTimestamp(bbt.getTimestamp());
        temperature.setCreateTime(bbt.getCreateTime());
        temperature.setSpecialDayStatus(bbt.getSpecialDayStatus().shortValue());
        temperature.setFlag(bbt.getFlag());
        // Only a positive local id is copied. With 0, the Temperature keeps whatever id its
        // constructor set.
        if (bbt.getTemperatureId() > 0) {
            temperature.setId(bbt.getTemperatureId());
        }
        temperature.setOriginalResult(ByteUtil.toShorts(bbt.getOriginalResult()));
        temperature.setSampleIntervalMs(bbt.getSampleIntervalMs().shortValue());
        temperature.setTimeZone(bbt.getTimeZone());
        temperature.setFamilyMemberId(bbt.getFamilyMemberId());
        temperature.setUserId(bbt.getUserId());
        temperature.setAppFlag(bbt.getAppFlag());
        temperature.setUnit(bbt.getUnit());
        return temperature;
    }

    /**
     * create local's temperature model
     *
     * @param temperature remote temperature
     * @return local's temperature model
     */
    public TemperatureModel createTemperatureModel(Temperature temperature) {
        TemperatureModel bbt = new TemperatureModel();
        // The cast boxes the server's short reading so intValue can widen it, and the sign is
        // kept, e.g. -5 stays -5.
        bbt.setAccurateResult(((Short)temperature.getAccurateResult()).intValue());
        bbt.setRealResult(((Short)temperature.getRealResult()).intValue());
        bbt.setEstimatedResult(((Short)temperature.getEstimatedResult()).intValue());
        bbt.setRapidEstimatedResult(((Short)temperature.getRapidEstimatedResult()).intValue());
        bbt.setTimestamp(temperature.getTimestamp());
        bbt.setCreateTime(temperature.getCreateTime());
        bbt.setSpecialDayStatus(((Short)temperature.getSpecialDayStatus()).intValue());
        bbt.setFlag(temperature.getFlag());
        if (temperature.getId() > 0) {
            bbt.setTemperatureId(temperature.getId());
        }
        bbt.setSampleIntervalMs(((Short) temperature.getSampleIntervalMs()).intValue());
        bbt.setTimeZone(temperature.getTimeZone());
        bbt.setFamilyMemberId(temperature.getFamilyMemberId());
        bbt.setUserId(temperature.getUserId());
        bbt.setUnit(temperature.getUnit());
        // Models built from server data are marked as uploaded. originalResult, the tips and
        // displayTime are left at the model's defaults.
        bbt.setUpload(true);
        bbt.setAppFlag(temperature.getAppFlag());
        return bbt;
    }

    /**
     * convert local's temperature model from the list of remote object
     *
     * @param array array
     * @return list of local data
     */
    public List<TemperatureModel> createTemperatureModels(List<Temperature> array) {
        List<TemperatureModel> models = new ArrayList<>();
        // A null list throws on iteration, an empty one gives an empty list, and output order
        // follows input order.
        for (Temperature temperature : array) {
            TemperatureModel model = createTemperatureModel(temperature);
            Utils.calibrateToLocale(model);
            models.add(model);
        }
        return models;
    }

}
