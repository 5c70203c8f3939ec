// Stand-in for the scene-graph library's OpenGL viewer. The renderer is not rebuilt: offscreen
// rendering gives a blank image of the asked size.
package de.jreality.jogl;

import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Viewer;

import java.awt.image.BufferedImage;

public abstract class AbstractViewer implements Viewer {
  private final SceneGraphComponent sceneRoot;

  public AbstractViewer(SceneGraphComponent sceneRoot) {
    this.sceneRoot = sceneRoot;
  }

  public SceneGraphComponent getSceneRoot() {
    return sceneRoot;
  }

  /**
   * a blank w x h image; img again when its size fits
   */
  public BufferedImage renderOffscreen(BufferedImage img, int w, int h, double antialiasing) {
    if (img != null && img.getWidth() == w && img.getHeight() == h) return img;
    return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
  }
}
