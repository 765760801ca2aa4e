package cn.belvatix.be.model;

/**
 * Reply of GET {id}/avatar_upload_info. No caller reads a field of it.
 */
public class AvatarUploadInfo {
}
