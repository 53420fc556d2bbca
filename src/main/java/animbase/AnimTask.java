/*
 * Abstract AnimListener with no members of its own; concrete subclasses must implement all three
 * callbacks.
 */
package animbase;

import ui.AnimListener;

public abstract class AnimTask implements AnimListener {
}
