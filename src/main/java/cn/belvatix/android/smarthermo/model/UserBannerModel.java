package cn.belvatix.android.smarthermo.model;

import cn.belvatix.be.model.UserBanner;

/**
 * A home cover picture as the home bar hands it to the cover screen (and back) in an Intent: a
 * copy of the server's UserBanner.
 */
public class UserBannerModel extends UserBanner {
}
