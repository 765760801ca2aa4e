package cn.belvatix.be.model;

/**
 * Reply of GET user/{id}/avatar. The app uses none of its fields, so it declares none.
 */
public class AvatarDownloadAddress {
}
