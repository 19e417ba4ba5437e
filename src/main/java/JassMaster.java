import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Starts Jass Master: reads the preferences from JassMaster2K.ini in the working folder and
 * opens OpenMenu for a registered copy, RegisterMenu for anything else.
 */
public class JassMaster {

	public static void main(String[] args) {
		Preferences prefs;
		try {
			FileInputStream f = new FileInputStream("JassMaster2K.ini");
			ObjectInputStream o = new ObjectInputStream(f);
			prefs = (Preferences) o.readObject();
			o.close();
		} catch (Exception e) {
			prefs = new Preferences();
		}
		if (prefs.getUserName() != null && prefs.isSerialValid())
			new OpenMenu(prefs);
		else
			new RegisterMenu(prefs);
	}
}
