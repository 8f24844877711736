/*
 * Wraps one list of range entries, stored and returned by reference with no copy and no null
 * check.
 */
package com.noah.tool.bean;

import java.util.List;

/**
 * eCPM cap config: the bid ranges and the value a bid in each range is capped at.
 */
public class EcpmLimitConfigBean {

    /**
     * Null until set, so readers must allow for a missing list.
     */
    private List<BackHauValueList> backhaulvalueList;

    public List<BackHauValueList> getBackhaulvalueList() {
        return backhaulvalueList;
    }

    public void setBackhaulvalueList(List<BackHauValueList> backhaulvalueList) {
        this.backhaulvalueList = backhaulvalueList;
    }
}
