package cn.belvatix.be.model;

/**
 * One message-center entry. The app uses none of its fields, so it declares none.
 */
public class MessageCenterMessage {
}
