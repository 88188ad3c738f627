/*
 * A user record read from stored JSON; only puid is kept.
 */
package com.app.hongxinglin.ui.model.entity;

public class UserInfoBean {
    public String puid;
}
