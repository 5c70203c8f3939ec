/*
 * Applies the multi-channel key scheme to Rectangle2D values: each channel has its own keys,
 * rectangles and interpolation type. Channels marked REPEAT wrap time into channel 0's range
 * before the lookup. Other channels hold their last rectangle once time passes their final key.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility;
import jalvetec.anim.util.AnimationUtility.BoundaryModes;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import java.awt.geom.Rectangle2D;

/**
 * Interpolates arrays of Rectangle2D between key times.
 **/

public class AnimatedRectangle2DSet extends AbstractAnimatedSet
{

  Rectangle2D[][] valueSet; // as described

  public AnimatedRectangle2DSet(double[][] dkeySet, Rectangle2D[][] valueSet)
  {
    this(dkeySet, valueSet, null);
  }

  public AnimatedRectangle2DSet(double[][] dkeySet, Rectangle2D[][] valueSet, InterpolationTypes[] interpType)
  {
    super(dkeySet, interpType);
    this.valueSet = valueSet;
  }

  /**
   * The range comes from channel 0, as in the base class, and REPEAT wrapping below uses it for
   * every channel.
   */
  @Override
  public double getTMin()
  {
    return keySet[0][0];
  }

  @Override
  public double getTMax()
  {
    return keySet[0][keySet[0].length - 1];
  }


  public Rectangle2D[] getValuesAtTime(double t, Rectangle2D[] vals)
  {
    // The caller's array is reused only when it has one slot per channel.
    if (vals == null || vals.length != valueSet.length)
    {
      vals = new Rectangle2D[valueSet.length];
    }

    for (int j = 0; j < keySet.length; j++)
    {
      int key = -1;
      int n = keySet[j].length;
      // REPEAT wraps t using channel 0's range. For example, with range [1, 5] and t = 10 the
      // result is 1 + (10 - 1) % 4 = 2. Each channel wraps its own copy of t.
      double tj = t;
      if (wrapType[j] == BoundaryModes.REPEAT)
      {
        // If channel 0 has a single key, the range is zero and tj becomes NaN, so no key is found
        // and the last rectangle is used.
        tj = getTMin() + ((t - getTMin()) % (getTMax() - getTMin()));
      }
      // find the interval containing time
      for (int i = 1; i < n; i++)
      {
        if (tj < keySet[j][i])
        {
          key = i - 1;
          break;
        }
      }
      if (key == -1)
      {
        // Returns the stored rectangle object itself, so changing it changes the set's data.
        vals[j] = valueSet[j][n - 1];
      }
      else
      {
        switch (interpType[j])
        {
          case LINEAR:
            vals[j] = AnimationUtility.linearInterpolation(tj, keySet[j][key], keySet[j][key + 1], valueSet[j][key], valueSet[j][key + 1]);
            break;
          case CUBIC_HERMITE:
            vals[j] = AnimationUtility.hermiteInterpolation(tj, keySet[j][key], keySet[j][key + 1], valueSet[j][key], valueSet[j][key + 1]);
            break;
          case CONSTANT:
          default:
            // CONSTANT holds the earlier key's rectangle until the next key.
            vals[j] = valueSet[j][key];
            break;
        }
      }
    }
    return vals;
  }

}
