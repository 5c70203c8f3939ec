// Stand-in for the scene-graph library's Transformation: a 4x4 matrix, identity at first.
package de.jreality.scene;

public class Transformation extends SceneGraphNode {
  private double[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

  public double[] getMatrix() {
    return matrix.clone();
  }

  public void setMatrix(double[] matrix) {
    this.matrix = matrix.clone();
  }
}
