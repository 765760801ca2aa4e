package cn.belvatix.be.model;

/**
 * Body of PUT user/{id}/email. The app uses none of its fields, so it declares none.
 */
public class EmailSendRequest {
}
