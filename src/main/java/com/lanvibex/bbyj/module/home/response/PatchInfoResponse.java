/*
 * Response wrapper carrying one PatchInfoBean as its data payload, with everything else inherited
 * from BaseRespone.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.PatchInfoBean;
import com.lanvibex.library_base.http.BaseRespone;

public class PatchInfoResponse extends BaseRespone {
    PatchInfoBean data;

    public PatchInfoBean getData() {
        return data;
    }

    public void setData(PatchInfoBean data) {
        this.data = data;
    }
}
