/*
 * Plain mutable profile record for one chat user: each field has a getter and setter and there is
 * no other logic. Reference fields start null, numbers at 0 and isFriend at false until set.
 */
package com.hyphenate.easeui.domain;

/**
 * A chat user. The fields are the columns of the em_users table (see EmUserEntity and the Room
 * code in EmUserDao_Impl), so the app's own profile fields sit beside the kit's.
 */
public class EaseUser {
    private String username;
    private String nickname;
    private String belong;
    private String orgType;
    private String styleId;
    /**
     * Kept as a String, unlike isFriend, so any text is stored and nothing is parsed here.
     */
    private String isTemporary;
    private String mobile;
    private String positionName;
    /**
     * Read through isFriend() and written through setFriend(), following the boolean accessor
     * naming rather than getIsFriend.
     */
    private boolean isFriend;
    /**
     * Kept apart from nickname; nothing in this class derives it from the name, so it must be set
     * on its own.
     */
    private String initialLetter;
    private String avatar;
    /** 0 for a contact, 1 for a blocked user. */
    private int contact;
    /**
     * Both timestamps start at 0 and change only through their own setters; no other setter
     * updates them.
     */
    private long lastModifyTimestamp;
    private long modifyInitialLetterTimestamp;
    private String email;
    private String phone;
    /**
     * Stored as a raw int with no range check.
     */
    private int gender;
    private String sign;
    private String birth;
    /**
     * Free-form extra text; this class does not parse it.
     */
    private String ext;

    /**
     * Lets the object be built empty and filled through the setters.
     */
    public EaseUser() {
    }

    /**
     * Only username is set; every other field keeps its default.
     */
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getIsTemporary() {
        return isTemporary;
    }

    public void setIsTemporary(String isTemporary) {
        this.isTemporary = isTemporary;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getContact() {
        return contact;
    }

    /**
     * Any int is stored; nothing here holds it to 0 or 1.
     */
    public void setContact(int contact) {
        this.contact = contact;
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public void setLastModifyTimestamp(long lastModifyTimestamp) {
        this.lastModifyTimestamp = lastModifyTimestamp;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public void setModifyInitialLetterTimestamp(long modifyInitialLetterTimestamp) {
        this.modifyInitialLetterTimestamp = modifyInitialLetterTimestamp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getExt() {
        return ext;
    }

    /**
     * The value is stored as given, with no validation.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }
}
