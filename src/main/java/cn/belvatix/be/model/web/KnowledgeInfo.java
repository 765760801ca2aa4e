/*
 * Plain data holder for one knowledge article. It carries the id, title, summary and read count,
 * plus string references for a banner, a thumbnail and the content. Each field is a bare getter
 * and setter pair with no checks, so null strings pass through unchanged.
 */
package cn.belvatix.be.model.web;

/**
 * A knowledge article: its list entry and the page that shows it.
 */
public class KnowledgeInfo {
    private int id;
    private String title;
    private String summary;
    /**
     * How many times it was read.
     */
    private int click;
    /**
     * Banner, thumbSrc and contentSrc are opaque strings here; nothing in this class loads or
     * checks them.
     */
    private String banner;
    private String thumbSrc;
    private String contentSrc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumbSrc() {
        return thumbSrc;
    }

    public void setThumbSrc(String thumbSrc) {
        this.thumbSrc = thumbSrc;
    }

    public String getContentSrc() {
        return contentSrc;
    }

    public void setContentSrc(String contentSrc) {
        this.contentSrc = contentSrc;
    }
}
