/*
 * Shows the pairings of the current game in a one-column table inside an internal frame of the
 * desktop, and lets the user copy, print or preview that list. The rows come from
 * IntermediateSortModel, built from the desktop's Teams and the preferences. The same JTable is
 * read by the copy button, which writes tab-separated text to the system clipboard, and by print,
 * which splits it into pages. The frame is itself the Printable handed to Print and PrintPreview,
 * which call print once per page index.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * An intermediate sort
 */

public class IntermediateSort extends JInternalFrame  implements Printable {

	/**
	 * Holds the pairings through IntermediateSortModel; the copy action and print read cells from
	 * it by row and column, so both follow whatever the model returns.
	 */
	private JTable table;
	/**
	 * a row string
	 */
	private String rowstring;
	/**
	 * a field's value
	 */
	private String value;
	/**
	 * a system clipboard
	 */
	private Clipboard system;
	/**
	 * a StringSelection
	 */
	private StringSelection stsel;
	/**
	 * the Preferences
	 */
	private Preferences prefs;
	/**
	 * the number of teams
	 */
	private int teamsNum;
	/**
	 * the teams file location
	 */
	private String teamsFileLocation;
	/**
	 * the parent desktop
	 */
	private JassMasterDesktop parent;
	/**
	 * the Teams
	 */
	private Teams teams;
	/**
	 * the number of pages of the document
	 */
	protected int m_maxNumPage = 1;
	/**
	 * the desktop's width
	 */
	private int width;
	/**
	 * the desktop's height
	 */
	private int height;
	/**
	 * the language
	 */
	private int lang;

	/**
	 * Constructor for IntermediateSort
	 * @param p the parent desktop
	 * @param pref the Preferences
	 */
	public IntermediateSort (JassMasterDesktop p, Preferences pref) {
		parent = p;
		teams = parent.getTeams();
		lang = pref.getLanguage ();
		height = parent.getDesktopHeight();
		width = parent.getDesktopWidth();
		prefs = pref;
		// The localized title carries one uppercase X, which is cut out and replaced by the
		// current game number; for game 3 the English entry gives "Team layout / game 3".
		String teamLabel = LangRef.TEAMLAYOUT[lang];
		int xIndex = teamLabel.indexOf("X");
		setTitle (teamLabel.substring(0, xIndex) + teams.getGameNum () + teamLabel.substring(xIndex+1, teamLabel.length()));
		table = new JTable (new IntermediateSortModel(teams, prefs));

		// Clears the desktop's open flag once the frame is closed, so the desktop sees that this
		// view is no longer shown.
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				parent.setIntermediateSortIsOpen (false);
			}
		});

		teamsNum = teams.getTeamsNum();
		teamsFileLocation = teams.getFileLocation ();
		JButton print = new JButton(" " + LangRef.PRINT[lang], parent.createImageIcon("images/print.gif"));
		JButton printPrev = new JButton(" " + LangRef.PRINT_PREVIEW[lang], parent.createImageIcon("images/printPrev.gif"));
		JButton copy = new JButton(" " + LangRef.CLIPBOARD[lang], parent.createImageIcon("images/clipboard.gif"));
		// Builds one line of column names and then one line per row, with a tab between cells and
		// a newline after each line. The model has a single column whose name is empty, so for two
		// pairings the text is an empty first line followed by the two pairing lines.
		copy.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e){
				StringBuffer sbf=new StringBuffer();
				int numcols=table.getColumnCount();
				int numrows=table.getRowCount();
				for(int j=0;j<numcols;j++){
					sbf.append(table.getColumnName(j));
					if(j<numcols-1)
						sbf.append("\t");
				}
				sbf.append("\n");
				for(int i=0;i<numrows;i++) {
					for(int j=0;j<numcols;j++){
						sbf.append(table.getValueAt(i,j));
						if(j<numcols-1)
							sbf.append("\t");
					}
					sbf.append("\n");
				}
				stsel = new StringSelection(sbf.toString());
				system = Toolkit.getDefaultToolkit().getSystemClipboard();
				system.setContents(stsel,stsel);
			}
		});
		print.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent event) {
				new Print(IntermediateSort.this);
			}
		});
		printPrev.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent event) {
				// The desktop flag allows only one preview at a time. It is set here, and the preview
				// is built on a separate thread while a wait cursor is shown.
				if (!parent.getPrintPreviewIsOpen()) {
					parent.setPrintPreviewIsOpen (true);
					final Thread runner = new Thread() {
					public void run() {
							IntermediateSort.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							new PrintPreview(IntermediateSort.this.parent, IntermediateSort.this, LangRef.PRINT_PREVIEW[lang]);
							// Runs only after the PrintPreview constructor returns, so the wait
							// cursor stays up for the whole preview build.
							IntermediateSort.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					};
					runner.start();
				}
			}
		});

		ImagePanel buttons = new ImagePanel(parent.createImage (Preferences.MenuBGImage), ImagePanel.HORIZONTAL_TILED);
		buttons.setBorder(BorderFactory.createEtchedBorder());
		buttons.add (copy);
		buttons.add (print);
		buttons.add (printPrev);
		table.setRowSelectionAllowed (false);
		table.setColumnSelectionAllowed (false);
		table.setToolTipText (null);
		table.setRowHeight(25);
		table.getTableHeader().setToolTipText (null);
		table.getTableHeader().setReorderingAllowed (false);
		JScrollPane scrollPane = new JScrollPane (table);
		RepaintManager.currentManager(this).setDoubleBufferingEnabled(true);
		getContentPane().add ("Center", scrollPane);
		getContentPane().add ("South", buttons);
		// Width is 70 percent of the desktop capped at 1024 and height is 75 percent, then the
		// frame is centered; a 1600 by 900 desktop gives 1024 by 675 placed at 288, 112.
		setSize (Math.min ((int)(width*0.7), 1024), (int)(height*0.75));
		int frameHC = (int) getSize().getHeight ();
		int frameWC = (int) getSize().getWidth ();
		setLocation ((width-frameWC)/2, (height-frameHC)/2);
		setVisible(true);
		setClosable(true);
		setResizable (true);
		parent.getDesktop().add(this, new Integer (1));
		try {
			setSelected (true);
		}
		catch (PropertyVetoException e) {
		}
	}

	/**
	 * Closes the frame when Escape is pressed
	 */
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		// Escape acts like closing: it clears the same desktop flag as the close listener and then
		// disposes the frame.
		rootPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setIntermediateSortIsOpen (false);
				dispose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
		JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}
	
	public int print(Graphics pg, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// m_maxNumPage still holds the count from the previous call, because it is recomputed only
		// further down; it is never below 1, so page 0 is always drawn, and that call sets the
		// real count for the following indexes.
		if (pageIndex >= m_maxNumPage) { return Printable.NO_SUCH_PAGE; }
		Paper paper = new Paper();
		double width = 574;
		double height = 821;
		double xMargin = 20;
		double yMargin = 20;
		Color gray = Color.lightGray;
		paper.setSize(width, height);
		// Paper units are 1/72 inch. The imageable area keeps 20 points on every side and is 534 by
		// 781 points, which become wPage and hPage in portrait.
		paper.setImageableArea(xMargin, yMargin, width-xMargin*2, height-yMargin*2);
		pageFormat.setPaper(paper);
		
		// Moves the origin to the top left of the imageable area, so all drawing below uses
		// coordinates inside the 20 point margins.
		pg.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
		int wPage = (int) pageFormat.getImageableWidth();
		int hPage = (int) pageFormat.getImageableHeight();

		int y = 0;
		pg.setColor(Color.black);
		FontMetrics fm = pg.getFontMetrics();
		y += fm.getAscent();
		// The inherited frame title is drawn in upper case and centered, measured with the
		// graphics' current font before the smaller fonts are set.
		int titleWidth = fm.stringWidth(title.toUpperCase());
		pg.drawString(title.toUpperCase(), (wPage/2-titleWidth/2),y+5);
		//Sub title
		Font infosFont = new Font(null,Font.PLAIN, 8);
		pg.setFont(infosFont);
		fm = pg.getFontMetrics();
		String gameDate = teams.getGameDate();
		int dateWidth = fm.stringWidth(gameDate);
		// The game date is right-aligned 3 points from the edge in the 8 point font, and the
		// program name sits at the left on the same baseline.
		pg.drawString(gameDate, (wPage-dateWidth-3), y +5);
		pg.drawString("JassMaster 2000", 0, y +5);

		//Table header
		y += 20;
		// Only the first table column is printed, at x 5, which matches the one-column model.
		int nColumns = 1;
		int x[] = {5};
		int h = fm.getAscent();
		y += h;
		Font valueFont = new Font(null, Font.PLAIN, 10);
    pg.setFont(valueFont);
		fm = pg.getFontMetrics();
		int header = y;
		// h, the 10 point line height plus 3, is both the row step and the height of the gray
		// band; rowH keeps the divisor at 10 or more.
		h = fm.getHeight() + 3;
		int rowH = Math.max(h, 10);
		// Rows fill the space below the header, with 45 points kept for the footer. If the header
		// ends at y 45 and h is 15, (781 - 45 - 45) / 15 gives 46 rows per page.
		int rowPerPage = (hPage - header - 45)/rowH;
		// At 46 rows per page, 100 rows give ceil(100 / 46) = 3 pages. An empty table still counts
		// as one page.
		m_maxNumPage = Math.max((int) Math.ceil((double)table.getRowCount() / rowPerPage), 1);
		// With 46 rows per page and 100 rows, page index 1 covers rows 46 to 91 and index 2 covers
		// rows 92 to 99.
		int iniRow = pageIndex * rowPerPage;
		int endRow = Math.min(table.getRowCount(), iniRow + rowPerPage);

		for (int nRow=iniRow; nRow < endRow; nRow++) {
			y += h;
			// Rows with an odd index, the second, fourth and so on, get a light gray band drawn
			// before their text, so the text stays on top of it.
			if ((nRow + 1) % 2 == 0) {
				pg.setColor(gray);
				pg.fillRect(0, y-h + 4, wPage, h);
				pg.setColor(Color.black);
			}
      for (int nCol = 0; nCol < nColumns; nCol++) {
				Object obj = table.getValueAt(nRow, nCol);
				String str = obj.toString();
				pg.setColor(Color.black);
				pg.drawString (str, x[nCol], y);
			}
		}

		//Write footer
		y = hPage -30;
		String footer = teams.getFileLocation();
		int footerWidth = fm.stringWidth(footer);
		pg.drawString(footer, (wPage/2)-(footerWidth/2), y);

		y += h-2;
		String pageNo = LangRef.PAGE[lang] + " " + (pageIndex+1);
		int pageNoWidth = fm.stringWidth(pageNo);
		pg.drawString(pageNo, (wPage/2) - (pageNoWidth/2), y);

		System.gc();
		return Printable.PAGE_EXISTS;
	}
}
