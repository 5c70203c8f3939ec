package jalvetec.anim.core;

import jalvetec.anim.util.AnimationUtility.BoundaryModes;
import jalvetec.anim.util.AnimationUtility.InterpolationTypes;

import de.jreality.util.LoggingSystem;

import java.util.List;

/**
 * Provides setting and interpolation of values between key frames. Derived classes add
 * manipulations of particular values, e.g. shaders, polygons, transformations. <br>
 * 
 * an animatable entity that is tied to the key frame system
 * this class is at the heart of the arch. It supports setting keyframes and returning
 * an interpolated value given a current time. subclasses define what that value is
 * the subclass must override both the constructor and the interpolate method
 * 
 * 
 * 
 */

public abstract class SimpleKeyFrameAnimated<T> implements KeyFrameAnimated<T> {

	// name field
	static int count = 0;

	/**
	 * Each instance gets a distinct default name from the shared counter, e.g. keyFrameAnimated0,
	 * keyFrameAnimated1; archived state is matched back to instances by name.
	 */
	protected String name = "keyFrameAnimated" + (count++);

	/**
	 * 
	 * a list of key frames, sorted by time
	 */

	protected SortedKeyFrameList<T> keyFrames = new SortedKeyFrameList<T>();

	/**
	 * ways to treat values between key frames
	 * LINEAR = linear interpolation
	 * HERMITE = cubic hermite
	 */

	protected InterpolationTypes interp = InterpolationTypes.LINEAR;

	/**
	 * what to do before first and after last key frames
	 */
	protected BoundaryModes boundaryMode = BoundaryModes.CLAMP;

    protected boolean onlyAddChanges=true;
    
    /**
     * When true, overwriting an existing key frame also overwrites the following frames that held
     * the same old value.
     */
    protected boolean givesWay=false;
    
    protected transient TimeMapper timeMapper = null;

	/**
	 * the object, generally supplied by the derived class, whose values we are
	 * manipulating these may be null
	 */
	protected transient T target;
	
	/**
	 * a temporary copy of an object to hold the newly computed object used for
	 * reduces uncessary object construction ditto for "target"
	 */

	protected transient T currentValue;

	/**
	 * Object responsible for copying information from the target to a copy.
	 * E.g. to get interpolated node transformations, need to copy transformation
	 * values.
	 * 
	 * 
	 */

	protected transient KeyFrameAnimatedDelegate<T> delegate;

	/**
	 * Starts true so the first query after construction reports a change.
	 */
	protected transient boolean keyFramesChanged = true;

	protected boolean writable = true;
	
	protected transient  boolean debug=false;
	
	/**
	 * Compared against each TimeDescriptor's lastModified in keyFramesChanged().
	 */
	transient long lastModified=0;

	public SimpleKeyFrameAnimated(KeyFrameAnimatedDelegate<T> delegate) {
		super();
		setDelegate(delegate);
    	// Here target and currentValue are one and the same instance.
    	target=currentValue=getNewInstance();
	}

	// constructor
	public SimpleKeyFrameAnimated(T o) {
		super();
		target = o;
		// currentValue is a separate copy, so it does not alias the target.
		currentValue = copyFromTo(target, getNewInstance());
		// Must come after target is assigned, because the default delegate is null without a
		// target.
		setDelegate(getDefaultDelegate());
	}

	/**
	 * No delegate is set here; addKeyFrame(TimeDescriptor) needs one, so call setDelegate first.
	 */
	public SimpleKeyFrameAnimated() {
		super();
		currentValue = getNewInstance();
	}

	// copies the object v into the object dest
	public abstract T copyFromTo(T v, T dest);

	// returns a new instance of the object, used for making temporary
	// TODO we could make the value classes cloneable
	protected abstract T getNewInstance();

	// tests if the two objects represent the same value
	public abstract boolean equalValues(T v1, T v2);


	public KeyFrameAnimatedDelegate<T> getDelegate() {
		return delegate;
	}

	public  void setDelegate(KeyFrameAnimatedDelegate<T> delegate) {
		this.delegate = delegate;
	}

	// default delegate copying values from and to the target; null without a target
	public KeyFrameAnimatedDelegate<T> getDefaultDelegate() {
		if (target == null) return null;
		return new KeyFrameAnimatedDelegate<T>() {
			public T gatherCurrentValue(T v) {
				return copyFromTo(target, v);
			}

			public void propagateCurrentValue(T v) {
				copyFromTo(v, target);
			}
		};
	}

	/*
	 * Methods defining the interface to SimpleKeyFrameAnimated Clients should be
	 * interacting with KeyFrameAnimated interface
	 */

	/**
	 * deletes the key frame with the given time descriptor
	 */
	public void deleteKeyFrame(TimeDescriptor td) {
		// The lookup compares descriptors by identity, so a different descriptor with the same
		// time is not found.
		KeyFrame<T> existing=keyFrames.existingKeyFrameAt(td);
		if (existing!=null) {
			keyFrames.remove(existing); 	
			keyFramesChanged=true;
		} else {
			LoggingSystem.getLogger(this).warning("No such key frame "+td.getTime());
		}
	}
	
	/**
	 * forces the current value to v
	 * @param v
	 */
	public void setCurrentValue(T v) {
		 // Stores a fresh copy, so later changes to v do not reach currentValue.
		 currentValue = copyFromTo(v, getNewInstance());
	}

	/**
	 * Adds (or alters value of) key frame at the given time
	 */
	public void addKeyFrame(TimeDescriptor td) {
		if (!writable)
			return;
		// The key frame gets its own copy instead of sharing currentValue.
		T copy = copyFromTo(currentValue, getNewInstance());
		// this way the delegate might do things to the copied value
		copy = delegate.gatherCurrentValue(copy);
		KeyFrame<T> k = new KeyFrame<T>(td, copy);
		addKeyFrame(k);
	}

	/**
	 * if a keyframe exists at the current time, replaces value with the
	 * argument. otherwise, creates a new key frame at this time and sets it
	 * value
	 * 
	 * @param newKF
	 */

	public void addKeyFrame(KeyFrame<T> newKF) {
		if (!writable)
			return;
		// Matched by descriptor identity; a different descriptor with an equal time adds a second
		// frame.
		KeyFrame<T> existing = keyFrames.existingKeyFrameAt(newKF.getTimeDescriptor());
		if (existing != null) {
			// it exists;
			if (givesWay) {
				System.err.println("giving way "+getName());
				// we seek to the last key frame identical with the current one:
				// all subsequent frames are modified 
				// this lets us move a key frame worth many key frames
				KeyFrame<T>iter=existing;
				// Copied before the loop below overwrites the existing frame's value.
				T oldValue=copyFromTo(existing.getValue(), getNewInstance());
				// No change means no update, and keyFramesChanged is left as it was.
				if (equalValues(oldValue, newKF.getValue())) return;
				// Example: values A A A B with the existing frame at index 0 and a new value C become
				// C C C B; the walk stops at the first differing frame or at the end of the list.
				int count=keyFrames.indexOf(existing);
				 do {	
					 System.err.println("giving way "+count);
					   iter.setValue(newKF.getValue());
					   count++;                  
					   if (count==keyFrames.size())
						   {
						       break;
					   } else {
					    iter=keyFrames.get(count); 
					    System.err.println("old value "+oldValue+" next value "+iter.getValue());
					   }
				   } while (equalValues(oldValue,iter.getValue()));
			} else {
				existing.setValue(newKF.getValue());
			}
		} else {
			// A new frame goes after any existing frames with an equal time.
			sortedInsert(newKF);
		}
		keyFramesChanged = true;
	}

	public void printState(){
	}
	
	/**
	 * inserts kf in a sorted position in the key frame list
	 * 
	 * @param kf
	 */

	public void sortedInsert(KeyFrame<T> kf) {
		int n = keyFrames.size();
		int i = 0;
		for (i = 0; i < n; i++) {
			KeyFrame<T> k = keyFrames.get(i);
			if (k.getTime() > kf.getTime())
				break;
		}
		if (i == 0) {
			keyFrames.add(0, kf);
		} else {
			keyFrames.add(i, kf);
		}
	}

	/**
	 * Currently, Animated is queried to see if the value it represents has
	 * changed at this instant These flags keep track of such info
	 */
	protected boolean keyFramesChanged() {

		if (keyFramesChanged)
			return true;
		// test for any key frame changed after last time
		// modified
		for (KeyFrame<T> kf : keyFrames) {
			// Any descriptor whose time was set after lastModified counts as a change;
			// lastModified then moves to now.
			if (kf.getTimeDescriptor().lastModified >  lastModified) {
				// give up now!
				keyFramesChanged = true;
				lastModified = System.currentTimeMillis();
				return true;
			}
		}
		return false;

	}

	/**
	 * values used in setConstantStateAtTime and prepareToRender these are flags
	 * that determine whether the value just needs to be set, or the normal
	 * rendering details performed (and in which order these should be done)
	 */

	protected boolean valueIsSet = false;
	protected KeyFrame<T> previous, next;
	

	/**
	 * count of the segment (i.e. interval between two key frames) the current
	 * time is in e.g. 0 is the first segment, between first and second key
	 * frames
	 */

	protected int currentSegment;

	/**
	 * the time remapped to interval of the current segment
	 */

	protected transient double remappedTime;

	/**
	 * Certain state (notably hermite coefficients used in the interpolation)
	 * should only be computed when either the time or key frames change Can be
	 * solved by separate method
	 */

	@Override
	public void setValueAtTime(double t) {
		// With no key frames nothing changes; valueIsSet tells subclasses to skip interpolation.
		if (keyFrames.size() == 0) {
			valueIsSet = true;
			return;
		}
		// -1 means before the first frame, size-1 means at or after the last frame.
		currentSegment = keyFrames.getSegmentAtTime(t);			
		valueIsSet = false;
		if (currentSegment == -1) {
			// Before the first frame the value is held at the first frame; boundaryMode is not
			// consulted here.
			currentValue = copyFromTo(keyFrames.getFirst().getValue(),
					getNewInstance());
			valueIsSet = true;
		} else if (currentSegment == keyFrames.size() - 1) {
			currentValue = copyFromTo(
					keyFrames.getLast().getValue(), getNewInstance());
			valueIsSet = true;
		} else {
			// previous and next bracket t for the subclass to interpolate between.
			previous = keyFrames.get(currentSegment);
			next = keyFrames.get(currentSegment + 1);
		}

		if (valueIsSet)
			return;

		// knowing t is in the intervening spot
		if (timeMapper != null) {
			remappedTime = timeMapper.remapTime(t, previous.getTime(), next.getTime());
		} else {
			// Without a mapper this is the raw time, not a fraction of the segment.
			remappedTime = t;
		}

	}

	/**
	 * 
	 * for external reference to key frames
	 */
	public List<KeyFrame<T>> getKeyFrames() {
		// Returns the internal list itself; edits made through it do not set keyFramesChanged.
		return keyFrames;
	}

	/**
	 * sets the way values between key frames are dealt with
	 */
	public void setInterpolationType(InterpolationTypes t) {
		this.interp = t;
	}

	public InterpolationTypes getInterpolationType() {
		return this.interp;
	}

	public BoundaryModes getBoundaryMode() {
		return boundaryMode;
	}

	public void setBoundaryMode(BoundaryModes mode) {
		this.boundaryMode = mode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isWritable() {
		return writable;
	}

	public void setWritable(boolean b) {
		writable = b;
	}

	@SuppressWarnings("unchecked")
	public void setFromArchive(KeyFrameAnimated<T> archived) {
		if (archived instanceof SimpleKeyFrameAnimated == false)
			throw new IllegalArgumentException("Wrong class");
		SimpleKeyFrameAnimated<T> arch = (SimpleKeyFrameAnimated<T>) archived;
		// Cleared first so the archive replaces the current frames. If not writable, nothing changes.
		if (!writable)
			return;
		keyFrames.clear();
		//should overwrite any previous
		System.err.println("SKFA: Setting from archive "+archived.getName());
		List<KeyFrame<T>> archivedKF = arch.getKeyFrames();
		for (KeyFrame<T> kf :  archivedKF) {
			// Going through addKeyFrame means writable and givesWay apply; the archived KeyFrame
			// objects themselves are inserted.
			addKeyFrame(kf);		
		}
		setBoundaryMode(arch.getBoundaryMode()) ;
		setInterpolationType(arch.getInterpolationType());

	}

	public TimeMapper getTimeMapper() {
		return timeMapper;
	}

	public void setTimeMapper(TimeMapper timeMapper) {
		this.timeMapper = timeMapper;
	}

	@Override
	public void endAnimation() {
		
	}

	@Override
	public void startAnimation() {
		
	}

	public boolean isGivesWay() {
		return givesWay;
	}

	public void setGivesWay(boolean givesWay) {
		this.givesWay = givesWay;
	}

}
