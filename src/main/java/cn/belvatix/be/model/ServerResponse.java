package cn.belvatix.be.model;

/**
 * A yes/no answer, e.g. whether an account already has a social login bound.
 */
public class ServerResponse {
    private boolean booleanResponse;

    public boolean getBooleanResponse() {
        return booleanResponse;
    }

    public void setBooleanResponse(boolean booleanResponse) {
        this.booleanResponse = booleanResponse;
    }
}
