/*
 * Mutable holder of a uuid string plus integer activity, reward and code fields.
 */
package com.lanvibex.bbyj.module.home.request

class RewardRequest {
    var uuid: String = ""
    var activityid: Int = 0
    var rewardNum: Int = 0
    var rewardType: Int = 0
    var code:Int=0
}
