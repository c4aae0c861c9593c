/*
 * Read-only update descriptor with getters only: vercode is an int for comparison, while force
 * stays text, so a check has to compare strings.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 版本更新信息. A vercode above the installed version code offers the download.
 */
public class AppUpdate {
    private int vercode;//版本号
    private String force;//"1" 强制更新
    private String filepath;//安装包地址
    private String name;//安装包文件名

    public int getVercode() {
        return vercode;
    }

    public String getForce() {
        return force;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getName() {
        return name;
    }
}
