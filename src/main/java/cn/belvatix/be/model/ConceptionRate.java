package cn.belvatix.be.model;

/**
 * One entry of the period conception-rate report. No caller reads a field of it.
 */
public class ConceptionRate {
}
