/*
 * Serializable reward record with the same fields as AttachReward, including a Float amount.
 */
package com.lanvibex.bbyj.module.scratch.bean

import java.io.Serializable

class ExtraRewardBean : Serializable {
    var activityid: Int = 0
    var rewardNum: Float = 0f
    var rewardType: Int = 0
}
