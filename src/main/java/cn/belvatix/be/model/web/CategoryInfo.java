/*
 * Data holder pairing a knowledge category id with the language its entry is in.
 */
package cn.belvatix.be.model.web;

import cn.belvatix.be.model.Language;

/**
 * A knowledge category in one language.
 */
public class CategoryInfo {
    private int id;
    /**
     * An enum reference, unlike the int language code in PointTransactionInfo; it may be null
     * until set.
     */
    private Language language;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
