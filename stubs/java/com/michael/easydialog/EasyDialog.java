/*
 * Stand-in for EasyDialog (com.michael.easydialog), which no registry here serves; it has the
 * members that HintShowTask uses, under the names it uses.
 * It shows a view (e) in a bubble (g) beside an anchor view, over a full-screen layer (i) in its
 * dialog (b); a touch outside the bubble dismisses it. The show animators (n) play together in l.
 */
package com.michael.easydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class EasyDialog {

    /** The gravity that puts the bubble right of the anchor; any other puts it below. */
    static final int GRAVITY_RIGHT = 3;

    /** The content the bubble shows. */
    public View e;
    /** The bubble; its params are the outside layer's. */
    public final RelativeLayout g;
    /** The full-screen layer around the bubble. */
    public final RelativeLayout i;
    public final Dialog b;
    /** Plays the show animators. */
    public final AnimatorSet l = new AnimatorSet();
    /** The show animators. */
    public final ArrayList<Animator> n = new ArrayList<>();

    private final ArrayList<Animator> dismissAnimators = new ArrayList<>();
    private View anchor;
    private int gravity;

    public EasyDialog(Activity activity) {
        i = new RelativeLayout(activity);
        g = new RelativeLayout(activity);
        g.setBackgroundColor(Color.WHITE);
        i.addView(g, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        i.setOnClickListener(v -> dismiss());
        g.setOnClickListener(v -> { });
        b = new Dialog(activity);
        b.requestWindowFeature(Window.FEATURE_NO_TITLE);
        b.setContentView(i);
        Window window = b.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        b.setOnShowListener(dialog -> place());
    }

    /** The bubble's colour. */
    public EasyDialog e(int color) {
        g.setBackgroundColor(color);
        return this;
    }

    /** The view the bubble shows beside. */
    public EasyDialog g(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public EasyDialog f(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A translation along x, for the show (true) or the dismiss. */
    public EasyDialog d(boolean show, int duration, float... values) {
        (show ? n : dismissAnimators).add(animator("translationX", duration, values));
        return this;
    }

    /** An alpha change, for the show (true) or the dismiss. */
    public EasyDialog c(boolean show, int duration, float... values) {
        (show ? n : dismissAnimators).add(animator("alpha", duration, values));
        return this;
    }

    private ObjectAnimator animator(String property, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(g, property, values);
        animator.setDuration(duration);
        return animator;
    }

    /** Puts the bubble right of the anchor, or else below it. */
    private void place() {
        if (anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        i.getLocationOnScreen(layerAt);
        boolean right = gravity == GRAVITY_RIGHT;
        // Margins, not translation, as the animators move the bubble by its translation.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) g.getLayoutParams();
        params.leftMargin += anchorAt[0] - layerAt[0] + (right ? anchor.getWidth() : 0);
        params.topMargin += anchorAt[1] - layerAt[1] + (right ? 0 : anchor.getHeight());
        g.setLayoutParams(params);
    }

    /** Plays the dismiss animators, then closes. */
    private void dismiss() {
        if (!b.isShowing()) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dismissAnimators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                b.dismiss();
            }
        });
        set.start();
    }
}
