/*
 * A single process-wide instance, created eagerly when the class loads. Callers read and write its
 * public fields directly, and clear resets them all to null so every screen holding the object
 * sees the same empty state.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

/**
 * In-memory copy of the logged-in user's profile, shared by the mine screens.
 */
public class UserPersonalInfoCacheBean {

    private static final UserPersonalInfoCacheBean instance = new UserPersonalInfoCacheBean();

    public String headImgUrl;
    public String headImgPath;
    public String nickname;
    public String birthday;
    public String phonenumber;
    /** "男" or "女" */
    public String sex;
    public String address;
    public String cityid;

    public static UserPersonalInfoCacheBean getInstance() {
        return instance;
    }

    /**
     * Private, so the object returned by getInstance stays the only one.
     */
    private UserPersonalInfoCacheBean() {
    }

    /**
     * Empties the fields in place, so screens holding this object see the cleared state.
     */
    public void clear() {
        headImgUrl = null;
        headImgPath = null;
        nickname = null;
        birthday = null;
        phonenumber = null;
        sex = null;
        address = null;
        cityid = null;
    }
}
