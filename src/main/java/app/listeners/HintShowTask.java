package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.michael.easydialog.EasyDialog;

import app.fragments.LayerListFragment;

/**
 * Builds and shows an EasyDialog from app__hint_layerscroll_option, with
 * LayerListFragment.hintView as its anchor.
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
        EasyDialog easyDialog = new EasyDialog(editor);
        View overlay = editor.getLayoutInflater().inflate(R.layout.app__hint_layerscroll_option, null);
        // layout is set only when inflation returned a view. If it is still null below, the
        // RuntimeException is thrown instead of showing anything.
        if (overlay != null) easyDialog.layout = overlay;
        easyDialog.setBackgroundColor(editor.getResources().getColor(R.color.white));
        easyDialog.setLocationByAttachedView(hintView);
        easyDialog.setGravity(EasyDialog.GRAVITY_RIGHT);
        easyDialog.setAnimationTranslation(true, 1000, -600.0f, 100.0f, -50.0f, 50.0f, 0.0f);
        easyDialog.setAnimationAlpha(true, 1000, 0.3f, 1.0f);
        easyDialog.setAnimationTranslation(false, 500, -50.0f, 800.0f);
        easyDialog.setAnimationAlpha(false, 500, 1.0f, 0.0f);
        // Width is forced to WRAP_CONTENT before the margins are set.
        ViewGroup.LayoutParams bubbleParams = easyDialog.contentLayout.getLayoutParams();
        bubbleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        easyDialog.contentLayout.setLayoutParams(bubbleParams);
        // The cast requires these params to be RelativeLayout.LayoutParams, or a
        // ClassCastException is thrown. Margins are 24 px on each side.
        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) easyDialog.contentLayout.getLayoutParams();
        marginParams.setMargins(24, 0, 24, 0);
        easyDialog.contentLayout.setLayoutParams(marginParams);
        int color = editor.getResources().getColor(R.color.transparent);
        easyDialog.outsideBackground.setBackgroundColor(color);
        // Nothing is shown when dialog is null. The bubble's children are cleared first so layout
        // is never added twice.
        if (easyDialog.dialog != null) {
            if (easyDialog.layout == null) {
                throw new RuntimeException("您是否未调用setLayout()或者setLayoutResourceId()方法来设置要显示的内容呢？");
            } else {
                if (easyDialog.contentLayout.getChildCount() > 0) easyDialog.contentLayout.removeAllViews();
                easyDialog.contentLayout.addView(easyDialog.layout);
                easyDialog.dialog.show();
                // Animators start only when the set exists and holds at least one show animator.
                if (easyDialog.showAnimatorSet != null && easyDialog.showAnimators != null && easyDialog.showAnimators.size() > 0) {
                    easyDialog.showAnimatorSet.playTogether(easyDialog.showAnimators);
                    easyDialog.showAnimatorSet.start();
                }
            }
        }
    }
}
