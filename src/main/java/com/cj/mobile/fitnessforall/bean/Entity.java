/*
 * Serializable base for list items; the int id has no setter, so only deserialization fills it.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;

/**
 * 实体基类。Serializable, so list holders that carry entities can be cached; getId() is compared
 * with == when a page is merged into a list.
 */
public abstract class Entity implements Serializable {
    private int id;//实体ID

    public int getId() {
        return id;
    }
}
