/*
 * Stand-in for the video player SDK's view, a renderer that can't be had here. It plays no media:
 * it keeps a playing state and a clock of played seconds, with plain controls (play/pause, full
 * screen, end), and reports an error when the model has no file id.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class SuperPlayerView extends LinearLayout {
    private final Button playButton;
    private final Button fullScreenButton;
    private SuperPlayerModel model;
    private boolean playing;
    private boolean fullScreen;
    private long playedMs;
    private long resumedAt;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = addButton("播放", v -> {
            if (!playing) {
                resume();
            } else {
                stop();
                onPlayPause();
            }
        });
        fullScreenButton = addButton("全屏", v -> setFullScreen(!fullScreen));
        addButton("结束", v -> {
            stop();
            onPlayEnd();
        });
    }

    private Button addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        stop();
        playedMs = 0;
        if (model.videoId == null || TextUtils.isEmpty(model.videoId.fileId)) {
            onPlayError(-2301, "no file id");
        } else {
            resume();
        }
    }

    private void resume() {
        playing = true;
        resumedAt = SystemClock.elapsedRealtime();
        playButton.setText("暂停");
        onPlayBegin();
    }

    private void stop() {
        playedMs = playedMs();
        playing = false;
        playButton.setText("播放");
    }

    private long playedMs() {
        return playedMs + (playing ? SystemClock.elapsedRealtime() - resumedAt : 0);
    }

    public long getPlayedSeconds() {
        return playedMs() / 1000;
    }

    public SuperPlayerModel getModel() {
        return model;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
        onScreenModeChanged(fullScreen);
    }

    protected void onPlayBegin() {
    }

    protected void onPlayPause() {
    }

    protected void onPlayEnd() {
    }

    protected void onPlayError(int code, String reason) {
    }

    protected void onScreenModeChanged(boolean fullScreen) {
    }
}
