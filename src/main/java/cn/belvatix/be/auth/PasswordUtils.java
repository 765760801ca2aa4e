package cn.belvatix.be.auth;

import cn.belvatix.be.exception.BelvatixException;

import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordUtils {

    /**
     * The form a password is sent and kept in: the lower-case hex SHA-256 of its UTF-8 bytes. The
     * same password always gives the same value, which the server stores and which also serves as
     * the secret requests are signed with (see Signer). A null or empty password is refused.
     */
    public static String encryptPassword(String password) throws BelvatixException {
        if (password == null || password.isEmpty()) {
            throw new BelvatixException("empty password");
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return BaseEncoding.base16().lowerCase().encode(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new BelvatixException("SHA-256 unavailable", e);
        }
    }
}
