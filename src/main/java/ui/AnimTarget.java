/*
 * Wraps one view's ViewPropertyAnimator behind a weak reference, so each method does nothing once
 * the view is collected. setListener turns the Animator callbacks into AnimListener's
 * argument-less ones.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One view's animation, run by the view's own animator (View.animate()).
 */
public final class AnimTarget {

    public final WeakReference<View> viewRef;
    public AnimTarget(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setDuration(long duration) {
        final View v = viewRef.get();
        if (v != null) v.animate().setDuration(duration);
    }

    public void setListener(final AnimListener listener) {
        final View v = viewRef.get();
        // ViewPropertyAnimator keeps a single listener, so this replaces any listener set earlier
        // on the view's animator.
        if (v != null) v.animate().setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator a) { listener.onAnimationStart(); }
            @Override public void onAnimationEnd(Animator a) { listener.onAnimationEnd(); }
            @Override public void onAnimationCancel(Animator a) { listener.onAnimationCancel(); }
        });
    }

    /**
     * AnimSetTest relies on this cancel to keep the step task on the ended view from applying its
     * visibility.
     */
    public void end() {
        final View v = viewRef.get();
        if (v != null) v.animate().cancel();
    }

}
