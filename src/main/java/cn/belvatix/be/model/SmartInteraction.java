/*
 * Holds one smart-interaction record as a mutable bean. It stores integer codes for user type,
 * language, period stage, trigger, button and panel, along with a message and a list of
 * ButtonContent entries. The nested enums give names to those codes. Each enum offers fromName,
 * which matches the exact constant name, and fromValue, which scans values() in declaration order;
 * both fall back to a default constant when nothing matches. TriggerType links each trigger to a
 * panel by storing a PanelType constant's name, so PanelType.fromName(trigger.getPanel()) recovers
 * the panel, and none of the setters checks an int against any enum.
 */
package cn.belvatix.be.model;

import java.util.List;

public class SmartInteraction {
    private int id;
    private int userType; // 用户类型
    private int language; // 语言
    private int periodStageType; // 生理期类型
    /**
     * Raw int that nothing here checks against PeriodStageDetailType, whose codes run from 0 to 60
     * without gaps.
     */
    private int periodStageDetailType;// 生理期详细类型
    /**
     * Raw trigger code; TriggerType.fromValue maps it back, and a code with no constant, such as
     * 8, becomes UNKNOWN.
     */
    private int triggerType; // 触发类型
    /**
     * Raw ButtonType code, returned unconverted by getButtonType.
     */
    private int buttonType; // 按钮类型
    /**
     * Deprecated along with its accessors, yet toString still prints it, so removing the field
     * also changes that output.
     */
    @Deprecated
    private int displayType; // 显示形式
    /**
     * Numeric PanelType code, unlike TriggerType's panel, which holds the constant's name, so
     * compare through PanelType.fromValue or getValue rather than by string.
     */
    private int panelType; // 显示面板类型
    /**
     * The setter stores the given list reference and the getter returns that same instance with no
     * copy, so callers share and can mutate one list; it stays null until setButtonContents is
     * called.
     */
    private List<ButtonContent> buttonContents;
    private String message; // 显示内容

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    @Deprecated
    public int getDisplayType() {
        return displayType;
    }

    @Deprecated
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getPanelType() {
        return panelType;
    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    public int getPeriodStageType() {
        return periodStageType;
    }

    public void setPeriodStageType(int periodStageType) {
        this.periodStageType = periodStageType;
    }

    public int getPeriodStageDetailType() {
        return periodStageDetailType;
    }

    public void setPeriodStageDetailType(int periodStageDetailType) {
        this.periodStageDetailType = periodStageDetailType;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public List<ButtonContent> getButtonContents() {
        return buttonContents;
    }

    public void setButtonContents(List<ButtonContent> buttonContents) {
        this.buttonContents = buttonContents;
    }

    /**
     * Prints every field, with panelType last rather than in declaration order; buttonContents
     * relies on the list's own toString, which prints each ButtonContent, and a null list or
     * message appears as null.
     */
    @Override
    public String toString() {
        return "SmartInteraction{" +
                "id=" + id +
                ", userType=" + userType +
                ", language=" + language +
                ", periodStageType=" + periodStageType +
                ", periodStageDetailType=" + periodStageDetailType +
                ", triggerType=" + triggerType +
                ", buttonType=" + buttonType +
                ", displayType=" + displayType +
                ", buttonContents=" + buttonContents +
                ", message='" + message + '\'' +
                ", panelType=" + panelType +
                '}';
    }

    /**
     * Names display codes 0, 1 and 2; the int fields called displayType are not typed by this
     * enum, so conversion always goes through fromValue or getValue.
     */
    public enum DisplayType {
        UNKNOWN(0),
        BUTTON(1),
        LINK(2),
        ;
        private int value;

        DisplayType(int value) {
            this.value = value;
        }

        /**
         * Matches the constant name exactly and case-sensitively, so "button" yields UNKNOWN; a
         * null name also yields UNKNOWN because equals(null) is false.
         */
        public static DisplayType fromName(String name) {
            for (DisplayType type : DisplayType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * The Integer argument is unboxed for the == comparison with the int code, so null throws
         * NullPointerException instead of returning UNKNOWN; fromValue(2) returns LINK and
         * fromValue(5) returns UNKNOWN.
         */
        public static DisplayType fromValue(Integer value) {
            for (DisplayType type : DisplayType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Constant names are mixed case, so fromName only matches "Analysis" or "Reminder" spelled
     * exactly that way, and "ANALYSIS" yields UNKNOWN.
     */
    public enum CategoryType {
        UNKNOWN(0),
        Analysis(1),
        Reminder(2);
        private int value;

        CategoryType(int value) {
            this.value = value;
        }

        public static CategoryType fromName(String name) {
            for (CategoryType type : CategoryType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static CategoryType fromValue(Integer value) {
            for (CategoryType type : CategoryType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }


    // panel内触发的类型，每个触发类型对应一个面板
    public enum TriggerType {

        /**
         * Even the fallback carries a panel string, the UNKNOWN panel name, so getPanel on a
         * failed lookup still resolves through PanelType.fromName.
         */
        UNKNOWN(0, PanelType.UNKNOWN.name()),

        // CALENDAR
        STAGE_START(1, PanelType.CALENDAR.name()), // 新一轮周期开始
        STAGE_END(2, PanelType.CALENDAR.name()), // 一轮周期生理期保护期结束，提醒做分析
        OVULATION_CONFIRM(7, PanelType.CALENDAR.name()),
        OVULATION_NOT_CONFIRM(10, PanelType.CALENDAR.name()),
        REGULAR_CYCLES(22, PanelType.CALENDAR.name()), // 生理期规律
        IRREGULAR_CYCLES(23, PanelType.CALENDAR.name()), // 生理期不规律

        // BBT
        BBT_CURVE_NORMAL(13, PanelType.BBT.name()), //体温曲线正常
        BBT_CURVE_DATA_MISSING(16, PanelType.BBT.name()),   //体温曲线数据缺失
        BBT_CURVE_DATA_VOLATILE(27, PanelType.BBT.name()),  //体温曲线数据波动
        BBT_CURVE_LUTEAL_PHASE_TOO_SHORT(17, PanelType.BBT.name()),
        BBT_CURVE_LUTEAL_PHASE_CLIMBING_TEMP(18, PanelType.BBT.name()),
        BBT_CURVE_LUTEAL_PHASE_LOW_TEMP(19, PanelType.BBT.name()),
        BBT_CURVE_PREGNANT(20, PanelType.BBT.name()),
        BBT_CURVE_MISCARRIAGE(21, PanelType.BBT.name()),

        // CONCEPTION_RATE
        HAVE_SEX_NEAR_OVULATION(11, PanelType.CONCEPTION_RATE.name()),
        HAVE_NO_SEX_NEAR_OVULATION(12, PanelType.CONCEPTION_RATE.name()),
        CONCEPTION_RATE_EXPLANATION(26, PanelType.CONCEPTION_RATE.name()),

        // REMINDER
        OVULATION_TEST_NOT_REACH_PEAK(3, PanelType.REMINDER.name()),
        OVULATION_TEST_REACH_PEAK(4, PanelType.REMINDER.name()),
        OVULATION_TEST_CONTINUE_PEAK(5, PanelType.REMINDER.name()),
        OVULATION_TEST_TURN_WEAK(6, PanelType.REMINDER.name()),
        BBT_CURVE_NOT_ON_TIME(14, PanelType.REMINDER.name()),
        BBT_CURVE_NOT_SMOOTH(15, PanelType.REMINDER.name()),
        CERVICAL_MUCUS_NOT_APPEARED(24, PanelType.REMINDER.name()),
        CERVICAL_MUCUS_APPEARED(25, PanelType.REMINDER.name()),
        FOLIC_ACID_TAKING(28, PanelType.REMINDER.name()),
        PERIOD_TABLE_MISSING(29, PanelType.REMINDER.name()),
        SPECIAL_PRENATAL_TEST(30, PanelType.REMINDER.name()),
        ROUTINE_PRENATAL_TEST(31, PanelType.REMINDER.name()),
        OVULATION_TEST_NOT_DETECT(32, PanelType.REMINDER.name()),   //本次监测未见排卵
        OVULATION_TEST_MULTI_PEAK(33, PanelType.REMINDER.name()),   //经历多次排卵
        BBT_CONFIRM_OVULATION_OF_EARLY(34, PanelType.REMINDER.name()),
        BBT_CONFIRM_OVULATION_OF_EXACT(35, PanelType.REMINDER.name()),
        BBT_CONFIRM_OVULATION_OF_LATE(36, PanelType.REMINDER.name()),
        OVULATION_NOT_CONFIRM_AND_DELAY(37, PanelType.REMINDER.name()), //上一轮生理期未能确认排卵且延迟
        NEXT_PERIOD_DELAY_LONG(38, PanelType.REMINDER.name()),  //下一轮生理期延迟较長
        BLANK_AFTER_PREGNANCY(39, PanelType.REMINDER.name()),   //首輪成功妊娠空窗期
        BLANK_AFTER_MISCARRIAGE(40, PanelType.REMINDER.name()), //前次流產後空窗期
        ABNORMAL_BBT_FROM_HARDWARE(41, PanelType.REMINDER.name()),    //收到硬件下发异常BBT数据
        ABNORMAL_BBT_FROM_SERVER(42, PanelType.REMINDER.name()),    //收到服务器下发异常BBT数据
        CURRENT_MENSTRUATION_LAST_LONG(43, PanelType.REMINDER.name()),  //本轮生理期较长
        HAVE_NO_CYCLE_INFO(44, PanelType.REMINDER.name()),  //没有周期信息
        HAVE_NO_ACCOUNT_INFO(45, PanelType.REMINDER.name()),    //没有账户信息
        FEMOMETER_LOW_BATTERY(46, PanelType.REMINDER.name()),    //体温计低电量
        ;
        /**
         * Codes are grouped by panel rather than numbered in order, and 8 and 9 have no constant.
         * Because fromValue scans every constant, the order does not matter, but a new constant
         * must not reuse a code or the earlier-declared one wins.
         */
        private int value;
        /**
         * Holds PanelType.name() rather than the enum, so panel comparisons are by string, for
         * example STAGE_START.getPanel() equals "CALENDAR".
         */
        private String panel;

        TriggerType(int value, String panel) {
            this.value = value;
            this.panel = panel;
        }

        public static TriggerType fromName(String name) {
            for (TriggerType type : TriggerType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * Does a linear scan on every call: fromValue(4) gives OVULATION_TEST_REACH_PEAK, an
         * absent code such as 9 gives UNKNOWN, and null throws NullPointerException on unboxing.
         */
        public static TriggerType fromValue(Integer value) {
            for (TriggerType type : TriggerType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the panel's name string; PanelType.fromName turns it back into a constant, so
         * BBT_CURVE_PREGNANT resolves to BBT, whose code is 2.
         */
        public String getPanel() {
            return panel;
        }
    }

    /**
     * Codes run from 0 to 60 without gaps in declaration order, so each code currently equals the
     * constant's ordinal. Each PREGNANT_Wn constant carries code n + 20, for example PREGNANT_W1
     * is 21 and PREGNANT_W40_PLUS is 60.
     */
    public enum PeriodStageDetailType {
        UNKNOWN(0),
        MENSTRUAL_D1(1),
        MENSTRUAL_D2(2),
        MENSTRUAL_D3(3),
        MENSTRUAL_D4(4),
        MENSTRUAL_D5(5),
        MENSTRUAL_D6(6),
        MENSTRUAL_D7(7),
        MENSTRUAL_D8_PLUS(8),
        SAFE_LOW_TEMP_D1(9),
        SAFE_LOW_TEMP_D2_PLUS(10),
        FERTILE_BEFORE_OVULATION(11),   //排卵日前
        FERTILE_OVULATION(12),  //排卵日
        FERTILE_AFTER_OVULATION(13),    //排卵日後
        SAFE_HIGH_TEMP_BEFORE_LAST_D2(14),
        SAFE_HIGH_TEMP_LAST_D2(15),
        SAFE_HIGH_TEMP_LAST_D1(16),
        PREDICT_MENSTRUAL_D1(17),
        PREDICT_MENSTRUAL_D2_D7(18),
        PREDICT_MENSTRUAL_D8_PLUS(19),
        BLANK(20),  //空窗期
        PREGNANT_W1(21),    //孕1周
        PREGNANT_W2(22),    //孕2周
        PREGNANT_W3(23),    //孕3周
        PREGNANT_W4(24),    //孕4周
        PREGNANT_W5(25),    //孕5周
        PREGNANT_W6(26),    //孕6周
        PREGNANT_W7(27),    //孕7周
        PREGNANT_W8(28),    //孕8周
        PREGNANT_W9(29),    //孕9周
        PREGNANT_W10(30),   //孕10周
        PREGNANT_W11(31),   //孕11周
        PREGNANT_W12(32),   //孕12周
        PREGNANT_W13(33),   //孕13周
        PREGNANT_W14(34),   //孕14周
        PREGNANT_W15(35),   //孕15周
        PREGNANT_W16(36),   //孕16周
        PREGNANT_W17(37),   //孕17周
        PREGNANT_W18(38),   //孕18周
        PREGNANT_W19(39),   //孕19周
        PREGNANT_W20(40),   //孕20周
        PREGNANT_W21(41),   //孕21周
        PREGNANT_W22(42),   //孕22周
        PREGNANT_W23(43),   //孕23周
        PREGNANT_W24(44),   //孕24周
        PREGNANT_W25(45),   //孕25周
        PREGNANT_W26(46),   //孕26周
        PREGNANT_W27(47),   //孕27周
        PREGNANT_W28(48),   //孕28周
        PREGNANT_W29(49),   //孕29周
        PREGNANT_W30(50),   //孕30周
        PREGNANT_W31(51),   //孕31周
        PREGNANT_W32(52),   //孕32周
        PREGNANT_W33(53),   //孕33周
        PREGNANT_W34(54),   //孕34周
        PREGNANT_W35(55),   //孕35周
        PREGNANT_W36(56),   //孕36周
        PREGNANT_W37(57),   //孕37周
        PREGNANT_W38(58),   //孕38周
        PREGNANT_W39(59),   //孕39周
        PREGNANT_W40_PLUS(60)   //孕40周+
        ;
        private int value;

        PeriodStageDetailType(int value) {
            this.value = value;
        }

        public static PeriodStageDetailType fromName(String name) {
            for (PeriodStageDetailType type : PeriodStageDetailType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * Compares the stored code, not ordinal(), so lookups keep working even if a constant is
         * later inserted out of order; fromValue(12) yields FERTILE_OVULATION.
         */
        public static PeriodStageDetailType fromValue(Integer value) {
            for (PeriodStageDetailType type : PeriodStageDetailType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 28 are each used once with no gaps, so fromValue finds at most one match, and any
     * code above 28 becomes UNKNOWN.
     */
    public enum ButtonType {
        UNKNOWN(0),
        MARK_I_AM_PREGNANT(1),  //标记自己怀孕了
        CHECK_BBT_ON_CONFIRM_OVULATION(2),  //查看凭借 BBT 判断排卵
        CHECK_BBT_ON_CONFIRM_PREGNANCY(3),  //查看凭借 BBT 判断着床
        CHECK_CURVE_ANALYSIS_REPORT(4), //查看本轮体温曲线分析
        CHECK_LONG_PERIOD_ON_CONCEPTION(5), //查看备孕延长期说明
        CHECK_GOOD_TEMP_HABIT(6),   //查看养成好测温习惯提醒
        CHECK_PREDICT_PERIOD_ACCURATELY(7), //查看怎样准确预测经期
        CHECK_MAKE_NFP_RELIABLE(8), //查看让自然避孕法更可靠的说明
        CHECK_METHOD_OF_CONFIRM_OVULATION(9),   //查看怎样判断排卵
        CHECK_BBT_ON_CONCEPTION(10), //查看有效测量备孕体温
        CHECK_BBT_ON_TRACKING_CYCLE(11),    //查看凭借 BBT 判断生理期
        CHECK_BBT_ON_CONTRACEPTION(12), //查看凭借 BBT 避孕
        CHECK_BBT_ON_TRACKING_PREGNANCY(13),    //查看凭借 BBT 判断孕期
        CHECK_SAFE_LOW_TEMP_STAGE(14),  //查看怎样理解排卵之前的清白低温期
        CHECK_NO_SAFE_LOW_TEMP_STAGE(15),   //查看为什么没有排卵之前的安全低温期
        CHECK_FOLIC_ACID_RECIPE(16),    //查看补充叶酸的食谱
        CHECK_METHOD_OF_OBSERVE_CM(17), //查看怎样观察宫颈黏液
        SET_OVULATION_TEST_ALARM(18),    //设置排卵测试闹钟
        CHECK_VALID_TEMP_TIME(19),    //了解有效体温时间
        CHECK_NOT_IN_CYCLE(20),    //点击查看“非周期回溯”说明
        CHECK_PRENATAL_TEST(21),    //查看产前检测说明
        CHECK_OVULATION_TEST_NOT_DETECT(22),    //本次监测未见排卵解读
        CHECK_OVULATION_TEST_MULTI_PEAK(23),    //经历多次排卵解读
        DOWNLOAD_APP(24),    //下载本应用
        CHECK_HOW_TO_MARK_BBT_ABNORMAL(25),    //了解如何标记BBT为异常
        SET_CYCLE_INFO(26),    //立即设置（用户的周期信息）
        SET_ACCOUNT_INFO(27),    //立即设置（用户的账户信息）
        CHECK_WHY_FEMOMETER_LOW_BATTERY(28),    //温度计低电量
        ;
        private int value;

        ButtonType(int value) {
            this.value = value;
        }

        public static ButtonType fromName(String name) {
            for (ButtonType type : ButtonType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static ButtonType fromValue(Integer value) {
            for (ButtonType type : ButtonType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Code 15 has no constant, so fromValue(15) returns UNKNOWN while VAR_BUTTON_URL takes 16.
     */
    public enum ReplaceVarType {
        UNKNOWN(0),
        VAR_OVULATION_DATE(1),              // 本轮排卵日
        VAR_OVULATION_SHIFT_DAYS(2),        // 右移天数
        VAR_OVULATION_CONFIRM_METHOD(3),    // 排卵确认方式的int值
        VAR_FERTILE_START_DATE(4),          // 易孕期开始日期
        VAR_FERTILE_END_DATE(5),            // 易孕期结束日期
        VAR_DAYS_AFTER_PREDICTED_PERIOD(6), // 距离下个月经期预测日的天数
        VAR_DAYS_BEFORE_PREDICTED_OVULATION(7), // 距离下次预测排卵日的天数
        VAR_CONCEPTION_RATE(8),             // 妊娠率
        VAR_CYCLE_START_DATE(9),            // 当轮周期开始日
        VAR_CYCLE_END_DATE(10),             // 当轮周期结束日
        VAR_ABS_DAYS_TO_OVULATION(11),      // 距离排卵日天数，绝对值
        VAR_CYCLE_DAY(12),                  // 周期第几天
        VAR_DAY_UNIT(13),                   // 天数
        VAR_NEXT_PRENATAL_TEST_DATE(14),    // 产前检测日期
        VAR_BUTTON_URL(16),                 // 按钮或链接地址
        VAR_PREVIOUS_CYCLE_START_DATE(17),  // 上一轮经期开始日期
        VAR_ABNORMAL_BBT_DATE(18),          // 异常BBT的日期
        ;
        private int value;

        ReplaceVarType(int value) {
            this.value = value;
        }

        public static ReplaceVarType fromName(String name) {
            for (ReplaceVarType type : ReplaceVarType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static ReplaceVarType fromValue(Integer value) {
            for (ReplaceVarType type : ReplaceVarType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * TriggerType stores these constants' names, not their codes, so renaming a constant changes
     * every string getPanel returns and what fromName accepts.
     */
    public enum PanelType {
        UNKNOWN(0),
        CALENDAR(1),
        BBT(2),
        CONCEPTION_RATE(3),
        REMINDER(4),
        ;

        private int value;

        PanelType(int value) {
            this.value = value;
        }

        public static PanelType fromName(String name) {
            for (PanelType type : PanelType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static PanelType fromValue(Integer value) {
            for (PanelType type : PanelType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * One button or link entry; displayType is a raw int that DisplayType.fromValue can decode,
     * and displayName and url stay null until set.
     */
    public static class ButtonContent {
        private int displayType;
        private String displayName;
        private String url;

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Wraps displayName and url in single quotes, so a null value prints as 'null', just like
         * the literal text "null".
         */
        @Override
        public String toString() {
            return "ButtonContent{" +
                    "displayType=" + displayType +
                    ", displayName='" + displayName + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
