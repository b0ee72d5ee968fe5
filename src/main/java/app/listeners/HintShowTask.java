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
 * LayerListFragment.hintView passed to g.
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
        // e is set only when inflation returned a view. If e is still null below, the
        // RuntimeException is thrown instead of showing anything.
        if (overlay != null) easyDialog.e = overlay;
        easyDialog.e(editor.getResources().getColor(R.color.white));
        easyDialog.g(hintView);
        easyDialog.f(3);
        easyDialog.d(true, 1000, -600.0f, 100.0f, -50.0f, 50.0f, 0.0f);
        easyDialog.c(true, 1000, 0.3f, 1.0f);
        easyDialog.d(false, 500, -50.0f, 800.0f);
        easyDialog.c(false, 500, 1.0f, 0.0f);
        // Width is forced to WRAP_CONTENT before the margins are set.
        ViewGroup.LayoutParams mShowAnimView_lp = easyDialog.g.getLayoutParams();
        mShowAnimView_lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        easyDialog.g.setLayoutParams(mShowAnimView_lp);
        // The cast requires these params to be RelativeLayout.LayoutParams, or a
        // ClassCastException is thrown. Margins are 24 px on each side.
        RelativeLayout.LayoutParams hiddenParams = (RelativeLayout.LayoutParams) easyDialog.g.getLayoutParams();
        hiddenParams.setMargins(24, 0, 24, 0);
        easyDialog.g.setLayoutParams(hiddenParams);
        int color = editor.getResources().getColor(R.color.transparent);
        easyDialog.i.setBackgroundColor(color);
        // Nothing is shown when b is null. Children of g are cleared first so e is never added
        // twice.
        if (easyDialog.b != null) {
            if (easyDialog.e == null) {
                throw new RuntimeException("您是否未调用setLayout()或者setLayoutResourceId()方法来设置要显示的内容呢？");
            } else {
                if (easyDialog.g.getChildCount() > 0) easyDialog.g.removeAllViews();
                easyDialog.g.addView(easyDialog.e);
                easyDialog.b.show();
                // Animators start only when l exists and n holds at least one entry.
                if (easyDialog.l != null && easyDialog.n != null && easyDialog.n.size() > 0) {
                    easyDialog.l.playTogether(easyDialog.n);
                    easyDialog.l.start();
                }
            }
        }
    }
}
