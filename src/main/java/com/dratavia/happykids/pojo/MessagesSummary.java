/*
 * Holds four int counts and two role strings, with plain accessors and a toString for debugging.
 * The counts start at 0 and the strings start as null.
 */
package com.dratavia.happykids.pojo;

public class MessagesSummary {

    /**
     * An int that defaults to 0, so an unset count reads the same as a real zero.
     */
    private int comment;

    private int invitation;

    private int remind;

    private String role;

    private String rolenote;

    private int zan;

    public int getComment() {
        return this.comment;
    }

    public int getInvitation() {
        return this.invitation;
    }

    public int getRemind() {
        return this.remind;
    }

    public String getRole() {
        return this.role;
    }

    public String getRolenote() {
        return this.rolenote;
    }

    public int getZan() {
        return this.zan;
    }

    public void setComment(final int comment) {
        this.comment = comment;
    }

    public void setInvitation(final int invitation) {
        this.invitation = invitation;
    }

    public void setRemind(final int remind) {
        this.remind = remind;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setRolenote(final String rolenote) {
        this.rolenote = rolenote;
    }

    public void setZan(final int zan) {
        this.zan = zan;
    }

    @Override
    public String toString() {
        // Only zan, comment and invitation are printed; remind, role and rolenote are left out.
        return "ClassPojo [zan = " + this.zan + ", comment = " + this.comment + ", invitation = "
                + this.invitation + "]";
    }
}
