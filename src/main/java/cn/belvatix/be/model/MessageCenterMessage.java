package cn.belvatix.be.model;

/**
 * One message-center entry. No caller reads a field of it.
 */
public class MessageCenterMessage {
}
