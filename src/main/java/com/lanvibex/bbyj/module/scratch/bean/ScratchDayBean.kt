/*
 * Serializable per-day entry with integer reward fields and a selected field.
 */
package com.lanvibex.bbyj.module.scratch.bean

import java.io.Serializable

class ScratchDayBean : Serializable {
    var daynum: Int = 0
    var rewardnum: Int = 0
    var rewardtype: Int = 0
    var selected: Int = 0
}
