/*
 * Runs JassMaster.main and RegisterMenu directly. The tests check which window opens first and how
 * the registration form refuses entries. Each test first deletes JassMaster2K.ini in the working
 * folder, so a file there afterwards was written by the code under test, and every window is
 * disposed at the end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 1: the start and the registration window in front of the licence.
 */
public class StartTest {
	private final File settings = new File("JassMaster2K.ini");

	@Before
	public void noSettings() {
		settings.delete();
	}

	@After
	public void close() {
		Gui.closeAll();
	}

	@Test
	public void withoutSettingsTheRegistrationWindowOpens() {
		// With no file, reading fails and a new Preferences without a user name is used, so
		// RegisterMenu opens.
		JassMaster.main(new String[0]);
		Gui.find(RegisterMenu.class);
		assertTrue(Gui.edt(() -> Gui.all(OpenMenu.class)).isEmpty());
	}

	@Test
	public void settingsWithAnInvalidSerialOpenTheRegistrationWindow() {
		Preferences prefs = Gui.prefs(8);
		prefs.setSerialNo("2143658709");
		// savePrefs writes the file that main then reads, with a name set but the serial not
		// valid.
		prefs.savePrefs();
		JassMaster.main(new String[0]);
		Gui.find(RegisterMenu.class);
		assertTrue(Gui.edt(() -> Gui.all(OpenMenu.class)).isEmpty());
	}

	@Test
	public void languageButtonsRelabelTheWindow() {
		RegisterMenu menu = Gui.edt(() -> new RegisterMenu(new Preferences()));
		Gui.click("English");
		Gui.button("Register");
		Gui.button("Cancel");
		// After English is clicked, the first label of the form starts with Name.
		assertTrue(Gui.edt(() -> Gui.all(menu, JLabel.class).get(0).getText()).startsWith("Name"));
		Gui.click("German");
		Gui.button("Registrieren");
	}

	@Test
	public void badEntriesAreRefusedInOrder() {
		RegisterMenu menu = Gui.edt(() -> new RegisterMenu(new Preferences()));
		List<JTextField> fields = Gui.edt(() -> Gui.all(menu, JTextField.class));
		// Each row holds a name, a licence count, a serial and the expected message. Each row
		// passes every earlier check and fails the next one.
		String[][] cases = {
				{ "", "", "", "Nom ne peut pas être vide." },
				{ "Alex", "8", "1234", "Nom est trop court" },
				{ "Alex Sample", "", "1234", "Nombre de licence ne peut pas être vide." },
				{ "Alex Sample", "8", "", "N° de serie ne peut pas être vide." },
				{ "Alex Sample", "8", "2143658709", "Le n° de serie n'est pas valide" } };
		for (String[] c : cases) {
			Gui.edt(() -> {
				for (int i = 0; i < 3; i++)
					fields.get(i).setText(c[i]);
			});
			Gui.click("Enregistrer");
			Window error = Gui.window("Erreur");
			assertEquals(c[3], Gui.edt(() -> Gui.all(error, JLabel.class).get(0).getText()));
			// Disposing the error window lets the next case wait for a fresh one.
			Gui.edt(() -> error.dispose());
		}
		assertTrue(Gui.edt(() -> Gui.all(OpenMenu.class)).isEmpty());
		// After every refusal no OpenMenu is showing and no settings file has been written.
		assertFalse(settings.exists());
	}
}
