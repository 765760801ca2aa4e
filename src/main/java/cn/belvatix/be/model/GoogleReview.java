package cn.belvatix.be.model;

/**
 * Reply of GET google/review. No caller reads a field of it.
 */
public class GoogleReview {
}
