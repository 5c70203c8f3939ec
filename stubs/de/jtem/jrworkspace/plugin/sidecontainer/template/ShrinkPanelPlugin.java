// Stand-in for the plug-in workspace's side-panel plug-in: a plain JPanel in place of its shrink
// panel, and no help documents.
package de.jtem.jrworkspace.plugin.sidecontainer.template;

import de.jtem.jrworkspace.plugin.Plugin;
import de.jtem.jrworkspace.plugin.sidecontainer.SideContainerPerspective;

import javax.swing.JPanel;

public abstract class ShrinkPanelPlugin extends Plugin {
  protected JPanel shrinkPanel = new JPanel();

  public JPanel getShrinkPanel() {
    return shrinkPanel;
  }

  // the side container's layout is not rebuilt
  public void setInitialPosition(int initialPosition) {
  }

  public String getHelpDocument() {
    return null;
  }

  public Class<?> getHelpHandle() {
    return getClass();
  }

  public String getHelpPath() {
    return null;
  }

  public String getHelpTitle() {
    return getPluginInfo().name;
  }

  public abstract Class<? extends SideContainerPerspective> getPerspectivePluginClass();
}
