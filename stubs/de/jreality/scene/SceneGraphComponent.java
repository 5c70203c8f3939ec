// Stand-in for the scene-graph library's component: child components, a Transformation, a Camera.
package de.jreality.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneGraphComponent extends SceneGraphNode {
  private final List<SceneGraphComponent> children = new ArrayList<>();
  private Transformation transformation;
  private Camera camera;

  public SceneGraphComponent(String name) {
    setName(name);
  }

  /**
   * Stores the child without telling listeners, unlike the library's component, which fires a
   * child-added event.
   */
  public void addChild(SceneGraphComponent child) {
    children.add(child);
  }

  public void removeChild(SceneGraphComponent child) {
    children.remove(child);
  }

  public List<SceneGraphComponent> getChildComponents() {
    return children;
  }

  public Transformation getTransformation() {
    return transformation;
  }

  public void setTransformation(Transformation transformation) {
    this.transformation = transformation;
  }

  public Camera getCamera() {
    return camera;
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
  }
}
