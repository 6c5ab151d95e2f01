package com.lanvibex.library_base.http;

/**
 * Envelope of every answer: code, message and, in the subclasses, data.
 */
public class BaseRespone {

    /** The code of an answer that succeeded. */
    public static final int SUCCESS = 0;

    /**
     * An answer with no code field keeps 0 and so counts as a success.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
