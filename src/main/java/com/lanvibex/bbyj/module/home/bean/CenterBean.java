/*
 * Holds the list of TaskFactory entries for one response, read and written through a single getter
 * and setter.
 */
package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class CenterBean implements Serializable {

    private List<TaskFactory> dataList;

    public List<TaskFactory> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaskFactory> dataList) {
        this.dataList = dataList;
    }
}
