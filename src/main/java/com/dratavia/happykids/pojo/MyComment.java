/*
 * Carries one comment record as string fields plus two nested objects, a Link and a Pic portrait.
 * Each field has a plain getter and setter with no checks or conversion between them.
 * Numeric-looking values such as uid, role and add_time stay as text, so any arithmetic or
 * ordering is left to whoever reads the object. The three constants give fixed string tags for the
 * kind of content a comment is attached to, and toString renders a subset of the fields for
 * logging.
 */
package com.dratavia.happykids.pojo;

public class MyComment {
    /**
     * 内容类型
     */
    public static final String COMMENT_TYPE_TOPIC = "theme"; // 主题
    /**
     * The tags are Strings, so code matching a type value against them must use equals, not ==,
     * which compares references and can fail for equal text read from elsewhere.
     */
    public static final String COMMENT_TYPE_DISCOVERY = "found"; // 发现
    public static final String COMMENT_TYPE_PRODUCT = "source"; // 宝贝
    /**
     * content : 评论1
     * uid : 1000115
     * title : 标题
     * rolenote : 育儿师
     * nickname : 昵称
     * products_note : 产品文章简介
     * role : 4000
     * pid : 产品id
     * add_time : 1440151396093
     * type : 产品标签分类
     * puid : 产品的uid
     */

    private String fuid;
    /**
     * Every field here starts as null and stays so until its setter runs; no getter substitutes a
     * default, so callers must handle null for any field that was never set.
     */
    private String content;
    private String uid;
    private String title;
    private String rolenote;
    private String nickname;
    private String role;
    private String pid;
    /**
     * Held as text, so comparing two times as Strings is only correct when both have the same
     * digit count; for example "9" sorts after "10" because '9' is greater than '1'.
     */
    private String add_time;
    private String type;
    private String puid;
    private String reply_cid;
    private String products_note;
    private String reply_uid;
    private String reply_quote_nickname;
    private String id;
    private String tuid;
    private String reply_quote;
    private String tid;
    private String icon;
    private String fid;
    private String products_type;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getFid() {
        return fid;
    }

    public String getFuid() {
        return fuid;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored Link itself rather than a copy, so changes a caller makes to it are seen
     * through this comment too.
     */
    public Link getLink() {
        return link;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPid() {
        return pid;
    }

    public Pic getPortrait() {
        return portrait;
    }

    public String getProducts_note() {
        return products_note;
    }

    public String getProducts_type() {
        return products_type;
    }

    public String getPuid() {
        return puid;
    }

    public String getReply_cid() {
        return reply_cid;
    }

    public String getReply_quote() {
        return reply_quote;
    }

    public String getReply_quote_nickname() {
        return reply_quote_nickname;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public String getRole() {
        return role;
    }

    public String getRolenote() {
        return rolenote;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getTuid() {
        return tuid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPortrait(Pic portrait) {
        this.portrait = portrait;
    }

    public void setProducts_note(String products_note) {
        this.products_note = products_note;
    }

    public void setProducts_type(String products_type) {
        this.products_type = products_type;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setReply_cid(String reply_cid) {
        this.reply_cid = reply_cid;
    }

    public void setReply_quote(String reply_quote) {
        this.reply_quote = reply_quote;
    }

    public void setReply_quote_nickname(String reply_quote_nickname) {
        this.reply_quote_nickname = reply_quote_nickname;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRolenote(String rolenote) {
        this.rolenote = rolenote;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Covers eleven fields only: fuid, id, tid, tuid, fid, icon, products_type, the reply
        // fields, link and portrait are left out, so two comments that differ only there print the
        // same.
        return "ClassPojo [content = " + content + ", uid = " + uid + ", title = " + title + ", rolenote = " + rolenote + ", nickname = " + nickname + ", products_note = " + products_note + ", role = " + role + ", pid = " + pid + ", add_time = " + add_time + ", type = " + type + ", puid = " + puid + "]";
    }

    /**
     * Declared after the methods, which Java allows anywhere in the class body; these two back
     * getLink/setLink and getPortrait/setPortrait like the fields above.
     */
    private Link link;
    private Pic portrait;

}
