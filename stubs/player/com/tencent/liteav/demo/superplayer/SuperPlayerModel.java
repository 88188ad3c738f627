/*
 * Holds the app id, video id and cover URL handed to the player.
 */
package com.tencent.liteav.demo.superplayer;

/** Stand-in for the video player SDK's model of what to play. */
public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
    public String coverPictureUrl;
}
