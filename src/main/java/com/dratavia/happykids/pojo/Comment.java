package com.dratavia.happykids.pojo;

/**
 * Holds one comment's data and gives a natural order based on the int zan count. Because compareTo
 * takes any Object through the raw Comparable type, it checks the runtime type itself. Sorting a
 * list of these with Collections.sort puts the lowest zan first. The other fields are plain values
 * set and read without checks; object fields stay null until set and zan starts at 0.
 */
public class Comment implements Comparable {

    private String add_time;

    private String content;

    private boolean hot;

    private String id;

    private boolean is_zan;

    private String nickname;

    /**
     * The array is kept by reference and returned as is; it may be null and is left out of
     * toString.
     */
    private Pic[] pics;

    private Pic portrait;

    private ReplyData reply_data;

    private String role;

    private String rolenote;

    private String type;

    private String uid;

    private MicroVideo video;

    /**
     * This is an int, unlike the String zan in Article, so compareTo can subtract it directly.
     */
    private int zan;

    /**
     * With raw Comparable the parameter is Object. A null argument also fails the instanceof test,
     * so it throws IllegalArgumentException rather than NullPointerException.
     */
    @Override
    public int compareTo(final Object another) {
        if (!(another instanceof Comment)) {
            throw new IllegalArgumentException(
                    "can only be compared with instance of Comment");
        }

        // Ascending by zan. For example, this zan of 5 against another's 3 gives 2, so this
        // comment sorts after the other. Equal counts give 0, so no other field breaks ties.
        return this.getZan() - ((Comment) another).getZan();
    }

    public String getAdd_time() {
        return this.add_time;
    }

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Pic[] getPics() {
        return this.pics;
    }

    public Pic getPortrait() {
        return this.portrait;
    }

    public ReplyData getReply_data() {
        return this.reply_data;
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

    public MicroVideo getVideo() {
        return this.video;
    }

    public int getZan() {
        return this.zan;
    }

    public boolean isHot() {
        return this.hot;
    }

    /**
     * The boolean reader for is_zan. Its writer is setIs_zan, so the reader and writer names do
     * not share one get/set pattern.
     */
    public boolean is_zan() {
        return this.is_zan;
    }

    public void setAdd_time(final String add_time) {
        this.add_time = add_time;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setHot(final boolean hot) {
        this.hot = hot;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIs_zan(final boolean is_zan) {
        this.is_zan = is_zan;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setPics(final Pic[] pics) {
        this.pics = pics;
    }

    public void setPortrait(final Pic portrait) {
        this.portrait = portrait;
    }

    public void setReply_data(final ReplyData reply_data) {
        this.reply_data = reply_data;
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

    public void setVideo(final MicroVideo video) {
        this.video = video;
    }

    public void setZan(final int zan) {
        this.zan = zan;
    }

    @Override
    public String toString() {
        // Prints ten of the fifteen fields, leaving out hot, is_zan, pics, portrait and video.
        // reply_data is rendered through its own toString.
        return "ClassPojo [content = " + this.content + ", uid = " + this.uid + ", id = "
                + this.id + ", zan = " + this.zan + ", rolenote = " + this.rolenote
                + ", nickname = " + this.nickname + ", role = " + this.role + ", add_time = "
                + this.add_time + ", reply_data = " + this.reply_data + ", type = " + this.type
                + "]";
    }
}
