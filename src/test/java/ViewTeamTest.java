/*
 * Opens the team table from the main window for three saved teams, one of which has 900 points in
 * game 1. It then checks sorting by header click, the menu that hides and shows columns, copying
 * to the clipboard and the HTML export.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 5: the table of the teams.
 */
public class ViewTeamTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() {
		Gui.closeAll();
	}

	private ViewTeam open() {
		Teams teams = Gui.teams(tmp.getRoot(), 8, 3);
		// The three-argument setTeamPoints takes a 1-based team number and a game, so team 2 gets
		// 900 in game 1.
		teams.setTeamPoints(2, 1, 900);
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Voir les équipes");
		return Gui.find(ViewTeam.class);
	}

	private JTable table(ViewTeam view) {
		return Gui.edt(() -> Gui.all(view, JTable.class).get(0));
	}

	@Test
	public void headerClickSortsAndColumnsMenuHidesAndShowsAndCopyTakesTheTable() throws Exception {
		ViewTeam view = open();
		JTable table = table(view);
		assertEquals(9, table.getColumnCount());
		JTableHeader header = table.getTableHeader();
		// Sends a click at the centre of the first header cell, the way a user would, to sort by
		// team number.
		Gui.edt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
				(int) header.getHeaderRect(0).getCenterX(), 5, 1, false)));
		assertEquals(3, table.getValueAt(0, 0));
		// One click puts team 3, the highest number, first and marks the header with ».
		assertEquals("Equipe »", table.getColumnName(0));
		JCheckBoxMenuItem player2 = Gui.edt(() -> {
			for (int i = 0; i < view.getJMenuBar().getMenu(0).getItemCount(); i++)
				if (view.getJMenuBar().getMenu(0).getItem(i).getText().equals("Joueur 2"))
					return (JCheckBoxMenuItem) view.getJMenuBar().getMenu(0).getItem(i);
			return null;
		});
		Gui.edt(() -> player2.doClick());
		// Unticking Joueur 2 in the first menu removes its column.
		assertEquals(8, table.getColumnCount());
		Gui.edt(() -> player2.doClick());
		// Ticking it again brings the column back at the end, at index 8, rather than in its old
		// place.
		assertEquals("Joueur 2", table.getColumnName(8));
		Gui.click("Copier dans presse-papier");
		String[] lines = ((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor))
				.split("\n");
		// The copy follows the table as shown: the sort mark in the header, the current column
		// order and the current row order.
		assertEquals("Equipe »\tJoueur 1\tTotal\tPartie 1\tPartie 2\tPartie 3\tPartie 4\tTapis\tJoueur 2", lines[0]);
		assertEquals("3\tA3\t0\t0\t0\t0\t0\t0\tB3", lines[1]);
	}

	@Test
	public void exportWritesHtmlInTheChosenFolderEvenWithADotInItsName() throws Exception {
		open();
		Gui.clickLater("Exporter");
		// The dot in the folder name must not be taken as an extension, so res becomes res.html
		// inside a.b.
		File folder = tmp.newFolder("a.b");
		Gui.chooseFile(new File(folder, "res"));
		File html = new File(folder, "res.html");
		Gui.waitFor(() -> html.length() > 0);
		String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
		assertTrue(text.contains("<th>Tapis</th>"));
		// the best game is painted blue by the table's renderer
		assertTrue(text.contains("<font color='0000ff'>900</font>"));
	}
}
