/*
 * Pairs a coin total with an int result code in a Serializable holder; both start at 0, so an
 * unset bean reads as zero coins and result 0.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

public class CoinsBean implements Serializable {

    private int myTotalCoins;
    private int result;

    public int getMyTotalCoins() {
        return myTotalCoins;
    }

    public void setMyTotalCoins(int myTotalCoins) {
        this.myTotalCoins = myTotalCoins;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
