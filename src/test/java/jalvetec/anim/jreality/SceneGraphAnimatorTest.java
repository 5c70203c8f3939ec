/*
 * Tests the animator on a root whose child and grandchild each carry a Transformation. Both are
 * interpolated, the interpolation type switches for all beans, and archived key frames reach a
 * newly built tree by path name.
 */
package jalvetec.anim.jreality;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jalvetec.anim.core.TimeDescriptor;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

class SceneGraphAnimatorTest {
  SceneGraphComponent root = new SceneGraphComponent("root");
  Transformation a = new Transformation();
  Transformation b = new Transformation();
  SceneGraphAnimator sga = new SceneGraphAnimator(root);

  SceneGraphAnimatorTest() {
    SceneGraphComponent child = new SceneGraphComponent("child");
    SceneGraphComponent grandChild = new SceneGraphComponent("grandChild");
    child.setTransformation(a);
    grandChild.setTransformation(b);
    root.addChild(child);
    child.addChild(grandChild);
    // The root has no Transformation, so init builds only the beans named root/child and
    // root/child/grandChild.
    sga.init();
  }

  TimeDescriptor key(double time, double translation) {
    double[] m = a.getMatrix();
    // Both transformations receive the same matrix, with entry 3 set to the given value.
    m[3] = translation;
    a.setMatrix(m);
    b.setMatrix(m);
    TimeDescriptor td = new TimeDescriptor(time);
    sga.addKeyFrame(td);
    return td;
  }

  @Test
  void interpolatesEveryTransformationBetweenKeyFrames() {
    key(0, 0);
    TimeDescriptor last = key(2, 4);
    sga.setValueAtTime(0.5);
    // Time 0.5 is a quarter of the way from 0 to 2, so entry 3 moves a quarter of the way from 0
    // to 4, giving 1.
    assertEquals(1, a.getMatrix()[3], 1e-12);
    assertEquals(1, b.getMatrix()[3], 1e-12);
    sga.setDefaultInterp(InterpolationTypes.CUBIC_HERMITE);
    sga.setValueAtTime(0.5);
    // The cubic weight of 0.25 is 0.15625, and times 4 that gives 0.625.
    assertEquals(0.625, a.getMatrix()[3], 1e-12);

    sga.deleteKeyFrame(last);
    sga.setValueAtTime(1.5);
    // After deleting the last key frame only the one at 0 remains, and its value holds later.
    assertEquals(0, a.getMatrix()[3]);
    assertEquals(0, b.getMatrix()[3]);
  }

  @Test
  void restoresBeansByNameFromAnArchivedCopy() throws Exception {
    key(0, 0);
    key(2, 4);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(sga);
    out.flush();
    Object archived = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    SceneGraphAnimatorTest fresh = new SceneGraphAnimatorTest();
    // The fresh tree has new Transformations with the same names, so matching by path gives them
    // the archived key frames; time 1 is halfway, hence 2.
    fresh.sga.setFromArchive((SceneGraphAnimator) archived);
    fresh.sga.setValueAtTime(1);
    assertEquals(2, fresh.b.getMatrix()[3], 1e-12);
  }
}
