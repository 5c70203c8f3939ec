/*
 * Tests the bean on a Camera's field of view: the values it writes around key frames, replacing a
 * key frame by its descriptor, deleting by descriptor identity, and restoring key frames from a
 * serialized copy.
 */
package jalvetec.anim.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.jreality.scene.Camera;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

class KeyFrameAnimatedBeanTest {
	Camera camera = new Camera();
	KeyFrameAnimatedBean<Camera> bean = new KeyFrameAnimatedBean<Camera>(camera);

	/**
	 * The camera's current state becomes the key frame's value, so the field of view is set before
	 * adding.
	 */
	TimeDescriptor key(double time, double fieldOfView) {
		camera.setFieldOfView(fieldOfView);
		TimeDescriptor td = new TimeDescriptor(time);
		bean.addKeyFrame(td);
		return td;
	}

	double[] fieldsOfView() {
		return bean.getKeyFrames().stream().mapToDouble(k -> k.getValue().getFieldOfView()).toArray();
	}

	@Test
	void writesValueBeforeBetweenAndAfterKeyFrames() {
		camera.setFieldOfView(5);
		bean.setValueAtTime(2);
		assertEquals(5, camera.getFieldOfView());
		key(1, 20);
		key(3, 60);
		camera.setFieldOfView(0);
		// Before the first key frame its value holds; between key frames the value is
		// interpolated, 40 at time 2 halfway from 20 to 60; after the last key frame its value
		// holds.
		bean.setValueAtTime(0);
		assertEquals(20, camera.getFieldOfView());
		bean.setValueAtTime(2);
		assertEquals(40, camera.getFieldOfView(), 1e-12);
		bean.setValueAtTime(4);
		assertEquals(60, camera.getFieldOfView());
	}

	@Test
	void sameDescriptorReplacesAndGivesWayRewritesTheEqualRun() {
		TimeDescriptor first = key(0, 10);
		TimeDescriptor second = key(1, 10);
		key(2, 10);
		key(3, 30);
		camera.setFieldOfView(50);
		// Adding an existing descriptor overwrites only that key frame and leaves the equal 10s
		// after it alone.
		bean.addKeyFrame(first);
		assertEquals("[50.0, 10.0, 10.0, 30.0]", java.util.Arrays.toString(fieldsOfView()));
		bean.setGivesWay(true);
		camera.setFieldOfView(70);
		// With givesWay set, replacing the key frame at time 1 also rewrites the neighbouring
		// frame that shared its old value 10, but not the 30 at time 3.
		bean.addKeyFrame(second);
		assertEquals("[50.0, 70.0, 70.0, 30.0]", java.util.Arrays.toString(fieldsOfView()));
	}

	@Test
	void deleteMatchesTheDescriptorNotAnEqualTime() {
		TimeDescriptor td = key(1, 10);
		// A new descriptor with the same time does not match, so nothing is deleted.
		bean.deleteKeyFrame(new TimeDescriptor(1));
		assertEquals(1, bean.getKeyFrames().size());
		bean.deleteKeyFrame(td);
		assertEquals(0, bean.getKeyFrames().size());
	}

	@Test
	@SuppressWarnings("unchecked")
	void restoresKeyFramesFromASerializedCopy() throws Exception {
		key(0, 10);
		key(2, 30);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(bean);
		out.flush();
		Object archived = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		Camera other = new Camera();
		KeyFrameAnimatedBean<Camera> restored = new KeyFrameAnimatedBean<Camera>(other);
		restored.setFromArchive((KeyFrameAnimated<Camera>) archived);
		restored.setValueAtTime(1);
		// Halfway between the archived 10 and 30.
		assertEquals(20, other.getFieldOfView(), 1e-12);
		// A bean that is not writable ignores setFromArchive and keeps its two key frames, even
		// against an empty archive.
		bean.setWritable(false);
		bean.setFromArchive(new KeyFrameAnimatedBean<Camera>(new Camera()));
		assertEquals(2, bean.getKeyFrames().size());
	}
}
