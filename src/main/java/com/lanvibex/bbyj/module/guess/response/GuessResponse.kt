/*
 * Base response carrying a GuessBean payload that stays null until set.
 */
package com.lanvibex.bbyj.module.guess.response

import com.lanvibex.bbyj.module.guess.bean.GuessBean
import com.lanvibex.library_base.http.BaseRespone

class GuessResponse : BaseRespone() {
    var data: GuessBean? = null
}
