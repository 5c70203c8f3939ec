// The start: does the plug-in workspace's part (a stand-in) and shows AnimationPlugin's panel in a
// window, over a small scene of two components with Transformations.
package jalvetec.anim.example;

import jalvetec.anim.plugin.AnimationPlugin;

import de.jreality.plugin.JRViewerUtility;
import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Transformation;
import de.jtem.jrworkspace.plugin.Controller;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AnimationExample {

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      Controller controller = new Controller();
      AnimationPlugin plugin = controller.getPlugin(AnimationPlugin.class);
      SceneGraphComponent scene = new SceneGraphComponent("scene");
      for (String name : new String[] {"left", "right"}) {
        SceneGraphComponent child = new SceneGraphComponent(name);
        child.setTransformation(new Transformation());
        scene.addChild(child);
      }
      JRViewerUtility.getContentPlugin(controller).setContent(scene);
      JFrame frame = new JFrame(plugin.getPluginInfo().name);
      frame.add(plugin.getShrinkPanel());
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
    });
  }
}
