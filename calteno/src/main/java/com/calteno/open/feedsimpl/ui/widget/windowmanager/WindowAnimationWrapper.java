/*
 * Puts either an Animator or a view Animation behind one start, cancel and listener API, so
 * callers need not know which kind they hold. startAnimation stores the listener and relays each
 * platform callback to it, and cancelAnimation stops whichever kind is present. Set target before
 * starting; with a null target or any other type, start and cancel do nothing and hasAnimation
 * returns false.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

public class WindowAnimationWrapper {

    // Either an Animator or an Animation.
    public Object target;
    /**
     * Last listener passed to startAnimation; cancelAnimation reads it only in the Animation case.
     */
    public AnimationListener listener;
    public interface AnimationListener {

        void onAnimationStart(Object animation);

        void onAnimationEnd(Object animation);

        void onAnimationCancel(Object animation);

        void onAnimationRepeat(Object animation);

    }

    public void cancelAnimation() {
        // An Animator is cancelled only while running, and the relay added in startAnimation
        // reports that cancel. Animation.AnimationListener has no cancel callback, so for an
        // Animation the stored listener is called directly, with null as its argument.
        if (target instanceof Animator && ((Animator) target).isRunning()) {
            ((Animator) target).cancel();
        }else if(target instanceof Animation){
            ((Animation) target).cancel();
            if (listener != null) {
                listener.onAnimationCancel(null);
            }
        }
    }

    /**
     * For an Animator, each call adds another relaying listener on top of earlier ones. For an
     * Animation, its single listener is replaced each time.
     */
    public void startAnimation(View view, AnimationListener animationListener) {

        this.listener = animationListener;
        if(target instanceof Animator){
            ((Animator)target).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // These null checks let callers start an animation without passing a listener.
                    if (animationListener != null) {
                        animationListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(animation);
                    }
                }
            });
            ((Animator) target).start();
        } else
        if(target instanceof Animation){
            ((Animation) target).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(animation);
                    }
                }
            });
            // Only this branch uses the view, so it must be non-null for an Animation and may be
            // null for an Animator.
            view.startAnimation(((Animation) target));
        }

    }

    public boolean hasAnimation() {
        return target instanceof Animator || target instanceof Animation;
    }

}
