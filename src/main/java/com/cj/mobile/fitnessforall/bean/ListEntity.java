/*
 * Serializable contract for containers that expose their Entity-typed items through getList.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public interface ListEntity<T extends Entity> extends Serializable {
    public List<T> getList();
}
