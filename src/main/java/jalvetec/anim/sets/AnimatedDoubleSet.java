/*
 * Interpolates several independent scalar channels, each with its own key times, values and
 * interpolation type from the base class. getValuesAtTime writes one value per channel into vals
 * and reuses the caller's array when its length matches the channel count. Past a channel's last
 * key, that channel holds its last value.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

public class AnimatedDoubleSet extends AbstractAnimatedSet
{
  
  double[][] valueSet; // as described
  InterpolationTypes type = InterpolationTypes.CONSTANT;



  public AnimatedDoubleSet(double[][] dkeySet, double[][] valueSet)
  {
    this(dkeySet, valueSet, (InterpolationTypes[])null);
  }
  public AnimatedDoubleSet(double[][] dkeySet, double[][] valueSet, InterpolationTypes [] interpType)
  {
    super(dkeySet,interpType);
    this.valueSet = valueSet;
  }

  public AnimatedDoubleSet(double[] dkeySet, double[] valueSet, InterpolationTypes interpType)
  {
    this(new double[][] { dkeySet }, new double[][] {valueSet}, new InterpolationTypes[] {interpType});
  }

  public AnimatedDoubleSet(double[][] dkeySet, double[][]  valueSet, int [] interpType)
  {
    super (dkeySet,interpType);
    this.valueSet = valueSet;
  }
  public void setInterpolationType(InterpolationTypes type)
  {
    this.type = type;
    // Overwrites the type of every channel in the base-class array that the lookup reads.
    java.util.Arrays.fill(interpType, type);
  }

  /**
   * Vals is the value of each of the parameters of this Animated value.
   */
  public double[] getValuesAtTime(double t, double[] vals)
  {
    // The caller's array is reused only when it has exactly one slot per channel; otherwise a new
    // one is allocated and returned.
    if (vals == null || vals.length != valueSet.length)
    {
      vals = new double[valueSet.length];
    }
    
    for (int j = 0; j < keySet.length; j++)
    {
    int key = -1;
    int n = keySet[j].length;
    // find the interval containing time
    for (int i = 1; i < n; i++)
    {
      if (t < keySet[j][i])
      {
        key = i - 1;
        break;
      }
    }
    // If t is at or after the channel's last key, the channel's last value is held.
    if (key == -1)
    {
      vals[j] = valueSet[j][n - 1];
    }else {
    switch (interpType[j])
    {
      case LINEAR:
        vals[j] = AnimationUtility.linearInterpolation(t, keySet[j][key], keySet[j][key + 1], valueSet[j][key], valueSet[j][key + 1]);
        break;
      case CUBIC_HERMITE:
        vals[j] = AnimationUtility.hermiteInterpolation(t, keySet[j][key], keySet[j][key + 1], valueSet[j][key], valueSet[j][key + 1]);
        break;
      case CONSTANT:
      default:
        // CONSTANT holds the earlier key's value until the next key.
        vals[j] = valueSet[j][key];
        break;
    }
    }
    }
    return vals;
  }

}
