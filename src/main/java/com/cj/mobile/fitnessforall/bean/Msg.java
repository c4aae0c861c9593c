package com.cj.mobile.fitnessforall.bean;

/**
 * 消息. msgid is what deleteMsg is given.
 */
public class Msg extends Entity {
    private String msgid;//消息ID

    public String getMsgid() {
        return msgid;
    }
}
