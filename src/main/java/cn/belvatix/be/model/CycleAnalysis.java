package cn.belvatix.be.model;

/**
 * Cycle analysis of a PeriodInfo. PeriodInfo creates an empty one; no caller reads a field of it.
 */
public class CycleAnalysis {
}
