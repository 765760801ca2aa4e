/*
 * Every temperature request is built the same way. The inherited generator makes a call from
 * TemperatureR2API by method name, with the signed-in user id from AuthorizationManager as the
 * first argument, and the call is then enqueued with the caller's callback. Any Throwable thrown
 * while building or enqueueing is logged and swallowed. Callers therefore get either the built
 * call or null and must check for null.
 */
package cn.belvatix.android.thermometer.temperature.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TemperatureFeverAlert;
import cn.belvatix.be.model.TemperatureHabit;
import cn.belvatix.be.model.TemperatureReport;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * the implementation of {@link ITemperatureRestServer}
 */
public class TemperatureRestServerImpl extends BaseRestServer implements ITemperatureRestServer {


    @Override
    public ICall uploadTemperature(Context context, int familyId, Temperature temperature, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // The arguments follow the order of TemperatureR2API.uploadTemperature: user, family
            // member, timestamp, body. The record's own member id wins when it is positive and the
            // familyId parameter is used otherwise, e.g. a record member of 0 with familyId 5
            // sends 5.
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "uploadTemperature", AuthorizationManager.getInstance(context).getUserId(), temperature.getFamilyMemberId() > 0 ? temperature.getFamilyMemberId() : familyId, temperature.getTimestamp(), temperature);

            // Only this method checks the callback. With null, the call is built and returned but
            // never enqueued, so running it is left to the caller.
            if (callback != null) {
                bmCall.enqueue(callback);
            }
        } catch (Throwable throwable) {
            // The failure is only logged. The callback is not told about it, so it never fires for
            // an error raised here.
            Logger.e(throwable, "uploadTemperature error");
        }

        return bmCall;
    }

    @Override
    public ICall getTemperatureReport(Context context, int userId, int start, int end, int unit, boolean feature, ICallback<TemperatureReport> callback) {
        ICall<TemperatureReport> bmCall = null;
        try {
            // The userId parameter fills the family_member_id path segment, and unit and feature
            // become the type and smooth query values.
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "getTemperatureReport", AuthorizationManager.getInstance(context).getUserId(), userId, start, end, unit, feature);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getTemperatureReport error");
        }
        return bmCall;
    }

    @Override
    public ICall getAllReport(Context context, int start, int end, ICallback<TemperatureReport> callback) {
        ICall<TemperatureReport> bmCall = null;
        try {
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "getAllReport", AuthorizationManager.getInstance(context).getUserId(), start, end);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getTemperatureReport error");
        }
        return bmCall;
    }

    @Override
    public ICall changeFamilyId(Context context, int familyId, List<Temperature> temperature, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // The whole list goes out as one request body, and familyId fills the familyMember_id
            // segment.
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "changeFamilyId", AuthorizationManager.getInstance(context).getUserId(), familyId, temperature);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "changeFamilyId error");
        }
        return bmCall;
    }

    @Override
    public ICall getHabit(Context context, int familyId, int start, int end, ICallback<TemperatureHabit> callback) {
        ICall<TemperatureHabit> bmCall = null;
        try {
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "getHabit", AuthorizationManager.getInstance(context).getUserId(), familyId, start, end);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getHabit error");
        }
        return bmCall;
    }

    @Override
    public ICall getFeverAlert(Context context, int familyId, ICallback<List<TemperatureFeverAlert>> callback) {
        ICall<List<TemperatureFeverAlert>> bmCall = null;
        try {
            bmCall = generator.generateCall(context, TemperatureR2API.class, RestServerAPI.HOST, "getFeverAlert", AuthorizationManager.getInstance(context).getUserId(), familyId);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getFeverAlert error");
        }
        return bmCall;
    }


}
