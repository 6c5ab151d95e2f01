/*
 * Adds one MineBean payload, in a private field, to the fields inherited from BaseRespone; it is
 * null until setData runs.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.mine.bean.MineBean;
import com.lanvibex.library_base.http.BaseRespone;

public class MineResponse extends BaseRespone{
    private MineBean data;

    public MineBean getData() {
        return data;
    }

    public void setData(MineBean data) {
        this.data = data;
    }
}
