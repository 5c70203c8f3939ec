/*
 * Extends Animated with adding and deleting key frames by descriptor, and with taking over the key
 * frames of a deserialized copy.
 */
package jalvetec.anim.core;

/**
 * An Animated whose values are given at key frames, which are matched by their TimeDescriptor.
 */
public interface KeyFrameAnimated<T> extends Animated {

	void addKeyFrame(TimeDescriptor td);

	void deleteKeyFrame(TimeDescriptor td);

	/**
	 * takes the key frames of an archived copy of this object
	 */
	void setFromArchive(KeyFrameAnimated<T> archived);
}
