/*
 * One discussion message, shown in the list as nickName：content.
 */
package com.app.hongxinglin.ui.model.entity;

public class DiscussBean {
    public String nickName;
    public String content;
}
