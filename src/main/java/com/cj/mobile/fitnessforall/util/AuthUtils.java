package com.cj.mobile.fitnessforall.util;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {
}
