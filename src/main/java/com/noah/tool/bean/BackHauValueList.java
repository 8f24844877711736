/*
 * Mutable bean of three doubles, each with a getter and a setter; all start at 0.0, and nothing
 * checks their order or values when they are set.
 */
package com.noah.tool.bean;

/**
 * One eCPM range (minEcpm, maxEcpm] and the value bids in it are capped at.
 */
public class BackHauValueList {

    private double maxEcpm;
    private double minEcpm;
    private double backhaulvalue;

    public double getMaxEcpm() {
        return maxEcpm;
    }

    public void setMaxEcpm(double maxEcpm) {
        this.maxEcpm = maxEcpm;
    }

    public double getMinEcpm() {
        return minEcpm;
    }

    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    /**
     * Returns the stored value exactly as set; no bound is applied here.
     */
    public double getBackhaulvalue() {
        return backhaulvalue;
    }

    public void setBackhaulvalue(double backhaulvalue) {
        this.backhaulvalue = backhaulvalue;
    }
}
