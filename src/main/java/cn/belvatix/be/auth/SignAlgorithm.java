package cn.belvatix.be.auth;

/**
 * MAC algorithms a request can be signed with; each name is the JCA algorithm name.
 */
public enum SignAlgorithm {
    HmacSHA1
}
