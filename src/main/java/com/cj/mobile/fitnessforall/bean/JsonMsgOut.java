/*
 * Message wrapper holding a version, an error list, message text and an untyped data payload.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

public class JsonMsgOut {
    public String version = "";
    public List<ErrorInfo> errorinfo;
    public String msg;
    public Object data;
}
