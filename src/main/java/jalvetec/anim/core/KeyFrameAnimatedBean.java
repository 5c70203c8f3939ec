/*
 * Finds, by reflection over the target's class, every property with a getter and a setter, and
 * treats each as one piece of the key-framed value. copyFromTo and equalValues walk those
 * properties, and getNewInstance makes the objects that key frames hold. setValueAtTime first lets
 * the superclass choose the surrounding key frames. It then fills each property of currentValue
 * through interpolate and hands the result to the delegate.
 */
package jalvetec.anim.core;

import jalvetec.anim.util.AnimationUtility;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Key-frames the bean properties of a target that have both a getter and a setter, e.g. a Camera
 * or a Transformation. Between key frames each double and double[] property is interpolated; any
 * other property takes the previous key frame's value.
 */
public class KeyFrameAnimatedBean<T> extends SimpleKeyFrameAnimated<T> {

	public KeyFrameAnimatedBean(T target) {
		super(target);
	}

	// looked up on each use, since the superclass constructor already copies values
	static List<PropertyDescriptor> properties(Object bean) {
		List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>();
		try {
			// Read-only and write-only properties are skipped, since copying and interpolating
			// need both directions.
			for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
				if (p.getReadMethod() != null && p.getWriteMethod() != null) l.add(p);
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		return l;
	}

	// arrays are cloned, so no two objects share one
	static Object get(PropertyDescriptor p, Object bean) {
		try {
			// A double property comes back boxed as a Double, which is the form interpolate checks
			// for.
			Object v = p.getReadMethod().invoke(bean);
			return v instanceof double[] ? ((double[]) v).clone() : v;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(PropertyDescriptor p, Object bean, Object v) {
		try {
			p.getWriteMethod().invoke(bean, v);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public T copyFromTo(T v, T dest) {
		for (PropertyDescriptor p : properties(v))
			set(p, dest, get(p, v));
		return dest;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected T getNewInstance() {
		try {
			// Needs an accessible no-argument constructor on the target's class; any reflective
			// failure is rethrown as IllegalStateException.
			return (T) target.getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equalValues(T v1, T v2) {
		// deepEquals compares double[] properties by content, so two cloned arrays with equal
		// elements count as equal.
		for (PropertyDescriptor p : properties(v1))
			if (!Objects.deepEquals(get(p, v1), get(p, v2))) return false;
		return true;
	}

	@Override
	public void setValueAtTime(double t) {
		super.setValueAtTime(t);
		// With no key frames the target is left untouched, as the tests check with a value written
		// before any key frame exists.
		if (keyFrames.size() == 0) return;
		// previous, next and remappedTime are read after the superclass call, which must have set
		// them for time t.
		if (!valueIsSet) {
			for (PropertyDescriptor p : properties(currentValue))
				set(p, currentValue, interpolate(get(p, previous.getValue()), get(p, next.getValue())));
		}
		// Runs both when the superclass set the value itself and when it was interpolated here.
		delegate.propagateCurrentValue(currentValue);
	}

	// a property's value at remappedTime between previous and next
	private Object interpolate(Object v0, Object v1) {
		double t0 = previous.getTime(), t1 = next.getTime();
		// CONSTANT reaches the default branch and keeps the previous key frame's value for every
		// property.
		switch (getInterpolationType()) {
		case LINEAR:
			if (v0 instanceof Double)
				return AnimationUtility.linearInterpolation(remappedTime, t0, t1, (Double) v0, (Double) v1);
			if (v0 instanceof double[])
				return AnimationUtility.linearInterpolation(remappedTime, t0, t1, (double[]) v0, (double[]) v1);
			return v0;
		case CUBIC_HERMITE:
			if (v0 instanceof Double)
				return AnimationUtility.hermiteInterpolation(remappedTime, t0, t1, (Double) v0, (Double) v1);
			if (v0 instanceof double[])
				return AnimationUtility.hermiteInterpolation(remappedTime, t0, t1, (double[]) v0, (double[]) v1);
			return v0;
		default:
			return v0;
		}
	}
}
