package com.lanvibex.library_base.http;

/**
 * Parameters that carry the user alone.
 */
public class BaseReq {

    /**
     * Gson writes this field as "uuid".
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
