/*
 * Wraps a list of Association records; the list stays null until setAssoclist assigns it.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public class AssociationResult implements Serializable {
    private List<Association> assoclist;

    public List<Association> getAssoclist() {
        return assoclist;
    }

    public void setAssoclist(List<Association> assoclist) {
        this.assoclist = assoclist;
    }

}
