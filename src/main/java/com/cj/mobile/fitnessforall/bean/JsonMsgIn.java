/*
 * Message wrapper around an untyped data payload; its strings default to empty, version "0" and
 * language "ZH-CN".
 */
package com.cj.mobile.fitnessforall.bean;

public class JsonMsgIn {
    public Object client;
    public String sessionid = "";
    public String uid = "";
    public String version = "0";
    public String language = "ZH-CN";
    public Object data;
}
