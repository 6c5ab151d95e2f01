package com.lanvibex.library_base.http;

/**
 * Body of a POST whose parameters are of the caller's own type.
 */
public class BaseRequest2<T> {

    /**
     * Same JSON shape as BaseRequest, with parameters of type T.
     */
    private String actId;
    private T dataParams;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public T getDataParams() {
        return dataParams;
    }

    public void setDataParams(T dataParams) {
        this.dataParams = dataParams;
    }
}
