/*
 * Enum of refresh reasons holding a single constant.
 */
package cn.belvatix.android.smarthermo.control.event;

/**
 * 刷新事件类型
 */
public enum EventRefresh {
    REFRESH_FAMILY_MEMBER, /*家庭成员发生变化，可能是增加，删除，或者编辑。*/
}
