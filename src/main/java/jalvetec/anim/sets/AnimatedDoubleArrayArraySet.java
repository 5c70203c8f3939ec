/*
 * Interpolates whole matrices of doubles over time on one shared key track. dkeySet holds a start
 * time and then durations, which are summed into keySet, and valueSet holds one matrix per key.
 * getValuesAtTime finds the last key not after t. Outside the range it returns the first or last
 * matrix; inside, it blends the two bracketing matrices with the single interpolation type chosen
 * at construction, which defaults to linear.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import de.jreality.math.Rn;

/**
 * Interpolate from an array of double [][] in R^N
 * To double [][] in R^M.
 * Use key notation keySet, dkeySet, valueSet;
 * structure is:
 * Duration   Value
 *    T0        V[0][],V[1][],V[2][] in R^N
 *   dT1        V[1][],V[1][],V[2][] in R^N
 *   dT2        V[2][],V[2][],V[2][] in R^N
 *              ...
 */
public class AnimatedDoubleArrayArraySet
{

  double[] dkeySet;  // increment durations
  double[] keySet;    // keyset
  double[][][] valueSet; // as described
  InterpolationTypes interpType;

  public double[] getKeySet()
  {
    return keySet;
  }

  public AnimatedDoubleArrayArraySet(double[] dkeySet, double[][][] valueSet)
  {
    this(dkeySet, valueSet, InterpolationTypes.LINEAR);
  }

  public AnimatedDoubleArrayArraySet(double[] dkeySet, double[][][] valueSet, InterpolationTypes interpType)
  {
    this.dkeySet = dkeySet;
    this.valueSet = valueSet;
    this.interpType = interpType;
    initializeKeys();
  }

  void initializeKeys()
  {
    keySet = new double[dkeySet.length];
    // Running sum: dkeySet {0, 2, 3} gives the keys {0, 2, 5}.
    keySet[0] = dkeySet[0];
    for (int i = 1; i < dkeySet.length; i++)
    {
      keySet[i] = keySet[i - 1] + dkeySet[i];
    }
    System.err.println("keys = " + Rn.toString(keySet));
  }

  public double getTMin()
  {
    return keySet[0];
  }

  public double getTMax()
  {
    return keySet[keySet.length - 1];
  }

  public double[][] getValuesAtTime(double t, double[][] vals)
  {
    int n = keySet.length;
    int key = -1;
    // find the interval containing time
    int i;
    // Stops at the first key greater than t. With keys {0, 2, 5} and t = 3, i stops at 2, so key =
    // 1 and the interval [2, 5] is used.
    for (i = 0; i < n; i++)
    {
      if (!(t >= keySet[i]))
        break;
    }
    // If t is before the first key, the stored first matrix itself is returned. If t is at or
    // after the last key, the stored last matrix is returned.
    if (i == 0)
    {
      return valueSet[0];
    }
    else if (i >= n)
    {
      return valueSet[n - 1];
    }
    else
    {
      key = i-1;
    }
    System.err.println("Time = " + t + "key = " + key);
    // The vals argument is replaced, not filled, so callers must use the returned array.
    switch (interpType)
    {
      case LINEAR:
        vals = AnimationUtility.linearInterpolation(null, t, keySet[key], keySet[key + 1], valueSet[key], valueSet[key + 1]);
        break;
      case CUBIC_HERMITE:
        vals = AnimationUtility.hermiteInterpolation(t, keySet[key], keySet[key + 1], valueSet[key], valueSet[key + 1]);
        break;
      case CONSTANT:
      default:
        // CONSTANT holds the earlier key's stored matrix until the next key is reached.
        vals = valueSet[key];
        break;
    }
    return vals;
  }

  public double[][][] getValueSet()
  {
    return valueSet;
  }
}
