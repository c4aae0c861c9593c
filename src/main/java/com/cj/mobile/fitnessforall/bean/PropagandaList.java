/*
 * One promotion image entry, holding its sequence number and its link, both as strings.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;

public class PropagandaList implements Serializable {
    /**
     * Kept as a String, so sorting by it is textual: "10" sorts before "2" unless it is converted
     * first.
     */
    private String propagandanum;//宣传图片序号
    private String propagandaurl;//宣传图片链接

    public String getPropagandanum() {
        return propagandanum;
    }

    public void setPropagandanum(String propagandanum) {
        this.propagandanum = propagandanum;
    }

    public String getPropagandaurl() {
        return propagandaurl;
    }

    public void setPropagandaurl(String propagandaurl) {
        this.propagandaurl = propagandaurl;
    }
}
