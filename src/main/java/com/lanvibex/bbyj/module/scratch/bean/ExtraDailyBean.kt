/*
 * Serializable record adding an integer operaState to activity, amount and type.
 */
package com.lanvibex.bbyj.module.scratch.bean

import java.io.Serializable

class ExtraDailyBean : Serializable {
    var activityid: Int = 0
    var operaState: Int = 0
    var rewardNum: Int = 0
    var rewardType: Int = 0
}
