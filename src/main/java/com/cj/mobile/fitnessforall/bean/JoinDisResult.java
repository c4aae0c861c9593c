/*
 * A single read-only int flag, the only field in the reply.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 加入协会状态: isjoin 0 means not joined yet.
 */
public class JoinDisResult {
    private int isjoin;//是否已加入

    public int getIsjoin() {
        return isjoin;
    }
}
