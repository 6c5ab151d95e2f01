package com.lanvibex.library_base.http;

/**
 * Body of every POST: the action id and its parameters.
 */
public class BaseRequest {

    /**
     * Gson writes the fields under these names, so renaming a field changes the JSON.
     */
    private String actId;
    private RequestBean dataParams;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public RequestBean getDataParams() {
        return dataParams;
    }

    public void setDataParams(RequestBean dataParams) {
        this.dataParams = dataParams;
    }
}
