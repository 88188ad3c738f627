/*
 * The name and image of an exam, listed under a curriculum content.
 */
package com.app.hongxinglin.ui.model.entity;

public class ExamInfoBean {
    public String examName;
    public String examImg;
}
