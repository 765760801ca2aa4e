package cn.belvatix.be.model;

/**
 * Reply of POST user: the new account's id.
 */
public class CreateUserResult {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
