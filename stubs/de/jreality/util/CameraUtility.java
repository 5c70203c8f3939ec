// Stand-in for the scene-graph library's camera helper.
package de.jreality.util;

import de.jreality.scene.Camera;
import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Viewer;

public class CameraUtility {

  /**
   * the first Camera met walking the viewer's scene graph from its root, or null
   */
  public static Camera getCamera(Viewer viewer) {
    // The stub searches the graph depth first, while the library's CameraUtility takes the camera
    // at the end of the viewer's camera path.
    return getCamera(viewer.getSceneRoot());
  }

  private static Camera getCamera(SceneGraphComponent c) {
    Camera camera = c.getCamera();
    for (int i = 0; camera == null && i < c.getChildComponents().size(); i++) {
      camera = getCamera(c.getChildComponents().get(i));
    }
    return camera;
  }
}
