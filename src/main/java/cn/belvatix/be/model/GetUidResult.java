package cn.belvatix.be.model;

/**
 * Reply of GET uid. The app uses none of its fields, so it declares none.
 */
public class GetUidResult {
}
