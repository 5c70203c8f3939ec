/*
 * Saves one image per played frame while the panel is recording. Playback start fixes the render
 * size, doubling the width for a stereo camera. Each value-at-time event inside the optional start
 * and end window then takes a screenshot or renders offscreen and writes it to a numbered file in
 * the chosen directory.
 */
package jalvetec.anim.gui;

import de.jreality.jogl.AbstractViewer;
import de.jreality.jogl.JOGLViewer;
import de.jreality.scene.Viewer;
import de.jreality.util.CameraUtility;
import de.jreality.util.ImageUtility;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Writes snapshots to the specified file
 * 
 */

public class AnimationPanelRecordListener implements AnimationPanelListener {

	String name = "recorder";

	transient  Viewer viewer;
		
    private transient Dimension currentDim;
 
    // to save images to, and to be reused if renders the same size
    transient BufferedImage img=null;
    transient BufferedImage img2=null;
	
	public AnimationPanelRecordListener( Viewer viewer,
			String name) {
		super();
		this.name=name;
		this.viewer = viewer;
	}

	@Override
	public void actionPerformed(AnimationPanelEvent e) {
		switch (e.type) {
		case SET_VALUE_AT_TIME:
			if (e.source.isRecording()) {
				final RecordingPreferences rc=e.source.getRecordPrefs();
				final double time=e.source.getCurrentTime();
				final double start=rc.getStartTime();
				final double end=rc.getEndTime();

				// A negative start or end time turns that bound off; otherwise frames before start
				// or after end are not written.
				if (start>=0) {
					if (start>time) return;
				};
				if (end>=0) {
					if (end<time) return;
				};
				
				int tick=e.source.getCurrentFrame();
				System.err.println("current tick = "+tick+ " time = "+time+" fps = "+e.source.fps);
								
				// The frame number is offset by the start count and zero-padded to four digits,
				// e.g. tick 7 with start count 100 gives 0107.
				String num=String.format("%04d",(tick+rc.getStartCount()));
				File outfile = new File(e.source.getRecordPrefs().getCurrentDirectoryPath()+"/"+e.source.getRecordPrefs().getStemName()+num+"."+e.source.getRecordPrefs().getFileFormatSuffix());
				System.err.println("outfile = "+outfile.getAbsolutePath());
				int antialiasing=e.source.getRecordPrefs().getAntialiasing();
				
				if (e.source.getRecordPrefs().isSaveScreenshot()) {
				img=ImageUtility.captureScreenshot(viewer) ;
				} else {
					if (!(viewer instanceof JOGLViewer)) throw new IllegalArgumentException("Can only render offscreen with jogl backend");
					// The size is the recorded dimension times the antialiasing factor, e.g.
					// 640x480 at factor 4 renders 2560x1920; currentDim is only set on
					// PLAYBACK_STARTED, so that event must come first, and img is passed back in
					// for reuse.
					img=((AbstractViewer) viewer).renderOffscreen(img, antialiasing*currentDim.width, antialiasing*currentDim.height, antialiasing);	
				}
				ImageUtility.writeBufferedImage(outfile, img);
				System.err.println("Rendered "+outfile.getName());
			}
			break;
		case PLAYBACK_STARTED:
			// records the dimensions to render at
			if (e.source.isRecording()) {
				boolean isStereo=CameraUtility.getCamera(viewer).isStereo();
				currentDim=e.source.getRecordPrefs().getDimension();
				if (isStereo) currentDim=new Dimension(currentDim.width*2,currentDim.height);
				}
			break;
		default:
		}

	}

	@Override
	public Object getState() {
	return null;
	}

	@Override
	public void setState(Object o) {}

	public String getName() {
		return name;
	}

	@Override
	public void printState() {

	}

}
