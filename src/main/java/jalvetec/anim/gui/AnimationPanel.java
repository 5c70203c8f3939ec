/*
 * Builds a Swing control panel and turns each user action into an AnimationPanelEvent, sent on the
 * caller's thread to every listener in turn. The panel keeps the current time and a time-sorted
 * list of TimeDescriptors. Adding, changing and deleting key frames edit that list and pass the
 * very descriptor object on. Playback drives setCurrentTime from a Swing timer. save and open
 * write and read the list together with each listener's state, keyed by listener name.
 */
package jalvetec.anim.gui;

import jalvetec.anim.core.TimeDescriptor;
import jalvetec.anim.gui.AnimationPanelEvent.EventType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Controls for key frames: the current time, the key frame list, add, change, delete, play,
 * record, and save and open an animation. Each action reaches the listeners as an
 * AnimationPanelEvent, in the order the listeners were added.
 */
public class AnimationPanel {

	/**
	 * frames per second of playback
	 */
	public int fps = 30;

	/**
	 * Seconds; set in setCurrentTime, which also updates the field and notifies listeners.
	 */
	double currentTime = 0;
	/**
	 * The panel only stores this flag; listeners read it through isRecording.
	 */
	boolean recording = false;
	RecordingPreferences recordPrefs = new RecordingPreferences();
	/**
	 * Called in the order added; a listener added twice is called twice for each event.
	 */
	List<AnimationPanelListener> listeners = new ArrayList<AnimationPanelListener>();

	/**
	 * Sorted by time. Every event about one key frame carries its descriptor from here, since the
	 * animated objects match key frames by descriptor identity.
	 */
	DefaultListModel<TimeDescriptor> keyFrames = new DefaultListModel<TimeDescriptor>();

	JPanel panel = new JPanel(new BorderLayout());
	JTextField timeField = new JTextField("0.0", 6);
	JList<TimeDescriptor> keyList = new JList<TimeDescriptor>(keyFrames);

	public AnimationPanel() {
		// Enter in the field jumps to the typed time. Text that is not a number puts the current
		// time back into the field and sends nothing, so typing soon leaves 0.25 in place.
		timeField.addActionListener(e -> {
			try {
				setCurrentTime(Double.parseDouble(timeField.getText()));
			} catch (NumberFormatException ex) {
				timeField.setText(String.valueOf(currentTime));
			}
		});
		keyList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				// Shows each entry as its time rather than as the descriptor's own string form.
				return super.getListCellRendererComponent(list, ((TimeDescriptor) value).getTime(), index, selected, focus);
			}
		});
		keyList.addListSelectionListener(e -> {
			TimeDescriptor td = keyList.getSelectedValue();
			// Skips the intermediate events of a drag and the null selection after a delete or
			// clear, so only a settled choice moves the time.
			if (!e.getValueIsAdjusting() && td != null) setCurrentTime(td.getTime());
		});
		JCheckBox record = new JCheckBox("Record");
		// Toggling only flips the flag; nothing is sent to listeners.
		record.addActionListener(e -> setRecording(record.isSelected()));

		JPanel controls = new JPanel(new GridLayout(0, 2));
		controls.add(new JLabel("Time"));
		controls.add(timeField);
		addButton(controls, "Add", e -> addKeyFrame());
		addButton(controls, "Change", e -> changeKeyFrame(keyList.getSelectedValue()));
		addButton(controls, "Delete", e -> deleteKeyFrame(keyList.getSelectedValue()));
		addButton(controls, "Play", e -> play());
		controls.add(record);
		addButton(controls, "Recording...", e -> editRecordPrefs());
		addButton(controls, "Save...", e -> chooseFile(true));
		addButton(controls, "Open...", e -> chooseFile(false));
		panel.add(controls, BorderLayout.NORTH);
		panel.add(new JScrollPane(keyList), BorderLayout.CENTER);
	}

	private static void addButton(JPanel p, String text, ActionListener action) {
		JButton b = new JButton(text);
		b.addActionListener(action);
		p.add(b);
	}

	public JPanel getPanel() {
		return panel;
	}

	public void addAnimationPanelListener(AnimationPanelListener l) {
		listeners.add(l);
	}

	void fire(EventType type, TimeDescriptor td) {
		// One event object is built and handed to each listener in turn.
		AnimationPanelEvent e = new AnimationPanelEvent(type, this, td, null);
		for (AnimationPanelListener l : listeners)
			l.actionPerformed(e);
	}

	public double getCurrentTime() {
		return currentTime;
	}

	/**
	 * sets the current time and sends SET_VALUE_AT_TIME
	 */
	public void setCurrentTime(double t) {
		// The time is stored before fire, so listeners calling getCurrentTime see the new value.
		currentTime = t;
		timeField.setText(String.valueOf(t));
		// A fresh descriptor carries only the time and never joins the key frame list.
		fire(EventType.SET_VALUE_AT_TIME, new TimeDescriptor(t));
	}

	public int getCurrentFrame() {
		// Rounds to the nearest frame: at 30 fps a time of 0.1 gives frame 3.
		return (int) Math.round(currentTime * fps);
	}

	public boolean isRecording() {
		return recording;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public RecordingPreferences getRecordPrefs() {
		return recordPrefs;
	}

	public List<TimeDescriptor> getKeyFrames() {
		// Returns a new list copied from the model, so callers can change it without touching the
		// panel.
		return Collections.list(keyFrames.elements());
	}

	/**
	 * a new key frame at the current time, after any with an equal time
	 */
	public TimeDescriptor addKeyFrame() {
		TimeDescriptor td = new TimeDescriptor(currentTime);
		// Walks past every entry whose time is at most the current time. With times 0, 1, 1, 2 and
		// current time 1 the loop stops at index 3, so the new frame goes after both 1s and the
		// list stays sorted.
		int i = 0;
		while (i < keyFrames.size() && keyFrames.get(i).getTime() <= currentTime)
			i++;
		keyFrames.add(i, td);
		fire(EventType.KEY_FRAME_ADDED, td);
		return td;
	}

	public void changeKeyFrame(TimeDescriptor td) {
		// A null selection, as when nothing is picked in the list, sends nothing.
		if (td != null) fire(EventType.KEY_FRAME_CHANGED, td);
	}

	public void deleteKeyFrame(TimeDescriptor td) {
		if (td == null) return;
		keyFrames.removeElement(td);
		// The event is sent whether or not removeElement found td in the list.
		fire(EventType.KEY_FRAME_DELETED, td);
	}

	/**
	 * Plays from the first key frame's time to the last one's in steps of 1/fps, on a Swing timer.
	 */
	public void play() {
		// With no key frames there is nothing to play, and no event is sent.
		if (keyFrames.isEmpty()) return;
		final double start = keyFrames.firstElement().getTime();
		// Counts the whole steps of 1/fps from the first key frame to the last. The 1e-9 keeps a
		// product that rounding error leaves just below an integer from losing a frame. Key frames
		// at 0 and 0.1 at 30 fps give 3, so frames 0 to 3 are shown.
		final int frames = (int) Math.floor((keyFrames.lastElement().getTime() - start) * fps + 1e-9);
		fire(EventType.PLAYBACK_STARTED, new TimeDescriptor(start));
		// Integer division: at 30 fps the delay is 33 ms, so playback runs slightly faster than
		// real time.
		final Timer timer = new Timer(1000 / fps, null);
		timer.addActionListener(new ActionListener() {
			int frame = 0;

			public void actionPerformed(ActionEvent e) {
				// Tick n shows time start + n/fps. The tick after the last frame stops the timer
				// and sends PLAYBACK_COMPLETED at the last time shown, one delay after that frame.
				if (frame <= frames) {
					setCurrentTime(start + frame++ / (double) fps);
				} else {
					timer.stop();
					fire(EventType.PLAYBACK_COMPLETED, new TimeDescriptor(currentTime));
				}
			}
		});
		timer.start();
	}

	/**
	 * Writes the key frames and each listener's state, by name, in one stream, so that the
	 * descriptors in the list and in the restored key frames stay the same objects.
	 */
	public void save(File file) throws IOException {
		// Listeners returning null add nothing; of two listeners sharing a name, only the later
		// one's state is kept.
		Map<String, Object> states = new HashMap<String, Object>();
		for (AnimationPanelListener l : listeners) {
			Object state = l.getState();
			if (state != null) states.put(l.getName(), state);
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(getKeyFrames());
			out.writeObject(states);
		}
		// EXPORT is sent only after the stream has closed, and not at all when writing throws.
		fire(EventType.EXPORT, new TimeDescriptor(currentTime));
	}

	@SuppressWarnings("unchecked")
	public void open(File file) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			// Both objects are read before anything changes, so a file that fails to read leaves
			// the panel and listeners as they were.
			List<TimeDescriptor> read = (List<TimeDescriptor>) in.readObject();
			Map<String, Object> states = (Map<String, Object>) in.readObject();
			// Listeners whose name is absent from the file keep their current state.
			for (AnimationPanelListener l : listeners)
				if (states.containsKey(l.getName())) l.setState(states.get(l.getName()));
			// The list is replaced after the listeners receive their state, so the descriptors
			// shown are the same objects their restored key frames hold.
			keyFrames.clear();
			for (TimeDescriptor td : read)
				keyFrames.addElement(td);
		}
		// IMPORT carries the unchanged current time; opening does not move the time.
		fire(EventType.IMPORT, new TimeDescriptor(currentTime));
	}

	private void chooseFile(boolean save) {
		JFileChooser chooser = new JFileChooser();
		// Cancelling or closing the dialog does nothing; read and write failures are shown in a
		// message dialog instead of being thrown.
		if ((save ? chooser.showSaveDialog(panel) : chooser.showOpenDialog(panel)) != JFileChooser.APPROVE_OPTION) return;
		try {
			if (save) save(chooser.getSelectedFile());
			else open(chooser.getSelectedFile());
		} catch (IOException | ClassNotFoundException e) {
			JOptionPane.showMessageDialog(panel, e.toString());
		}
	}

	// a plain dialog with a labelled field for each recording preference
	private void editRecordPrefs() {
		RecordingPreferences p = recordPrefs;
		String[] labels = { "Start time", "End time", "Start count", "Directory", "Stem name", "Suffix",
				"Antialiasing", "Screenshot", "Width", "Height" };
		// The order matches labels, and the parsing below reads the fields by these same indexes,
		// so the three must change together.
		Object[] values = { p.getStartTime(), p.getEndTime(), p.getStartCount(), p.getCurrentDirectoryPath(),
				p.getStemName(), p.getFileFormatSuffix(), p.getAntialiasing(), p.isSaveScreenshot(),
				p.getDimension().width, p.getDimension().height };
		JPanel form = new JPanel(new GridLayout(0, 2));
		JTextField[] f = new JTextField[labels.length];
		for (int i = 0; i < labels.length; i++) {
			form.add(new JLabel(labels[i]));
			form.add(f[i] = new JTextField(String.valueOf(values[i]), 12));
		}
		// Cancel keeps every preference as it was.
		if (JOptionPane.showConfirmDialog(panel, form, "Recording", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			// Fields are stored one by one, so a bad number stops the rest but leaves the earlier
			// ones already set.
			p.setStartTime(Double.parseDouble(f[0].getText()));
			p.setEndTime(Double.parseDouble(f[1].getText()));
			p.setStartCount(Integer.parseInt(f[2].getText()));
			p.setCurrentDirectoryPath(f[3].getText());
			p.setStemName(f[4].getText());
			p.setFileFormatSuffix(f[5].getText());
			p.setAntialiasing(Integer.parseInt(f[6].getText()));
			// Any text other than true, in any letter case, turns screenshots off.
			p.setSaveScreenshot(Boolean.parseBoolean(f[7].getText()));
			p.setDimension(new Dimension(Integer.parseInt(f[8].getText()), Integer.parseInt(f[9].getText())));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(panel, "Not a number: " + e.getMessage());
		}
	}
}
