// Stand-in for the scene-graph library's viewer that wraps other viewers.
package de.jreality.ui.viewerapp;

import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Viewer;

public class ViewerSwitch implements Viewer {
  private final Viewer[] viewers;

  public ViewerSwitch(Viewer... viewers) {
    this.viewers = viewers;
  }

  /**
   * Always the first viewer, since this stub cannot select another, unlike the library's
   * ViewerSwitch.
   */
  public Viewer getCurrentViewer() {
    return viewers[0];
  }

  public SceneGraphComponent getSceneRoot() {
    return getCurrentViewer().getSceneRoot();
  }
}
