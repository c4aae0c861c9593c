/*
 * Holds one server error message, read-only, with no code or field name alongside it.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * One entry of JsonMsgOut.errorinfo; callers show only errormessage of the first entry.
 */
public class ErrorInfo {
    private String errormessage;//错误信息

    public String getErrormessage() {
        return errormessage;
    }
}
