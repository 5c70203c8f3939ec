/*
 * Hosts an animation side panel in a jReality viewer and keeps a shared list of animated objects
 * that the panel's listeners play back. The constructor builds the panel and an empty list.
 * install resolves the viewer, wires a playback listener and a record listener through init, and
 * registers a content listener that rebuilds the scene-graph animator whenever the scene content
 * changes. resetSceneGraph and animateCamera each remove their previous entry from the list before
 * adding a fresh one, so repeated calls replace that entry rather than pile up copies. The
 * preference setters apply their change at once by calling these helpers.
 */
package jalvetec.anim.plugin;

import jalvetec.anim.core.Animated;
import jalvetec.anim.core.KeyFrameAnimatedBean;
import jalvetec.anim.gui.AnimationPanel;
import jalvetec.anim.gui.AnimationPanelListenerImpl;
import jalvetec.anim.gui.AnimationPanelRecordListener;
import jalvetec.anim.jreality.SceneGraphAnimator;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import de.jreality.plugin.JRViewerUtility;
import de.jreality.plugin.basic.Content;
import de.jreality.plugin.basic.View;
import de.jreality.scene.Camera;
import de.jreality.scene.Viewer;
import de.jreality.ui.viewerapp.ViewerSwitch;
import de.jreality.util.CameraUtility;
import de.jtem.jrworkspace.plugin.Controller;
import de.jtem.jrworkspace.plugin.PluginInfo;
import de.jtem.jrworkspace.plugin.sidecontainer.SideContainerPerspective;
import de.jtem.jrworkspace.plugin.sidecontainer.template.ShrinkPanelPlugin;

import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

public class AnimationPlugin extends ShrinkPanelPlugin {
  AnimationPanel ap;
  Content content;
  Controller controller;
  private SceneGraphAnimator sga;
  private KeyFrameAnimatedBean<Camera> ac;
  private AnimationPanelListenerImpl animPanelListener;
  /**
   * The same list instance is handed to the playback listener in init, so entries added or removed
   * later are seen during playback without registering again.
   */
  private List<Animated> animated;
  private Viewer viewer;
  private Content.ContentChangedListener contentListener;

  @Override
  public String getHelpDocument() {
    return super.getHelpDocument();
  }

  @Override
  public Class<?> getHelpHandle() {
    return super.getHelpHandle();
  }

  @Override
  public String getHelpPath() {
    return super.getHelpPath();
  }

  @Override
  public String getHelpTitle() {
    return super.getHelpTitle();
  }

  // preferences
  transient boolean animateSceneGraph = true;
  transient boolean animateCamera = false;
  InterpolationTypes defaultInterp = InterpolationTypes.CUBIC_HERMITE;


  public Class<? extends SideContainerPerspective> getPerspectivePluginClass() {
    return View.class;
  }

  public AnimationPlugin() {
    setInitialPosition(4);
    ap
        = new AnimationPanel();
    animated = new Vector<>();
    shrinkPanel.add(
        ap.getPanel());
    shrinkPanel.setLayout(
        new GridLayout());
  }

  public List<Animated> getAnimated() {
    return animated;
  }

  public PluginInfo getPluginInfo() {
    PluginInfo info = new PluginInfo();
    info.name = "Animation";
    info.vendorName = "Sample Author";
    return info;
  }

  @Override
  public void install(Controller c) throws Exception {
    super.install(c);

    View view = c.getPlugin(View.class);
    // A viewer given through setViewer before install is kept; otherwise the View plugin's viewer
    // is used.
    if (viewer == null) {
      viewer = view.getViewer();
    }
    // A ViewerSwitch is unwrapped to its current viewer, which is then used for the listeners, the
    // camera lookup and the scene root.
    if (viewer instanceof ViewerSwitch ) {
      viewer = ((ViewerSwitch)viewer).getCurrentViewer();
    }
    // init needs the resolved viewer, because both listeners are constructed with it.
    init();
    controller = c;
    content =
      JRViewerUtility.getContentPlugin( c);
    // The listener is kept in a field so that uninstall can remove this same instance.
    content.addContentChangedListener(contentListener = new Content.ContentChangedListener()
      {
        
        public void contentChanged(Content.ContentChangedEvent cce)
        {
          System.err.println("AnimationPlugin: Content changed");
          // With scene-graph animation off, content changes are ignored and no animator is built.
          if (animateSceneGraph) resetSceneGraph();
        }
      });

  }

  @Override
  public void uninstall(Controller c) throws Exception {
    content.removeContentChangedListener(contentListener);
    super.uninstall(c);
  }

  public AnimationPanel getAnimationPanel() {
    return ap;
  }

  public SceneGraphAnimator getSga() {
    return sga;
  }

  public void init() {
    // Each call adds another playback listener and another record listener to the panel, on top of
    // any added earlier.
    animPanelListener = new AnimationPanelListenerImpl(viewer,"application");
    animPanelListener.setAnimated(animated);
    ap
        .addAnimationPanelListener(animPanelListener);
    AnimationPanelRecordListener aprl = new AnimationPanelRecordListener(viewer, "record");
    ap
        .addAnimationPanelListener(aprl);
    
  }

  /**
   * Rebuilds both entries from the current preferences, and each helper first drops its old entry.
   */
  public void update() {
    resetSceneGraph();
    animateCamera();
  }

  private void animateCamera() {
    // The old camera bean is removed before the flag is checked, so turning camera animation off
    // takes it out of the list.
    if (ac != null && animated.contains(ac)) animated.remove(ac);
    if (!animateCamera) return;
    // The bean wraps whichever camera the viewer uses at this moment, so a rebuild picks up a
    // changed camera.
    Camera c = CameraUtility.getCamera(viewer);
    ac = new KeyFrameAnimatedBean<Camera>(c);
    ac.setName("cameraBean");
    animated.add(ac);
  }

  /**
   * Replace the entire sga/animatedbean tree in the animator list with a fresh one
   */
  public void resetSceneGraph() {
    // The old animator is removed before the flag is checked, so with animateSceneGraph false the
    // list ends up holding none.
    if (sga != null && animated.contains(sga)) animated.remove(sga);
    if (!animateSceneGraph) return;
    // Built from the viewer field as it is now, so a viewer set later is used by the next rebuild.
    sga = new SceneGraphAnimator(viewer.getSceneRoot());
    sga.setDefaultInterp(defaultInterp);
    sga.setName("sga");
    sga.init();
    animated.add(sga);
  }


  public boolean isAnimateSceneGraph() {
    return animateSceneGraph;
  }

  public void setAnimateSceneGraph(boolean animateSceneGraph) {
    this.animateSceneGraph = animateSceneGraph;
    // Turning this on builds a fresh animator from the current scene root, and turning it off
    // removes the existing one.
    resetSceneGraph();
  }

  public boolean isAnimateCamera() {
    return animateCamera;
  }

  public void setAnimateCamera(boolean animateCamera) {
    this.animateCamera = animateCamera;
    animateCamera();
  }

  public InterpolationTypes getDefaultInterp() {
    return defaultInterp;
  }

  public void setDefaultInterp(InterpolationTypes defaultInterp) {
    this.defaultInterp = defaultInterp;
    // Only the current animator is updated here; later rebuilds read the stored value in
    // resetSceneGraph.
    if (sga != null) sga.setDefaultInterp(defaultInterp);
  }

  public Viewer getViewer() {
    return viewer;
  }

  public void setViewer(Viewer viewer) {
    // Listeners built in init keep the viewer they were given, while later animator and camera
    // rebuilds read this field.
    this.viewer = viewer;
  }

}
