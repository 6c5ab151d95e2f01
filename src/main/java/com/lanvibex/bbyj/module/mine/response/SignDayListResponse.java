/*
 * Carries a list of DayReward entries as its data payload. The list reference is stored and
 * returned as given, and it is null until set.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.mine.bean.DayReward;
import com.lanvibex.library_base.http.BaseRespone;

import java.util.List;

public class SignDayListResponse extends BaseRespone{
    List<DayReward> data;

    public List<DayReward> getData() {
        return data;
    }

    public void setData(List<DayReward> data) {
        this.data = data;
    }
}
