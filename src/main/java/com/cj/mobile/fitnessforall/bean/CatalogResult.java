/*
 * Wraps a list of CatalogList entries; the list is null until setCataloglist assigns it.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

public class CatalogResult {
    private List<CatalogList> cataloglist;

    public List<CatalogList> getCataloglist() {
        return cataloglist;
    }

    public void setCataloglist(List<CatalogList> cataloglist) {
        this.cataloglist = cataloglist;
    }
}
