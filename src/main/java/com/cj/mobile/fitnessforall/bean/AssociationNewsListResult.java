/*
 * Carries one page of association activities: the paging numbers (page size, total count, current
 * page) together with the activeBean rows on that page. The outer class and the nested activeBean
 * both implement Serializable, so a page and its rows can be serialized together.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public class AssociationNewsListResult implements Serializable {
    /**
     * With pagesize and newscount a caller can work out the page count by rounding up; for
     * example, 25 records at 10 per page give 3 pages.
     */
    private int pagesize;//每页显示记录数
    private int newscount;//总记录数
    private int pageno;//当前页数
    /**
     * Has no initial value, so it stays null until setActive is called, and callers should check
     * it before iterating.
     */
    private List<activeBean> active;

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

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public List<activeBean> getActive() {
        return active;
    }

    public void setActive(List<activeBean> active) {
        this.active = active;
    }

    /**
     * One activity row. Its association id is kept as a String here, while Association stores it
     * as an int, so matching the two needs a conversion.
     */
    public static class activeBean implements Serializable {
        private String associd; //协会ID
        /**
         * acttime and date are plain strings, and no format is enforced for either of them in this
         * class.
         */
        private String acttime;
        private String date;
        private String simple;
        private String assocname; //协会名称
        private String actid; //活动ID
        private String acttitle; //活动标题
        private String actbriefly; //活动简述
        private int actstate; //活动状态
        private String acturl;

        public String getActurl() {
            return acturl;
        }

        public void setActurl(String acturl) {
            this.acturl = acturl;
        }

        public String getAssocid() {
            return associd;
        }

        public void setAssocid(String associd) {
            this.associd = associd;
        }

        public String getAssocname() {
            return assocname;
        }

        public void setAssocname(String assocname) {
            this.assocname = assocname;
        }

        public String getActid() {
            return actid;
        }

        public void setActid(String actid) {
            this.actid = actid;
        }

        public String getActtitle() {
            return acttitle;
        }

        public void setActtitle(String acttitle) {
            this.acttitle = acttitle;
        }

        public String getActbriefly() {
            return actbriefly;
        }

        public void setActbriefly(String actbriefly) {
            this.actbriefly = actbriefly;
        }

        public int getActstate() {
            return actstate;
        }

        public void setActstate(int actstate) {
            this.actstate = actstate;
        }

        public String getActtime() {
            return acttime;
        }

        public void setActtime(String acttime) {
            this.acttime = acttime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSimple() {
            return simple;
        }

        public void setSimple(String simple) {
            this.simple = simple;
        }

    }
}
