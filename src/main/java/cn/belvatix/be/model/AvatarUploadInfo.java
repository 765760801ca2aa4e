package cn.belvatix.be.model;

/**
 * Reply of GET {id}/avatar_upload_info. The app uses none of its fields, so it declares none.
 */
public class AvatarUploadInfo {
}
