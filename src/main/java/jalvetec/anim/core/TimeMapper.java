package jalvetec.anim.core;

/**to vary the speed at different parts of the animation
 * 
 * 
 */
public interface TimeMapper {

	
	
	/**
	 * 
	 * @param t the current time
	 * @param t0 the time of the beginning of the segment
	 * @param t1 the time of the end of the segment
	 */
	public double remapTime(double t, double t0,double t1);
	
}
