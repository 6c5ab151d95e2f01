package com.lanvibex.bbyj.module.mine.bean;

import java.io.Serializable;

/**
 * One withdrawal in the records (person/queryCashRecord): amount in yuan, time, and status (0 and 1
 * under review, others sent).
 */
public class MoneyRecord implements Serializable {

    private String cashNum;
    private String createTime;
    /**
     * Only 0 and 1 mean under review; every other value, unknown ones included, counts as sent.
     */
    private int status;

    public String getCashNum() {
        return cashNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
