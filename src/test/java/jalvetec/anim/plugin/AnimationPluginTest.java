/*
 * Tests the plugin inside a workspace controller. Key frames set through its panel move the
 * content's Transformation, new content replaces what is animated, and switching camera animation
 * on and off adds and removes the camera bean.
 */
package jalvetec.anim.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalvetec.anim.gui.AnimationPanel;
import jalvetec.anim.gui.AnimationPanelListenerImpl;

import de.jreality.jogl.JOGLViewer;
import de.jreality.plugin.JRViewerUtility;
import de.jreality.plugin.basic.Content;
import de.jreality.scene.Camera;
import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Transformation;
import de.jreality.util.CameraUtility;
import de.jtem.jrworkspace.plugin.Controller;

import java.util.List;
import org.junit.jupiter.api.Test;

class AnimationPluginTest {

  static SceneGraphComponent scene(Transformation t) {
    SceneGraphComponent scene = new SceneGraphComponent("scene");
    SceneGraphComponent child = new SceneGraphComponent("child");
    child.setTransformation(t);
    scene.addChild(child);
    return scene;
  }

  static void moveTo(Transformation t, double x) {
    double[] m = t.getMatrix();
    m[3] = x;
    t.setMatrix(m);
  }

  @Test
  void animatesTheContentAndTheCameraInTheWorkspace() {
    Controller controller = new Controller();
    AnimationPlugin plugin = controller.getPlugin(AnimationPlugin.class);
    assertTrue(plugin.getViewer() instanceof JOGLViewer);
    Content content = JRViewerUtility.getContentPlugin(controller);
    Transformation first = new Transformation();
    content.setContent(scene(first));
    AnimationPanel panel = plugin.getAnimationPanel();
    panel.setCurrentTime(0);
    panel.addKeyFrame();
    panel.setCurrentTime(2);
    moveTo(first, 4);
    panel.addKeyFrame();
    panel.setCurrentTime(1);
    // Halfway between 0 at time 0 and 4 at time 2.
    assertEquals(2, first.getMatrix()[3], 1e-12);

    Transformation second = new Transformation();
    content.setContent(scene(second));
    // After new content, only the scene graph animator is expected in the animated list.
    assertEquals(List.of(plugin.getSga()), plugin.getAnimated());
    moveTo(second, 3);
    panel.addKeyFrame();
    moveTo(second, 0);
    panel.setCurrentTime(5);
    // The new content has only the key frame added at time 1, so time 5 holds 3 even though the
    // transformation was moved to 0. The first content's transformation stays at 2.
    assertEquals(3, second.getMatrix()[3]);
    assertEquals(2, first.getMatrix()[3], 1e-12);

    plugin.setAnimateCamera(true);
    Camera camera = CameraUtility.getCamera(plugin.getViewer());
    camera.setFieldOfView(30);
    panel.setCurrentTime(0);
    panel.addKeyFrame();
    panel.setCurrentTime(2);
    camera.setFieldOfView(50);
    panel.addKeyFrame();
    panel.setCurrentTime(1);
    // Halfway between 30 and 50.
    assertEquals(40, camera.getFieldOfView(), 1e-12);
    plugin.setAnimateCamera(false);
    // Turning camera animation off is expected to drop the element named cameraBean.
    assertNull(AnimationPanelListenerImpl.elementNamed("cameraBean", plugin.getAnimated()));
  }
}
