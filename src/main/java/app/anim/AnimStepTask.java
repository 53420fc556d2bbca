package app.anim;

import ui.AnimListener;

import animbase.AnimTask;

import widget.ViewHolder;

import android.view.View;

/**
 * One listener class serves two roles chosen by kind. Counter and started mean different things in
 * each role, as the constructors show.
 */
public final class AnimStepTask extends AnimTask {

    public final Object target;
    public final int kind;
    public boolean started;
    public int counter;

    public AnimStepTask(ViewHolder holder, int visibility) {
        kind = 1; // shows the holder's view and applies the visibility at the end
        target = holder;
        counter = visibility; // visibility applied when the animation ends
        started = false;
    }

    public AnimStepTask(AnimSet set) {
        kind = 0; // tracks the animations of an AnimSet
        target = set;
        started = false;
        counter = 0;
    }


    @Override
    public void onAnimationStart() {
        switch (kind) {
            case 0 -> {
                // forwards only the first start of the set
                if (!started) {
                    started = true;
                    final AnimListener el = ((AnimSet) target).endListener;
                    if (el != null) el.onAnimationStart();
                }
            }
            case 1 ->
                ((ViewHolder) target).view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAnimationEnd() {
        switch (kind) {
            case 0 -> {
                // forwards the end once every animation of the set has finished
                counter += 1;
                // The set's item count is read at every end, so items must not change while the
                // set runs. With three items, the third end triggers this block.
                if (counter == ((AnimSet) target).items.size()) {
                    final AnimListener el = ((AnimSet) target).endListener;
                    if (el != null) el.onAnimationEnd();
                    counter = 0;
                    started = false;
                    ((AnimSet) target).running = false;
                }
            }
            case 1 -> {
                // A cancelled animation keeps its current visibility instead of switching to the
                // stored one.
                if (!started) ((ViewHolder) target).view.setVisibility(counter);
            }
        }
    }


    @Override
    public void onAnimationCancel() {
        switch (kind) {
            case 0 -> { }
            case 1 -> started = true;
        }
    }


}
