/*
 * Has setters but no getters, and the fields are private, so outside this class they can be read
 * only through reflection, for example by a serializer.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 举报. Built on the client by ReportDialog; reason is 1-based.
 */
public class Report {
    private int objId;//举报对象ID
    /**
     * A byte, so the type code must fit in the range -128 to 127.
     */
    private byte objType;//举报对象类型
    private String url;//举报对象地址
    private int reason;//举报原因
    private String otherReason;//其他原因

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setObjType(byte objType) {
        this.objType = objType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }
}
