package cn.belvatix.be.model;

/**
 * Reply of GET google/review. The app uses none of its fields, so it declares none.
 */
public class GoogleReview {
}
