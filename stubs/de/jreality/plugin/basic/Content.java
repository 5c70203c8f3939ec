// Stand-in for the scene-graph library's content plug-in: puts one component under the View's
// scene root and tells its listeners.
package de.jreality.plugin.basic;

import de.jreality.scene.SceneGraphComponent;
import de.jtem.jrworkspace.plugin.Controller;
import de.jtem.jrworkspace.plugin.Plugin;
import de.jtem.jrworkspace.plugin.PluginInfo;

import java.util.ArrayList;
import java.util.List;

public class Content extends Plugin {
  private final List<ContentChangedListener> listeners = new ArrayList<>();
  private View view;
  private SceneGraphComponent content;

  public interface ContentChangedListener {
    void contentChanged(ContentChangedEvent cce);
  }

  public static class ContentChangedEvent {
  }

  @Override
  public void install(Controller c) throws Exception {
    view = c.getPlugin(View.class);
  }

  public void addContentChangedListener(ContentChangedListener l) {
    listeners.add(l);
  }

  public void removeContentChangedListener(ContentChangedListener l) {
    listeners.remove(l);
  }

  /**
   * puts the component under the scene root in place of the previous content
   */
  public void setContent(SceneGraphComponent c) {
    SceneGraphComponent root = view.getViewer().getSceneRoot();
    if (content != null) root.removeChild(content);
    content = c;
    root.addChild(c);
    for (ContentChangedListener l : listeners) {
      l.contentChanged(new ContentChangedEvent());
    }
  }

  public PluginInfo getPluginInfo() {
    PluginInfo info = new PluginInfo();
    info.name = "Content";
    return info;
  }
}
