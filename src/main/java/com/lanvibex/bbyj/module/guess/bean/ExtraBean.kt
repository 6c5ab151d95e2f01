/*
 * Serializable activity id, reward amount and reward type, all zero by default.
 */
package com.lanvibex.bbyj.module.guess.bean

import java.io.Serializable

class ExtraBean : Serializable {

    var activityid: Int = 0
    var rewardNum: Int = 0
    var rewardType: Int = 0
}
