import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the program's windows from the test thread, on the event thread.
 */
class Gui {

	/** Runs on the event thread and waits for it. */
	static <T> T edt(Callable<T> task) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			if (SwingUtilities.isEventDispatchThread())
				return task.call();
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(task.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	static void edt(Runnable task) {
		edt(() -> {
			task.run();
			return null;
		});
	}

	/** Polls on the event thread until the task gives something other than null or false. */
	static <T> T waitFor(Callable<T> task) {
		for (int i = 0; i < 200; i++) {
			T value = edt(task);
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			sleep(50);
		}
		fail("timed out");
		return null;
	}

	static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Every showing component of that type in every window. */
	static <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Window w : Window.getWindows())
			collect(w, type, found);
		return found;
	}

	/** Every showing component of that type inside root. */
	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	/** Waits for a showing window with that title. */
	static Window window(String title) {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof java.awt.Frame && title.equals(((java.awt.Frame) w).getTitle()))
					return w;
			return null;
		});
	}

	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (!c.isShowing())
			return;
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	/** Waits for a showing component of that type. */
	static <T> T find(Class<T> type) {
		return waitFor(() -> all(type).stream().findFirst().orElse(null));
	}

	static AbstractButton button(String text) {
		return waitFor(() -> {
			for (AbstractButton b : all(AbstractButton.class))
				if (b.getText() != null && b.getText().trim().equals(text))
					return b;
			return null;
		});
	}

	/** Whether a button with that text is showing now. */
	static boolean shows(String text) {
		return edt(() -> all(AbstractButton.class).stream()
				.anyMatch(b -> b.getText() != null && b.getText().trim().equals(text)));
	}

	/** Waits for a showing internal frame of that type with that title. */
	static <T extends JInternalFrame> T frame(Class<T> type, String title) {
		return waitFor(() -> all(type).stream().filter(f -> f.getTitle().equals(title)).findFirst().orElse(null));
	}

	/** Clicks and waits for the click to be handled. */
	static void click(String text) {
		AbstractButton b = button(text);
		edt(() -> b.doClick());
	}

	/** Clicks without waiting, for a click that opens a modal dialog. */
	static void clickLater(String text) {
		AbstractButton b = button(text);
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	/** Types the text and presses Enter in the field. */
	static void enter(JTextField field, String text) {
		edt(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
	}

	/** Presses Escape on the frame's root pane. */
	static void escape(JInternalFrame frame) {
		edt(() -> frame.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
				.actionPerformed(null));
	}

	/** Answers the file dialog that is showing with that file. */
	static void chooseFile(File file) {
		FileDialog fd = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing())
					return (FileDialog) w;
			return null;
		});
		fd.setDirectory(file.getParent() + File.separator);
		fd.setFile(file.getName());
		fd.setVisible(false);
	}

	static void closeAll() {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Preferences behind the licence: a name and a licence count, set by the setters. */
	static Preferences prefs(int licence) {
		Preferences prefs = new Preferences();
		prefs.setUserName("Sample Club");
		prefs.setLicenceNo(licence);
		return prefs;
	}

	/** A tournament file in the folder with the teams registered and saved. */
	static Teams teams(File folder, int licence, int count) {
		Teams teams = new Teams(new File(folder, "cup.jmk").getPath(), "test", licence);
		Preferences prefs = new Preferences();
		teams.setSortIncrement(prefs.getOddCarpetNumbering());
		teams.setSortType(prefs.getSortType());
		for (int i = 1; i <= count; i++)
			teams.addTeam("A" + i, "B" + i);
		new SaveTeam(teams);
		return teams;
	}

	/** Four teams in game 1, paired by team number, saved. */
	static Teams started(File folder) {
		Teams teams = teams(folder, 8, 4);
		teams.nextGame();
		teams.calculateOpponents();
		new SaveTeam(teams);
		return teams;
	}

	static JassMasterDesktop desktop(Teams teams, Preferences prefs) {
		JassMasterDesktop desktop = edt(() -> new JassMasterDesktop(teams, prefs));
		waitFor(() -> desktop.getDesktopWidth() > 0);
		return desktop;
	}

	static Teams read(String file) throws Exception {
		ObjectInputStream o = new ObjectInputStream(new FileInputStream(file));
		Teams teams = (Teams) o.readObject();
		o.close();
		return teams;
	}
}
