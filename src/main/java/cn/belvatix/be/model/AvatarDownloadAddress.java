package cn.belvatix.be.model;

/**
 * Reply of GET user/{id}/avatar. No caller reads a field of it.
 */
public class AvatarDownloadAddress {
}
