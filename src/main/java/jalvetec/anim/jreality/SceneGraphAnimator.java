/*
 * Walks a scene graph once in init and keeps one bean per Transformation found, then passes every
 * Animated and key frame call on to all the beans. Beans are named by the slash-separated
 * component names from the root, such as root/child/grandChild. That name is the only link used
 * when archived key frames are given back to a newly built animator.
 */
package jalvetec.anim.jreality;

import jalvetec.anim.core.Animated;
import jalvetec.anim.core.KeyFrameAnimated;
import jalvetec.anim.core.KeyFrameAnimatedBean;
import jalvetec.anim.core.TimeDescriptor;
import jalvetec.anim.gui.AnimationPanelListenerImpl;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import de.jreality.scene.SceneGraphComponent;
import de.jreality.scene.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-frames every Transformation of the scene graph under a root, each through a
 * KeyFrameAnimatedBean named by the path of component names from the root. The root is not
 * archived; the beans are, with their key frames.
 */
public class SceneGraphAnimator implements KeyFrameAnimated<Transformation> {
  /**
   * transient, so a deserialized animator has no root and serves only as a source of beans for
   * setFromArchive.
   */
  private transient SceneGraphComponent root;
  private String name;
  private InterpolationTypes defaultInterp = InterpolationTypes.LINEAR;
  /**
   * Filled only by init; later changes to the scene graph do not add or drop beans.
   */
  private List<KeyFrameAnimatedBean<Transformation>> beans = new ArrayList<>();

  public SceneGraphAnimator(SceneGraphComponent root) {
    this.root = root;
  }

  /**
   * makes a bean for each component with a Transformation
   */
  public void init() {
    // Must run before any key frame is added. Each call appends to beans, so calling it twice
    // gives every Transformation two beans.
    init(root, root.getName());
  }

  private void init(SceneGraphComponent c, String path) {
    // The root gets a bean too when it has a Transformation; a component without one contributes
    // only its children.
    if (c.getTransformation() != null) {
      KeyFrameAnimatedBean<Transformation> bean = new KeyFrameAnimatedBean<Transformation>(c.getTransformation());
      bean.setName(path);
      bean.setInterpolationType(defaultInterp);
      beans.add(bean);
    }
    for (SceneGraphComponent child : c.getChildComponents()) {
      // Children are visited depth first; two siblings with the same name end up with the same
      // path.
      init(child, path + "/" + child.getName());
    }
  }

  public void setDefaultInterp(InterpolationTypes defaultInterp) {
    this.defaultInterp = defaultInterp;
    // Applies to the beans already built and, through the field, to those a later init builds.
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.setInterpolationType(defaultInterp);
    }
  }

  public void setValueAtTime(double t) {
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.setValueAtTime(t);
    }
  }

  public void addKeyFrame(TimeDescriptor td) {
    // The same descriptor object goes to every bean, so a later delete with it reaches all of
    // them.
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.addKeyFrame(td);
    }
  }

  public void deleteKeyFrame(TimeDescriptor td) {
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.deleteKeyFrame(td);
    }
  }

  public void startAnimation() {
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.startAnimation();
    }
  }

  public void endAnimation() {
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.endAnimation();
    }
  }

  public void printState() {
    for (KeyFrameAnimatedBean<Transformation> bean : beans) {
      bean.printState();
    }
  }

  /**
   * gives each archived bean to the live bean of the same name; others are skipped
   */
  @SuppressWarnings("unchecked")
  public void setFromArchive(KeyFrameAnimated<Transformation> archived) {
    // elementNamed is given a List of Animated here, so the beans are copied into one.
    List<Animated> live = new ArrayList<Animated>(beans);
    // The archived object must be a SceneGraphAnimator or the cast throws ClassCastException; live
    // beans without an archived counterpart keep their key frames.
    for (KeyFrameAnimatedBean<Transformation> bean : ((SceneGraphAnimator) archived).beans) {
      Animated original = AnimationPanelListenerImpl.elementNamed(bean.getName(), live);
      if (original != null) ((KeyFrameAnimated<Transformation>) original).setFromArchive(bean);
    }
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
