/*
 * Holds one user's profile as strings and two Pic images, with a plain getter and setter for each
 * field. It implements Serializable, and Pic does too, so a Person can be written through Java
 * serialization together with its portrait and background picture.
 */
package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * 个人资料Bean
 */
public class Person implements Serializable {

    private String baby_age;
    private Pic portrait;
    private String uid;
    private String role;
    private String parent_role;
    private String rolenote;
    /**
     * Counts such as fans are kept as text, so using them as numbers needs Integer.parseInt, which
     * throws NumberFormatException for null, empty or non-numeric input.
     */
    private String fans;
    private String nickname;
    private String baby_sex;
    private Pic bg_pics;
    private String note;
    private String care;
    /**
     * The only field with a default: a new Person reports "1" for contact until setContact
     * replaces it, while every other field reads null.
     */
    private String contact = "1"; // 是否允许联系

    public String getBaby_age() {
        return baby_age;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public Pic getBg_pics() {
        return bg_pics;
    }

    public String getCare() {
        return care;
    }

    public String getContact() {
        return contact;
    }

    public String getFans() {
        return fans;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getParent_role() {
        return parent_role;
    }

    public Pic getPortrait() {
        return portrait;
    }

    public String getRole() {
        return role;
    }

    public String getRolenote() {
        return rolenote;
    }

    public String getUid() {
        return uid;
    }

    public void setBaby_age(String baby_age) {
        this.baby_age = baby_age;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public void setBg_pics(Pic bg_pics) {
        this.bg_pics = bg_pics;
    }

    public void setCare(String care) {
        this.care = care;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParent_role(String parent_role) {
        this.parent_role = parent_role;
    }

    public void setPortrait(Pic portrait) {
        this.portrait = portrait;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRolenote(String rolenote) {
        this.rolenote = rolenote;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Renders only uid, rolenote, nickname and role; the images, baby fields, note, fans, care
        // and contact are left out.
        return "ClassPojo [uid = " + uid + ", rolenote = " + rolenote + ", nickname = " + nickname + ", role = " + role + "]";
    }

}
