/*
 * Carries one like record in the same shape as MyComment: string fields, a Link and a Pic
 * portrait, each reached through a plain getter and setter with no checks. It adds spid and lacks
 * MyComment's id and reply ids, and its constants tag the kind of content the like belongs to.
 * Nothing is converted on the way in or out, so values stay as text and unset fields read null.
 */
package com.dratavia.happykids.pojo;

public class MyLike {
    /**
     * 内容类型
     */
    public static final String LIKE_TYPE_THEME = "2"; // 主题
    /**
     * LIKE_TYPE_DISCOVERY and LIKE_TYPE_PRODUCT hold the same text as MyComment's discovery and
     * product tags, but LIKE_TYPE_THEME is "2" rather than "theme", so a theme tag from one class
     * never equals the other's.
     */
    public static final String LIKE_TYPE_DISCOVERY = "found"; // 发现
    public static final String LIKE_TYPE_PRODUCT = "source"; // 宝贝
    /**
     * content : Creation of Value（内容）
     * uid : 1000135
     * reply_quote_nickname :
     * title :
     * rolenote : 儿童思维课讲师
     * nickname : 昵称
     * products_note :
     * role : 4000
     * spid : 3
     * type : 0
     * puid : 0
     * tid : 15
     * fid : 0
     * reply_quote : []
     * add_time : 1439803935178
     * portrait : {"url":"http://files.example/img/108.png","w":"-1","h":"-1"}
     */

    private String content;
    private Link link;
    private String uid;
    private String reply_quote_nickname;
    private String title;
    private String rolenote;
    private String nickname;
    private String products_note;
    private String role;
    private String spid;
    private String type;
    private String puid;
    private String tid;
    private String fid;
    /**
     * A String although the sample above shows an array value, so a caller receives the stored
     * text as is, such as "[]", not a list.
     */
    private String reply_quote;
    private String add_time;
    private String icon;
    private String products_type;
    /**
     * The sample above shows the keys url, w and h, which match Pic's three String fields one for
     * one.
     */
    private Pic portrait;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getFid() {
        return fid;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * getLink and getPortrait return the stored objects themselves, so a caller's change to them
     * shows through this like as well.
     */
    public Link getLink() {
        return link;
    }

    public String getNickname() {
        return nickname;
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

    public String getReply_quote() {
        return reply_quote;
    }

    public String getReply_quote_nickname() {
        return reply_quote_nickname;
    }

    public String getRole() {
        return role;
    }

    public String getRolenote() {
        return rolenote;
    }

    public String getSpid() {
        return spid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setReply_quote(String reply_quote) {
        this.reply_quote = reply_quote;
    }

    public void setReply_quote_nickname(String reply_quote_nickname) {
        this.reply_quote_nickname = reply_quote_nickname;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRolenote(String rolenote) {
        this.rolenote = rolenote;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints eleven fields; link, portrait, icon, tid, fid, reply_quote, reply_quote_nickname
        // and products_type are left out of the output.
        return "ClassPojo [content = " + content + ", uid = " + uid + ", title = " + title + ", rolenote = " + rolenote + ", nickname = " + nickname + ", products_note = " + products_note + ", role = " + role + ", pid = " + spid + ", add_time = " + add_time + ", type = " + type + ", puid = " + puid + "]";
    }

}
