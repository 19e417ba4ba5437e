/*
 * Opens EnterResults or ModifyTeam on the desktop for a tournament already in play and checks how
 * their point fields are clamped, refused and saved. Each test builds its teams in a temporary
 * folder and clicks the French menu button. It then picks team 1 in the SelectTeam dialog and
 * works on the window's text fields in component order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.List;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The verification rules of EnterResults and ModifyTeam: total 2512, at most 1650, so at least
 * 862.
 */
public class ResultsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() {
		Gui.closeAll();
	}

	private List<JTextField> open(Teams teams, String button, Class<? extends javax.swing.JInternalFrame> type) {
		Gui.desktop(teams, Gui.prefs(8));
		Gui.click(button);
		// Typing 1 and Enter in SelectTeam's first field chooses team 1 and opens the window of
		// the requested type.
		Gui.enter(Gui.edt(() -> Gui.all(Gui.find(SelectTeam.class), JTextField.class)).get(0), "1");
		return Gui.edt(() -> Gui.all(Gui.find(type), JTextField.class));
	}

	@Test
	public void enteredPointsAreClampedAndANonNumberIsRefused() {
		Teams teams = Gui.started(tmp.getRoot());
		List<JTextField> f = open(teams, "Entrer les résultats", EnterResults.class);
		Gui.enter(f.get(0), "3000");
		// 3000 is cut to 1650, and the partner field gets 2512 − 1650 = 862. The red text marks
		// the correction.
		assertEquals("1650", f.get(0).getText());
		assertEquals("862", f.get(1).getText());
		assertEquals(Color.red, f.get(0).getForeground());
		Gui.enter(f.get(0), "100");
		// 100 is raised to the minimum of 862, and the partner field gets 1650.
		assertEquals("862", f.get(0).getText());
		assertEquals("1650", f.get(1).getText());
		Gui.edt(() -> f.get(0).setText("abc"));
		Gui.click("Sauvegarder");
		// A field that is not a number keeps the window open and saves nothing, so the points stay
		// 0 and two carpets are still pending.
		assertTrue(Gui.edt(() -> f.get(0).isShowing()));
		assertEquals(0, teams.getTeamPoints(0, 1));
		assertEquals(2, teams.getRemainingCarpet());
	}

	@Test
	public void aZeroIsAllowedOnlyInTheCurrentGame() {
		Teams teams = Gui.started(tmp.getRoot());
		// 1000 + 1512 makes up the 2512 total for game 1 before game 2 starts.
		teams.setTeamPoints(0, 1000);
		teams.setTeamPoints(1, 1512);
		teams.nextGame();
		teams.calculateOpponents();
		List<JTextField> f = open(teams, "Modifier une équipe", ModifyTeam.class);
		Gui.enter(f.get(2), "0");
		// Field 2 belongs to the game already played, so a 0 there is marked red and not saved.
		assertEquals(Color.red, f.get(2).getForeground());
		Gui.click("Sauvegarder");
		assertEquals(1000, teams.getTeamPoints(0, 1));
		Gui.enter(f.get(2), "3000");
		assertEquals("862", f.get(3).getText());
		Gui.enter(f.get(4), "0");
		// Field 4 is in the current game, where a 0 is accepted.
		assertEquals(Color.black, f.get(4).getForeground());
		Gui.click("Sauvegarder");
		assertEquals(1650, teams.getTeamPoints(0, 1));
		assertEquals(862, teams.getTeamPoints(1, 1));
	}

	@Test
	public void aTeamPastThePreferredGameCountIsSaved() {
		Teams teams = Gui.started(tmp.getRoot());
		for (int game = 1; game <= 4; game++) {
			if (game > 1) {
				teams.nextGame();
				teams.calculateOpponents();
			}
			for (int t = 0; t < 4; t++)
				teams.setTeamPoints(t, 1000 + 512 * (t % 2));
		}
		// A fifth game starts, and renaming the team must still save with that many games.
		teams.nextGame();
		teams.calculateOpponents();
		List<JTextField> f = open(teams, "Modifier une équipe", ModifyTeam.class);
		Gui.edt(() -> f.get(0).setText("Ida"));
		Gui.click("Sauvegarder");
		assertEquals("Ida", teams.getTeamNames(0, 1));
	}
}
