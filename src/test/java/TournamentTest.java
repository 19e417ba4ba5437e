/*
 * Drives the program's Swing windows from a tournament file through team entry, the start, results
 * and ranking. Each test checks both the widgets on screen and what was written back to the .jmk
 * file. Gui helpers build preferences, saved Teams files and the main desktop, click buttons by
 * their text and read files back, so the tests compare the Teams in memory with Gui.read of its
 * file location. clickLater is used where the click leads to a dialog that the test then finds and
 * answers. Windows left open are closed after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 2 to 4, 6 to 10 and 13: a tournament from its file to its ranking, through the main
 * window as the program wires it.
 */
public class TournamentTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() {
		Gui.closeAll();
	}

	/**
	 * Reads the system clipboard as text, which is where the copy buttons put their output.
	 */
	private String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	/**
	 * Tests index into this list, so they depend on the order in which Gui.all returns the fields.
	 */
	private List<JTextField> fields(java.awt.Container frame) {
		return Gui.edt(() -> Gui.all(frame, JTextField.class));
	}

	@Test
	public void newTournamentWritesItsFileAndOpensTheMainWindow() throws Exception {
		Preferences prefs = Gui.prefs(8);
		prefs.setDefRep(tmp.getRoot().getPath());
		Gui.edt(() -> new OpenMenu(prefs));
		Gui.clickLater("Nouveau tournoi");
		// Choosing the bare name cup yields cup.jmk, so the program appends the extension itself.
		Gui.chooseFile(new File(tmp.getRoot(), "cup"));
		JassMasterDesktop desktop = Gui.find(JassMasterDesktop.class);
		String file = new File(tmp.getRoot(), "cup.jmk").getPath();
		assertEquals(file, desktop.getTeams().getFileLocation());
		assertEquals(0, Gui.read(file).getTeamsNum());
		assertEquals("test desc", Gui.read(file).getGameDesc());
		// Once the desktop is open, no OpenMenu window remains.
		assertTrue(Gui.edt(() -> Gui.all(OpenMenu.class)).isEmpty());
	}

	@Test
	public void openTournamentReadsTheFileBack() throws Exception {
		Teams saved = Gui.teams(tmp.getRoot(), 8, 2);
		Gui.edt(() -> new OpenMenu(Gui.prefs(8)));
		Gui.clickLater("Ouvrir un tournoi");
		Gui.chooseFile(new File(saved.getFileLocation()));
		JassMasterDesktop desktop = Gui.find(JassMasterDesktop.class);
		assertEquals(2, desktop.getTeams().getTeamsNum());
		// getTeamNames takes a 0-based team index and a 1-based player number, so (1, 2) is player
		// 2 of team 2.
		assertEquals("B2", desktop.getTeams().getTeamNames(1, 2));
		assertEquals(saved.getFileLocation(), desktop.getTeams().getFileLocation());
	}

	@Test
	public void anUnreadableFileShowsTheOpenError() throws Exception {
		File bad = tmp.newFile("bad.jmk");
		FileWriter w = new FileWriter(bad);
		w.write("no tournament");
		w.close();
		Gui.edt(() -> new OpenMenu(Gui.prefs(8)));
		Gui.clickLater("Ouvrir un tournoi");
		Gui.chooseFile(bad);
		java.awt.Window error = Gui.window("Erreur");
		// A file that is not a tournament produces an error window with this text, and no desktop
		// opens.
		assertEquals("Ouverture du fichier impossible", Gui.edt(() -> Gui.all(error, JLabel.class).get(0).getText()));
		assertTrue(Gui.edt(() -> Gui.all(JassMasterDesktop.class)).isEmpty());
	}

	@Test
	public void teamsAreRegisteredUpToTheLicenceCount() throws Exception {
		Teams teams = Gui.teams(tmp.getRoot(), 2, 0);
		Gui.desktop(teams, Gui.prefs(2));
		Gui.click("Nouvelle équipe");
		MakeNewTeam first = Gui.find(MakeNewTeam.class);
		List<JTextField> names = fields(first);
		Gui.edt(() -> names.get(0).setText("Anna"));
		// With only the first name filled in, saving writes nothing and keeps the window open, so
		// both names are needed.
		Gui.click("Sauvegarder");
		assertEquals(0, teams.getTeamsNum());
		assertTrue(Gui.edt(() -> first.isShowing()));
		Gui.edt(() -> names.get(1).setText("Bert"));
		Gui.click("Sauvegarder");
		assertEquals("Bert", Gui.read(teams.getFileLocation()).getTeamNames(0, 2));
		// After a save, a new window for the next team opens, titled with that team's number.
		MakeNewTeam second = Gui.frame(MakeNewTeam.class, "Equipe 2");
		Gui.edt(() -> {
			fields(second).get(0).setText("Carl");
			fields(second).get(1).setText("Dora");
		});
		Gui.clickLater("Sauvegarder");
		// With a licence count of 2, saving the second team shows the maximum message, but the
		// file still ends up with both teams.
		assertEquals("Nombre d'équipe maximum", Gui.find(JOptionPane.class).getMessage());
		Gui.click("OK");
		Gui.waitFor(() -> Gui.read(teams.getFileLocation()).getTeamsNum() == 2);
		// Once the limit is reached, the button for adding teams disappears and the start button
		// appears.
		assertFalse(Gui.shows("Nouvelle équipe"));
		assertTrue(Gui.shows("Commencer le tournoi"));
	}

	@Test
	public void teamNamesAreModifiedBeforeTheStart() throws Exception {
		Teams teams = Gui.teams(tmp.getRoot(), 8, 2);
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Modifier une équipe");
		JTextField number = fields(Gui.find(SelectTeam.class)).get(0);
		Gui.enter(number, "3");
		// There is no team 3 yet, so the number field turns red.
		assertEquals(Color.red, number.getForeground());
		Gui.enter(number, "2");
		ModifyTeamNames modify = Gui.find(ModifyTeamNames.class);
		Gui.edt(() -> fields(modify).get(0).setText("Eva"));
		Gui.click("Sauvegarder");
		assertEquals("Eva", Gui.read(teams.getFileLocation()).getTeamNames(1, 1));
		// Only player 1 was edited, so player 2 of team 2 keeps its name.
		assertEquals("B2", teams.getTeamNames(1, 2));
	}

	@Test
	public void namesAndPointsAreModifiedAfterTheStart() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Modifier une équipe");
		Gui.enter(fields(Gui.find(SelectTeam.class)).get(0), "3");
		ModifyTeam modify = Gui.find(ModifyTeam.class);
		List<JTextField> f = fields(modify);
		Gui.edt(() -> f.get(0).setText("Ida"));
		// Entering 1000 as team 3's game-1 points fills in 1512 for team 4, its opponent, so the
		// pair's two scores add up to 2512.
		Gui.enter(f.get(2), "1000");
		assertEquals("1512", f.get(3).getText());
		Gui.click("Sauvegarder");
		Teams saved = Gui.read(teams.getFileLocation());
		assertEquals("Ida", saved.getTeamNames(2, 1));
		// getTeamPoints takes a 0-based team index and a game number, so index 2 is team 3.
		assertEquals(1000, saved.getTeamPoints(2, 1));
		assertEquals(1512, saved.getTeamPoints(3, 1));
	}

	@Test
	public void startRefusesAnOddCountThenPairsTheFirstGame() throws Exception {
		Teams teams = Gui.teams(tmp.getRoot(), 8, 3);
		Gui.desktop(teams, Gui.prefs(8));
		Gui.clickLater("Commencer le tournoi");
		assertEquals("Nombre d'équipe impair", Gui.find(JOptionPane.class).getMessage());
		Gui.click("OK");
		// The refusal leaves the tournament unstarted at game 0.
		assertEquals(0, teams.getGameNum());
		Gui.edt(() -> teams.addTeam("A4", "B4"));
		Gui.clickLater("Commencer le tournoi");
		assertEquals("Commencer le tournoi ?", Gui.find(JOptionPane.class).getMessage());
		Gui.click("Oui");
		Gui.find(IntermediateSort.class);
		Teams saved = Gui.read(teams.getFileLocation());
		assertEquals(1, saved.getGameNum());
		// getTeamOpp and getTeamCarpet take 1-based team numbers. Game 1 pairs teams by number,
		// and the second pair sits on carpet 3.
		assertEquals(2, saved.getTeamOpp(1, 1));
		assertEquals(4, saved.getTeamOpp(3, 1));
		assertEquals(3, saved.getTeamCarpet(4));
		assertTrue(Gui.shows("Entrer les résultats"));
	}

	@Test
	public void pairingsAreListedAndCopied() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Classement");
		Gui.find(SortedTeam.class);
		// The first click on this button opens the ranking. Clicking it again brings up the
		// pairing window for game 1.
		Gui.click("Classement");
		IntermediateSort pairings = Gui.frame(IntermediateSort.class, "Disposition des équipes / Partie 1");
		JTable table = Gui.edt(() -> Gui.all(pairings, JTable.class).get(0));
		assertEquals("Equipe n° 1 contre équipe n° 2 au tapis n° 1", table.getValueAt(0, 0));
		assertEquals("Equipe n° 3 contre équipe n° 4 au tapis n° 3", table.getValueAt(1, 0));
		Gui.edt(() -> Gui.all(pairings, javax.swing.JButton.class).get(0).doClick());
		// The copy button is the window's first button. The copied text starts with a newline and
		// ends each line with one.
		assertEquals("\nEquipe n° 1 contre équipe n° 2 au tapis n° 1\nEquipe n° 3 contre équipe n° 4 au tapis n° 3\n",
				clipboard());
	}

	/**
	 * Selects the team by its number, types its points and saves.
	 */
	private void enterResult(String team, String points) {
		Gui.enter(fields(Gui.find(SelectTeam.class)).get(0), team);
		Gui.enter(fields(Gui.find(EnterResults.class)).get(0), points);
		Gui.click("Sauvegarder");
	}

	@Test
	public void resultsCountDownTheCarpetsAndPairTheNextGame() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		JassMasterDesktop desktop = Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Entrer les résultats");
		enterResult("1", "1000");
		assertEquals(1512, teams.getTeamPoints(1, 1));
		// After the first pair is scored, one of the two carpets is still playing.
		assertEquals("Tapis encore en jeu : 1", desktop.playingCarpet.getText());
		enterResult("4", "1300");
		Gui.frame(IntermediateSort.class, "Disposition des équipes / Partie 2");
		Teams saved = Gui.read(teams.getFileLocation());
		assertEquals(1212, saved.getTeamPoints(2, 1));
		assertEquals(2, saved.getGameNum());
		// The scores were 1000, 1512, 1212 and 1300. Game 2 keeps the first column 1, 3 and
		// rotates the second from 2, 4 to 4, 2, like the shift pairing in TeamsTest.
		assertEquals(4, saved.getTeamOpp(1, 2));
		assertEquals(2, saved.getTeamOpp(3, 2));
		assertEquals("Partie : 2", desktop.gameNumLabel.getText());
	}

	@Test
	public void theLastResultEndsTheTournamentWithTheFinalRanking() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		// Plays the tournament through the Teams API: four games, with every pair scored in games
		// 1 to 3 but only the first pair in game 4. That leaves one carpet for the window to
		// finish.
		for (int game = 1; game <= 4; game++) {
			if (game > 1) {
				teams.nextGame();
				teams.calculateOpponents();
			}
			// Slot t is pair t/2 in column 2·game-2 plus t%2. Subtracting 1 turns the team number
			// into the 0-based index that the two-argument setTeamPoints takes, and the second
			// team of each pair gets 1512.
			for (int t = 0; t < (game < 4 ? 4 : 2); t++)
				teams.setTeamPoints(teams.getTeamOpp()[t / 2][game * 2 - 2 + t % 2] - 1, 1000 + 512 * (t % 2));
		}
		JassMasterDesktop desktop = Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Entrer les résultats");
		// Column 6 is game 4's first column, so row 1 gives the first team of the pair that has
		// not been scored.
		enterResult(String.valueOf(teams.getTeamOpp()[1][6]), "1400");
		Gui.find(SortedTeam.class);
		assertEquals("Tournoi terminé", desktop.playingCarpet.getText());
		// Entering the last result opens the final ranking, marks the tournament as ended and
		// hides the results button.
		assertFalse(Gui.shows("Entrer les résultats"));
	}

	@Test
	public void rankingIsShownCopiedAndExported() throws Exception {
		Teams teams = Gui.started(tmp.getRoot());
		int[] points = { 1000, 1512, 1300, 1212 };
		for (int t = 0; t < 4; t++)
			teams.setTeamPoints(t, points[t]);
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click("Classement");
		SortedTeam ranking = Gui.frame(SortedTeam.class, "Classement partie n° 1");
		JTable table = Gui.edt(() -> Gui.all(ranking, JTable.class).get(0));
		// Totals of 1000, 1512, 1300 and 1212 put team 2 first and team 1 fourth. Column 0 is the
		// rank and column 1 is the team.
		assertEquals("2", table.getValueAt(0, 1));
		assertEquals("4", table.getValueAt(3, 0));
		assertEquals("1", table.getValueAt(3, 1));
		Gui.click("Copier dans presse-papier");
		String[] lines = clipboard().split("\n");
		assertEquals("Rang\tEquipe\tJoueur 1\tJoueur 2\tTotal\tPartie 1\tPartie 2\tPartie 3\tPartie 4", lines[0]);
		// Copied rows are tab-separated with one column per game, and team 2 scored only in game
		// 1.
		assertEquals("1\t2\tA2\tB2\t1512\t1512\t0\t0\t0", lines[1]);
		Gui.clickLater("Exporter");
		// The chosen name "ranking" is written out as ranking.html.
		Gui.chooseFile(new File(tmp.getRoot(), "ranking"));
		File html = new File(tmp.getRoot(), "ranking.html");
		Gui.waitFor(() -> html.length() > 0);
		assertTrue(new String(Files.readAllBytes(html.toPath()), "UTF-8").contains("<td ALIGN='center'>A3</td>"));
	}

	@Test
	public void closingAsksAndYesSavesAndEnds() throws Exception {
		Teams teams = Gui.teams(tmp.getRoot(), 8, 1);
		JassMasterDesktop desktop = Gui.desktop(teams, Gui.prefs(8));
		int[] exit = { -1 };
		// Lets every permission through but turns System.exit into a SecurityException. It records
		// the status so the test can see whether and how the program tried to exit, without the
		// JVM actually ending.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			// The closing event is queued rather than dispatched directly, which leaves this
			// thread free to find and answer the confirmation dialog.
			SwingUtilities.invokeLater(() -> desktop.dispatchEvent(new WindowEvent(desktop, WindowEvent.WINDOW_CLOSING)));
			assertEquals("Voulez-vous quitter?", Gui.find(JOptionPane.class).getMessage());
			Gui.click("Non");
			assertTrue(Gui.edt(() -> desktop.isShowing()));
			// Answering no keeps the window open, and exit is never reached.
			assertEquals(-1, exit[0]);
			Gui.edt(() -> teams.addTeam("A2", "B2"));
			SwingUtilities.invokeLater(() -> desktop.dispatchEvent(new WindowEvent(desktop, WindowEvent.WINDOW_CLOSING)));
			Gui.find(JOptionPane.class);
			Gui.click("Oui");
			Gui.waitFor(() -> exit[0] == 0);
			// The team added after the first close reaches the file, so answering yes saves before
			// exiting with status 0.
			assertEquals(2, Gui.read(teams.getFileLocation()).getTeamsNum());
		} finally {
			// Removing the manager restores normal exit handling for later tests.
			System.setSecurityManager(null);
		}
	}
}
