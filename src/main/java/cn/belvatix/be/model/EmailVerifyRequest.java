package cn.belvatix.be.model;

/**
 * Body of the e-mail validation requests: the address and, for the partner build, its source.
 */
public class EmailVerifyRequest {
    private String email;
    private int source;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
