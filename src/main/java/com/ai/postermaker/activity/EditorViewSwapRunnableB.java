/*
 * Hides PosterEditorActivity's static loading view and shows its static content view, so it must
 * be run on the UI thread.
 */
package com.ai.postermaker.activity;

import android.view.View;

public final class EditorViewSwapRunnableB implements Runnable {
    @Override
    public final void run() {
        PosterEditorActivity.loadingView.setVisibility(View.GONE);
        PosterEditorActivity.contentView.setVisibility(View.VISIBLE);
    }
}
