/*
 * Wraps every server answer; only code 200 counts as success.
 */
package com.app.hongxinglin.ui.model.entity;

public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
