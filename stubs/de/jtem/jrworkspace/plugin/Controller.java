// Stand-in for the plug-in workspace's controller: one instance of each plug-in class, made and
// installed on first request.
package de.jtem.jrworkspace.plugin;

import java.util.HashMap;
import java.util.Map;

public class Controller {
  private final Map<Class<?>, Plugin> plugins = new HashMap<>();

  public <T extends Plugin> T getPlugin(Class<T> type) {
    Plugin p = plugins.get(type);
    if (p == null) {
      try {
        p = type.getDeclaredConstructor().newInstance();
        plugins.put(type, p);
        p.install(this);
      } catch (Exception e) {
        throw new IllegalStateException("cannot install " + type.getName(), e);
      }
    }
    return type.cast(p);
  }
}
