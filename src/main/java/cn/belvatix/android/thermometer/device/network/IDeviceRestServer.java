/*
 * Defines the device-server operations the app calls, each taking a Context and a callback and
 * returning an ICall handle. DeviceRestServerImpl implements it by queueing requests against
 * DeviceR2API.
 */
package cn.belvatix.android.thermometer.device.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.DeviceDebugInfo;
import cn.belvatix.be.model.DeviceInfo;
import cn.belvatix.be.model.FirmwareInfo;
import cn.belvatix.be.model.MobileDeviceInfo;
import cn.belvatix.be.model.device.ConnectDeviceInfo;
import cn.belvatix.be.model.device.PairDeviceInfo;
import cn.belvatix.be.model.device.UnpairDeviceInfo;
import cn.belvatix.be.model.device.UpgradeDeviceInfo;

import com.basic.util.Callback;

public interface IDeviceRestServer {
    /**
     * The returned ICall is a raw type, and DeviceRestServerImpl returns null when the request
     * could not be built.
     */
    ICall getFirmwareInfo(Context context, int deviceType, int deviceFrom, int language, boolean grayCompatible, ICallback<FirmwareInfo> callback);

    ICall uploadDeviceInfo(Context context, DeviceInfo modelInfo, ICallback<Void> callback);

    ICall uploadDeviceDebugInfo(Context context, String address, DeviceDebugInfo deviceDebugInfo, ICallback<Void> callback);

    /**
     * Unlike the other operations, this takes the plain Callback, which receives a success flag
     * and the firmware InputStream; DeviceRestServerImpl always returns null here.
     */
    ICall getFirmware(Context context, String url, Callback callback);

    ICall uploadMobileDeviceInfo(Context context, MobileDeviceInfo modelInfo, ICallback<Void> callback);

    ICall pair(Context context, String device_id, PairDeviceInfo info, ICallback<Void> callback);

    ICall connect(Context context, String device_id, ConnectDeviceInfo info, ICallback<Void> callback);

    ICall unpair(Context context, String device_id, UnpairDeviceInfo info, ICallback<Void> callback);

    ICall upgrade(Context context, String device_id, UpgradeDeviceInfo info, ICallback<Void> callback);
}
