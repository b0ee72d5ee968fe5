/*
 * Stand-in for EasyDialog (com.michael.easydialog), which no registry here serves; it has the
 * members that HintShowTask uses.
 * It shows a view (layout) in a bubble (contentLayout) beside an anchor view, over a full-screen
 * layer (outsideBackground) in its dialog; a touch outside the bubble dismisses it. The show
 * animators play together in showAnimatorSet.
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
    public static final int GRAVITY_RIGHT = 3;

    /** The content the bubble shows. */
    public View layout;
    /** The bubble; its params are the outside layer's. */
    public final RelativeLayout contentLayout;
    /** The full-screen layer around the bubble. */
    public final RelativeLayout outsideBackground;
    public final Dialog dialog;
    /** Plays the show animators. */
    public final AnimatorSet showAnimatorSet = new AnimatorSet();
    /** The show animators. */
    public final ArrayList<Animator> showAnimators = new ArrayList<>();

    private final ArrayList<Animator> dismissAnimators = new ArrayList<>();
    private View anchor;
    private int gravity;

    public EasyDialog(Activity activity) {
        outsideBackground = new RelativeLayout(activity);
        contentLayout = new RelativeLayout(activity);
        contentLayout.setBackgroundColor(Color.WHITE);
        outsideBackground.addView(contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        outsideBackground.setOnClickListener(v -> dismiss());
        contentLayout.setOnClickListener(v -> { });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(outsideBackground);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnShowListener(shown -> place());
    }

    /** The bubble's colour. */
    public EasyDialog setBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
        return this;
    }

    /** The view the bubble shows beside. */
    public EasyDialog setLocationByAttachedView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A translation along x, for the show (true) or the dismiss. */
    public EasyDialog setAnimationTranslation(boolean show, int duration, float... values) {
        (show ? showAnimators : dismissAnimators).add(animator("translationX", duration, values));
        return this;
    }

    /** An alpha change, for the show (true) or the dismiss. */
    public EasyDialog setAnimationAlpha(boolean show, int duration, float... values) {
        (show ? showAnimators : dismissAnimators).add(animator("alpha", duration, values));
        return this;
    }

    private ObjectAnimator animator(String property, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, property, values);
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
        outsideBackground.getLocationOnScreen(layerAt);
        boolean right = gravity == GRAVITY_RIGHT;
        // Margins, not translation, as the animators move the bubble by its translation.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.leftMargin += anchorAt[0] - layerAt[0] + (right ? anchor.getWidth() : 0);
        params.topMargin += anchorAt[1] - layerAt[1] + (right ? 0 : anchor.getHeight());
        contentLayout.setLayoutParams(params);
    }

    /** Plays the dismiss animators, then closes. */
    private void dismiss() {
        if (!dialog.isShowing()) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dismissAnimators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        set.start();
    }
}
