package com.cj.mobile.fitnessforall.util;

/**
 * 网络、剪贴板与版本信息工具
 */
public class NetworkUtils {
}
