// Stand-in for the scene-graph library's viewer interface.
package de.jreality.scene;

public interface Viewer {
  SceneGraphComponent getSceneRoot();
}
