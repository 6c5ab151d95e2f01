/*
 * Has no base class and serves as the payload type of MoneyResponse, holding a list of MoneyRecord
 * entries that starts null.
 */
package com.lanvibex.bbyj.module.mine.response;

import com.lanvibex.bbyj.module.mine.bean.MoneyRecord;

import java.util.List;

public class MoneyRequest {

    List<MoneyRecord> cashList;

    public List<MoneyRecord> getCashList() {
        return cashList;
    }

    public void setCashList(List<MoneyRecord> cashList) {
        this.cashList = cashList;
    }
}
