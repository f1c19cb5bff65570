/*
 * A mutable holder of twenty-four fields, each with one reader and one writer and no logic between
 * them. Only zan is an int and only is_zan is a boolean; the other scalars are strings, so counts
 * such as commentCount stay text. The nested parts (DiscussionItem, Link, DiscoveryProduct,
 * RePrint, MicroVideo, a Pic and a Pic array) are held by reference. They remain null until set,
 * so using one before that throws NullPointerException.
 */
package com.dratavia.happykids.pojo;

public class Discovery {

    private String add_time;

    private String baby_age;

    private String baby_sex;

    /**
     * This is separate from commentCount. The two are set independently, and nothing here keeps
     * them in step.
     */
    private String comment;

    /**
     * Text, not a number. A value such as "12" must be parsed before arithmetic, and
     * Integer.parseInt fails on null or non-digit text.
     */
    private String commentCount;

    private DiscussionItem discussion;

    private String id;

    /**
     * A String, unlike the boolean is_zan, so it holds whatever text the setter received. Nothing
     * ties its value to whether reprint is null.
     */
    private String is_reprint;

    /**
     * Starts as false until setIs_zan is called, and it is read through is_zan() rather than an
     * isX-style method.
     */
    private boolean is_zan;

    private Link link;

    private String nickname;

    private String note;

    private String parent_role;

    /**
     * The array is shared with whoever passed it in, and it may be null or empty.
     */
    private Pic[] pics;

    private Pic portrait;

    private DiscoveryProduct product;

    /**
     * A nested object that stays null unless set. Its presence is not derived from is_reprint.
     */
    private RePrint reprint;

    private String role;

    private String rolenote;

    private String type;

    private String uid;

    /**
     * Stored apart from add_time. Both are plain strings, so ordering them as times depends on
     * their text format.
     */
    private String update_time;

    private MicroVideo video;

    /**
     * Starts as 0 when never set. As an int it needs no parsing, unlike commentCount.
     */
    private int zan;

    public String getAdd_time() {
        return this.add_time;
    }

    public String getBaby_age() {
        return this.baby_age;
    }

    public String getBaby_sex() {
        return this.baby_sex;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public DiscussionItem getDiscussion() {
        return this.discussion;
    }

    public String getId() {
        return this.id;
    }

    public String getIs_reprint() {
        return this.is_reprint;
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

    public String getParent_role() {
        return this.parent_role;
    }

    public Pic[] getPics() {
        return this.pics;
    }

    public Pic getPortrait() {
        return this.portrait;
    }

    public DiscoveryProduct getProduct() {
        return this.product;
    }

    public RePrint getReprint() {
        return this.reprint;
    }

    public String getRole() {
        return this.role;
    }

    public String getRolenote() {
        return this.rolenote;
    }

    public String getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public MicroVideo getVideo() {
        return this.video;
    }

    public int getZan() {
        return this.zan;
    }

    /**
     * This reader's name does not follow the isX form that its writer setIs_zan implies, so it
     * must be called by this exact name.
     */
    public boolean is_zan() {
        return this.is_zan;
    }

    public void setAdd_time(final String add_time) {
        this.add_time = add_time;
    }

    public void setBaby_age(final String baby_age) {
        this.baby_age = baby_age;
    }

    public void setBaby_sex(final String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setCommentCount(final String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDiscussion(final DiscussionItem discussion) {
        this.discussion = discussion;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIs_reprint(final String is_reprint) {
        this.is_reprint = is_reprint;
    }

    public void setIs_zan(final boolean is_zan) {
        this.is_zan = is_zan;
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

    public void setParent_role(final String parent_role) {
        this.parent_role = parent_role;
    }

    public void setPics(final Pic[] pics) {
        this.pics = pics;
    }

    public void setPortrait(final Pic portrait) {
        this.portrait = portrait;
    }

    public void setProduct(final DiscoveryProduct product) {
        this.product = product;
    }

    public void setReprint(final RePrint reprint) {
        this.reprint = reprint;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setRolenote(final String rolenote) {
        this.rolenote = rolenote;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(final String update_time) {
        this.update_time = update_time;
    }

    public void setVideo(final MicroVideo video) {
        this.video = video;
    }

    public void setZan(final int zan) {
        this.zan = zan;
    }

}
