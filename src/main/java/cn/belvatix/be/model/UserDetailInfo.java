/*
 * Groups the parts of one detail reply in one object: the account, a doctor, app info and a device
 * list. The setters store references as given and the getters return them, so nothing is copied or
 * checked.
 */
package cn.belvatix.be.model;

import java.util.List;

/**
 * Reply of GET user/{user_id}/detail: the account with its doctor, app info and devices.
 */
public class UserDetailInfo {
    private User user;
    private Doctor doctor;
    private UserAppInfo userAppInfo;
    /**
     * Stays null until set.
     */
    private List<DeviceInfo> devices;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public UserAppInfo getUserAppInfo() {
        return userAppInfo;
    }

    public void setUserAppInfo(UserAppInfo userAppInfo) {
        this.userAppInfo = userAppInfo;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }
}
