/*
 * Read-only message row extending Entity: msgid is a String id separate from the inherited int id,
 * and time stays unparsed text.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 消息. msgid is what deleteMsg is given; a row shows title, content and time.
 */
public class Msg extends Entity {
    private String msgid;//消息ID
    private String title;//标题
    private String content;//内容
    private String time;//发送时间，如 "2016-04-27 10:30"

    public String getMsgid() {
        return msgid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
