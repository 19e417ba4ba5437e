/*
 * Draws each page of the given Printable into an image and shows the images side by side in a
 * scrolling internal frame on the program's desktop. Pages are drawn on white BufferedImages sized
 * to a default PageFormat. Drawing starts at index 0 and stops at the first result other than
 * PAGE_EXISTS. The frame takes 70% of the desktop's width and 75% of its height, is centred, added
 * on layer 5 and selected. Closing it, Escape included, tells the desktop the preview is no longer
 * open.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Shows every page a Printable draws on a default PageFormat, page after page until
 * NO_SUCH_PAGE. Closing it lets the preview buttons open a new one.
 */
class PrintPreview extends JInternalFrame {
	private JassMasterDesktop parent;

	PrintPreview(JassMasterDesktop desktop, Printable printable, String title) {
		super(title, true, true, true, true);
		parent = desktop;
		int width = parent.getDesktopWidth();
		int height = parent.getDesktopHeight();

		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				parent.setPrintPreviewIsOpen(false);
			}
		});

		JPanel pages = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		PageFormat pageFormat = new PageFormat();
		int pageWidth = (int) pageFormat.getWidth();
		int pageHeight = (int) pageFormat.getHeight();
		try {
			// The loop has no upper bound, so it ends only on a result other than PAGE_EXISTS or
			// on a PrinterException.
			for (int pageIndex = 0;; pageIndex++) {
				BufferedImage page = new BufferedImage(pageWidth, pageHeight, BufferedImage.TYPE_INT_RGB);
				Graphics g = page.getGraphics();
				g.setColor(Color.white);
				// A new TYPE_INT_RGB image starts black, so it is filled white to look like paper.
				g.fillRect(0, 0, pageWidth, pageHeight);
				int result = printable.print(g, pageFormat, pageIndex);
				// The graphics are released before the result is checked, so the context of the
				// final unused image is freed too.
				g.dispose();
				if (result != Printable.PAGE_EXISTS)
					break;
				JLabel pageLabel = new JLabel(new ImageIcon(page));
				pageLabel.setBorder(BorderFactory.createLineBorder(Color.black));
				pages.add(pageLabel);
			}
		} catch (PrinterException e) {
			// An exception stops page drawing, but the pages already drawn are still shown.
			System.out.println(e);
		}
		getContentPane().add(new JScrollPane(pages));

		setSize((int) (width * 0.7), (int) (height * 0.75));
		// For a 1000x800 desktop the frame is 700x600 and sits at (150, 100).
		int frameHC = (int) getSize().getHeight();
		int frameWC = (int) getSize().getWidth();
		setLocation((width - frameWC) / 2, (height - frameHC) / 2);
		setVisible(true);
		parent.getDesktop().add(this, new Integer(5));
		try {
			// A vetoed selection only leaves the frame unselected.
			setSelected(true);
		} catch (PropertyVetoException e) {
		}
	}

	/**
	 * JInternalFrame builds its root pane in its constructor, so Escape is bound before any
	 * content exists. Escape anywhere in the focused window disposes the frame, and that also
	 * fires the closed event above.
	 */
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}
}
