/*
 * A mutable holder of eleven fields, nine strings and two Pic references, with a getter and setter
 * each. There are no checks, so any combination of fields may be set or left null.
 */
package com.dratavia.happykids.pojo;

public class Link {

    private String age_range;

    private Pic icon;

    private String id;

    /**
     * Plain text that is unrelated in code to source_found_note; the two are set separately.
     */
    private String reprint_note;

    /**
     * The soucer_ prefix is part of the property names for this field and the next two. Their
     * accessors carry the same spelling, so renaming one requires changing all callers.
     */
    private String soucer_user_nickname;

    /**
     * The Pic is held by reference and returned as is.
     */
    private Pic soucer_user_portrait;

    private String soucer_user_uid;

    /**
     * Stored apart from id. Both are strings, and nothing checks that either is present.
     */
    private String source_found_fid;

    private String source_found_note;

    private String subtitle;

    private String title;

    public String getAge_range() {
        return this.age_range;
    }

    public Pic getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getReprint_note() {
        return this.reprint_note;
    }

    public String getSoucer_user_nickname() {
        return this.soucer_user_nickname;
    }

    public Pic getSoucer_user_portrait() {
        return this.soucer_user_portrait;
    }

    public String getSoucer_user_uid() {
        return this.soucer_user_uid;
    }

    public String getSource_found_fid() {
        return this.source_found_fid;
    }

    public String getSource_found_note() {
        return this.source_found_note;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAge_range(final String age_range) {
        this.age_range = age_range;
    }

    public void setIcon(final Pic icon) {
        this.icon = icon;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setReprint_note(final String reprint_note) {
        this.reprint_note = reprint_note;
    }

    public void setSoucer_user_nickname(final String soucer_user_nickname) {
        this.soucer_user_nickname = soucer_user_nickname;
    }

    public void setSoucer_user_portrait(final Pic soucer_user_portrait) {
        this.soucer_user_portrait = soucer_user_portrait;
    }

    public void setSoucer_user_uid(final String soucer_user_uid) {
        this.soucer_user_uid = soucer_user_uid;
    }

    public void setSource_found_fid(final String source_found_fid) {
        this.source_found_fid = source_found_fid;
    }

    public void setSource_found_note(final String source_found_note) {
        this.source_found_note = source_found_note;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

}
