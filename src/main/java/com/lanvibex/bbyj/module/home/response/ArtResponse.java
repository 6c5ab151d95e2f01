/*
 * Response wrapper whose data payload is a list of UserArtBean entries, with everything else
 * inherited from BaseRespone.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.UserArtBean;
import com.lanvibex.library_base.http.BaseRespone;

import java.util.List;

public class ArtResponse extends BaseRespone {
    private List<UserArtBean> data;

    public List<UserArtBean> getData() {
        return data;
    }

    public void setData(List<UserArtBean> data) {
        this.data = data;
    }
}
