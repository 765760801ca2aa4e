/*
 * Empty LabelEvent subtype whose type alone is the signal.
 */
package cn.belvatix.android.smarthermo.control.event;

public class LabelEventBonus extends LabelEvent{

}
