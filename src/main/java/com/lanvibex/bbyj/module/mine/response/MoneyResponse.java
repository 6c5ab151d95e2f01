/*
 * Extends BaseRespone with a MoneyRequest payload, so the records are reached through
 * getData().getCashList(), and either step may be null.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.library_base.http.BaseRespone;

public class MoneyResponse extends BaseRespone {
    private MoneyRequest  data;

    public MoneyRequest getData() {
        return data;
    }

    public void setData(MoneyRequest data) {
        this.data = data;
    }
}
