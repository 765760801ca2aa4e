package cn.belvatix.android.thermometer.temperature.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TemperatureFeverAlert;
import cn.belvatix.be.model.TemperatureHabit;
import cn.belvatix.be.model.TemperatureReport;

import java.util.List;

/**
 * Temperature endpoints of the REST server. Each method returns the ICall handle, and the result
 * arrives through the callback. Every "start" is sent as the timestamp path segment and every
 * "end" as the interval path segment. The account user id is never passed in here, because the
 * implementation reads it from AuthorizationManager.
 */
public interface ITemperatureRestServer {

    /**
     * upload a temperature
     *
     * @param userId      family member id, used when the temperature has none
     * @param temperature temperature
     */
    ICall uploadTemperature(Context context, int userId, Temperature temperature, ICallback<Void> callback);


    /**
     * get temperature's report
     *
     * @param userId  family member id
     * @param start   report timestamp
     * @param end     report interval
     * @param unit    report type
     * @param feature smooth the report
     */
    ICall getTemperatureReport(Context context, int userId, int start, int end, int unit, boolean feature, ICallback<TemperatureReport> callback);


    /**
     * get the report of all family members
     *
     * @param start report timestamp
     * @param end   report interval
     */
    ICall getAllReport(Context context, int start, int end, ICallback<TemperatureReport> callback);

    /**
     * change the familyId of temperature
     *
     * @param familyId    familyId
     * @param temperature temperature wait to modify
     */
    ICall changeFamilyId(Context context, int familyId, List<Temperature> temperature, ICallback<Void> callback);


    /**
     * get temperature habit
     *
     * @param familyId the family member id
     * @param start    habit timestamp
     * @param end      habit interval
     */
    ICall getHabit(Context context, int familyId, int start, int end, ICallback<TemperatureHabit> iCallback);

    /**
     * get the fever alert
     *
     * @param familyId the family member id
     */
    ICall getFeverAlert(Context context, int familyId, ICallback<List<TemperatureFeverAlert>> iCallback);


}
