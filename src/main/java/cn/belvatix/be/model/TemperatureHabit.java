package cn.belvatix.be.model;

/**
 * Reply of the temperature habit query. No caller reads a field of it.
 */
public class TemperatureHabit {
}
