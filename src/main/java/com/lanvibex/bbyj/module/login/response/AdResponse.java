/*
 * Adds a data field holding one AdChildBean to the fields BaseRespone supplies, and data stays
 * null until setData is called.
 */
package com.lanvibex.bbyj.module.login.response;

import com.lanvibex.library_base.http.BaseRespone;

public class AdResponse extends BaseRespone {


    /**
     * data : {"advPosInfos":[{"advPosName":"首页轮播图","advPosType":1,"advPosValue":1,"advPosSeq":0,"advPosUrl":""}],"userId":0,"userFlag":1}
     */

    private AdChildBean data;

    public AdChildBean getData() {
        return data;
    }

    public void setData(AdChildBean data) {
        this.data = data;
    }
}
