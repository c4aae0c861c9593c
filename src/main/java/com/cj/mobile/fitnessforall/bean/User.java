/*
 * Logged-in user record. The server fields have getters only, while the three login fields have
 * setters for the client to fill. uid is a String and the class does not extend Entity, so it has
 * no int id.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 登录用户。The server fills uid to permit; account, pwd and rememberMe are set on the client
 * after login, before AppContext.saveUserInfo stores them as "user.*" properties.
 */
public class User {
    private String uid;//用户ID
    private String name;//用户名
    private String realname;//真实姓名
    private String mobile;//手机号
    private String venueid;//管理的场馆ID
    /**
     * Kept as one string; this class offers no lookup for a single permission, so callers must
     * search inside the text.
     */
    private String permit;//权限列表, e.g. "venue/venueReserve"
    private String account;//登录账号
    private String pwd;//登录密码
    /**
     * False until setRememberMe is called.
     */
    private boolean rememberMe;//记住密码

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVenueid() {
        return venueid;
    }

    public String getPermit() {
        return permit;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
