package cn.belvatix.be.model;

/**
 * Body of PUT user/{id}/email. No caller sets a field of it.
 */
public class EmailSendRequest {
}
