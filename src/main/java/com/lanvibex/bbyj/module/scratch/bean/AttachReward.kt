/*
 * Serializable reward record whose amount is a Float, defaulting to zero.
 */
package com.lanvibex.bbyj.module.scratch.bean

import java.io.Serializable

class AttachReward : Serializable {
    var activityid: Int = 0
    var rewardNum: Float = 0f
    var rewardType: Int = 0
}
