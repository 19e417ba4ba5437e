import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes the Teams object to its file location by Java serialization, the form OpenMenu reads
 * back with an ObjectInputStream.
 */
class SaveTeam {

	SaveTeam(Teams teams) {
		try {
			FileOutputStream f = new FileOutputStream(teams.getFileLocation());
			ObjectOutputStream o = new ObjectOutputStream(f);
			o.writeObject(teams);
			o.close();
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
