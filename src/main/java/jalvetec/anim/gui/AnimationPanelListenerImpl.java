/*
 * Routes animation panel events to a shared list of animated objects. Value-at-time events update
 * every object, key frame add, change and delete events go only to the key-frame-driven subset,
 * and playback events start or end each object. The same list is returned as state, and restoring
 * state copies archived key frames onto live objects matched by name.
 */
package jalvetec.anim.gui;

import jalvetec.anim.core.Animated;
import jalvetec.anim.core.KeyFrameAnimated;

import de.jreality.scene.Scene;
import de.jreality.scene.Viewer;

import java.util.List;
import java.util.Vector;

public class AnimationPanelListenerImpl implements AnimationPanelListener {
	String name="unnamed";

	List<Animated> animated = new Vector<Animated>();
	/**
	 * notifications to change or add a key frame are to be communicated to this instance
	 */
	@SuppressWarnings("unchecked")
	private List<KeyFrameAnimated> animatedKF = new Vector<KeyFrameAnimated>();

	transient Viewer viewer;

	public AnimationPanelListenerImpl(Viewer viewer, String name) {
		super();
		this.name=name;
		this.viewer = viewer;
	}

	@Override
	public void printState(){
		for (Animated at : animated) {
			at.printState();
		}

	}


	@Override
	@SuppressWarnings("unchecked")
	public void actionPerformed(final AnimationPanelEvent e) {
		switch (e.type) {
		case SET_VALUE_AT_TIME:

			Runnable runnable = new Runnable() {
				public void run() {
					// hoping this ends up being an array copy (or deep
					// assignment for doubles)
					for (Animated at : animated) {
						at.setValueAtTime(e.time.getTime());
					}
				}
			};
			// All updates run inside one writer call on the viewer's scene root, so the whole set
			// of new values is applied as a single scene write.
			Scene.executeWriter(viewer.getSceneRoot(), runnable);

			break;
		case KEY_FRAME_CHANGED:
		// Changed and added are handled alike; in SimpleKeyFrameAnimated, addKeyFrame replaces the
		// value of a frame already at that time descriptor or inserts a new one.
		case KEY_FRAME_ADDED:
			// The subset is rebuilt before each use because the animated list can be swapped
			// through setAnimated.
			getAnimatedKF();
			for (KeyFrameAnimated at : animatedKF) {
				at.addKeyFrame(e.time);
			}
			break;
		case KEY_FRAME_DELETED:
			getAnimatedKF();
			for (KeyFrameAnimated at : animatedKF) {
				at.deleteKeyFrame(e.time);
			}
			break;

	
		case PLAYBACK_STARTED:
			//initialize the objects just to be safe
		    for (Animated at : animated) {
		    	at.startAnimation();
		    }
			break;
		case PLAYBACK_COMPLETED:
		    System.err.println("sending end animation");
			for (Animated at : animated) {
		    	at.endAnimation();
		    }
			break;
		default:
		}
		
	}

	/**
	 * a cut down list of the animated objects, extracting of those controlled by key frames
	 */
	@SuppressWarnings("unchecked")
	private void getAnimatedKF() {
		// Cleared first so repeated calls do not pile up duplicate entries.
		animatedKF.clear();
		for (Animated aa : animated) {
			if (aa instanceof KeyFrameAnimated)
				animatedKF.add((KeyFrameAnimated) aa);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	@SuppressWarnings("unchecked")
	public List<Animated> getAnimated() {
		return animated;
	}

	@SuppressWarnings("unchecked")
	public void setAnimated(List<Animated> animated) {
		this.animated = animated;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getState() {
		return animated;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void setState(Object o) {
		if (o instanceof List==false) throw new IllegalArgumentException("wrong class");
		List<Animated> archivedList=(List<Animated>)o;
		
		for (Object oo: archivedList) {
			// Archived entries that are not key-frame driven carry no key frames to restore and
			// are skipped.
			if (oo instanceof KeyFrameAnimated==false) continue;
			KeyFrameAnimated kfa=(KeyFrameAnimated) oo;
			Animated original=elementNamed(kfa.getName(),animated);
	        // An archived entry with no key-frame-driven live object of the same name is reported
	        // and skipped, so restoring never adds objects to the list.
	        if (original==null||original instanceof KeyFrameAnimated==false) {
	        	System.err.println("No original named "+kfa.getName());
	        	continue;
	        }
	        KeyFrameAnimated newkfa=(KeyFrameAnimated)original;
	        System.err.println("Setting from archive "+kfa.getName());
            newkfa.setFromArchive(kfa);
		}
		
	}

	/**
	 * Linear search that returns the first element with an equal name, or null; elements whose
	 * name is null are reported and never match.
	 */
	public static Animated elementNamed(String name, List<Animated> list) {
		for (Animated kfa:list) {
			String name2=kfa.getName();
			if (name2==null) {
				System.err.println("animated has no name: "+kfa);
			} else {
				if (name2.equals(name)) return kfa;	
			} 
			
		}
		return null;
	}

}
