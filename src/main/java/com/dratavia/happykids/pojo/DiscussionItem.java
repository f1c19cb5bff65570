/*
 * Holds one discussion's id, count, icon and two text lines through plain getters and setters,
 * with no checks.
 */
package com.dratavia.happykids.pojo;

public class DiscussionItem {

    private String discussion_id;

    /**
     * Kept as a String, so a count like "7" must be parsed before any arithmetic.
     */
    private String found_sum;

    /**
     * A Pic reference that is shared and returned as is, and null until set.
     */
    private Pic icon;

    private String subtitle;

    private String title;

    public String getDiscussion_id() {
        return this.discussion_id;
    }

    public String getFound_sum() {
        return this.found_sum;
    }

    public Pic getIcon() {
        return this.icon;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDiscussion_id(final String discussion_id) {
        this.discussion_id = discussion_id;
    }

    public void setFound_sum(final String found_sum) {
        this.found_sum = found_sum;
    }

    public void setIcon(final Pic icon) {
        this.icon = icon;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

}
