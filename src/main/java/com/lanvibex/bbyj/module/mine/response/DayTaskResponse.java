/*
 * Wraps a single TaskDetailBean as the data payload of a BaseRespone subclass, and data stays null
 * until setData runs.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.mine.bean.TaskDetailBean;
import com.lanvibex.library_base.http.BaseRespone;

public class DayTaskResponse extends BaseRespone {
    TaskDetailBean data;

    public TaskDetailBean getData() {
        return data;
    }

    public void setData(TaskDetailBean data) {
        this.data = data;
    }
}
