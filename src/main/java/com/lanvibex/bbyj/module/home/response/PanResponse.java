/*
 * Response wrapper carrying a single PanBean as its data payload, held in a package-private field.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.PanBean;
import com.lanvibex.library_base.http.BaseRespone;

public class PanResponse  extends BaseRespone {
    PanBean data;

    public PanBean getData() {
        return data;
    }

    public void setData(PanBean data) {
        this.data = data;
    }
}
