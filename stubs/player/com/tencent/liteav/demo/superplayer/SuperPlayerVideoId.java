/*
 * A plain holder; the player view here plays only when fileId is non-empty.
 */
package com.tencent.liteav.demo.superplayer;

/** Stand-in for the video player SDK's file id and its signature. */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
