/*
 * Read-only feed entry: there are no setters or constructor, so only deserialization fills the
 * fields, and the int id comes from Entity.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 动态. Passed whole to AuthUtils.showActiveDetail, so it stays Serializable through Entity.
 */
public class Active extends Entity {
    private String message;//动态内容
    private String author;//发布人
    private String pubdate;//发布时间
    private int objecttype;//所说对象的类型（DetailActivity 的页面类型）
    /**
     * A String id, unlike the int id inherited from Entity.
     */
    private String objectid;//所说对象的ID

    public String getMessage() {
        return message;
    }

    public String getAuthor() {
        return author;
    }

    public String getPubdate() {
        return pubdate;
    }

    public int getObjecttype() {
        return objecttype;
    }

    public String getObjectid() {
        return objectid;
    }
}
