/*
 * Response type for idiomSequence, adding a WordBean payload under data to the fields inherited
 * from BaseRespone.
 */
package com.lanvibex.bbyj.module.guess.response;

import com.lanvibex.bbyj.module.guess.bean.WordBean;
import com.lanvibex.library_base.http.BaseRespone;

public class WordResponse extends BaseRespone {
    private WordBean data;

    public WordBean getData() {
        return data;
    }

    public void setData(WordBean data) {
        this.data = data;
    }
}
