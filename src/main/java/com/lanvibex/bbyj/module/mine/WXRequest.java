/*
 * Wraps a WXbean under dataParams, and MoneyActivity.bindWX fills it and sends it through
 * MineApi.bindOpenid.
 */
package com.lanvibex.bbyj.module.mine;

import com.lanvibex.bbyj.module.mine.bean.WXbean;

public class WXRequest {

    WXbean dataParams;

    public WXbean getDataParams() {
        return dataParams;
    }

    public void setDataParams(WXbean dataParams) {
        this.dataParams = dataParams;
    }
}
