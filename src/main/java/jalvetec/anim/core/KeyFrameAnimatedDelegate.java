package jalvetec.anim.core;

/**
 * Moves values between a SimpleKeyFrameAnimated and the object it animates.
 */
public interface KeyFrameAnimatedDelegate<T> {

	/**
	 * copies the animated object's current value into v and returns it
	 */
	T gatherCurrentValue(T v);

	/**
	 * gives the value v to the animated object
	 */
	void propagateCurrentValue(T v);
}
