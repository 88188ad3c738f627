/*
 * Finds the views of the curriculum video detail screen once and keeps them in public fields, so
 * an activity can reach them without repeated lookups. inflate builds the view tree and passes its
 * root to the private constructor, which finds each child by id. The title bar and bottom bar are
 * found as whole views and handed to their own binding classes, which find their buttons inside
 * them.
 */
package com.app.hongxinglin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hongxinglin.R;
import com.app.hongxinglin.view.player.HxlSuperPlayerView;

/** View binding of app_activity_curriculum_video_detail, written by hand. */
public final class AppActivityCurriculumVideoDetailBinding {
    private final View rootView;
    public final HxlSuperPlayerView superPlayerView;
    public final AppTitleBarBinding titleBar;
    public final AppBottomBarBinding bottomBar;
    public final TextView tvTitle;
    public final View layoutContent;
    public final RecyclerView rvContents;
    public final View layoutExam;
    public final ImageView ivExam;
    public final TextView tvExamName;
    public final TextView tvExamTip;
    public final TextView btnVideoDetails;

    /**
     * Each lookup gives null when the layout has no view with that id. A missing bar id makes its
     * binding's constructor throw, because that constructor searches inside a null root.
     */
    private AppActivityCurriculumVideoDetailBinding(View rootView) {
        this.rootView = rootView;
        superPlayerView = rootView.findViewById(R.id.super_player_view);
        titleBar = new AppTitleBarBinding(rootView.findViewById(R.id.title_bar));
        bottomBar = new AppBottomBarBinding(rootView.findViewById(R.id.bottom_bar));
        tvTitle = rootView.findViewById(R.id.tv_title);
        layoutContent = rootView.findViewById(R.id.layout_content);
        rvContents = rootView.findViewById(R.id.rv_contents);
        layoutExam = rootView.findViewById(R.id.layout_exam);
        ivExam = rootView.findViewById(R.id.iv_exam);
        tvExamName = rootView.findViewById(R.id.tv_exam_name);
        tvExamTip = rootView.findViewById(R.id.tv_exam_tip);
        btnVideoDetails = rootView.findViewById(R.id.btn_video_details);
    }

    /**
     * The tree is inflated with no parent and is not attached, so the caller still has to set
     * getRoot() as its content view.
     */
    public static AppActivityCurriculumVideoDetailBinding inflate(LayoutInflater inflater) {
        return new AppActivityCurriculumVideoDetailBinding(
                inflater.inflate(R.layout.app_activity_curriculum_video_detail, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
