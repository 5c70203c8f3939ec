// Stand-in for the scene-graph library's node (not served by any registry here).
package de.jreality.scene;

import java.io.Serializable;

public class SceneGraphNode implements Serializable {
  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
