// Stand-in for the scene-graph library's OpenGL viewer (see AbstractViewer).
package de.jreality.jogl;

import de.jreality.scene.SceneGraphComponent;

public class JOGLViewer extends AbstractViewer {

  public JOGLViewer(SceneGraphComponent sceneRoot) {
    super(sceneRoot);
  }
}
