/*
 * Holds cover, count, flag and text data through plain accessors, plus a toString that prints
 * three of the fields. Counts are strings and the flag is a boolean that starts false.
 */
package com.dratavia.happykids.pojo;

public class InformationData {

    private Pic coverpic;

    /**
     * A count kept as text. Like found_zan, it needs parsing before arithmetic.
     */
    private String found_comments;

    /**
     * Defaults to false. Its reader is isFound_is_zan, which makes the boolean prefix appear
     * twice.
     */
    private boolean found_is_zan;

    /**
     * A String, not an int, so it is not directly comparable with Comment's numeric zan.
     */
    private String found_zan;

    private String source_fid;

    private String subtitle;

    private String title;

    public Pic getCoverpic() {
        return this.coverpic;
    }

    public String getFound_comments() {
        return this.found_comments;
    }

    public String getFound_zan() {
        return this.found_zan;
    }

    public String getSource_fid() {
        return this.source_fid;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isFound_is_zan() {
        return this.found_is_zan;
    }

    public void setCoverpic(final Pic coverpic) {
        this.coverpic = coverpic;
    }

    public void setFound_comments(final String found_comments) {
        this.found_comments = found_comments;
    }

    public void setFound_is_zan(final boolean found_is_zan) {
        this.found_is_zan = found_is_zan;
    }

    public void setFound_zan(final String found_zan) {
        this.found_zan = found_zan;
    }

    public void setSource_fid(final String source_fid) {
        this.source_fid = source_fid;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only title, subtitle and coverpic are printed; the counts, flag and source_fid are left
        // out.
        return "ClassPojo [title = " + this.title + ", subtitle = " + this.subtitle
                + ", coverpic = " + this.coverpic + "]";
    }
}
