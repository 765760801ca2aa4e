/*
 * Declares the backend's device endpoints as a Retrofit interface, so that Retrofit turns each
 * method into a Call against whatever base URL the Retrofit instance that creates it was given.
 * The interface has no public modifier, so only code in this package can create or call it, and
 * DeviceRestServerImpl names each of these methods when it builds a request.
 */
package cn.belvatix.android.thermometer.device.network;

import cn.belvatix.be.model.DeviceDebugInfo;
import cn.belvatix.be.model.DeviceInfo;
import cn.belvatix.be.model.FirmwareInfo;
import cn.belvatix.be.model.MobileDeviceInfo;
import cn.belvatix.be.model.device.ConnectDeviceInfo;
import cn.belvatix.be.model.device.PairDeviceInfo;
import cn.belvatix.be.model.device.UnpairDeviceInfo;
import cn.belvatix.be.model.device.UpgradeDeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface DeviceR2API {

    /**
     * 上传设备信息
     */
    @PUT("device")
    Call<Void> uploadDeviceInfo(@Body DeviceInfo modelInfo);

    /**
     * 上传设备调试信息
     */
    @PUT("device/{address}/debug")
    Call<Void> uploadDeviceDebugInfo(@Path("address") String address, @Body DeviceDebugInfo deviceDebugInfo);

    /**
     * 获取固件信息
     */
    @GET("firmware/{device_type}")
    Call<FirmwareInfo> getFirmwareInfo(@Path("device_type") int deviceType, @Query("firmware_type") int deviceFrom, @Query("language") int language, @Query("gray_compatible") boolean grayCompatible);

    /**
     * 下载固件
     */
    @GET
    Call<ResponseBody> getFirmware(@Url String url);

    /**
     * 上传手机信息
     */
    @PUT("mobile_device")
    Call<Void> uploadMobileDeviceInfo(@Body MobileDeviceInfo info);

    /**
     * 设备配对
     */
    @PUT("device/{device_id}/pair")
    Call<Void> pair(@Path("device_id") String device_id, @Body PairDeviceInfo info);

    /**
     * 设备连接
     */
    @PUT("device/{device_id}/connect")
    Call<Void> connect(@Path("device_id") String device_id, @Body ConnectDeviceInfo info);

    /**
     * 设备解配对
     */
    @PUT("device/{device_id}/unpair")
    Call<Void> unpair(@Path("device_id") String device_id, @Body UnpairDeviceInfo info);

    /**
     * 设备升级
     */
    @PUT("device/{device_id}/upgrade")
    Call<Void> upgrade(@Path("device_id") String device_id, @Body UpgradeDeviceInfo info);

}
