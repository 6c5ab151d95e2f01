/*
 * Plays a red-packet rain using boxes built locally rather than taken from a server reply.
 * onCreate sets the layout and calls bindData. bindData first calls endGiftRain on the helper;
 * then, about 100 ms later on the main thread, it builds the boxes and starts the rain through
 * launchGiftRainRocket. Only the openBoom callback has a body, and it just logs.
 */
package com.lanvibex.bbyj.module.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.lanvibex.bbyj.R
import com.lanvibex.bbyj.base.activity.BaseActivity
import com.lanvibex.bbyj.widget.train.giftrain.RedPacketViewHelper
import com.lanvibex.bbyj.widget.train.model.BoxInfo

class RedRainActivity : BaseActivity() {

    /**
     * Created from this activity on first use, which is the endGiftRain call in bindData.
     */
    private val mRedPacketViewHelper: RedPacketViewHelper by lazy {
        RedPacketViewHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_red_rain)
        // Called after setContentView, so the layout is already set when the rain is prepared.
        bindData()
    }

    override fun initValidata() {

    }

    override fun initView() {

    }

    override fun bindData() {
        mRedPacketViewHelper.endGiftRain()
        // 红包雨初始化操作
        this.window.decorView.postDelayed(object : Runnable {
            override fun run() {
                val packetInfoList = ArrayList<BoxInfo>()
                // The range 0..30 is inclusive: 31 boxes, with awardId 0 to 30 and vouchers "ice
                // 0" to "ice 30".
                for (i in 0 .. 30) {
                    val info = BoxInfo()
                    info.awardId = i;
                    info.voucher = "ice $i"
                    packetInfoList.add(info)
                }

                mRedPacketViewHelper.launchGiftRainRocket(0, packetInfoList, object :
                    RedPacketViewHelper.GiftRainListener {
                    override fun startLaunch() {
                    }

                    override fun startRain() {
                    }

                    override fun endRain() {
                    }

                    override fun openBoom() {
                        Log.e("111111111", "点击")
                    }

                })
            }
        }, 100)
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }
}
