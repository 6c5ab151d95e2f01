package com.lanvibex.bbyj.module.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The withdraw screens' data (person/queryCashDealParams1): the options of one type, the balances
 * and the bound WeChat openid.
 */
public class MineBean implements Serializable {

    /**
     * Null unless the answer carries it; it holds the options of the one type asked for.
     */
    private List<MoneyBean> cashList;
    private int totalCoins;
    private float myCash;
    /**
     * Null when no openid came with the answer.
     */
    private String openid;

    public List<MoneyBean> getCashList() {
        return cashList;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public float getMyCash() {
        return myCash;
    }

    public String getOpenid() {
        return openid;
    }
}
