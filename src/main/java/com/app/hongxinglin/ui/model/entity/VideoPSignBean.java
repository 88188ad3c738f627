/*
 * The fields of a video sign answer, which Gson fills by name.
 */
package com.app.hongxinglin.ui.model.entity;

public class VideoPSignBean {
    public String appID;
    public String fileID;
    public String psign;
    public String contentCode;
    public boolean isTry;
}
