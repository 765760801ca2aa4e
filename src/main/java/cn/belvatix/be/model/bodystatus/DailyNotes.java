package cn.belvatix.be.model.bodystatus;

import java.util.List;

/**
 * Medication or diary notes: free text, a mask of BabyMedicine bits, and picture addresses.
 */
public class DailyNotes {
    private String content;
    /**
     * A mask of BabyMedicine bits.
     */
    private int babyMedicines;
    private List<String> imageUrls;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBabyMedicines() {
        return babyMedicines;
    }

    public void setBabyMedicine(int babyMedicines) {
        this.babyMedicines = babyMedicines;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * One bit each, in the order PillCache lists them.
     */
    public enum BabyMedicine {
        ACETAMINOPHEN(1),
        IBUPROFEN(2),
        CHLORPHENIRAMINE(4),
        CLOTRIMAZOLE(8),
        ANTIBACTERIAL_OINTMENT(16),
        HYDROCORTISONE_CREAM(32),
        COUGH_SYRUP(64),
        ENEMA(128),
        SALINE_NASAL_SPRAY(256),
        REHYDRATION_SOLUTION(512),
        CALAMINE_LOTION(1024),
        PROBIOTICS(2048),
        DIAPER_RASH_CREAM(4096);

        private final int value;

        BabyMedicine(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
