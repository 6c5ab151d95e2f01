/*
 * Response whose payload is a CoinsBean, kept in a package-visible data field with a getter and
 * setter.
 */
package com.lanvibex.bbyj.module.pub.response;

import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.library_base.http.BaseRespone;

public class CoinsResponse extends BaseRespone {

    CoinsBean data;

    public CoinsBean getData() {
        return data;
    }

    public void setData(CoinsBean data) {
        this.data = data;
    }
}
