/*
 * Holds the back, post and share buttons found inside a title bar view that is already inflated.
 * The parent binding passes in the bar's root, and a button is null when the bar lacks its id.
 */
package com.app.hongxinglin.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.hongxinglin.R;

/** View binding of app_title_bar, written by hand. */
public final class AppTitleBarBinding {
    private final View rootView;
    public final TextView btnBack;
    public final TextView btnPost;
    public final TextView btnShare;

    public AppTitleBarBinding(View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        btnPost = rootView.findViewById(R.id.btn_post);
        btnShare = rootView.findViewById(R.id.btn_share);
    }

    public View getRoot() {
        return rootView;
    }
}
