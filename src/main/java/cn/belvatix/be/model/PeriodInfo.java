/*
 * Holds the computed description of one cycle as a mutable bean. The top-level int fields carry
 * the cycle's time points, durations and per-value tags, a nested MetaInfo carries measurement
 * counts, reference values, classification codes and averages, and a CycleAnalysis sits alongside.
 * Callers fill the object through setters and read it back through getters; no method validates or
 * derives anything, so each value is exactly what was last set, with unset ints reading 0, unset
 * booleans false and unset enum fields null. The nested enums turn stored integer codes into named
 * constants through fromValue and back through getValue, and toString renders the whole tree as
 * text.
 */
package cn.belvatix.be.model;

import cn.belvatix.be.Getter;
import cn.belvatix.be.Setter;

/**
 * There is no explicit constructor, so the default one leaves every int at 0; because a setter can
 * also store 0, a reader cannot tell an unset time or duration from one set to 0.
 */
public class PeriodInfo {
    /**
     * Time fields are plain ints: nothing in this class fixes their unit or epoch or checks that a
     * start precedes its end, so an end earlier than its start is stored as given.
     */
    private int menstruationStartTime;
    private int menstruationEndTime;
    private int fertileWindowStartTime;
    private int fertileWindowEndTime;
    /**
     * The pregnancy window is set independently of MetaInfo's isPregnancy flag; this class keeps
     * no link between them, so one can be filled while the other still holds its default.
     */
    private int pregnancyStartTime;
    private int pregnancyEndTime;
    /**
     * A single ovulation time, separate from the expected and per-source ovulation times held in
     * MetaInfo; nothing here copies one into another or keeps them consistent.
     */
    private int ovulationTime;
    /**
     * The three durations are stored independently; the class does not check that
     * follicularDuration plus lutealDuration equals periodDuration, so any relation between them
     * must be kept by whoever sets them.
     */
    private int periodDuration;
    private int follicularDuration;
    private int lutealDuration;
    /**
     * Each *Tag field is a raw int paired by name with a value above; nothing in this class ties
     * it to the Tag enum, so any int can be stored, including a sum of several Tag codes, whereas
     * Tag.fromValue accepts only a single constant's code.
     */
    private int menstruationStartTimeTag;
    private int menstruationEndTimeTag;
    private int fertileWindowStartTimeTag;
    private int fertileWindowEndTimeTag;
    private int ovulationTimeTag;
    private int periodDurationTag;
    /**
     * Created eagerly so getMetaInfo does not return null on a fresh object; the getter hands out
     * this same instance, so edits made through the returned reference change this PeriodInfo
     * directly.
     */
    private MetaInfo metaInfo = new MetaInfo();
    /**
     * Also created eagerly with the no-argument constructor, and getCycleAnalysis returns this
     * same instance rather than a copy.
     */
    private CycleAnalysis cycleAnalysis = new CycleAnalysis();

    public int getMenstruationStartTime() {
        return menstruationStartTime;
    }

    public void setMenstruationStartTime(int menstruationStartTime) {
        this.menstruationStartTime = menstruationStartTime;
    }

    public int getMenstruationEndTime() {
        return menstruationEndTime;
    }

    public void setMenstruationEndTime(int menstruationEndTime) {
        this.menstruationEndTime = menstruationEndTime;
    }

    public int getFertileWindowStartTime() {
        return fertileWindowStartTime;
    }

    public void setFertileWindowStartTime(int fertileWindowStartTime) {
        this.fertileWindowStartTime = fertileWindowStartTime;
    }

    public int getFertileWindowEndTime() {
        return fertileWindowEndTime;
    }

    public void setFertileWindowEndTime(int fertileWindowEndTime) {
        this.fertileWindowEndTime = fertileWindowEndTime;
    }

    public int getPregnancyStartTime() {
        return pregnancyStartTime;
    }

    public void setPregnancyStartTime(int pregnancyStartTime) {
        this.pregnancyStartTime = pregnancyStartTime;
    }

    public int getPregnancyEndTime() {
        return pregnancyEndTime;
    }

    public void setPregnancyEndTime(int pregnancyEndTime) {
        this.pregnancyEndTime = pregnancyEndTime;
    }

    public int getOvulationTime() {
        return ovulationTime;
    }

    public void setOvulationTime(int ovulationTime) {
        this.ovulationTime = ovulationTime;
    }

    public int getPeriodDuration() {
        return periodDuration;
    }

    public void setPeriodDuration(int periodDuration) {
        this.periodDuration = periodDuration;
    }

    public int getFollicularDuration() {
        return follicularDuration;
    }

    public void setFollicularDuration(int follicularDuration) {
        this.follicularDuration = follicularDuration;
    }

    public int getLutealDuration() {
        return lutealDuration;
    }

    public void setLutealDuration(int lutealDuration) {
        this.lutealDuration = lutealDuration;
    }

    public int getMenstruationStartTimeTag() {
        return menstruationStartTimeTag;
    }

    public void setMenstruationStartTimeTag(int menstruationStartTimeTag) {
        this.menstruationStartTimeTag = menstruationStartTimeTag;
    }

    public int getMenstruationEndTimeTag() {
        return menstruationEndTimeTag;
    }

    public void setMenstruationEndTimeTag(int menstruationEndTimeTag) {
        this.menstruationEndTimeTag = menstruationEndTimeTag;
    }

    public int getFertileWindowStartTimeTag() {
        return fertileWindowStartTimeTag;
    }

    public void setFertileWindowStartTimeTag(int fertileWindowStartTimeTag) {
        this.fertileWindowStartTimeTag = fertileWindowStartTimeTag;
    }

    public int getFertileWindowEndTimeTag() {
        return fertileWindowEndTimeTag;
    }

    public void setFertileWindowEndTimeTag(int fertileWindowEndTimeTag) {
        this.fertileWindowEndTimeTag = fertileWindowEndTimeTag;
    }

    public int getOvulationTimeTag() {
        return ovulationTimeTag;
    }

    public void setOvulationTimeTag(int ovulationTimeTag) {
        this.ovulationTimeTag = ovulationTimeTag;
    }

    public int getPeriodDurationTag() {
        return periodDurationTag;
    }

    public void setPeriodDurationTag(int periodDurationTag) {
        this.periodDurationTag = periodDurationTag;
    }

    /**
     * Returns the live nested object, so a caller can set MetaInfo fields in place without calling
     * setMetaInfo afterwards.
     */
    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    @Deprecated
    public void setMetaInfo(MetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }

    public CycleAnalysis getCycleAnalysis() {
        return cycleAnalysis;
    }

    /**
     * Replaces the held instance outright; null is accepted and stored as is, after which
     * getCycleAnalysis returns null.
     */
    public void setCycleAnalysis(CycleAnalysis cycleAnalysis) {
        this.cycleAnalysis = cycleAnalysis;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on the nested metaInfo and cycleAnalysis, so the output
        // embeds MetaInfo's full listing; a null nested object appears as the text null rather
        // than throwing.
        return "PeriodInfo{" +
                "menstruationStartTime=" + menstruationStartTime +
                ", menstruationEndTime=" + menstruationEndTime +
                ", fertileWindowStartTime=" + fertileWindowStartTime +
                ", fertileWindowEndTime=" + fertileWindowEndTime +
                ", pregnancyStartTime=" + pregnancyStartTime +
                ", pregnancyEndTime=" + pregnancyEndTime +
                ", ovulationTime=" + ovulationTime +
                ", periodDuration=" + periodDuration +
                ", follicularDuration=" + follicularDuration +
                ", lutealDuration=" + lutealDuration +
                ", menstruationStartTimeTag=" + menstruationStartTimeTag +
                ", menstruationEndTimeTag=" + menstruationEndTimeTag +
                ", fertileWindowStartTimeTag=" + fertileWindowStartTimeTag +
                ", fertileWindowEndTimeTag=" + fertileWindowEndTimeTag +
                ", ovulationTimeTag=" + ovulationTimeTag +
                ", periodDurationTag=" + periodDurationTag +
                ", metaInfo=" + metaInfo +
                ", cycleAnalysis=" + cycleAnalysis +
                '}';
    }

    /**
     * Static nested, so it can be created without a PeriodInfo and holds no reference back to one;
     * PeriodInfo creates one per instance. Like the outer class it only stores values: each field
     * has a plain getter and setter and none is computed here.
     */
    public static class MetaInfo {
        private int index;
        /**
         * Starts as null rather than PositionType.UNKNOWN, so a reader has to handle both an unset
         * null and an explicit UNKNOWN.
         */
        private PositionType position; // history, current or future
        /**
         * Like position, stage has no initializer and reads null until set, unlike the int codes
         * below that default to 0.
         */
        private PeriodStageType stage;
        /**
         * Primitive booleans default to false, so a fresh MetaInfo reports neither pregnancy nor
         * miscarriage until a setter says otherwise.
         */
        private boolean isPregnancy;
        private boolean isMiscarriage;
        /**
         * Kept as a raw int; nothing here converts it through AbnormalityType, so a code with no
         * matching constant is stored silently and only fails if it is later passed to
         * AbnormalityType.fromValue.
         */
        private int abnormalityType;

        private int validity;
        private int temperatureMeasureDays;
        /**
         * The two cover-line values are independent ints; neither is derived from the other or
         * from the reference temperatures in this class.
         */
        private int temperatureCoverLine;
        private int sensiplanCoverLine;
        private int highTempDuration;
        private int climbTempDays;
        private int climbTempValue;
        private int medianMeasureTime;
        /**
         * Reference temperatures are ints, so any scaling of temperatures into whole numbers is
         * done by the code that sets them; nothing checks that lowRefTemp stays below highRefTemp.
         */
        private int lowRefTemp;
        private int highRefTemp;
        private int temperatureVariance;
        /**
         * The abnormal-temperature time and the recent-abnormal flag are stored separately;
         * setting one does not change the other.
         */
        private int detectedAbnormalTempTime;
        private boolean isRecentTempAbnormal;
        /**
         * The mark counts are ints with no bound enforced here, so a negative count is stored as
         * given.
         */
        private int sexMarkDays;
        private int symptomMarkDays;
        private int medicationMarkDays;
        /**
         * These classification codes are raw ints rather than enum references. If curveType holds
         * a sum of CurveType codes, say 2 + 8 = 10, CurveType.fromValue(10) throws
         * IllegalArgumentException because no single constant has the code 10.
         */
        private int temperatureStabilityType;
        private int curveType;
        private int ovulationDayType;
        private int expectedOvulationTime;
        private int expectedMenstruationStartTime;
        private int temperatureHabitType;
        /**
         * Four candidate ovulation times, one per named source, sit beside the top-level
         * ovulationTime and expectedOvulationTime; this class never chooses among them or copies
         * one into another.
         */
        private int ovulationTimeByCalendar;
        private int ovulationTimeByUserMarked;
        private int ovulationTimeByThermal;
        private int ovulationTimeByOPKTest;
        private int recentPeriodNumber;
        private int cycleRegularityType;
        /**
         * Nothing enforces minPeriodDuration <= avgPeriodDuration <= maxPeriodDuration; the three
         * are set independently and may contradict each other.
         */
        private int minPeriodDuration;
        private int maxPeriodDuration;
        /**
         * Averages are ints, so any fractional part is gone before storage: an average of 28.6
         * days must arrive here as 28 or 29, depending on how the caller rounded.
         */
        private int avgMenstruationDuration;
        private int avgPeriodDuration;
        private int avgFollicularDuration;
        private int avgLutealDuration;
        private int cycleLengthType;


        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public PositionType getPosition() {
            return position;
        }

        public void setPosition(PositionType position) {
            this.position = position;
        }

        public PeriodStageType getStage() {
            return stage;
        }

        public void setStage(PeriodStageType stage) {
            this.stage = stage;
        }

        /**
         * The annotation records the string isPregnancy, which is the field's own name; plain
         * JavaBeans naming of isPregnancy()/setPregnancy() would instead give a property called
         * pregnancy.
         */
        @Getter("isPregnancy")
        public boolean isPregnancy() {
            return isPregnancy;
        }

        /**
         * Uses the same annotation name as the getter; the parameter is named pregnancy, so the
         * field is written through this.
         */
        @Setter("isPregnancy")
        public void setPregnancy(boolean pregnancy) {
            this.isPregnancy = pregnancy;
        }

        /**
         * Same pattern as isPregnancy: the annotation names the field isMiscarriage, while the
         * accessor names alone would give miscarriage.
         */
        @Getter("isMiscarriage")
        public boolean isMiscarriage() {
            return isMiscarriage;
        }

        @Setter("isMiscarriage")
        public void setMiscarriage(boolean miscarriage) {
            this.isMiscarriage = miscarriage;
        }

        public int getAbnormalityType() {
            return abnormalityType;
        }

        public void setAbnormalityType(int abnormalityType) {
            this.abnormalityType = abnormalityType;
        }

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public int getTemperatureMeasureDays() {
            return temperatureMeasureDays;
        }

        public void setTemperatureMeasureDays(int temperatureMeasureDays) {
            this.temperatureMeasureDays = temperatureMeasureDays;
        }

        public int getTemperatureCoverLine() {
            return temperatureCoverLine;
        }

        public void setTemperatureCoverLine(int temperatureCoverLine) {
            this.temperatureCoverLine = temperatureCoverLine;
        }

        public int getSensiplanCoverLine() {
            return sensiplanCoverLine;
        }

        public void setSensiplanCoverLine(int sensiplanCoverLine) {
            this.sensiplanCoverLine = sensiplanCoverLine;
        }

        public int getHighTempDuration() {
            return highTempDuration;
        }

        public void setHighTempDuration(int highTempDuration) {
            this.highTempDuration = highTempDuration;
        }

        public int getClimbTempDays() {
            return climbTempDays;
        }

        public void setClimbTempDays(int climbTempDays) {
            this.climbTempDays = climbTempDays;
        }

        public int getClimbTempValue() {
            return climbTempValue;
        }

        public void setClimbTempValue(int climbTempValue) {
            this.climbTempValue = climbTempValue;
        }

        public int getMedianMeasureTime() {
            return medianMeasureTime;
        }

        public void setMedianMeasureTime(int medianMeasureTime) {
            this.medianMeasureTime = medianMeasureTime;
        }

        public int getLowRefTemp() {
            return lowRefTemp;
        }

        public void setLowRefTemp(int lowRefTemp) {
            this.lowRefTemp = lowRefTemp;
        }

        public int getHighRefTemp() {
            return highRefTemp;
        }

        public void setHighRefTemp(int highRefTemp) {
            this.highRefTemp = highRefTemp;
        }

        public int getTemperatureVariance() {
            return temperatureVariance;
        }

        public void setTemperatureVariance(int temperatureVariance) {
            this.temperatureVariance = temperatureVariance;
        }

        public int getSexMarkDays() {
            return sexMarkDays;
        }

        public void setSexMarkDays(int sexMarkDays) {
            this.sexMarkDays = sexMarkDays;
        }

        public int getSymptomMarkDays() {
            return symptomMarkDays;
        }

        public void setSymptomMarkDays(int symptomMarkDays) {
            this.symptomMarkDays = symptomMarkDays;
        }

        public int getMedicationMarkDays() {
            return medicationMarkDays;
        }

        public void setMedicationMarkDays(int medicationMarkDays) {
            this.medicationMarkDays = medicationMarkDays;
        }

        public int getAvgMenstruationDuration() {
            return avgMenstruationDuration;
        }

        public void setAvgMenstruationDuration(int avgMenstruationDuration) {
            this.avgMenstruationDuration = avgMenstruationDuration;
        }

        public int getRecentPeriodNumber() {
            return recentPeriodNumber;
        }

        public void setRecentPeriodNumber(int recentPeriodNumber) {
            this.recentPeriodNumber = recentPeriodNumber;
        }

        public int getCycleRegularityType() {
            return cycleRegularityType;
        }

        public void setCycleRegularityType(int cycleRegularityType) {
            this.cycleRegularityType = cycleRegularityType;
        }

        public int getMinPeriodDuration() {
            return minPeriodDuration;
        }

        public void setMinPeriodDuration(int minPeriodDuration) {
            this.minPeriodDuration = minPeriodDuration;
        }

        public int getMaxPeriodDuration() {
            return maxPeriodDuration;
        }

        public void setMaxPeriodDuration(int maxPeriodDuration) {
            this.maxPeriodDuration = maxPeriodDuration;
        }

        public int getAvgPeriodDuration() {
            return avgPeriodDuration;
        }

        public void setAvgPeriodDuration(int avgPeriodDuration) {
            this.avgPeriodDuration = avgPeriodDuration;
        }

        public int getAvgFollicularDuration() {
            return avgFollicularDuration;
        }

        public void setAvgFollicularDuration(int avgFollicularDuration) {
            this.avgFollicularDuration = avgFollicularDuration;
        }

        public int getAvgLutealDuration() {
            return avgLutealDuration;
        }

        public void setAvgLutealDuration(int avgLutealDuration) {
            this.avgLutealDuration = avgLutealDuration;
        }

        public int getCurveType() {
            return curveType;
        }

        public void setCurveType(int curveType) {
            this.curveType = curveType;
        }

        public int getCycleLengthType() {
            return cycleLengthType;
        }

        public void setCycleLengthType(int cycleLengthType) {
            this.cycleLengthType = cycleLengthType;
        }

        public int getTemperatureStabilityType() {
            return temperatureStabilityType;
        }

        public void setTemperatureStabilityType(int temperatureStabilityType) {
            this.temperatureStabilityType = temperatureStabilityType;
        }

        public int getOvulationDayType() {
            return ovulationDayType;
        }

        public void setOvulationDayType(int ovulationDayType) {
            this.ovulationDayType = ovulationDayType;
        }

        public int getExpectedOvulationTime() {
            return expectedOvulationTime;
        }

        public void setExpectedOvulationTime(int expectedOvulationTime) {
            this.expectedOvulationTime = expectedOvulationTime;
        }

        public int getExpectedMenstruationStartTime() {
            return expectedMenstruationStartTime;
        }

        public void setExpectedMenstruationStartTime(int expectedMenstruationStartTime) {
            this.expectedMenstruationStartTime = expectedMenstruationStartTime;
        }

        public int getTemperatureHabitType() {
            return temperatureHabitType;
        }

        public void setTemperatureHabitType(int temperatureHabitType) {
            this.temperatureHabitType = temperatureHabitType;
        }

        public int getOvulationTimeByCalendar() {
            return ovulationTimeByCalendar;
        }

        public void setOvulationTimeByCalendar(int ovulationTimeByCalendar) {
            this.ovulationTimeByCalendar = ovulationTimeByCalendar;
        }

        public int getOvulationTimeByUserMarked() {
            return ovulationTimeByUserMarked;
        }

        public void setOvulationTimeByUserMarked(int ovulationTimeByUserMarked) {
            this.ovulationTimeByUserMarked = ovulationTimeByUserMarked;
        }

        public int getOvulationTimeByThermal() {
            return ovulationTimeByThermal;
        }

        public void setOvulationTimeByThermal(int ovulationTimeByThermal) {
            this.ovulationTimeByThermal = ovulationTimeByThermal;
        }

        public int getOvulationTimeByOPKTest() {
            return ovulationTimeByOPKTest;
        }

        public void setOvulationTimeByOPKTest(int ovulationTimeByOPKTest) {
            this.ovulationTimeByOPKTest = ovulationTimeByOPKTest;
        }

        public int getDetectedAbnormalTempTime() {
            return detectedAbnormalTempTime;
        }

        public void setDetectedAbnormalTempTime(int detectedAbnormalTempTime) {
            this.detectedAbnormalTempTime = detectedAbnormalTempTime;
        }

        public boolean isRecentTempAbnormal() {
            return isRecentTempAbnormal;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public void setRecentTempAbnormal(boolean recentTempAbnormal) {
            isRecentTempAbnormal = recentTempAbnormal;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order, not in the order of the getters above;
            // position prints through Enum.toString as its constant name, and an unset enum field
            // prints as null.
            return "MetaInfo{" +
                    "index=" + index +
                    ", position=" + position +
                    ", stage=" + stage +
                    ", isPregnancy=" + isPregnancy +
                    ", isMiscarriage=" + isMiscarriage +
                    ", abnormalityType=" + abnormalityType +
                    ", validity=" + validity +
                    ", temperatureMeasureDays=" + temperatureMeasureDays +
                    ", temperatureCoverLine=" + temperatureCoverLine +
                    ", sensiplanCoverLine=" + sensiplanCoverLine +
                    ", highTempDuration=" + highTempDuration +
                    ", climbTempDays=" + climbTempDays +
                    ", climbTempValue=" + climbTempValue +
                    ", medianMeasureTime=" + medianMeasureTime +
                    ", lowRefTemp=" + lowRefTemp +
                    ", highRefTemp=" + highRefTemp +
                    ", temperatureVariance=" + temperatureVariance +
                    ", detectedAbnormalTempTime=" + detectedAbnormalTempTime +
                    ", isRecentTempAbnormal=" + isRecentTempAbnormal +
                    ", sexMarkDays=" + sexMarkDays +
                    ", symptomMarkDays=" + symptomMarkDays +
                    ", medicationMarkDays=" + medicationMarkDays +
                    ", temperatureStabilityType=" + temperatureStabilityType +
                    ", curveType=" + curveType +
                    ", ovulationDayType=" + ovulationDayType +
                    ", expectedOvulationTime=" + expectedOvulationTime +
                    ", expectedMenstruationStartTime=" + expectedMenstruationStartTime +
                    ", temperatureHabitType=" + temperatureHabitType +
                    ", ovulationTimeByCalendar=" + ovulationTimeByCalendar +
                    ", ovulationTimeByUserMarked=" + ovulationTimeByUserMarked +
                    ", ovulationTimeByThermal=" + ovulationTimeByThermal +
                    ", ovulationTimeByOPKTest=" + ovulationTimeByOPKTest +
                    ", recentPeriodNumber=" + recentPeriodNumber +
                    ", cycleRegularityType=" + cycleRegularityType +
                    ", minPeriodDuration=" + minPeriodDuration +
                    ", maxPeriodDuration=" + maxPeriodDuration +
                    ", avgMenstruationDuration=" + avgMenstruationDuration +
                    ", avgPeriodDuration=" + avgPeriodDuration +
                    ", avgFollicularDuration=" + avgFollicularDuration +
                    ", avgLutealDuration=" + avgLutealDuration +
                    ", cycleLengthType=" + cycleLengthType +
                    '}';
        }
    }

    /**
     * Codes are distinct powers of two (1, 2, 4, 8, 16) with UNKNOWN at 0, so several could share
     * one int as bits; fromValue, however, matches exact codes only, so 1 + 4 = 5 throws instead
     * of yielding PERIOD_INFO_TAG_USER_MARKED together with
     * PERIOD_INFO_TAG_SYMPTO_THERMAL_METHOD_LOCKED.
     */
    public enum Tag {
        UNKNOWN(0),
        PERIOD_INFO_TAG_USER_MARKED(1),
        PERIOD_INFO_TAG_THERMAL_METHOD_LOCKED(2),
        PERIOD_INFO_TAG_SYMPTO_THERMAL_METHOD_LOCKED(4),
        PERIOD_INFO_TAG_CALENDAR_METHOD_LOCKED(8),
        PERIOD_INFO_TAG_OPK_TEST_LOCKED(16);

        /**
         * Only the constructor assigns value, so each constant's code is fixed at declaration; it
         * is the int that fromValue compares against.
         */
        private int value;

        Tag(int value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; codes are unique, so at most one matches. The Integer argument is unboxed for
         * the == comparison, so null throws NullPointerException on the first iteration, while a
         * non-null code with no match reaches the IllegalArgumentException.
         */
        public static Tag fromValue(Integer value) {
            for (Tag t : Tag.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal tag:" + value);
        }

        /**
         * The inverse of fromValue: because codes are unique, fromValue(t.getValue()) returns t
         * for each constant t.
         */
        public int getValue() {
            return  value;
        }
    }


    /**
     * Codes run 0 to 3 in order; fromValue(2) walks past UNKNOWN and HISTORY and returns CURRENT,
     * while fromValue(4) matches nothing and throws IllegalArgumentException.
     */
    public enum PositionType {
        UNKNOWN(0),
        HISTORY(1),
        CURRENT(2),
        FUTURE(3);

        private int value;

        PositionType(int value) {
            this.value = value;
        }

        public static PositionType fromValue(Integer value) {
            for (PositionType t : PositionType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal position type:" + value);
        }

        public int getValue() {
            return  value;
        }
    }

    /**
     * Same lookup scheme as PositionType with sequential codes 0 to 3; fromValue rejects any code
     * outside that range rather than mapping it to UNKNOWN.
     */
    public enum CycleLengthType {
        UNKNOWN(0),
        CYCLE_LENGTH_NORMAL(1),
        CYCLE_LENGTH_TOO_SHORT(2),
        CYCLE_LENGTH_TOO_LONG(3);

        private int value;

        CycleLengthType(int value) {
            this.value = value;
        }

        public static CycleLengthType fromValue(Integer value) {
            for (CycleLengthType t : CycleLengthType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal cycle length type:" + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Sequential codes 0 to 4; CYCLE_REGULARITY_DATA_MISSING is a separate constant from UNKNOWN,
     * so the codes 4 and 0 decode to different constants.
     */
    public enum CycleRegularityType {
        UNKNOWN(0),
        CYCLE_REGULARITY_NORMAL(1),
        CYCLE_REGULARITY_MODERATELY_IRREGULAR(2),
        CYCLE_REGULARITY_VERY_IRREGULAR(3),
        CYCLE_REGULARITY_DATA_MISSING(4);

        private int value;

        CycleRegularityType(int value) {
            this.value = value;
        }

        public static CycleRegularityType fromValue(Integer value) {
            for (CycleRegularityType t : CycleRegularityType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal cycle regularity type:" + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Sequential codes 0 to 3, with TEMPERATURE_STABILITY_DATA_MISSING at 3 kept apart from
     * UNKNOWN at 0; lookup works as in the other enums and throws on any other code.
     */
    public enum TemperatureStabilityType {
        UNKNOWN(0),
        TEMPERATURE_STABILITY_NORMAL(1),
        TEMPERATURE_STABILITY_VOLATILE(2),
        TEMPERATURE_STABILITY_DATA_MISSING(3);

        private int value;

        TemperatureStabilityType(int value) {
            this.value = value;
        }

        public static TemperatureStabilityType fromValue(Integer value) {
            for (TemperatureStabilityType t : TemperatureStabilityType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal cycle regularity type:" + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Apart from UNKNOWN at 0, each code is a distinct power of two from 1 to 512, ten constants
     * in all; fromValue decodes only one at a time, so a combined code such as PREGNANT plus
     * DATA_VOLATILE, 256 + 64 = 320, throws.
     */
    public enum CurveType {
        UNKNOWN(0),
        CURVE_TYPE_NORMAL(1),
        LUTEAL_PHASE_TOO_SHORT(2),
        LUTEAL_PHASE_CLIMBING_TEMP(4),
        LUTEAL_PHASE_LOW_TEMP(8),
        ANOVULATION(16),
        OVULATION_DELAYING(32),
        DATA_VOLATILE(64),
        DATA_MISSING(128),
        PREGNANT(256),
        MISCARRIAGE(512);

        private int value;

        CurveType(int value) {
            this.value = value;
        }

        public static CurveType fromValue(Integer value) {
            for (CurveType t : CurveType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal curve type:" + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Besides UNKNOWN, the codes are powers of two from 1 to 64: four CONFIRMED_BY constants and
     * three NOT_CONFIRMED ones. As with CurveType, fromValue maps one exact code, so
     * CONFIRMED_BY_BBT with CONFIRMED_BY_OPK, 1 + 4 = 5, is rejected.
     */
    public enum OvulationDayType {
        UNKNOWN(0),
        CONFIRMED_BY_BBT(1),
        CONFIRMED_BY_CERVICAL_MUCUS(2),
        CONFIRMED_BY_OPK(4),
        CONFIRMED_BY_MANUAL(8),
        NOT_CONFIRMED_PREDICTING(16),
        NOT_CONFIRMED_DELAYING(32),
        NOT_CONFIRMED_NO_OVULATION(64);

        private int value;

        OvulationDayType(int value) {
            this.value = value;
        }

        public static OvulationDayType fromValue(Integer value) {
            for (OvulationDayType t : OvulationDayType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal ovulation day type:" + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike CurveType, whose similarly named constants use flag codes, these codes run
     * sequentially 0 to 6, so the same condition has a different number in each enum: a too-short
     * luteal phase is 1 here but 2 in CurveType, and pregnancy is 5 here but 256 there, so
     * converting between them takes an explicit mapping rather than a shared int.
     */
    public enum AbnormalityType {
        UNKNOWN(0),
        BBT_LUTEAL_PHASE_TOO_SHORT(1),
        BBT_LUTEAL_PHASE_CLIMBING_TEMP(2),
        BBT_LUTEAL_PHASE_LOW_TEMP(3),
        BBT_ANOVULATION(4),
        BBT_PREGNANT(5),
        BBT_MISCARRIAGE(6);

        private int value;

        AbnormalityType(int value) {
            this.value = value;
        }

        public static AbnormalityType fromValue(Integer value) {
            for (AbnormalityType t : AbnormalityType.values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Illegal curve type:" + value);
        }

        public int getValue() {
            return value;
        }
    }
}
