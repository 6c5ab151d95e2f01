/*
 * Wraps one UpdateChildRequest under dataParams, which stays null until setDataParams is called.
 */
package com.lanvibex.bbyj.module.login.request;

public class UpdateRequest {

    /**
     * currentUserVersion : 0
     * channelId : 0
     * mobilePlatform :
     */

    UpdateChildRequest dataParams;

    public UpdateChildRequest getDataParams() {
        return dataParams;
    }

    public void setDataParams(UpdateChildRequest dataParams) {
        this.dataParams = dataParams;
    }
}
