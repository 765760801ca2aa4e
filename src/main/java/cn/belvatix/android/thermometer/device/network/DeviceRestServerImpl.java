/*
 * Sends device, phone and firmware requests to the backend and reports their results through
 * callbacks. Eight of the nine operations pass a method name and its arguments to the inherited
 * generator, which builds an ICall for DeviceR2API at RestServerAPI.HOST. That call is queued at
 * once and returned to the caller as a handle. Firmware download instead builds its own Retrofit
 * client and passes the raw byte stream to a plain Callback.
 */
package cn.belvatix.android.thermometer.device.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.DeviceDebugInfo;
import cn.belvatix.be.model.DeviceInfo;
import cn.belvatix.be.model.FirmwareInfo;
import cn.belvatix.be.model.MobileDeviceInfo;
import cn.belvatix.be.model.device.ConnectDeviceInfo;
import cn.belvatix.be.model.device.PairDeviceInfo;
import cn.belvatix.be.model.device.UnpairDeviceInfo;
import cn.belvatix.be.model.device.UpgradeDeviceInfo;

import com.basic.util.Callback;
import com.orhanobut.logger.Logger;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * generator is not declared in this class and is reached through BaseRestServer.
 */
public class DeviceRestServerImpl extends BaseRestServer implements IDeviceRestServer {


    @Override
    public ICall getFirmwareInfo(Context context, int deviceType, int deviceFrom, int language, boolean grayCompatible, ICallback<FirmwareInfo> callback) {
        // Stays null if generateCall throws; the error is then only logged, null is returned, and
        // this method never invokes the callback.
        ICall<FirmwareInfo> bmCall = null;
        try {
            // The name string and the arguments follow the DeviceR2API method of that name and its
            // parameter order: device type, firmware_type, language, gray_compatible.
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "getFirmwareInfo", deviceType, deviceFrom, language, grayCompatible);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getFirmwareInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall uploadDeviceInfo(Context context, DeviceInfo modelInfo, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "uploadDeviceInfo", modelInfo);
            // If enqueue itself throws, bmCall is already assigned, so the built call is still
            // returned after the error is logged.
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadDeviceInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall uploadDeviceDebugInfo(Context context, String address, DeviceDebugInfo deviceDebugInfo, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // address fills the {address} path segment, and deviceDebugInfo becomes the request
            // body.
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "uploadDeviceDebugInfo", address, deviceDebugInfo);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadDeviceDebugInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall getFirmware(Context context, String url, Callback callback) {
        // A fresh OkHttpClient and Retrofit are built for every download, bypassing the generator;
        // the base URL gets a trailing slash so that a relative url resolves beneath HOST.
        Retrofit retrofit = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(RestServerAPI.HOST + "/")
            .build();
        DeviceR2API deviceR2API = retrofit.create(DeviceR2API.class);
        Call<ResponseBody> call = deviceR2API.getFirmware(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status reports (false, null), exactly as a transport failure in
                // onFailure does, so the callback cannot tell the two apart.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // DeviceR2API.getFirmware has no @Streaming, so Retrofit has already read the
                    // whole firmware into memory, and this stream reads from that buffer.
                    InputStream inputStream = body.byteStream();
                    callback.doCallback(true, inputStream);
                } else {
                    callback.doCallback(false, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.doCallback(false, null);
            }
        });
        // Always returns null, so the download cannot be cancelled through the return value, and
        // its outcome is known only through callback.
        return null;
    }

    @Override
    public ICall uploadMobileDeviceInfo(Context context, MobileDeviceInfo modelInfo, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "uploadMobileDeviceInfo", modelInfo);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadMobileDeviceInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall pair(Context context, String device_id, PairDeviceInfo info, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            // device_id fills the {device_id} path segment; pair, connect, unpair and upgrade
            // differ only in method name and body type.
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "pair", device_id, info);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "pair error");
        }
        return bmCall;
    }

    @Override
    public ICall connect(Context context, String device_id, ConnectDeviceInfo info, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "connect", device_id, info);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "connect error");
        }
        return bmCall;
    }

    @Override
    public ICall unpair(Context context, String device_id, UnpairDeviceInfo info, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "unpair", device_id, info);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "unpair error");
        }
        return bmCall;
    }

    @Override
    public ICall upgrade(Context context, String device_id, UpgradeDeviceInfo info, ICallback<Void> callback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, DeviceR2API.class, RestServerAPI.HOST, "upgrade", device_id, info);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "upgrade error");
        }
        return bmCall;
    }
}
