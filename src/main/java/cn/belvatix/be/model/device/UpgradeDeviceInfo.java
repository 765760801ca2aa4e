package cn.belvatix.be.model.device;

/**
 * Body of PUT device/{device_id}/upgrade. The app uses none of its fields, so it declares none.
 */
public class UpgradeDeviceInfo {
}
