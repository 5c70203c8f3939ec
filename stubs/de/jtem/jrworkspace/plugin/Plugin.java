// Stand-in for the plug-in workspace's plug-in base class (not served by any registry here).
package de.jtem.jrworkspace.plugin;

public abstract class Plugin {

  public void install(Controller c) throws Exception {
  }

  public void uninstall(Controller c) throws Exception {
  }

  public abstract PluginInfo getPluginInfo();
}
