/*
 * Plays a horizontal slide on a view to show or hide it, chosen by mode: 1 makes the view visible
 * and runs the left-swipe animation, and any other value hides it and runs the right-swipe
 * animation.
 */
package com.cyrevo.app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyrevo.app.R;

public class TranslateDeleteView {

    public static void TranslateAnimation(Context mContext, final View view, final int mode) {
        Animation mAnimation;

        // 1 for left swipe.
        if (mode == 1 ) {
            view.setVisibility(View.VISIBLE);
            mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_swipe);
        } else {
            view.setVisibility(View.GONE);
            mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_swipe);
        }
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // For modes other than 1 this hides the view again, and it clears the finished
            // animation so it no longer applies when the view is drawn later.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mode != 1) {
                    view.setVisibility(View.GONE);
                }
                view.clearAnimation();
            }
        });
        view.startAnimation(mAnimation);


    }
}
