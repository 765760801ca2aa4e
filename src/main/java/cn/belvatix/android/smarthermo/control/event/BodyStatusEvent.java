/*
 * Empty event type with no fields or methods.
 */
package cn.belvatix.android.smarthermo.control.event;

public class BodyStatusEvent {
}
