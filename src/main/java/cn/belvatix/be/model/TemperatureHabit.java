package cn.belvatix.be.model;

/**
 * Reply of the temperature habit query. The app uses none of its fields, so it declares none.
 */
public class TemperatureHabit {
}
