package com.kwai.livepartner.cartoon.entity;

/**
 * A book's unlock status: numCode "1" once unlocked; num videos watched of configNum needed.
 */
public class DeblockingStatus {
    public String numCode;
    public String num;
    public String configNum;

    public String getNumCode() {
        return numCode;
    }

    public String getNum() {
        return num;
    }

    public String getConfigNum() {
        return configNum;
    }
}
