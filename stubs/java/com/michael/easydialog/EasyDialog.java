/*
 * Stand-in for EasyDialog (com.michael.easydialog), which no registry here serves.
 * It shows a view in a bubble beside an anchor view, over a full-screen layer of the outside
 * colour; a touch outside the bubble dismisses it. Show and dismiss animate as set.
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
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyDialog {

    public static final int GRAVITY_RIGHT = 3;
    public static final int DIRECTION_X = 0;

    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout outside;
    private final FrameLayout bubble;
    private View anchor;
    private int gravity;
    private boolean matchParent = true;
    private int marginLeft;
    private int marginRight;
    private final List<Animator> showAnimators = new ArrayList<>();
    private final List<Animator> dismissAnimators = new ArrayList<>();

    public EasyDialog(Activity activity) {
        this.activity = activity;
        outside = new FrameLayout(activity);
        bubble = new FrameLayout(activity);
        bubble.setBackgroundColor(Color.WHITE);
        outside.addView(bubble);
        outside.setOnClickListener(v -> dismiss());
        bubble.setOnClickListener(v -> { });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(outside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public EasyDialog setLayout(View layout) {
        bubble.removeAllViews();
        bubble.addView(layout);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        bubble.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        outside.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showAnimators.add(animator(direction == DIRECTION_X ? "translationX" : "translationY", duration, values));
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        showAnimators.add(animator("alpha", duration, values));
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        dismissAnimators.add(animator(direction == DIRECTION_X ? "translationX" : "translationY", duration, values));
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        dismissAnimators.add(animator("alpha", duration, values));
        return this;
    }

    private ObjectAnimator animator(String property, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bubble, property, values);
        animator.setDuration(duration);
        return animator;
    }

    /** Shows the bubble beside the anchor (right of it, or else below it) and plays the show animation. */
    public EasyDialog show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, 0, marginRight, 0);
        bubble.setLayoutParams(params);
        dialog.show();
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            if (gravity == GRAVITY_RIGHT) {
                bubble.setX(location[0] + anchor.getWidth());
                bubble.setY(location[1]);
            } else {
                bubble.setX(location[0]);
                bubble.setY(location[1] + anchor.getHeight());
            }
        }
        play(showAnimators, null);
        return this;
    }

    /** Plays the dismiss animation, then closes. */
    public void dismiss() {
        if (activity.isFinishing() || !dialog.isShowing()) {
            return;
        }
        play(dismissAnimators, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
    }

    private void play(List<Animator> animators, AnimatorListenerAdapter end) {
        if (animators.isEmpty()) {
            if (end != null) {
                end.onAnimationEnd(null);
            }
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        if (end != null) {
            set.addListener(end);
        }
        set.start();
    }
}
