package jalvetec.anim.gui;

import jalvetec.anim.core.KeyFrame;
import jalvetec.anim.core.TimeDescriptor;

/**
 * AnimationPanelEvents communicate changes to the state of an AnimationPanel
 * These include adding, deleting and changing key frames and setting an object's 
 * state at a particular time. The latter can be to preview the result of changing
 * values in the GUI, or in the course of playing an animation. Some classed that
 * implement AnimationPanelListener interpret this as a signal to take a snapshot
 * (see KeyFrame)
 * 
 * 
 */

public class AnimationPanelEvent {
	
	/**
	 * different kinds of event
	 */
	 
	public enum EventType {
		/**
		 * Listeners switch on these values and ignore the types they do not handle.
		 */
		KEY_FRAME_ADDED, 	KEY_FRAME_CHANGED, 	KEY_FRAME_DELETED, 
		SET_VALUE_AT_TIME,	EXPORT, 	IMPORT, 
		PLAYBACK_STARTED, 	PLAYBACK_COMPLETED
	}

	public EventType type ;

	/**
	 * event's source
	 */
	
	public AnimationPanel source;

	/**
	 * time of event
	 */
	
	public TimeDescriptor time;
	
	/**
	 * Wall-clock milliseconds at the moment the event was constructed.
	 */
	public long timeStamp;

	public AnimationPanelEvent(EventType type, AnimationPanel source, TimeDescriptor time, KeyFrame k) {
		super();
		this.type = type;
		this.source = source;
		this.time = time;
		this.timeStamp = System.currentTimeMillis();
	}
	
}
