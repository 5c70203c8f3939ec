/*
 * Holds per-channel key times for multi-channel interpolation. Each row of dkeySet is a start time
 * followed by durations, and initializeKeys turns it into absolute key times in keySet. Each
 * channel also carries an interpolation type, cubic Hermite by default, and a boundary mode, clamp
 * by default. Subclasses add the value arrays and do the lookup against keySet.
 */
package jalvetec.anim.sets;

import jalvetec.anim.util.AnimationUtility.BoundaryModes;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

public class AbstractAnimatedSet {
  protected double[][] dkeySet;
  protected double[][] keySet;
  protected InterpolationTypes[] interpType;
  protected BoundaryModes[] wrapType;

  public AbstractAnimatedSet(double[][] dkeySet, int[] interpType) {
    // Integer codes are mapped to enum types before the main constructor runs.
    this(dkeySet, convertOldToNew(interpType));
  }

  public AbstractAnimatedSet(double[][] dkeySet, InterpolationTypes[] interpType ) {
    this.dkeySet = dkeySet;
    if (interpType == null) {
      // A null type array gives one cubic Hermite entry per channel.
      this.interpType = new InterpolationTypes[dkeySet.length];
      for (int i = 0; i < this.interpType.length; i++) {
        this.interpType[i] = InterpolationTypes.CUBIC_HERMITE;
      }
    } else {
      this.interpType = interpType;
    }
    // Every channel starts as CLAMP; setWrapType changes this later.
    wrapType = new BoundaryModes[dkeySet.length];
    for (int i = 0; i < wrapType.length; i++) {
      wrapType[i] = BoundaryModes.CLAMP;
    }
    initializeKeys();
  }

  // old integer codes: 1 = linear, 2 = hermite, anything else = constant
  private static InterpolationTypes[] convertOldToNew(int[] interpType) {
    InterpolationTypes[] newtype = new InterpolationTypes[interpType.length];
    for (int j = 0; j < interpType.length; j++) {
      switch (interpType[j]) {
        default:
          newtype[j] = InterpolationTypes.CONSTANT;
          break;
        case 1:
          newtype[j] = InterpolationTypes.LINEAR;
          break;
        case 2:
          newtype[j] = InterpolationTypes.CUBIC_HERMITE;
          break;
      }
    }
    return newtype; 
  }

  protected void initializeKeys() {
    // Running sum per channel: the row {1, 2, 2} gives the keys {1, 3, 5}. An empty row fails at
    // index 0.
    keySet = new double[dkeySet.length][];
    for (int j = 0; j < dkeySet.length; j++) {
      keySet[j] = new double[dkeySet[j].length];
      keySet[j][0] = dkeySet[j][0];
      for (int i = 1; i < dkeySet[j].length; i++) {
        keySet[j][i] = keySet[j][i - 1] + dkeySet[j][i];
      }
    }
 }



          /**
           * The time range comes from channel 0 only; other channels may cover different times.
           */
          public double getTMin() {
            return keySet[0][0];
          }

          public double getTMax() {
            return keySet[0][keySet[0].length - 1];
          }

          public void setWrapType(BoundaryModes[] wrap) {
            // Stores the caller's array as it is, and subclasses index it by channel.
            wrapType = wrap;
          }
          public void setWrapType(BoundaryModes wrap) {
            // Overwrites the mode of every channel in the existing array.
            for (int i = 0; i < wrapType.length; i++) {
              wrapType[i] = wrap;
            }
          }
  /**
   * Change an array of arrays so that A[i][j] -> A[j][i]
   */

  public static double[][] transpose(double[][] array) {
    // Expects a non-empty, rectangular input, because every row length is taken from row 0.
    double transp[][] = new double[array[0].length][array.length];
    for (int i = 0; i < array.length; i++) {
      for (int j = 0; j < array[0].length; j++) {
        transp[j][i] = array[i][j];
      }
    }
    return transp;
  }

}
