/*
 * Serializable sign-in record: day and registration counters, reward amount and type, a date
 * string, and a nullable DayReward list.
 */
package com.lanvibex.bbyj.module.bean

import com.lanvibex.bbyj.module.mine.bean.DayReward

import java.io.Serializable

class SignNewBean : Serializable {

    var activityid: Int = 0
    var checkDays: Int = 0
    var regTag: Int = 0
    var registeToday: Int = 0
    var rewardNum: Int = 0
    var rewardType: Int = 0
    var registeDate: String = ""
    var list: List<DayReward>? = null

}
