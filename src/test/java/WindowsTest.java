/*
 * Checks windows opened from the main desktop and the small demo programs. The infos window and
 * print preview must open again however they were closed, and the tiling panels must finish
 * painting a picture that failed to load. Each demo's main must open its frame and react to input
 * as expected.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 12, 15 and 16: the infos window, the print preview and the demo programs.
 */
public class WindowsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() {
		Gui.closeAll();
	}

	@Test
	public void infosShowTheLicenceAndOpenAgainAfterEveryWayOfClosing() {
		Preferences prefs = Gui.prefs(8);
		// The serial number is shown exactly as stored.
		prefs.setSerialNo("2143658709");
		Gui.desktop(Gui.teams(tmp.getRoot(), 8, 0), prefs);
		Gui.click("Infos");
		Infos infos = Gui.find(Infos.class);
		List<String> labels = Gui.edt(() -> Gui.all(infos, JLabel.class).stream().map(JLabel::getText)
				.collect(Collectors.toList()));
		assertTrue(labels.contains("Nom : Sample Club"));
		assertTrue(labels.contains("Nombre de licence : 8"));
		assertTrue(labels.contains("N° de serie : 2143658709"));
		assertTrue(labels.contains(Preferences.version));
		assertTrue(labels.contains(Preferences.author));
		assertTrue(labels.contains(Preferences.mail));
		// Closes the infos window three ways: the Quitter button, the Escape key and the default
		// close action. Each way must still allow a new Infos to open.
		Gui.click("Quitter");
		Gui.click("Infos");
		Gui.escape(Gui.find(Infos.class));
		Gui.click("Infos");
		Infos third = Gui.find(Infos.class);
		Gui.edt(() -> third.doDefaultCloseAction());
		Gui.click("Infos");
		Gui.find(Infos.class);
	}

	@Test
	public void previewShowsEveryPageAndOpensAgainAfterClosing() {
		// Sixty teams fill two preview pages.
		Gui.desktop(Gui.teams(tmp.getRoot(), 60, 60), Gui.prefs(60));
		Gui.click("Voir les équipes");
		Gui.find(ViewTeam.class);
		Gui.click("Aperçu avant impréssion");
		PrintPreview preview = Gui.find(PrintPreview.class);
		// The page labels can appear after the preview window itself, so the test waits for them.
		List<JLabel> pages = Gui.waitFor(() -> Gui.all(preview, JLabel.class));
		assertEquals(2, pages.size());
		assertTrue(pages.get(1).getIcon() instanceof ImageIcon);
		Gui.edt(() -> preview.doDefaultCloseAction());
		Gui.click("Aperçu avant impréssion");
		// A closed preview is not reused; a new instance has to open.
		Gui.waitFor(() -> Gui.all(PrintPreview.class).stream().anyMatch(p -> p != preview));
	}

	/**
	 * Image.getWidth returns -1 while an image's size is unknown. The timeout fails the test if a
	 * tiling loop that steps by such a size never returns.
	 */
	@Test(timeout = 20000)
	public void tilingAPictureThatDidNotLoadEnds() {
		String gone = new File(tmp.getRoot(), "gone.gif").getPath();
		Frame frame = new Frame();
		Image image = Toolkit.getDefaultToolkit().getImage(gone);
		JPanel[] panels = { new ImageJPanel(gone, ImageJPanel.TILED), new ImageJPanel2(gone, ImageJPanel2.TILED),
				new ImagePanel(image, ImagePanel.BOTH_TILED, false) };
		// addNotify makes the frame displayable, so the panels added to it can be painted.
		frame.addNotify();
		for (JPanel panel : panels) {
			frame.add(panel);
			panel.setSize(50, 50);
			// Each panel paints straight into an offscreen 50x50 image, so the frame never needs
			// to be visible.
			panel.paint(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).getGraphics());
			frame.remove(panel);
		}
		frame.dispose();
	}

	/**
	 * Finds a showing frame that contains a component of the given class, or returns null while
	 * there is none.
	 */
	private Frame frame(Class<?> panel) {
		return Gui.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Frame && !Gui.all(w, panel).isEmpty())
					return (Frame) w;
			return null;
		});
	}

	@Test
	public void demoProgramsOpenTheirWindows() {
		ImageJPanel.main(new String[0]);
		Frame imageFrame = frame(ImageJPanel.class);
		ImageJPanel panel = Gui.all(imageFrame, ImageJPanel.class).get(0);
		assertTrue(panel.getImage().getWidth(null) > 0);
		Gui.edt(() -> imageFrame.dispatchEvent(new KeyEvent(imageFrame, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a')));
		// Pressing A switches the panel's style to H_TILED.
		assertEquals(ImageJPanel.H_TILED, panel.getStyle());
		imageFrame.dispose();
		ImageJPanel2.main(new String[0]);
		frame(ImageJPanel2.class);
		TestImagePanel.main(new String[0]);
		ImagePanel tiled = Gui.all(frame(ImagePanel.class), ImagePanel.class).get(0);
		// room for at least one 64x48 tile of images/test.jpg
		Gui.waitFor(() -> tiled.getWidth() >= 64 && tiled.getHeight() >= 48);
		Test2.main(new String[0]);
		Window source = Gui.window("Source Frame");
		// Detach moves the text panel from the source frame into a new destination frame.
		Gui.click("Detach");
		Window destination = Gui.window("Destination Frame");
		Gui.find(Test2.TextPanel.class);
		assertTrue(Gui.all(source, Test2.TextPanel.class).isEmpty());
		Gui.edt(() -> destination.dispatchEvent(new WindowEvent(destination, WindowEvent.WINDOW_CLOSING)));
		// Closing the destination frame puts the text panel back into the source frame.
		Gui.waitFor(() -> !Gui.all(source, Test2.TextPanel.class).isEmpty());
	}
}
