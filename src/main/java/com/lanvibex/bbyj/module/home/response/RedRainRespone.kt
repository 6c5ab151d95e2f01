/*
 * Extends BaseRespone with a nullable RedRainBean payload that stays null until set.
 */
package com.lanvibex.bbyj.module.home.response

import com.lanvibex.bbyj.module.home.bean.RedRainBean
import com.lanvibex.library_base.http.BaseRespone

class RedRainRespone : BaseRespone() {
    var data: RedRainBean? = null
}
