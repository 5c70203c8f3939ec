/*
 * Holds a time value plus the millisecond stamp of its last change, which key frame owners compare
 * against their own stamp to detect edits.
 */
package jalvetec.anim.core;

public class TimeDescriptor implements java.io.Serializable {

	double time;
    transient long lastModified;
	
	public TimeDescriptor() {
		super();
		setTime(0d);
	}

	public TimeDescriptor(double currentTime) {
		super();
		setTime(currentTime);
	}

	public void setTime(Double  t) {
		setTime(t,System.currentTimeMillis());
	}

	public void setTime(Double t,long m) {
		time=t;
		lastModified=m;
	}

	public double getTime() {
		return time;
	}
	
}
