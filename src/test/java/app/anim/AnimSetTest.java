/*
 * Checks AnimSet and AnimStepTask against real ViewPropertyAnimators on two views added to the
 * started activity. Time passes only when run() advances the main looper's clock.
 */
package app.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import animbase.AnimTask;

import com.basscomp.gemini.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.AnimTarget;

import widget.ViewHolder;

@RunWith(RobolectricTestRunner.class)
public class AnimSetTest {

    View a, b;
    /**
     * Bumped by heard, the end listener given to each set; they are never reset within a test.
     */
    int starts, ends;
    final AnimTask heard = new AnimTask() {
        @Override public void onAnimationStart() { starts++; }
        @Override public void onAnimationEnd() { ends++; }
        @Override public void onAnimationCancel() { }
    };

    @Before
    public void start() {
        Activity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        a = new View(app);
        b = new View(app);
        app.addContentView(a, new ViewGroup.LayoutParams(10, 10));
        app.addContentView(b, new ViewGroup.LayoutParams(10, 10));
    }

    /**
     * Advances the paused main looper's clock, so 300 ms animations finish within run(400) or
     * run(1000).
     */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Queues a fade on a and a slide on b, wraps both in one 300 ms set and starts it.
     */
    AnimSet set() {
        a.animate().alpha(0f);
        b.animate().translationX(50f);
        AnimSet set = new AnimSet();
        set.items.add(new AnimTarget(a));
        set.items.add(new AnimTarget(b));
        set.duration = 300;
        set.endListener = heard;
        set.start();
        return set;
    }

    @Test
    public void setStartsTogetherAndEndsOnce() {
        AnimSet set = set();
        // A second start() on the running set must not bring a second start callback.
        set.start();
        assertEquals(1, starts);
        assertTrue(set.running);
        run(1000);
        assertEquals(1, ends);
        assertFalse(set.running);
        assertEquals(0f, a.getAlpha(), 0f);
        assertEquals(50f, b.getTranslationX(), 0f);

        // With alpha back at 1, a cancelled run is told apart: cancelling before the clock moves
        // must leave alpha at 1.
        a.setAlpha(1f);
        AnimSet cancelled = set();
        cancelled.cancel();
        run(1000);
        assertFalse(cancelled.running);
        assertEquals(1f, a.getAlpha(), 0f);

        // A set with no duration or end listener, and with a's animator listener cleared, must
        // still finish and reach the queued 0.5 alpha.
        AnimSet quiet = new AnimSet();
        quiet.items.add(new AnimTarget(a));
        a.animate().setListener(null).alpha(0.5f);
        quiet.start();
        run(1000);
        assertFalse(quiet.running);
        assertEquals(0.5f, a.getAlpha(), 0f);
    }

    @Test
    public void visibilityIsAppliedAtTheEndUnlessCancelled() {
        // Each view starts INVISIBLE and is expected VISIBLE right after its animation starts;
        // GONE is expected only where the animation runs to its end.
        for (View v : new View[]{a, b}) {
            v.setVisibility(View.INVISIBLE);
            new AnimTarget(v).setListener(new AnimStepTask(new ViewHolder(v), View.GONE));
            v.animate().alpha(0f).setDuration(300).start();
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        // Ending b's animation early leaves b VISIBLE after 400 ms, while a, run to its end,
        // becomes GONE.
        new AnimTarget(b).end();
        run(400);
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(View.VISIBLE, b.getVisibility());
    }

}
