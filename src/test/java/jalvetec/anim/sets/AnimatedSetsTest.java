/*
 * Checks the animated value sets against hand-worked samples from getValuesAtTime: interpolation
 * chosen per channel, end values held outside the keys, repeated time, per-channel boundary modes,
 * and the transpose helper.
 */
package jalvetec.anim.sets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import jalvetec.anim.util.AnimationUtility.BoundaryModes;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import java.awt.geom.Rectangle2D;
import org.junit.jupiter.api.Test;

class AnimatedSetsTest {

  @Test
  void doubleSetInterpolatesEachChannelByItsType() {
    double[][] keys = {{0, 2}, {0, 2}, {0, 2}};
    double[][] values = {{0, 10}, {0, 10}, {0, 10}};
    AnimatedDoubleSet set = new AnimatedDoubleSet(keys, values, new InterpolationTypes[] {
        InterpolationTypes.LINEAR, InterpolationTypes.CUBIC_HERMITE, InterpolationTypes.CONSTANT});
    // At 0.5 the position between the keys is t = 0.25: linear gives 10·0.25 = 2.5, cubic Hermite
    // gives 10·(3t²−2t³) = 1.5625, and constant still holds the first value 0.
    assertArrayEquals(new double[] {2.5, 1.5625, 0}, set.getValuesAtTime(0.5, null), 1e-12);
    // Time 3 lies past the last key 2, so every channel holds its last value 10.
    assertArrayEquals(new double[] {10, 10, 10}, set.getValuesAtTime(3, null), 1e-12);

    // The int-array constructor with these codes must give the same samples as the enum
    // constructor above.
    AnimatedDoubleSet legacy = new AnimatedDoubleSet(keys, values, new int[] {1, 2, 7});
    assertArrayEquals(new double[] {2.5, 1.5625, 0}, legacy.getValuesAtTime(0.5, null), 1e-12);

    // Setting one type replaces every channel's type, so all three now interpolate linearly.
    legacy.setInterpolationType(InterpolationTypes.LINEAR);
    assertArrayEquals(new double[] {2.5, 2.5, 2.5}, legacy.getValuesAtTime(0.5, null), 1e-12);
  }

  @Test
  void doubleOldHoldsOneValue() {
    AnimatedDoubleOld one = new AnimatedDoubleOld(new double[] {1, 4}, new double[] {2, 6});
    assertEquals(4, one.getValueAtTime(3), 1e-12);
  }

  @Test
  void doubleArraySetWrapsTimeIntoOnePeriod() {
    AnimatedDoubleArraySet set = new AnimatedDoubleArraySet(new double[] {0, 2, 2},
        new double[][] {{0, 0}, {2, 4}, {0, 0}});
    assertArrayEquals(new double[] {1, 2}, set.getValuesAtTime(1, null), 1e-12);
    // Time 5 must give the same values as time 1, so times past the keys repeat rather than hold
    // the end values.
    assertArrayEquals(new double[] {1, 2}, set.getValuesAtTime(5, null), 1e-12);
    AnimatedDoubleArraySet single = new AnimatedDoubleArraySet(new double[] {0}, new double[][] {{7, 8}});
    assertArrayEquals(new double[] {7, 8}, single.getValuesAtTime(3, null));
  }

  @Test
  void doubleArrayArraySetHoldsFirstAndLastOutsideTheKeys() {
    double[][][] values = {{{0, 0}, {1}}, {{4, 8}, {3}}};
    AnimatedDoubleArrayArraySet set = new AnimatedDoubleArrayArraySet(new double[] {1, 2}, values);
    // assertEquals on arrays compares identity, so before the first key the stored first-key array
    // itself must come back, not a copy.
    assertEquals(values[0], set.getValuesAtTime(0, null));
    double[][] between = set.getValuesAtTime(2, null);
    // Halfway values: (0+4)/2 = 2, (0+8)/2 = 4 and (1+3)/2 = 2.
    assertArrayEquals(new double[] {2, 4}, between[0], 1e-12);
    assertArrayEquals(new double[] {2}, between[1], 1e-12);
    assertEquals(values[1], set.getValuesAtTime(3, null));
  }

  @Test
  void rectangleSetRepeats() {
    Rectangle2D a = new Rectangle2D.Double(0, 0, 1, 1);
    Rectangle2D b = new Rectangle2D.Double(4, 8, 5, 9);
    AnimatedRectangle2DSet set = new AnimatedRectangle2DSet(new double[][] {{1, 4}, {1, 4}},
        new Rectangle2D[][] {{a, b}, {a, b}},
        new InterpolationTypes[] {InterpolationTypes.LINEAR, InterpolationTypes.LINEAR});
    set.setWrapType(new BoundaryModes[] {BoundaryModes.REPEAT, BoundaryModes.CLAMP});
    Rectangle2D[] vals = set.getValuesAtTime(10, null);
    // Channel 0 repeats, and the expected rectangle lies a quarter of the way from a to b: x
    // 0+4/4, y 0+8/4, w 1+4/4, h 1+8/4. Channel 1 clamps and holds b.
    assertEquals(new Rectangle2D.Double(1, 2, 2, 3), vals[0]);
    assertEquals(b, vals[1]);
  }

  @Test
  void transposeSwapsRowsAndColumns() {
    assertArrayEquals(new double[][] {{1, 3}, {2, 4}},
        AbstractAnimatedSet.transpose(new double[][] {{1, 2}, {3, 4}}));
  }
}
