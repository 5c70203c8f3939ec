/*
 * Interpolates in three steps. A time becomes a clamped fraction of its key frame interval; the
 * hermite forms then ease that fraction with a cubic weight; finally the two values are blended
 * linearly by it. Scalars, double arrays, arrays of arrays and rectangles all take this path.
 */
package jalvetec.anim.util;

import java.awt.geom.Rectangle2D;

/**
 * The interpolation and boundary modes of animated values, and interpolation between two key
 * values at times t0 and t1. Arrays are interpolated element by element into new arrays.
 */
public class AnimationUtility {

  public enum InterpolationTypes {
    CONSTANT, LINEAR, CUBIC_HERMITE
  }

  public enum BoundaryModes {
    CLAMP, REPEAT
  }

  // the fraction of [t0, t1] reached at t, held to [0, 1]
  private static double fraction(double t, double t0, double t1) {
    // Clamping makes times before t0 give v0 and times after t1 give v1; t = 0.5 in [0, 2] gives
    // 0.25.
    return Math.max(0, Math.min(1, (t - t0) / (t1 - t0)));
  }

  // cubic hermite weight with zero tangents at both ends
  private static double hermite(double s) {
    // Maps 0, 0.5 and 1 to themselves, with a flat start and end. 0.25 becomes 0.15625, so between
    // values 0 and 4 the result is 0.625 instead of 1.
    return s * s * (3 - 2 * s);
  }

  private static double mix(double s, double v0, double v1) {
    return v0 + s * (v1 - v0);
  }

  private static double[] mix(double s, double[] v0, double[] v1) {
    // The length follows v0, and v1 must have at least as many elements.
    double[] v = new double[v0.length];
    for (int i = 0; i < v.length; i++) {
      v[i] = mix(s, v0[i], v1[i]);
    }
    return v;
  }

  private static Rectangle2D mix(double s, Rectangle2D v0, Rectangle2D v1) {
    // Blends x, y, width and height separately into a new rectangle, leaving the inputs unchanged.
    return new Rectangle2D.Double(mix(s, v0.getX(), v1.getX()), mix(s, v0.getY(), v1.getY()),
        mix(s, v0.getWidth(), v1.getWidth()), mix(s, v0.getHeight(), v1.getHeight()));
  }

  public static double linearInterpolation(double t, double t0, double t1, double v0, double v1) {
    return mix(fraction(t, t0, t1), v0, v1);
  }

  public static double hermiteInterpolation(double t, double t0, double t1, double v0, double v1) {
    return mix(hermite(fraction(t, t0, t1)), v0, v1);
  }

  public static double[] linearInterpolation(double t, double t0, double t1, double[] v0, double[] v1) {
    return mix(fraction(t, t0, t1), v0, v1);
  }

  public static double[] hermiteInterpolation(double t, double t0, double t1, double[] v0, double[] v1) {
    return mix(hermite(fraction(t, t0, t1)), v0, v1);
  }

  /**
   * Fills dest with new rows, or a new array when dest is null.
   */
  public static double[][] linearInterpolation(double[][] dest, double t, double t0, double t1, double[][] v0, double[][] v1) {
    // A supplied dest keeps its identity but receives new row arrays, and must be at least as long
    // as v0.
    if (dest == null) {
      dest = new double[v0.length][];
    }
    for (int i = 0; i < v0.length; i++) {
      dest[i] = linearInterpolation(t, t0, t1, v0[i], v1[i]);
    }
    return dest;
  }

  public static double[][] hermiteInterpolation(double t, double t0, double t1, double[][] v0, double[][] v1) {
    // Unlike the linear form, this one always allocates the result.
    double[][] dest = new double[v0.length][];
    for (int i = 0; i < v0.length; i++) {
      dest[i] = hermiteInterpolation(t, t0, t1, v0[i], v1[i]);
    }
    return dest;
  }

  public static Rectangle2D linearInterpolation(double t, double t0, double t1, Rectangle2D v0, Rectangle2D v1) {
    return mix(fraction(t, t0, t1), v0, v1);
  }

  public static Rectangle2D hermiteInterpolation(double t, double t0, double t1, Rectangle2D v0, Rectangle2D v1) {
    return mix(hermite(fraction(t, t0, t1)), v0, v1);
  }
}
