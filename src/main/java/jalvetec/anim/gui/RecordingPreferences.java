/*
 * Holds the settings for writing played frames to image files, as plain fields with getters and
 * setters and no checks on their values. The panel hands out this one instance through
 * getRecordPrefs, so changes from its dialog or from callers are seen by everyone holding it.
 */
package jalvetec.anim.gui;

import java.awt.Dimension;

/**
 * How frames are recorded while playing: the time range (a negative bound means none), the file
 * names directory/stem + number + "." + suffix, and screenshot or offscreen rendering at a
 * dimension times antialiasing.
 */
public class RecordingPreferences {

	/**
	 * Both bounds start at -1, so by default every played frame is recorded.
	 */
	double startTime = -1;
	double endTime = -1;
	/**
	 * The tests expect a start count of 100 to number frame 1 as 0101.
	 */
	int startCount = 0;
	String currentDirectoryPath = System.getProperty("user.dir");
	String stemName = "frame";
	String fileFormatSuffix = "png";
	/**
	 * A factor on the dimension; 1 leaves it as it is.
	 */
	int antialiasing = 1;
	boolean saveScreenshot = true;
	/**
	 * getDimension hands out this object itself, so changing its width changes the preference.
	 */
	Dimension dimension = new Dimension(640, 480);

	public double getStartTime() {
		return startTime;
	}

	public void setStartTime(double startTime) {
		this.startTime = startTime;
	}

	public double getEndTime() {
		return endTime;
	}

	public void setEndTime(double endTime) {
		this.endTime = endTime;
	}

	public int getStartCount() {
		return startCount;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public String getCurrentDirectoryPath() {
		return currentDirectoryPath;
	}

	public void setCurrentDirectoryPath(String currentDirectoryPath) {
		this.currentDirectoryPath = currentDirectoryPath;
	}

	public String getStemName() {
		return stemName;
	}

	public void setStemName(String stemName) {
		this.stemName = stemName;
	}

	public String getFileFormatSuffix() {
		return fileFormatSuffix;
	}

	public void setFileFormatSuffix(String fileFormatSuffix) {
		this.fileFormatSuffix = fileFormatSuffix;
	}

	public int getAntialiasing() {
		return antialiasing;
	}

	public void setAntialiasing(int antialiasing) {
		this.antialiasing = antialiasing;
	}

	public boolean isSaveScreenshot() {
		return saveScreenshot;
	}

	public void setSaveScreenshot(boolean saveScreenshot) {
		this.saveScreenshot = saveScreenshot;
	}

	public Dimension getDimension() {
		return dimension;
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}
}
