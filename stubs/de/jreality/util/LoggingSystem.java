// Stand-in for the scene-graph library's logging helper (not served by any registry here).
package de.jreality.util;

import java.util.logging.Logger;

public class LoggingSystem {

  /**
   * a logger named after the object's class
   */
  public static Logger getLogger(Object o) {
    return Logger.getLogger(o.getClass().getName());
  }
}
