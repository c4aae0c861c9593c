/*
 * Holds four public string constants whose values are qq, weixin, github and weibo.
 */
package com.cj.mobile.fitnessforall.bean;

public class OpenIdCatalog {
    public static final String QQ = "qq";
    public static final String WECHAT = "weixin";
    public static final String GITHUB = "github";
    public static final String WEIBO = "weibo";
}
