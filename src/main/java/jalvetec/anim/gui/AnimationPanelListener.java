package jalvetec.anim.gui;

/**
 * something that listens for events and takes appropriate action For example
 * KeyFrameSaver writes the info. to a directory. One anticipates several kinds 
 * of listeners being mounted in a single AnimationPanel 
 * 
 */
public interface AnimationPanelListener {

	String getName();
	
	/**
	 * Called for every event of the panel; each implementation acts only on the types it handles.
	 */
	void actionPerformed(AnimationPanelEvent arg);
	
	public void printState(); 
	
	public Object getState();
	
	public void setState(Object o);
	

}
