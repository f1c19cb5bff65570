/*
 * A mutable value holder with nine fields. Each field has one getter that returns it and one
 * setter that replaces it, with no checks, defaults or derived values. Seven of the fields are
 * strings, including add_time and zan, so any time or count they carry is kept as text. Any field
 * that is never set reads back as null.
 */
package com.dratavia.happykids.pojo;

public class Article {

    private String add_time;

    private String age_range;

    private String content_type;

    /**
     * The Pic is stored by reference and getCoverpic returns that same instance, so a change made
     * through it is seen by every holder of this object.
     */
    private Pic coverpic;

    private String id;

    private String subtitle;

    private String title;

    /**
     * Like coverpic, this is a shared reference that stays null until setUserPortrait is called.
     */
    private Pic userPortrait;

    /**
     * This is a String here, while Comment and Discovery keep zan as an int, so arithmetic on it
     * needs parsing first.
     */
    private String zan;

    public String getAdd_time() {
        return add_time;
    }

    public String getAge_range() {
        return age_range;
    }

    public String getContent_type() {
        return content_type;
    }

    public Pic getCoverpic() {
        return coverpic;
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Pic getUserPortrait() {
        return userPortrait;
    }

    public String getZan() {
        return zan;
    }

    public void setAdd_time(final String add_time) {
        this.add_time = add_time;
    }

    public void setAge_range(final String age_range) {
        this.age_range = age_range;
    }

    public void setContent_type(final String content_type) {
        this.content_type = content_type;
    }

    public void setCoverpic(final Pic coverpic) {
        this.coverpic = coverpic;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUserPortrait(final Pic userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setZan(final String zan) {
        this.zan = zan;
    }

}
