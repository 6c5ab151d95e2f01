/*
 * Serializable state of a guessing round: round counters, progress, position and percent strings,
 * the player's coin and cash totals, and nested WordBean, ExtraBean and ExtraDailyBean objects,
 * each null until set.
 */
package com.lanvibex.bbyj.module.guess.bean

import com.lanvibex.bbyj.module.scratch.bean.ExtraDailyBean

import java.io.Serializable

class GuessBean : Serializable {

    var activityid: Int = 0
    var currentattendnum: Int = 0
    var extra: ExtraBean? = null
    var curentRound: Int = 0
    var nextNum: Int = 0
    var proRound: Int = 0
    var percent: String = ""
    var myTotalCoins: Int = 0
    var currentPos: String = ""
    var nextPos: String = ""
    var myCash: Float = 0f
    var progress: Int = 0

    var idiom: WordBean? = null
    var rewardNum: Int = 0//奖励值
    var rewardType: Int = 0//购币类型 1: 金币 2：碎片 3：福气 4：红包
    var extraDaily: ExtraDailyBean? = null

}
