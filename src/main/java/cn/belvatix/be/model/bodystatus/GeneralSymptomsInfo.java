package cn.belvatix.be.model.bodystatus;

/**
 * A symptoms record: a mask of GeneralSymptomsType bits and free text.
 */
public class GeneralSymptomsInfo {
    /**
     * A mask of GeneralSymptomsType bits.
     */
    private int generalSymptoms;
    private String custom;

    public int getGeneralSymptoms() {
        return generalSymptoms;
    }

    public void setGeneralSymptoms(int generalSymptoms) {
        this.generalSymptoms = generalSymptoms;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * UNKNOWN (no bit) first, then one bit per symptom in the order of BodyStatusCache's list,
     * which maps constant i to list item i - 1.
     */
    public enum GeneralSymptomsType {
        UNKNOWN(0),
        RUNNY_NOSE(1),
        COUGH(2),
        CHILLS(4),
        LOW_APPETITE(8),
        INSOMNIA(16),
        CRYING(32),
        VOMIT(64),
        FRAIL(128),
        DIARRHEA(256),
        CONSTIPATION(512),
        FEVER(1024),
        SNEEZING(2048);

        private final int value;

        GeneralSymptomsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
