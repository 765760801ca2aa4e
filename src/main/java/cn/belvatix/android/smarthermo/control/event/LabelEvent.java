/*
 * Empty base type extended by each LabelEvent class here, directly or through LabelEventRefresh.
 */
package cn.belvatix.android.smarthermo.control.event;

public class LabelEvent {
}
