/*
 * Groups promotion settings: an expiry time, a forced-display flag and a time marker, all kept as
 * strings, plus the PropagandaList image entries and a boxed msec value.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public class Propaganda implements Serializable {
    private String enabletime;//宣传过期时间
    /**
     * Kept as a String, so callers must compare its text rather than test a boolean; no accepted
     * values are defined here.
     */
    private String ismandatory;//是否需要强制显示
    private String timeflag;//宣传时间标记
    private List<com.cj.mobile.fitnessforall.bean.PropagandaList> propagandalist;
    /**
     * Boxed Long, so it can be null, and unboxing it before setMsec has run throws
     * NullPointerException.
     */
    private Long msec;

    public Long getMsec() {
        return msec;
    }

    public void setMsec(Long msec) {
        this.msec = msec;
    }

    public String getEnabletime() {
        return enabletime;
    }

    public void setEnabletime(String enabletime) {
        this.enabletime = enabletime;
    }

    public String getIsmandatory() {
        return ismandatory;
    }

    public void setIsmandatory(String ismandatory) {
        this.ismandatory = ismandatory;
    }

    public String getTimeflag() {
        return timeflag;
    }

    public void setTimeflag(String timeflag) {
        this.timeflag = timeflag;
    }

    public List<com.cj.mobile.fitnessforall.bean.PropagandaList> getPropagandalist() {
        return propagandalist;
    }

    public void setPropagandalist(List<com.cj.mobile.fitnessforall.bean.PropagandaList> propagandalist) {
        this.propagandalist = propagandalist;
    }

}
