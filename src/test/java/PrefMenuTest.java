/*
 * Drives the preferences window, PrefMenu, through the Gui helper. The tests check what each
 * action writes to JassMaster2K.ini in the working folder and what it changes in the windows
 * already open. Each test starts without a settings file and disposes every window at the end, and
 * the desktop runs on preferences with licence 8. The settings are read back by deserializing the
 * file, so the assertions see only what Save wrote.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 11: the preferences window, its rules and what Save, Cancel and Escape do.
 */
public class PrefMenuTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * This is a relative path, so the file lives in the working folder and is the one
	 * JassMaster.main reads.
	 */
	private final File settings = new File("JassMaster2K.ini");
	/**
	 * The desktop is given this same object, so a test can check it directly to show that a change
	 * was not applied.
	 */
	private Preferences prefs = Gui.prefs(8);
	private JassMasterDesktop desktop;

	@Before
	public void noSettings() {
		// Deleting it before each test means settings.exists() proves that the test itself wrote
		// it.
		settings.delete();
	}

	@After
	public void close() {
		Gui.closeAll();
	}

	private PrefMenu open(Teams teams) {
		desktop = Gui.desktop(teams, prefs);
		Gui.click("Préférences");
		return Gui.find(PrefMenu.class);
	}

	private void tab(PrefMenu menu, int index) {
		// Only the first tabbed pane in the menu is used. The tests use index 1 for points and
		// sorting, 2 for themes, 3 for the background colour and 4 for the wallpaper.
		Gui.edt(() -> Gui.all(menu, JTabbedPane.class).get(0).setSelectedIndex(index));
	}

	private Preferences saved() throws Exception {
		ObjectInputStream o = new ObjectInputStream(new FileInputStream(settings));
		Preferences p = (Preferences) o.readObject();
		o.close();
		return p;
	}

	@Test
	public void saveWritesTheSettingsAndTheOpenWindowsFollow() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		PrefMenu menu = open(teams);
		Gui.click("Voir les équipes");
		ViewTeam view = Gui.find(ViewTeam.class);
		Gui.click("Classement");
		SortedTeam ranking = Gui.find(SortedTeam.class);
		Gui.edt(() -> menu.moveToFront());
		Gui.click("English");
		tab(menu, 1);
		Gui.click("1,2,3,...");
		List<JRadioButton> rank = Gui.edt(() -> Gui.all(menu, JRadioButton.class));
		// skip(1) takes the second button labelled Aléatoire. The assertion on getSortType(2)
		// below checks that it sets game 2's sort.
		Gui.edt(() -> rank.stream().filter(b -> "Aléatoire".equals(b.getText())).skip(1).findFirst().get().doClick());
		tab(menu, 2);
		// The theme buttons carry no text, so the Gold one is found by the description of its
		// icon.
		Gui.edt(() -> Gui.all(menu, JRadioButton.class).stream()
				.filter(b -> ((ImageIcon) b.getIcon()).getDescription().endsWith("GoldUp.gif")).findFirst().get().doClick());
		tab(menu, 3);
		Gui.edt(() -> Gui.all(menu, JColorChooser.class).get(0).setColor(Color.orange));
		Gui.click("Sauvegarder");

		Preferences p = saved();
		assertEquals(3, p.getLanguage());
		assertFalse(p.getOddCarpetNumbering());
		assertEquals(Preferences.RANDOM, p.getSortType(2));
		assertEquals(8, p.getSelTheme());
		assertEquals(Color.orange, p.getBGColor());
		assertEquals(Color.orange, desktop.getBGColor());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof GoldTheme);
		// Save also changes the running tournament held in memory, not only the settings file.
		assertEquals(2, teams.getTeamCarpet(3));
		// The window that is already open is relabelled in English without being reopened.
		assertTrue(Gui.shows("Show team"));
		assertEquals("Playing teams (4)", view.getTitle());
		JMenu columns = view.getJMenuBar().getMenu(0);
		assertEquals("Carpet", columns.getItem(columns.getItemCount() - 1).getText());
		JTable table = Gui.edt(() -> Gui.all(ranking, JTable.class).get(0));
		assertEquals("Rank", table.getColumnModel().getColumn(0).getHeaderValue());
		assertEquals("Sorting game n° 1", ranking.getTitle());
	}

	@Test
	public void cancelAndEscapeChangeNothing() {
		Teams teams = Gui.teams(tmp.getRoot(), 8, 2);
		PrefMenu menu = open(teams);
		Gui.click("English");
		// The language chosen before Annuler must not stick: prefs keeps language 0 and the
		// desktop still shows its French buttons.
		Gui.click("Annuler");
		Gui.click("Préférences");
		PrefMenu again = Gui.find(PrefMenu.class);
		Gui.click("English");
		Gui.escape(again);
		assertFalse(Gui.edt(() -> menu.isShowing() || again.isShowing()));
		assertFalse(settings.exists());
		assertEquals(0, prefs.getLanguage());
		assertTrue(Gui.shows("Nouvelle équipe"));
	}

	@Test
	public void pointsToWinStayBetweenHalfTheTotalAndTheTotal() throws Exception {
		PrefMenu menu = open(Gui.teams(tmp.getRoot(), 8, 2));
		tab(menu, 1);
		List<JTextField> points = Gui.edt(() -> Gui.all(menu, JTextField.class));
		// The fields are taken in component order, total points first and maximum second.
		JTextField total = points.get(0);
		JTextField max = points.get(1);
		Gui.edt(() -> {
			total.setText("100");
			max.setText("40");
		});
		Gui.click("Sauvegarder");
		// A maximum of 40 is under half of the total of 100, so it is raised to 51, the first
		// value above half.
		assertEquals("51", max.getText());
		Gui.edt(() -> max.setText("120"));
		Gui.click("Sauvegarder");
		// 120 is above the total, so it is cut to 100. Neither refused save writes the file.
		assertEquals("100", max.getText());
		assertFalse(settings.exists());
		Gui.edt(() -> max.setText("60"));
		Gui.enter(total, "50");
		// A total of 50 under the maximum of 60 is marked red.
		assertEquals(Color.red, total.getForeground());
		// a field that is not a number is measured against the other field's last accepted value
		Gui.edt(() -> max.setText("abc"));
		Gui.enter(total, "2000");
		assertEquals(Color.black, total.getForeground());
		Gui.edt(() -> {
			total.setText("abc");
			max.setText("1300");
		});
		Gui.click("Sauvegarder");
		// Total is not a number, so it goes back to 2000, its last accepted value, and the save is
		// refused.
		assertEquals("2000", total.getText());
		assertFalse(settings.exists());
		Gui.edt(() -> {
			total.setText("100");
			max.setText("60");
		});
		// Choosing 5 games gives game 5 the RANK sort in the saved settings.
		Gui.click("5");
		Gui.click("Sauvegarder");
		assertEquals(100, saved().getTotalPoints());
		assertEquals(60, saved().getMaxPoints());
		assertEquals(5, saved().getGameNumber());
		assertEquals(Preferences.RANK, saved().getSortType(5));
	}

	@Test
	public void aPlayedLastGameKeepsItsSort() throws Exception {
		// Game 4 is preset to SHIFT and the tournament is already at game 4, so choosing 4 games
		// must keep that sort.
		prefs.setSortType(4, Preferences.SHIFT);
		Teams teams = Gui.started(tmp.getRoot());
		teams.setGameNum(4);
		PrefMenu menu = open(teams);
		tab(menu, 1);
		Gui.click("4");
		Gui.click("Sauvegarder");
		assertEquals(Preferences.SHIFT, saved().getSortType(4));
	}

	/**
	 * The timeout fails the test instead of letting it hang if the missing file blocks the
	 * desktop.
	 */
	@Test(timeout = 20000)
	public void aWallpaperThatDoesNotLoadLeavesTheBackgroundColour() {
		prefs.setBGImage(new File(tmp.getRoot(), "gone.gif").getPath());
		prefs.setBGType(2);
		prefs.setBGColor(Color.orange);
		desktop = Gui.desktop(Gui.teams(tmp.getRoot(), 8, 0), prefs);
		// The desktop is painted into a small image, and its centre pixel must show the background
		// colour.
		BufferedImage shot = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Gui.edt(() -> desktop.getDesktop().paint(shot.getGraphics()));
		assertEquals(Color.orange.getRGB(), shot.getRGB(10, 10));
	}

	@Test
	public void wallpaperIsChosenThroughTheFilteredChooserAndRemovedWithNone() throws Exception {
		File picture = tmp.newFile("wall.gif");
		// The picture is a real 20x10 GIF, so it loads when selected.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "gif", picture);
		PrefMenu menu = open(Gui.teams(tmp.getRoot(), 8, 2));
		tab(menu, 4);
		// The chooser is modal, so the click is queued to keep the test thread free to answer it.
		Gui.clickLater("Parcourir");
		JFileChooser chooser = Gui.find(JFileChooser.class);
		assertTrue(chooser.getFileFilter().accept(picture));
		assertTrue(chooser.getFileFilter().accept(tmp.getRoot()));
		assertFalse(chooser.getFileFilter().accept(tmp.newFile("notes.txt")));
		assertTrue(chooser.getAccessory() instanceof ImagePreview);
		Gui.edt(() -> {
			chooser.setSelectedFile(picture);
			chooser.approveSelection();
		});
		// Index 2 of the first combo box is saved as background type 2.
		Gui.edt(() -> Gui.all(menu, JComboBox.class).get(0).setSelectedIndex(2));
		Gui.click("Sauvegarder");
		assertEquals(picture.getPath(), saved().getBGImage());
		assertEquals(2, saved().getBGType());
		Gui.click("Préférences");
		PrefMenu again = Gui.find(PrefMenu.class);
		tab(again, 4);
		Gui.click("Aucun");
		Gui.click("Sauvegarder");
		// Aucun removes the wallpaper, which is saved as an empty path.
		assertEquals("", saved().getBGImage());
	}
}
