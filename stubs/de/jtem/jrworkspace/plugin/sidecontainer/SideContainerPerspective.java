// Stand-in for the plug-in workspace's perspective type.
package de.jtem.jrworkspace.plugin.sidecontainer;

public interface SideContainerPerspective {
}
