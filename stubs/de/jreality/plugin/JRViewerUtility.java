// Stand-in for the scene-graph library's plug-in helper.
package de.jreality.plugin;

import de.jreality.plugin.basic.Content;
import de.jtem.jrworkspace.plugin.Controller;

public class JRViewerUtility {

  public static Content getContentPlugin(Controller c) {
    return c.getPlugin(Content.class);
  }
}
