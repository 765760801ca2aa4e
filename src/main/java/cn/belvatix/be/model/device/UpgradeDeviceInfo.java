package cn.belvatix.be.model.device;

/**
 * Body of PUT device/{device_id}/upgrade. No caller sets a field of it.
 */
public class UpgradeDeviceInfo {
}
