// Stand-in for the plug-in workspace's plug-in description.
package de.jtem.jrworkspace.plugin;

public class PluginInfo {
  public String name;
  public String vendorName;
}
