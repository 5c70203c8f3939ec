/*
 * Tests the panel end to end, with a camera bean held by an application listener and a recording
 * listener on one viewer. It covers events from the time field and the key frame actions, recorded
 * playback into a temporary directory, and saving then reopening an animation.
 */
package jalvetec.anim.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalvetec.anim.core.KeyFrameAnimatedBean;
import jalvetec.anim.core.TimeDescriptor;
import jalvetec.anim.gui.AnimationPanelEvent.EventType;

import de.jreality.jogl.JOGLViewer;
import de.jreality.scene.Camera;
import de.jreality.scene.SceneGraphComponent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnimationPanelTest {
	@TempDir
	File dir;
	Camera camera = new Camera();
	SceneGraphComponent root = new SceneGraphComponent("root");
	JOGLViewer viewer = new JOGLViewer(root);
	KeyFrameAnimatedBean<Camera> bean = new KeyFrameAnimatedBean<Camera>(camera);
	AnimationPanel panel = new AnimationPanel();

	AnimationPanelTest() {
		root.setCamera(camera);
		bean.setName("cameraBean");
		// Listener names are the keys that save stores states under, so a fresh instance built the
		// same way can take them back.
		AnimationPanelListenerImpl application = new AnimationPanelListenerImpl(viewer, "application");
		application.getAnimated().add(bean);
		panel.addAnimationPanelListener(application);
		panel.addAnimationPanelListener(new AnimationPanelRecordListener(viewer, "record"));
	}

	/**
	 * Moves the time first, then sets the camera, so the new key frame takes the camera's value at
	 * that time.
	 */
	TimeDescriptor keyAt(double time, double fieldOfView) {
		panel.setCurrentTime(time);
		camera.setFieldOfView(fieldOfView);
		return panel.addKeyFrame();
	}

	@Test
	void keyFramesAndTimeReachTheAnimatedObjects() {
		TimeDescriptor first = keyAt(0, 10);
		TimeDescriptor second = keyAt(1, 30);
		panel.timeField.setText("0.25");
		// postActionEvent runs the field's listener at once, as Enter would; 0.25 is a quarter of
		// the way from 10 to 30.
		panel.timeField.postActionEvent();
		assertEquals(15, camera.getFieldOfView(), 1e-12);
		panel.timeField.setText("soon");
		// Unparseable text leaves the time at 0.25.
		panel.timeField.postActionEvent();
		assertEquals(0.25, panel.getCurrentTime());

		camera.setFieldOfView(50);
		panel.changeKeyFrame(second);
		panel.setCurrentTime(0.5);
		// The changed key frame now holds 50, so halfway from 10 to 50 gives 30.
		assertEquals(30, camera.getFieldOfView(), 1e-12);

		panel.deleteKeyFrame(first);
		assertEquals(List.of(second), panel.getKeyFrames());
		panel.setCurrentTime(0);
		// With one key frame left, its value holds at every time.
		assertEquals(50, camera.getFieldOfView());
	}

	@Test
	void playWhileRecordingWritesOneFilePerFrame() throws Exception {
		Semaphore completed = new Semaphore(0);
		panel.addAnimationPanelListener(new AnimationPanelListenerImpl(viewer, "done") {
			public void actionPerformed(AnimationPanelEvent e) {
				if (e.type == EventType.PLAYBACK_COMPLETED) completed.release();
			}
		});
		keyAt(0, 10);
		keyAt(0.1, 30);
		RecordingPreferences prefs = panel.getRecordPrefs();
		prefs.setCurrentDirectoryPath(dir.getPath());
		prefs.setStartCount(100);
		// Key frames at 0 and 0.1 play as frames 0 to 3 at 30 fps. Only frames 1 and 2, at about
		// 0.033 and 0.067, fall within 0.02 to 0.07, and start count 100 numbers them 0101 and
		// 0102.
		prefs.setStartTime(0.02);
		prefs.setEndTime(0.07);
		panel.setRecording(true);
		panel.play();
		assertTrue(completed.tryAcquire(10, TimeUnit.SECONDS));
		String[] names = dir.list();
		Arrays.sort(names);
		assertEquals("[frame0101.png, frame0102.png]", Arrays.toString(names));

		prefs.setStartTime(-1);
		prefs.setEndTime(-1);
		prefs.setStemName("offscreen");
		prefs.setSaveScreenshot(false);
		prefs.setAntialiasing(2);
		// Without bounds all four frames are written, offscreen0100 to offscreen0103, making six
		// files. The expected width 2560 follows the default 640 with antialiasing 2 and a stereo
		// camera.
		camera.setStereo(true);
		panel.play();
		assertTrue(completed.tryAcquire(10, TimeUnit.SECONDS));
		assertEquals(6, dir.list().length);
		assertEquals(2560, ImageIO.read(new File(dir, "offscreen0103.png")).getWidth());
	}

	@Test
	void saveThenOpenRestoresKeyFramesMatchedByName() throws Exception {
		keyAt(0, 10);
		keyAt(1, 30);
		File file = new File(dir, "animation");
		panel.save(file);

		AnimationPanelTest fresh = new AnimationPanelTest();
		fresh.panel.open(file);
		fresh.panel.setCurrentTime(0.5);
		assertEquals(20, fresh.camera.getFieldOfView(), 1e-12);
		// Changing the reopened second key frame must not add a third to the bean, which holds
		// only if the panel's descriptor is the very object in the restored key frames.
		fresh.panel.changeKeyFrame(fresh.panel.getKeyFrames().get(1));
		assertEquals(2, fresh.bean.getKeyFrames().size());
	}
}
