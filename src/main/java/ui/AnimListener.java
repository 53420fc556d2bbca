/*
 * Three argument-less animation callbacks, which AnimTarget relays from Android's Animator events.
 */
package ui;

public interface AnimListener {
    void onAnimationStart();
    void onAnimationEnd();
    void onAnimationCancel();
}
