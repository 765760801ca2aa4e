package cn.belvatix.be.model;

/**
 * One entry of the period conception-rate report. The app uses none of its fields, so it declares
 * none.
 */
public class ConceptionRate {
}
