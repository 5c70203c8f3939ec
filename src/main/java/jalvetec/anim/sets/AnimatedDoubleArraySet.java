/*
 * Interpolates a vector of doubles along a single key track and loops through it. Time is first
 * wrapped into the key range, then the bracketing keys are found and their vectors blended with
 * the chosen type, which defaults to linear.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

/**
 * Interpolate from an array of double[] in R^N
 * To double[] in R^M.
 * Use key notation keySet, dkeySet, valueSet;
 * structure is:
 * Duration   Value
 *    T0        V0
 *   dT1        V1
 *   dT2        V2
 */
public class AnimatedDoubleArraySet
{

  double[] dkeySet;  // increment durations
  double[] keySet;    // keyset
  double[][] valueSet; // as described
  InterpolationTypes interpType;


  public AnimatedDoubleArraySet(double[] dkeySet, double[][] valueSet)
  {
    this(dkeySet, valueSet, InterpolationTypes.LINEAR);

  }

  public AnimatedDoubleArraySet(double[] dkeySet, double[][] valueSet, InterpolationTypes interpType)
  {
    this.dkeySet = dkeySet;
    this.valueSet = valueSet;
    this.interpType = interpType;
    initializeKeys();
  }

  void initializeKeys()
  {
    keySet = new double[dkeySet.length];
    keySet[0] = dkeySet[0];
    for (int i = 1; i < dkeySet.length; i++)
    {
      keySet[i] = keySet[i - 1] + dkeySet[i];
    }
  }

  public double getTMin()
  {
    return keySet[0];
  }

  public double getTMax()
  {
    return keySet[keySet.length - 1];
  }

  public double[] getValuesAtTime(double t, double[] vals)
  {
    // Every path below returns an array from the interpolation or from valueSet, so callers must
    // use the return value.
    if (vals == null || vals.length != valueSet.length)
    {
      vals = new double[valueSet.length];
    }
    int key = -1;
    int n = keySet.length;
    // Wraps t into the key range: with keys {0, 2, 5} and t = 7, the result is 0 + 7 % 5 = 2. With
    // a single key the range is zero and t becomes NaN.
    t = keySet[0] + (t - keySet[0]) % (keySet[n - 1] - keySet[0]);
    // Picks the interval before the first key above t: with keys {0, 2, 5} and t = 2, key = 1.
    for (int i = 1; i < n; i++)
    {
      if (t < keySet[i])
      {
        key = i - 1;
        break;
      }
    }
    // Reached when no key is above t, for example with a single key, and then the last vector is
    // returned.
    if (key == -1)
    {
      return valueSet[n - 1];
    }
    
    switch (interpType)
    {
      case LINEAR:
        vals = AnimationUtility.linearInterpolation(t, keySet[key], keySet[key + 1], valueSet[key], valueSet[key + 1]);
        break;
      case CUBIC_HERMITE:
        vals = AnimationUtility.hermiteInterpolation(t, keySet[key], keySet[key + 1], valueSet[key], valueSet[key + 1]);
        break;
      case CONSTANT:
      default:
        vals = valueSet[key];
        break;
    }
    return vals;
  }

}
