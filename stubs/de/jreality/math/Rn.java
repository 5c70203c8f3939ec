// Stand-in for the scene-graph library's vector math (not served by any registry here).
package de.jreality.math;

import java.util.Arrays;

public class Rn {

  public static String toString(double[] v) {
    return Arrays.toString(v);
  }
}
