// Stand-in for the scene-graph library's scene locking.
package de.jreality.scene;

public class Scene {

  /**
   * runs the writer holding the node's lock
   */
  public static void executeWriter(SceneGraphNode node, Runnable writer) {
    synchronized (node) {
      writer.run();
    }
  }
}
