package com.lanvibex.bbyj.module.mine.bean

import java.io.Serializable

/**
 * Serializable so a day entry can travel in an Intent or Bundle.
 */
class DayReward : Serializable {

    /**
     * Every field starts at 0, which is none of the type or reward codes listed below.
     */
    var id: Int = 0
    var type: Int = 0//1阅读广告  2看小视频
    var rewwardtype: Int = 0//1果币 2福气兑奖券 3辣椒
    var rewadnum: Int = 0//奖励值
    var daynum: Int = 0

    /**
     * Only 0 and 1 are used; 1 marks the chosen day for the view.
     */
    var selected: Int = 0//0未选中  1选中

}
