package cn.belvatix.be.model;

/**
 * Reply of GET uid. No caller reads a field of it.
 */
public class GetUidResult {
}
