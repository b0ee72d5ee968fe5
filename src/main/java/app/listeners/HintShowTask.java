package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.michael.easydialog.EasyDialog;

import app.fragments.LayerListFragment;

/**
 * Builds and shows an EasyDialog from app__hint_layerscroll_option, beside
 * LayerListFragment.hintView.
 */
public final class HintShowTask implements Runnable {
    public final PosterEditorActivity activity;

    public HintShowTask(PosterEditorActivity editor) {
        this.activity = editor;
    }

    @Override
    public void run() {
        View hintView = LayerListFragment.hintView;
        PosterEditorActivity editor = this.activity;
        View overlay = editor.getLayoutInflater().inflate(R.layout.app__hint_layerscroll_option, null);
        new EasyDialog(editor)
                .setLayout(overlay)
                .setBackgroundColor(editor.getResources().getColor(R.color.white))
                .setLocationByAttachedView(hintView)
                .setGravity(EasyDialog.GRAVITY_RIGHT)
                .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600.0f, 100.0f, -50.0f, 50.0f, 0.0f)
                .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50.0f, 800.0f)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                // Wraps its content, 24 px in from each side.
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(editor.getResources().getColor(R.color.transparent))
                .show();
    }
}
