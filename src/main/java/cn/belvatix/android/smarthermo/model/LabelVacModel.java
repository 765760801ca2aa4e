package cn.belvatix.android.smarthermo.model;

import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;

/**
 * A vaccine reminder on the home list: the vaccination it is about, the page (url) and title
 * its tap opens, and the text it shows. LabelStorage keeps it as JSON.
 */
public class LabelVacModel extends LabelModelAbstract {
    private String url;
    private String title;
    private VaccinationModel vacModel;
    private VacTips vacTips = new VacTips();

    public LabelVacModel(int insertTime, int color) {
        super(insertTime, color);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VaccinationModel getVacModel() {
        return vacModel;
    }

    public void setVaccModel(VaccinationModel vacModel) {
        this.vacModel = vacModel;
    }

    public VacTips getVacTips() {
        return vacTips;
    }

    /**
     * Two reminders are the same when they are about the same dose (name and sub-name) of the
     * same member's vaccination. The hash follows, so LabelStorage keeps one entry a dose.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof LabelVacModel && key() != null && key().equals(((LabelVacModel) o).key());
    }

    @Override
    public int hashCode() {
        return key() == null ? super.hashCode() : key().hashCode();
    }

    private String key() {
        return vacModel == null ? null : vacModel.getFamilyMemberId() + "/" + vacModel.getName() + "/" + vacModel.getSubName();
    }

    /**
     * What the reminder shows: a title and, below it, the date and dose.
     */
    public static class VacTips {
        private String title;
        private String subTitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
