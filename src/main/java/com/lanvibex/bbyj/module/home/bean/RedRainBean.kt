/*
 * Mutable holder of activity counters and a reward amount; every field defaults to zero or an
 * empty string.
 */
package com.lanvibex.bbyj.module.home.bean

class RedRainBean {
    var activityid: Int = 0
    var activityName: String = ""
    var serioId: Int = 0
    var advAttendLimit: Int = 0
    var advseentimes: Int = 0
    var attendedTimes: Int = 0
    var maxAttendNum: Int = 0
    var rewardNum: Int = 0
    var uuid: Int = 0
}
