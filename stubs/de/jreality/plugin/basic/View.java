// Stand-in for the scene-graph library's view plug-in: a viewer switch around a viewer whose scene
// root holds one component with a Camera. Nothing is rendered.
package de.jreality.plugin.basic;

import de.jreality.jogl.JOGLViewer;
import de.jreality.scene.Camera;
import de.jreality.scene.SceneGraphComponent;
import de.jreality.ui.viewerapp.ViewerSwitch;
import de.jtem.jrworkspace.plugin.Plugin;
import de.jtem.jrworkspace.plugin.PluginInfo;
import de.jtem.jrworkspace.plugin.sidecontainer.SideContainerPerspective;

public class View extends Plugin implements SideContainerPerspective {
  private final ViewerSwitch viewer;

  public View() {
    SceneGraphComponent root = new SceneGraphComponent("root");
    SceneGraphComponent camera = new SceneGraphComponent("camera");
    camera.setCamera(new Camera());
    root.addChild(camera);
    viewer = new ViewerSwitch(new JOGLViewer(root));
  }

  public ViewerSwitch getViewer() {
    return viewer;
  }

  public PluginInfo getPluginInfo() {
    PluginInfo info = new PluginInfo();
    info.name = "View";
    return info;
  }
}
