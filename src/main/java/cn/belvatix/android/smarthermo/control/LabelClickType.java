/*
 * Identifies which kind of home-screen label was tapped, set on each label model by
 * LabelModelCreator.
 */
package cn.belvatix.android.smarthermo.control;

public enum  LabelClickType {
    WELCOME,
    ADD_MEMBER,
    EARMO_PAIR,
    EARMO_PAIR_SUC,
    EARMO_DISCONNECT,
    GROWP_PAIR,
    GROWP_PAIR_SUC,
    GROWP_DISCONNECT,
    TEMPERATURE,
    BODYSTATUS,
    NEW_MEMBER,
    UNDISTRIBUTED_TEMP,
    UNDISTRIBUTED_GROWP,
}
