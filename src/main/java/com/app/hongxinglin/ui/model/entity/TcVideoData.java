/*
 * The video sign answer; its data field holds the sign details.
 */
package com.app.hongxinglin.ui.model.entity;

public class TcVideoData {
    public VideoPSignBean data;
}
