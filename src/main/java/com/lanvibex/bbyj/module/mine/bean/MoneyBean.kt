/*
 * Serializable cash and coin entry; TakeMoneyAdapter toggles selecct as its selection flag.
 */
package com.lanvibex.bbyj.module.mine.bean

import java.io.Serializable

class MoneyBean : Serializable {
    var cash: String? = null
    var cashNumber: Int = 0
    var id: Int = 0
    var needCoin: Int = 0
    var selecct: Int = 0
    /**
     * toString leaves out selecct, so entries that differ only in selection print the same.
     */
    override fun toString(): String {
        return "MoneyBean{" +
                "cash='" + cash + '\'' +
                ", cashNumber=" + cashNumber +
                ", id=" + id +
                ", needCoin=" + needCoin +
                '}'
    }
}
