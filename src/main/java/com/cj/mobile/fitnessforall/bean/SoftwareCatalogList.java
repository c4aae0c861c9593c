/*
 * The outer class holds nothing; the static nested type adds a name to the Entity id.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 软件分类; only the nested SoftwareType is used.
 */
public class SoftwareCatalogList {

    public static class SoftwareType extends Entity {
        private String name;//分类名称

        public String getName() {
            return name;
        }
    }
}
