/*
 * Response whose payload is an UpdateBean, kept in a package-visible data field with a getter and
 * setter.
 */
package com.lanvibex.bbyj.module.pub.response;

import com.lanvibex.bbyj.module.pub.bean.UpdateBean;
import com.lanvibex.library_base.http.BaseRespone;

public class UpdateResponse extends BaseRespone {

    UpdateBean data;

    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }
}
