package cn.belvatix.be.exception;

/**
 * Thrown by the auth helpers when a password can't be encrypted or a request can't be signed.
 */
public class BelvatixException extends Exception {

    public BelvatixException(String message) {
        super(message);
    }

    public BelvatixException(String message, Throwable cause) {
        super(message, cause);
    }
}
