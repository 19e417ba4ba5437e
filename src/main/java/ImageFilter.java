import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and .jpg and .gif files in the background image chooser.
 */
class ImageFilter extends FileFilter {

	public boolean accept(File f) {
		String name = f.getName().toLowerCase();
		return f.isDirectory() || name.endsWith(".jpg") || name.endsWith(".gif");
	}

	public String getDescription() {
		return "*.jpg, *.gif";
	}
}
