/*
 * Response wrapper whose data payload is a list of PatchBean entries, extending BaseRespone like
 * its sibling response classes.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.PatchBean;
import com.lanvibex.library_base.http.BaseRespone;

import java.util.List;

public class PatchResponse extends BaseRespone {
    List<PatchBean> data;

    public List<PatchBean> getData() {
        return data;
    }

    public void setData(List<PatchBean> data) {
        this.data = data;
    }
}
