/*
 * Response wrapper whose data payload is a list of TaskFactory entries, with everything else
 * inherited from BaseRespone.
 */
package com.lanvibex.bbyj.module.home.response;

import com.lanvibex.bbyj.module.home.bean.TaskFactory;
import com.lanvibex.library_base.http.BaseRespone;

import java.util.List;

public class CenterInfoResponse extends BaseRespone {
    private List<TaskFactory> data;

    public List<TaskFactory> getData() {
        return data;
    }

    public void setData(List<TaskFactory> data) {
        this.data = data;
    }
}
