/*
 * Empty interface that declares no methods.
 */
package com.cj.mobile.fitnessforall.bean;

public interface IBO {
}
