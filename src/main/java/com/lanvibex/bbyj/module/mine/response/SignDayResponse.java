/*
 * Adds one SignDayBean payload, imported from the shared bean package, to the fields inherited
 * from BaseRespone.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.bean.SignDayBean;
import com.lanvibex.library_base.http.BaseRespone;

public class SignDayResponse extends BaseRespone{
    SignDayBean data;

    public SignDayBean getData() {
        return data;
    }

    public void setData(SignDayBean data) {
        this.data = data;
    }
}
