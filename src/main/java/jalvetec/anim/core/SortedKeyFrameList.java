package jalvetec.anim.core;

import java.util.LinkedList;

/**
 * 
 * a sorted list of key frames
 * helps with finding the key frame containing the time 
 * currently a linked list, so the search is expensive
 * 
 */
public class SortedKeyFrameList<T> extends LinkedList<KeyFrame<T>> {

	
	/**
	 * An empty list reports 0 for both tmin and tmax.
	 */
	public double getTmin() {
		if (size()==0)
			return 0;
		return get(0).getTime();
	}

	public double getTmax() {
		if (size()==0)
			return 0; 
		return get(size() - 1).getTime();
	}

	/**
	 * Does the list contain a KeyFrame there?
	 * 
	 * @param td
	 * @return the specified KeyFrame, if it exists
	 */
	public KeyFrame<T> existingKeyFrameAt(TimeDescriptor td) {
		// Compares by identity, not by time value.
		for (KeyFrame<T> k : this)
			if (k.getTimeDescriptor() == td)
				return k;
			return null;
	}

	/**
	 * inserts kf in a sorted position in the key frame list
	 * 
	 * @param kf
	 */
	public void sortedInsert(KeyFrame<T> kf) {
		int n = size();
		int i = 0;
		for (i = 0; i < n; i++) {
			KeyFrame<T> k = get(i);
			if (k.getTime() > kf.getTime())
				break;
		}
		if (i == 0) {
			add(0, kf);
		} else {
			add(i, kf);
		}
	}
	
	/**
	 * Overrides add so a plain add keeps the list sorted, placing k after equal times; positional
	 * inserts still bypass the ordering.
	 */
	public boolean add(KeyFrame<T> k) {
		int n = size();
		int i = 0;
		for (i = 0; i < n; i++) {
			KeyFrame<T> k2 = get(i);
			if (k2.getTime() > k.getTime())
				break;
		}
		super.add(i,k) ;
		return true;
}
	
	
	/**
	 * 
	 * finds the segment i.e. for a time between x and x+1 as segment x
	 * -1 if before the first keyframe
	 * 
	 */
    public int getSegmentAtTime(double t) {
      	int n=size();
    	int i=0;
		// Example with times 0, 1, 2: t=1.5 gives 1, t=-1 gives -1, t>=2 gives 2; a time equal to
		// a frame's time falls in the segment starting at that frame. An empty list gives -1.
		for (i=0; i<n; i++) { if (t<get(i).getTime()) {return i-1;};	}
		return n-1;
    }
    
    
}
