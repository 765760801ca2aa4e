/*
 * Carries the old and new password for a change as two strings, stored as given with no check.
 */
package cn.belvatix.be.model;

/**
 * Body of PUT user/{id}/password: both passwords, encrypted.
 */
public class UpdatePasswordRequest {
    private String oldPassword;
    private String newPassword;

    public UpdatePasswordRequest() {
    }

    /**
     * Takes the old password first; swapping the two arguments would send the new one as the old.
     */
    public UpdatePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
