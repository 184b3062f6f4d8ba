package com.cyvonor.pelmenex.mode.result;

/**
 * 通用结果 / the two keys every SDK answer carries.
 */
public class Result {

    /**
     * Field names must match the answer's keys, since ResponseParser copies by name.
     */
    private boolean isSuc;
    private String msg;

    public boolean isSuc() {
        return isSuc;
    }

    public String getMsg() {
        return msg;
    }
}
