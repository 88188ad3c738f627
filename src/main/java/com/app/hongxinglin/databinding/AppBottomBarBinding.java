/*
 * Holds the note and comment buttons found inside a bottom bar view that is already inflated. The
 * root passed in must not be null, since the constructor searches inside it.
 */
package com.app.hongxinglin.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.hongxinglin.R;

/** View binding of app_bottom_bar, written by hand. */
public final class AppBottomBarBinding {
    private final View rootView;
    public final TextView tvAddNote;
    public final TextView tvComment;

    public AppBottomBarBinding(View rootView) {
        this.rootView = rootView;
        tvAddNote = rootView.findViewById(R.id.tv_add_note);
        tvComment = rootView.findViewById(R.id.tv_comment);
    }

    public View getRoot() {
        return rootView;
    }
}
