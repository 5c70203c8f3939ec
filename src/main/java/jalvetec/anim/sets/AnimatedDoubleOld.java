/*
 * Wraps a one-channel AnimatedDoubleSet so that a scalar key track can be sampled as a single
 * double.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

/**
 * Like AnimatedDoubleSet, but for simple, single value per key case
 */
public class AnimatedDoubleOld
{
  AnimatedDoubleSet theRealThing;
  /**
   * A one-element buffer reused by every call. Its length matches the wrapped set's single
   * channel, so getValuesAtTime fills it in place.
   */
  double singleton[] = new double[1];

  public AnimatedDoubleOld(double[] dkeys, double[] vals)
  {
    this(dkeys, vals, InterpolationTypes.LINEAR);
  }

  public AnimatedDoubleOld(double[] dkeys, double[] vals, InterpolationTypes interp)
  {  
    theRealThing = new AnimatedDoubleSet(new double[][] {dkeys}, new double[][]{ vals}, 
        new InterpolationTypes[] {interp});
  }
  public double getValueAtTime(double t){
    theRealThing.getValuesAtTime(t,singleton);
    return singleton[0];
  }
}
