package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the task center: its name, its icon and its task cards.
 */
public class TaskFactory implements Serializable {
    private String keyName;
    private String imgurl;
    /**
     * Null unless filled in; a category may carry no task cards.
     */
    private List<TaskBean> dataList;

    public String getKeyName() {
        return keyName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<TaskBean> getDataList() {
        return dataList;
    }
}
