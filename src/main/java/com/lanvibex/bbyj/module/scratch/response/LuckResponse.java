package com.lanvibex.bbyj.module.scratch.response;

import com.lanvibex.bbyj.module.scratch.bean.LuckBean;
import com.lanvibex.library_base.http.BaseRespone;

/**
 * Answer of scratch/queryUserScratchInfo: the user's scratch card.
 */
public class LuckResponse extends BaseRespone {
    /**
     * Null unless the answer carries a card.
     */
    private LuckBean data;

    public LuckBean getData() {
        return data;
    }
}
