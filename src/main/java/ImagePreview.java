/*
 * Watches the file chooser it is given. Whenever the selected file changes, it loads that file as
 * an image and keeps a thumbnail no larger than SIZE on its longer side. paintComponent draws the
 * thumbnail centred, and the preferred size leaves a 5-pixel margin around SIZE. Selecting
 * nothing, a folder, or a file that does not load leaves no thumbnail, so nothing is drawn.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of the background image chooser: a small scaled preview of the selected file.
 */
class ImagePreview extends JComponent implements PropertyChangeListener {
	private static final int SIZE = 100;
	private Image thumbnail;

	public ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
		fc.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
			File file = (File) e.getNewValue();
			// Clearing the thumbnail first keeps a folder or a failed load from showing the
			// previous picture.
			thumbnail = null;
			if (file != null && file.isFile()) {
				ImageIcon icon = new ImageIcon(file.getPath());
				// The longer side is scaled down to SIZE; a smaller image keeps its size.
				if (icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE) {
					if (icon.getIconWidth() >= icon.getIconHeight())
						thumbnail = icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT);
					else
						thumbnail = icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_DEFAULT);
					// Wrapping the scaled image in an ImageIcon loads it fully, so getWidth and
					// getHeight give real sizes in paintComponent.
					thumbnail = new ImageIcon(thumbnail).getImage();
				} else if (icon.getIconWidth() > 0) {
					thumbnail = icon.getImage();
				}
			}
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			int x = (getWidth() - thumbnail.getWidth(null)) / 2;
			int y = (getHeight() - thumbnail.getHeight(null)) / 2;
			g.drawImage(thumbnail, x, y, this);
		}
	}
}
