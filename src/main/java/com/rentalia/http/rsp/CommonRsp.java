/*
 * T is the payload type of a given call, and data is meaningful when code is 0. The setters let an
 * answer be built or changed in code as well as decoded.
 */
package com.rentalia.http.rsp;

/**
 * Common answer of every HTTP call: {"code": int, "msg": string, "data": ...}. Code 0 is success.
 */
public class CommonRsp<T> {
    /** Answer code for an invalid or expired session. */
    public static final int CODE_SESSION_OVERDUE = 1001;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
