/*
 * Lets an object follow an animation time, bracketed by start and end calls and found by its name.
 */
package jalvetec.anim.core;

import java.io.Serializable;

/**
 * Something whose state follows the animation time. The panel's listeners hold lists of these and
 * archive them by name.
 */
public interface Animated extends Serializable {

	void setValueAtTime(double t);

	void startAnimation();

	void endAnimation();

	void printState();

	String getName();
}
