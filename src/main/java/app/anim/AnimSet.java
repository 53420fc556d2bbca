/*
 * Runs a group of AnimTarget view animations as one unit: start copies the set's duration and
 * interpolator onto each target and starts it, and the shared endCallback reports the first start
 * to endListener and, once the count of ended items reaches items.size(), reports the end and
 * clears running.
 */
package app.anim;

import animbase.AnimTask;
import ui.AnimTarget;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimSet {


    public AnimTask endListener;
    public final ArrayList items = new ArrayList();
    /**
     * The value -1 leaves each target's own duration in place; start applies only values of zero
     * or more.
     */
    public long duration = -1L;
    public Interpolator interpolator;
    public final AnimStepTask endCallback = new AnimStepTask(this);
    public boolean running;


    public AnimSet() {}


    public void cancel() {
        if (!running) return;
        for (Object item : items) ((AnimTarget) item).end();
        running = false;
    }



    public void start() {

        if (running) return;

        for (Object item : items) {

            final AnimTarget it = (AnimTarget) item;

            if (duration >= 0L) it.setDuration(duration);

            final Interpolator in = interpolator;
            if (in != null) {
                final View v = it.viewRef.get();
                if (v != null) v.animate().setInterpolator(in);
            }

            // Every item gets the same callback object, so the ends of all items are counted in
            // one place.
            it.setListener(endCallback);

            final View v = it.viewRef.get();
            if (v != null) v.animate().start();

        }

        running = true;
    }




}
