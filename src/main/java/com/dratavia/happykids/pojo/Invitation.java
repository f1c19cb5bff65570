/*
 * A mutable holder of twelve fields with plain accessors and no logic. It keeps three separate id
 * strings (fid, fuid and uid), a type string, and the nested Link, Pic and TrialItem objects by
 * reference. Unset fields read back as null, and nothing checks that they agree with each other.
 */
package com.dratavia.happykids.pojo;

public class Invitation {

    private String add_time;

    /**
     * fid, fuid and uid are three distinct strings that are set independently, so swapping them in
     * a call compiles without error.
     */
    private String fid;

    private String fuid;

    /**
     * Free text. Nothing here restricts it to a known set or ties it to whether link or trial is
     * set.
     */
    private String invitation_type;

    /**
     * Shares the Link type used by Discovery. The reference is stored as given and may be null.
     */
    private Link link;

    private String nickname;

    private String note;

    private Pic portrait;

    private String role;

    private String rolenote;

    /**
     * A nested reference that stays null unless setTrial is called.
     */
    private TrialItem trial;
    private String uid;

    public String getAdd_time() {
        return this.add_time;
    }

    public String getFid() {
        return this.fid;
    }

    public String getFuid() {
        return this.fuid;
    }

    public String getInvitation_type() {
        return this.invitation_type;
    }

    public Link getLink() {
        return this.link;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getNote() {
        return this.note;
    }

    public Pic getPortrait() {
        return this.portrait;
    }

    public String getRole() {
        return this.role;
    }

    public String getRolenote() {
        return this.rolenote;
    }

    public TrialItem getTrial() {
        return this.trial;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAdd_time(final String add_time) {
        this.add_time = add_time;
    }

    public void setFid(final String fid) {
        this.fid = fid;
    }

    public void setFuid(final String fuid) {
        this.fuid = fuid;
    }

    public void setInvitation_type(final String invitation_type) {
        this.invitation_type = invitation_type;
    }

    public void setLink(final Link link) {
        this.link = link;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setPortrait(final Pic portrait) {
        this.portrait = portrait;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setRolenote(final String rolenote) {
        this.rolenote = rolenote;
    }

    public void setTrial(final TrialItem trial) {
        this.trial = trial;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

}
