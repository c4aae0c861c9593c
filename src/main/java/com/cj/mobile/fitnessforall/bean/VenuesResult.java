/*
 * Holds one page of venues: page size, total record count, catalog id, current page and the
 * VenueList rows. Unlike AssociationNewsListResult, it does not implement Serializable.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

public class VenuesResult {
    private int pagesize;//每页显示记录数
    /**
     * Counts records across all pages, not the size of venuelist; for example, with 23 records and
     * pagesize 10 there are 3 pages, and page 3 holds 3 rows.
     */
    private int newscount;//总记录数
    private String catalogid;//目录Id
    private int pageno;//当前页数
    private List<com.cj.mobile.fitnessforall.bean.VenueList> venuelist;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getNewscount() {
        return newscount;
    }

    public void setNewscount(int newscount) {
        this.newscount = newscount;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public List<com.cj.mobile.fitnessforall.bean.VenueList> getVenuelist() {
        return venuelist;
    }

    public void setVenuelist(List<com.cj.mobile.fitnessforall.bean.VenueList> venuelist) {
        this.venuelist = venuelist;
    }
}
