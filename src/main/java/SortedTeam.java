/*
 * Shows the teams' standings in an internal frame of the desktop, as a table filled by a
 * ViewSortedTeamModel built from the desktop's Teams. The constructor builds the columns by hand,
 * drops some of them depending on the preference game count, then sizes, centres and adds the
 * frame to the desktop. A button bar copies the table to the clipboard, prints it, opens a print
 * preview or exports it as an HTML page. The frame is its own Printable, splitting the table rows
 * over pages. updateTableDatas and updateLang redraw it after a data or language change, and
 * closing the frame or pressing Escape tells the parent that no sorted-team window is open.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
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
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// La class SortedTeam affiche les équipes triées d'un fichier

public class SortedTeam extends JInternalFrame implements Printable {
	// Le conteneur principal
	private JTable table;

	private String rowstring,value;
	/**
	 * Set only by the copy button, which fills this and stsel with the latest clipboard contents.
	 */
	private Clipboard system;
	private StringSelection stsel;

	private Preferences prefs;

	private int teamsNum;
	private String teamsFileLocation;

	// La fenêtre JassMasterDesktop pour revenir sur l'instance
	// actuelle
	private JassMasterDesktop parent;

	// Les équipes
	private Teams teams;

	/**
	 * Page count used by print; it starts at 1 and is recomputed on each print call from the row
	 * count.
	 */
	protected int m_maxNumPage = 1;

	private int width, height;

	private int lang;

	private JScrollPane sp;
	private ViewSortedTeamModel tableModel;
	private JButton print,printPrev,copy,export;
	private int gameNum;

	public SortedTeam( final JassMasterDesktop desktop, Preferences prefs,String title ) {
		// On assigne d'abord la fenêtre
		parent = desktop;
		teams=parent.getTeams();

		      // Détermine la longeur et la largeur du desktop
		height = parent.getDesktopHeight();
		width = parent.getDesktopWidth();

		// On prend les préférences
		this.prefs=prefs;
		lang=prefs.getLanguage();
		gameNum=prefs.getGameNumber();
		// A null title is built from the game number: games up to the preference game count get a
		// numbered title, anything higher gets the final-ranking title.
		if(title==null){
			if(teams.getGameNum()<=gameNum)
				title=LangRef.SORTED_TEAM[lang]+" "+LangRef.GAME[lang].toLowerCase()+" n° "+teams.getGameNum();
			else title=LangRef.SORTED_TEAM_FINAL[lang];
		}

		this.setTitle(title);

		// The model is built from the same Teams object the frame later reads for the title, the
		// file location and the date, so all of them show the same data.
		tableModel = new ViewSortedTeamModel(teams,prefs);
		table = new JTable();

		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				parent.setSortedTeamIsOpen(false);



			}
		});

		// Avoir le teamsNum du général
		teamsNum=teams.getTeamsNum();
		teamsFileLocation=teams.getFileLocation();



		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setToolTipText(null);
		table.getTableHeader().setToolTipText(null);

		table.getTableHeader().setReorderingAllowed(true);
		// Must be turned off before setModel, or the JTable would build its own default columns
		// from the model next to the ones added below.
		table.setAutoCreateColumnsFromModel(false);
		table.setModel(tableModel);
		for(int k = 0;k<ViewSortedTeamModel.m_columns.length ;k++){
			DefaultTableCellRenderer renderer =
				new ColoredTableCellRenderer();
			renderer.setHorizontalAlignment(ViewSortedTeamModel.m_columns[k].m_alignment );
			// View column k is tied to model column k, with the width and alignment given by the
			// model's column table.
			TableColumn column = new TableColumn(k,	ViewSortedTeamModel.m_columns[k].m_width,
					renderer, null );
			table.addColumn(column);
		}

		RepaintManager.currentManager(this).setDoubleBufferingEnabled(true);



		sp = new JScrollPane(table);
		getContentPane().add("Center", sp);


		ImagePanel buttonPanel = this.createButtonBar();
		getContentPane().add("South",buttonPanel);

		// Removals go by view position: with 5 games, column 10 goes; with 4 games, column 9 goes,
		// and the old column 10 moves into slot 9 and goes too.
		TableColumnModel model = table.getColumnModel();
		if(prefs.getGameNumber() == 5) {
			TableColumn column = model.getColumn(10);
			model.removeColumn(column);
		}
		else if(prefs.getGameNumber() == 4){
			TableColumn column = model.getColumn(9);
			model.removeColumn(column);
			column = model.getColumn(9);
			model.removeColumn(column);
		}

		// On a 1200 by 800 desktop the frame is 840 by 600, placed at (180, 100) to centre it.
		setSize((int)(width*0.7),(int)(height*0.75));

		int frameHC = (int)this.getSize().getHeight();
		int frameWC = (int)this.getSize().getWidth();

		setLocation((width-frameWC)/2,(height-frameHC)/2);
		setVisible(true);
		setClosable(true);
		setResizable(true);
		setMinimumSize(new Dimension(800,600));
		setMaximizable(true);
		parent.getDesktop().add(this, new Integer(1));
		// A vetoed selection is ignored, so the frame simply opens unselected.
		try {
			setSelected(true);
		} catch (PropertyVetoException e) { }

	}

	// Les dimensions permises
	public void paintComponent(Graphics g){
		// Each paint call reapplies the 800 by 600 minimum size.
		setMinimumSize(new Dimension(800,600));
	}

	// Autorise la fermeture de fenêtre avec la touche échappe
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Signifie à la fenêtre parent que la fenêtre n'est plus ouverte
				parent.setSortedTeamIsOpen(false);
				// On dispose de la fenêtre
				dispose();
			}
		},KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}

	public void updateTableDatas(){
		// The table leaves the viewport while its model and header are refreshed and is added
		// again afterwards; the model is updated before the header.
		sp.getViewport().remove(table);
		tableModel.updateDatas();
		tableModel.updateTableHeader(table);
		String title="";
		// Same title rule as in the constructor, so a game-number change seen in Teams also
		// changes the title.
		if(teams.getGameNum()<=gameNum)
			title=LangRef.SORTED_TEAM[lang]+" "+LangRef.GAME[lang].toLowerCase()+" n° "+teams.getGameNum();
		else title=LangRef.SORTED_TEAM_FINAL[lang];
		this.setTitle(title);
		sp.getViewport().add(table);
		this.repaint();
	}

	/**
	 * The buttons must already exist, so this works only after the constructor has run
	 * createButtonBar; the last step also refreshes the table and sets the title again.
	 */
	public void updateLang(){
		lang=prefs.getLanguage();
		if(teams.getGameNum()<=gameNum)
			title=LangRef.SORTED_TEAM[lang]+" "+LangRef.GAME[lang].toLowerCase()+" n° "+teams.getGameNum();
		else title=LangRef.SORTED_TEAM_FINAL[lang];
		this.setTitle(title);

		print.setText(" "+LangRef.PRINT[lang]);
		printPrev.setText(" "+LangRef.PRINT_PREVIEW[lang]);
		copy.setText(" "+LangRef.CLIPBOARD[lang]);
		export.setText(" "+LangRef.EXPORT[lang]);
		updateTableDatas();
	}

	// Échappe les caractères spéciaux pour l'export HTML
	private static String escapeHtml(String s){
		if(s==null) return null;
		// "&" must be replaced first, or the entities added after it would be escaped again: "a<b"
		// gives "a&lt;b", and "&lt;" gives "&amp;lt;".
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
	}

	protected ImagePanel createButtonBar() {
		ImagePanel thePanel = new ImagePanel(new ImageIcon(getClass().getResource(Preferences.MenuBGImage)).getImage(),ImagePanel.HORIZONTAL_TILED);
		print = new JButton(" "+LangRef.PRINT[lang],parent.createImageIcon("images/print.gif"));
		printPrev = new JButton(" "+LangRef.PRINT_PREVIEW[lang],parent.createImageIcon("images/printPrev.gif"));
		copy = new	JButton(" "+LangRef.CLIPBOARD[lang],parent.createImageIcon("images/clipboard.gif"));
		export = new JButton(" "+LangRef.EXPORT[lang],parent.createImageIcon("images/export.gif"));
		print.setFocusPainted(false);
		printPrev.setFocusPainted(false);
		copy.setFocusPainted(false);
		export.setFocusPainted(false);

		copy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Builds tab-separated text, one header line and then one line per row, each
				// ending in a newline. It reads by view index, so column order and removed columns
				// follow what is on screen.
				StringBuffer sbf=new StringBuffer();
				int numcols = table.getColumnCount();
				int numrows = table.getRowCount();
				for(int j=0;j<numcols;j++){
					sbf.append(table.getColumnName(j));
					if(j<numcols-1)sbf.append("\t");
				}
				sbf.append("\n");
				for(int i=0;i<numrows;i++) {
					for(int j=0;j<numcols;j++) {
						sbf.append(table.getValueAt(i,j));
						if(j<numcols-1)sbf.append("\t");
					}
					sbf.append("\n");
				}
				stsel  = new StringSelection(sbf.toString());
				system = Toolkit.getDefaultToolkit().getSystemClipboard();
				// The StringSelection is also passed as the clipboard owner, so it is the object
				// told when it loses ownership.
				system.setContents(stsel,stsel);
			}
		});

		print.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				new Print(SortedTeam.this);
			}
		});
		printPrev.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// The flag is checked and set before the thread starts, so a second click while it
				// is true opens no second preview.
				if (!parent.getPrintPreviewIsOpen()) {
					parent.setPrintPreviewIsOpen(true);
					Thread runner = new Thread() {
						public void run() {
							setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							new PrintPreview(parent,SortedTeam.this, LangRef.PRINT_PREVIEW[lang]);
							setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					};
					runner.start();

				}
			}
		});

		export.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				String fileRef=teams.getFileLocation();
				// The suggested name replaces the extension of the file name, so "cup.jas" becomes
				// "cup.html".
				if(fileRef.lastIndexOf(".")>fileRef.lastIndexOf(File.separator))
					fileRef=fileRef.substring(0,fileRef.lastIndexOf("."))+".html";
				else fileRef+=".html";
				FileDialog fd=new FileDialog(parent,LangRef.EXPORT[lang],FileDialog.SAVE);
				fd.setFile(fileRef);
				fd.setVisible(true);
				String fileName;
				// A null file means the dialog was cancelled, and nothing is written.
				if(fd.getFile()!=null){
					try {
						// L'extension est traitée sur le nom seul, sans le répertoire
						fileName=fd.getFile();
						// "res.txt" and "a.b.txt" become "res.html" and "a.b.html", and "res"
						// becomes "res.html". Only the name is touched, so dots in the directory
						// path are not affected.
						if(!fileName.toLowerCase().endsWith(".html")){
							if(fileName.indexOf(".")!=-1){
								fileName=fileName.substring(0,fileName.lastIndexOf("."))+".html";
							}
							else fileName+=".html";

						}
						fileName=fd.getDirectory()+fileName;
						int numcols = table.getColumnCount();
						int numrows = table.getRowCount();

						BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
						StringBuffer buffer = new StringBuffer();
						buffer.append("<html>\n<head>\n<title>\n");
						buffer.append("Jass Master 2000");
						buffer.append("</title>\n\t</head>\n<body>\n");
						buffer.append("");
						buffer.append("<center><br>\n");
						buffer.append("<h2>\n"+title+"\n</h2>");

						buffer.append("<table border=1 width=95%>\n");
						buffer.append("<tr bgcolor='aaaaaa'>");
						for(int j=0;j<numcols;j++){
							buffer.append("<th>"+table.getColumnName(j)+"</th>\n");
						}
						String cellValue="";
						for(int i=0;i<numrows;i++) {
							buffer.append("<tr>\n");
							for(int j=0;j<numcols;j++) {
								cellValue=(String)table.getValueAt(i,j);
								// A cell holding exactly one space is written as &nbsp; so the
								// HTML cell is not empty; any other value is escaped.
								cellValue=(cellValue.equals(" "))?"&nbsp;":escapeHtml(cellValue);
								buffer.append("<td ALIGN='center'>"+cellValue+"</td>\n");
							}
							buffer.append("</tr>\n");

						}
						buffer.append("</table>\n");
						buffer.append("<h3>\n"+escapeHtml(teams.getFileLocation())+"</h3>\n");
						buffer.append(teams.getGameDate()+"<br>\n");
						buffer.append("</body>\n</html>");

						try {
							bw.write(buffer.toString());
						} finally {
							// Closing in finally releases the file even if the write fails; any
							// IOException from opening, writing or closing is shown in an error
							// dialog.
							bw.close();
						}

					} catch (IOException ioe) {
						System.out.println(ioe.getMessage());
						JOptionPane.showInternalMessageDialog(parent.getDesktop(), ioe.getMessage(),
							LangRef.ERROR[lang], JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		thePanel.setBorder(BorderFactory.createEtchedBorder());
		thePanel.add(copy);
		thePanel.add(print);
		thePanel.add(printPrev);
		thePanel.add(export);
		return thePanel;
	}

	public int print(Graphics pg, PageFormat pageFormat, int pageIndex)throws PrinterException {
		// The page count is checked before it is recomputed below, so the first call, for page 0,
		// always draws a page and sets the real count.
		if(pageIndex >= m_maxNumPage)
			return Printable.NO_SUCH_PAGE;

		Paper p = new Paper();
		double pageHeight = pageFormat.getHeight();
		double pageWidth = pageFormat.getWidth();
		double margin = 20;
		double scale = 1.0;

		double tableWidth = pageWidth - 2*margin;
		Color fc = Color.lightGray;

		p.setSize(pageWidth,pageHeight);
		// The imageable area is inset 20 on every side, so a 612 by 792 page gives a 572 by 752
		// drawing area with its origin moved to (20, 20).
		p.setImageableArea(margin, margin,pageWidth - 2*margin, pageHeight - 2*margin);
		pageFormat.setPaper(p);

		pg.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());
		int wPage = (int)pageFormat.getImageableWidth();
		int hPage = (int)pageFormat.getImageableHeight();

		int y = 0;
		pg.setColor(Color.black);
		FontMetrics fm = pg.getFontMetrics();


		////// Titre
		y+=fm.getAscent();
		int sw = fm.stringWidth(this.title.toUpperCase());
		pg.drawString(this.title.toUpperCase(),wPage/2-sw/2,y + 5);

		//////// Date du jass
		Font valueFont = new Font(null, Font.PLAIN, 8);
		pg.setFont(valueFont);
		fm = pg.getFontMetrics();

		String gameDate=teams.getGameDate();
		sw = fm.stringWidth(gameDate);
		pg.drawString(gameDate,wPage-sw-3,y+5);
		//////// JassMaster
		pg.drawString("JassMaster 2010", 0, y+5);

		y+=20;

		// Les headers
		Font headerFont = new Font(null, Font.BOLD, 8);
		pg.setFont(headerFont);
		fm = pg.getFontMetrics();


		TableColumnModel colModel = table.getColumnModel();
		int nColumns = colModel.getColumnCount();



		int[] x = new int[nColumns];
		x[0]=0;
		int totalColumnWidth=colModel.getTotalColumnWidth();
		// Column widths are scaled to fit the page width: a 572 wide table with columns totalling
		// 1144 gives a scale of 0.5, so a 100-wide column starts 50 after the one before it.
		scale=tableWidth/totalColumnWidth;

		for (int i=1; i< nColumns; i++)
			x[i]=x[i-1]+(int)(scale*colModel.getColumn(i-1).getWidth());

		int h = fm.getAscent();
		y+=h;

		pg.setColor(new Color(160,160,160));
		// Grey band behind the header text; it reaches from the top of the text to 5 below its
		// baseline.
		pg.fillRect(0, y-h, wPage, h+5);
		pg.setColor(Color.black);




		for (int col=0; col<nColumns; col++)
		{
			TableColumn tableColumn = colModel.getColumn(col);
			String title = (String)tableColumn.getIdentifier();
			pg.drawString(title, x[col], y);
		}


		pg.setFont(valueFont);
		fm = pg.getFontMetrics();
		int header = y;

		h = fm.getHeight()+3;
		int rowH = Math.max(h, 10);

		// Rows per page leave 45 below the header for the footer: with hPage 752, header 40 and
		// rowH 13, (752 - 40 - 45) / 13 gives 51 rows. Then 120 rows give ceil(120 / 51) = 3
		// pages, and page 1 holds rows 51 to 101.
		int rowPerPage = (hPage - header-45)/rowH;
		m_maxNumPage = Math.max((int) Math.ceil((double) table.getRowCount()/rowPerPage),1);

		int iniRow = pageIndex*rowPerPage;
		int endRow = Math.min(table.getRowCount(),iniRow+rowPerPage);
		// Boucle pour les rangées de valeurs
		for (int row = iniRow; row < endRow; row++)
		{
			y += h;
			Object obj = null;
			// Every second row (index 1, 3, 5 and so on) gets a light grey band behind it.
			if((row+1) % 2 == 0) {
				pg.setColor(fc);
				pg.fillRect(0, y - h + 4, wPage, h);
				pg.setColor(Color.black);
			}


			for (int col=0; col<nColumns; col++)
			{
				obj = table.getValueAt(row,col);
				String str = obj.toString();
				pg.setColor(Color.black);
				pg.drawString(str, x[col], y);
			}
		}

		// Le footer

		y=hPage-35;
		// The footer is placed from the page bottom, not after the rows: the file location centred
		// 35 above the end of the area, and the page number one line below it.
		String footer=teams.getFileLocation();
		sw = fm.stringWidth(footer);
		pg.drawString(footer,wPage/2 -sw/2,y);

		y+=h-2;

		footer=LangRef.PAGE[lang]+" "+(pageIndex+1);

		sw = fm.stringWidth(footer);
		pg.drawString(footer, wPage/2-sw/2,y);

		System.gc();
		return Printable.PAGE_EXISTS;
	}
}
