/*
 * Holds a single SignNewBean object, not a List, as its data payload on top of the BaseRespone
 * fields, and it is null until setData runs.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.bean.SignNewBean;
import com.lanvibex.library_base.http.BaseRespone;

public class SignNewListResponse extends BaseRespone{
    SignNewBean data;

    public SignNewBean getData() {
        return data;
    }

    public void setData(SignNewBean data) {
        this.data = data;
    }
}
