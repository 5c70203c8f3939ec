/*
 * Pairs a value with the TimeDescriptor it is keyed at. The time is always read through that
 * descriptor, and the value can be replaced in place without changing which descriptor it belongs
 * to.
 */
package jalvetec.anim.core;

import java.io.Serializable;

/**
 * a value held at a time
 */
public class KeyFrame<T> implements Serializable {

	TimeDescriptor timeDescriptor;

	T value;

	public KeyFrame(TimeDescriptor timeDescriptor, T value) {
		super();
		this.timeDescriptor = timeDescriptor;
		this.value = value;
	}

	public TimeDescriptor getTimeDescriptor() {
		return timeDescriptor;
	}

	public double getTime() {
		return timeDescriptor.getTime();
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
