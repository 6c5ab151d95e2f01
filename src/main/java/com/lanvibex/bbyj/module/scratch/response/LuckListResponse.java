package com.lanvibex.bbyj.module.scratch.response;

import com.lanvibex.bbyj.module.scratch.bean.LuckListAllBean;
import com.lanvibex.library_base.http.BaseRespone;

/**
 * Answer of scratch/queryScratchList: cards left, the countdown and the cards.
 */
public class LuckListResponse extends BaseRespone {
    /**
     * Null when the answer has no data; check it before reading the cards or the countdown.
     */
    private LuckListAllBean data;

    public LuckListAllBean getData() {
        return data;
    }
}
