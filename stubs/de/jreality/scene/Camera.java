// Stand-in for the scene-graph library's Camera: its bean properties only, nothing is rendered.
package de.jreality.scene;

public class Camera extends SceneGraphNode {
  private double fieldOfView = 60;
  private double near = 0.5;
  private double far = 50;
  private boolean stereo;

  public double getFieldOfView() {
    return fieldOfView;
  }

  /**
   * Only stores the value, unlike the library's Camera, which notifies listeners.
   */
  public void setFieldOfView(double fieldOfView) {
    this.fieldOfView = fieldOfView;
  }

  public double getNear() {
    return near;
  }

  public void setNear(double near) {
    this.near = near;
  }

  public double getFar() {
    return far;
  }

  public void setFar(double far) {
    this.far = far;
  }

  public boolean isStereo() {
    return stereo;
  }

  public void setStereo(boolean stereo) {
    this.stereo = stereo;
  }
}
