/*
 * Holds an association's member count and member list, with a nested row type whose sortLetters is
 * filled locally after parsing. Both classes have setters, and their toString methods print every
 * field.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

/**
 * 协会成员. Parsed with fastjson, so it keeps public no-arg constructors, getters and setters,
 * and the nested class is public static.
 */
public class AssocMember {
    /**
     * Kept as text and never derived from memberlist.size() here, so the two values can differ.
     */
    private String count;//成员总数
    /**
     * Unlike the page holders, this list has no initial value, so it may be null.
     */
    private List<MemberlistBean> memberlist;

    public AssocMember() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MemberlistBean> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<MemberlistBean> memberlist) {
        this.memberlist = memberlist;
    }

    @Override
    public String toString() {
        // Prints each member through MemberlistBean.toString.
        return "AssocMember{count=" + count + ", memberlist=" + memberlist + "}";
    }

    public static class MemberlistBean {
        private String name;//成员姓名
        /**
         * Filled on the client from the pinyin of name; the server does not send it.
         */
        private String sortLetters;//排序字母

        public MemberlistBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        @Override
        public String toString() {
            return "MemberlistBean{name=" + name + ", sortLetters=" + sortLetters + "}";
        }
    }
}
