package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.library_base.http.BaseRespone;

/**
 * Answer of bigwheel/openTreasureBox: data is the coins in the opened box.
 */
public class PanBaoResponse extends BaseRespone {

    /**
     * The coins come as a string and must be parsed before use as a number.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
