/*
 * Read-only software summary: a name and a description beside the inherited Entity id.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 软件简介.
 */
public class SoftwareDec extends Entity {
    private String name;//名称
    private String description;//简介

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
