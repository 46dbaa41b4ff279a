/*
 * Holds a list of HandBean wave records, kept and returned by reference without copying.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class MyHandsBean {
    private List<HandBean> waveRecords;

    public List<HandBean> getWaveRecords() {
        return waveRecords;
    }

    public void setWaveRecords(List<HandBean> waveRecords) {
        this.waveRecords = waveRecords;
    }

}
