package cn.belvatix.be.model.device;

/**
 * Body of PUT device/{device_id}/unpair. No caller sets a field of it.
 */
public class UnpairDeviceInfo {
}
