/*
 * Response wrapper carrying a single GoldChildBen as its data payload, on top of what BaseRespone
 * provides.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.GoldChildBen;
import com.lanvibex.library_base.http.BaseRespone;

public class GoldInfoResponse extends BaseRespone {

    private GoldChildBen data;

    public GoldChildBen getData() {
        return data;
    }

    public void setData(GoldChildBen data) {
        this.data = data;
    }
}
