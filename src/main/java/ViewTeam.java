/*
 * Shows the current game's teams in a table inside an internal window on the desktop, and lets the
 * user copy the table to the clipboard, export it as HTML, print it or open a print preview. The
 * constructor calls drawTable first, because that builds the table and model and loads the lang,
 * teams and game number fields that the menu, button bar and title read. The menu is built before
 * unused columns are removed, so each menu item binds to its column through the full column model.
 * Each ColumnKeeper keeps a removed column so it can be shown again. Copy, export and print all
 * read the table by view column, so they include only the visible columns, in their shown order.
 */
import java.awt.BorderLayout;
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
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ViewTeam extends JInternalFrame implements Printable
{
 /**
  * Holds only the columns added in drawTable; its column model is changed by the constructor,
  * ColumnKeeper and header drag.
  */
 protected JTable teamValuesTable; // table that displays the team values
 protected TeamsTableData m_data; //data table model for the team values table
 protected JLabel m_title;
 private String teamsFileLocation;
 
 private JassMasterDesktop parent;
 private Preferences prefs; //contains the user's preferences
 private StringSelection stsel;
 private Clipboard system;
 
 /**
  * Page count used to stop printing; starts at 1 so page 0 is always drawn, and each print call
  * recomputes it from the row count.
  */
 protected int m_maxNumPage = 1;
 
 private Teams teams;
 private int gameNum;
 /**
  * Index into the LangRef text arrays; drawTable and updateLang read it from prefs.
  */
 private int lang;
 
 //Scrollpane containing the team table
 private JScrollPane ps;
 
 //Buttons of the buttonbar
 private JButton print;
 private JButton printPrev;
 private JButton copy;
 private JButton export;
 
 //A submenu
 private JMenu mView;
 //The menu bar
 private JMenuBar theMenu;
 
ViewTeam(JassMasterDesktop desktop, Preferences preferences)
{
 parent = desktop;
 prefs = preferences;
 int height = parent.getDesktopHeight();
 int width = parent.getDesktopWidth();
 
 // Clears the parent's open flag however the frame closes, not only through the Escape key.
 addInternalFrameListener(new InternalFrameAdapter() {
  public void internalFrameClosed(InternalFrameEvent e) {parent.setViewTeamIsOpen(false);}
 });
 
 // Must run before the menu, button bar and title, which all use teamValuesTable, teams and lang
 // set here.
 drawTable();
 ps = new JScrollPane();
 ps.getViewport().add(teamValuesTable);
 getContentPane().add(ps, BorderLayout.CENTER);
 
 //set the menu for this internalFrame
 theMenu = createMenuBar();
 // Built while all columns are still in the model, so createMenuBar's getColumn(k) matches model
 // index k.
 setJMenuBar(theMenu);
 
 //Draws the ButtonBar under the table
 ImagePanel buttonPanel = createButtonBar();
 // Game number 5 drops column 9; game number 4 drops columns 8 and 9, matching the menu items
 // createMenuBar leaves out for those games.
 getContentPane().add(BorderLayout.SOUTH, buttonPanel);
 //Hide the columns that are not used by the current game type
 TableColumnModel model = teamValuesTable.getColumnModel();
 if (prefs.getGameNumber() == 5) {
  TableColumn column = model.getColumn(9);
  model.removeColumn(column);
 }
 else if (prefs.getGameNumber() == 4) {
  TableColumn column = model.getColumn(8);
  model.removeColumn(column);
  // After column 8 is removed, the former column 9 moves to view index 8, so index 8 is read a
  // second time.
  column = model.getColumn(8);
  model.removeColumn(column);
 }
 
 setTitle(LangRef.PLAYING_TEAM[lang] + " (" + teams.getTeamsNum() + ")");
 // The window takes 70% by 75% of the desktop and is centred: a 1600x1000 desktop gives 1120x750
 // at (240, 125).
 setSize((int) (width*0.7), (int) (height*0.75));
 //definition of the windows disposition
 int frameHC = (int) getSize().getHeight();
 int frameWC = (int) getSize().getWidth();
 setLocation((width - frameWC)/2, (height - frameHC)/2);

 setVisible(true);
 setClosable(true);
 setResizable(true);
 //set the smallest size of the window
 setMinimumSize(new Dimension(800, 600));
 setMaximizable(true);
 // Placed on desktop layer 1.
 parent.getDesktop().add(this,new Integer(1));
 
 // A veto on selection is ignored; the frame stays open without focus.
 try {setSelected(true);} catch (PropertyVetoException ex) {}
}

/**
 * Sets the 800x600 minimum again on each paint.
 */
public void paintComponent(Graphics g)
{
 setMinimumSize(new Dimension(800, 600));
}

/**
 * Escape closes the frame from any focused child, clearing the parent's open flag before dispose.
 */
protected JRootPane createRootPane()
{
 JRootPane rootPane = new JRootPane();
 rootPane.registerKeyboardAction(new ActionListener()
 {
  public void actionPerformed(ActionEvent e)
  {
   parent.setViewTeamIsOpen(false);
   dispose();
  }
 },
 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
 return rootPane;
}

/**
 * Takes the table out of the viewport while the model reloads the teams' current game number, then
 * puts it back and refreshes the team count in the title.
 */
public void updateTableDatas()
{
 ps.getViewport().remove(teamValuesTable);
 m_data.setData(teams.getGameNum());
 ps.getViewport().add(teamValuesTable);
 setTitle(LangRef.PLAYING_TEAM[lang] + " (" + teams.getTeamsNum() + ")");
 repaint();
}

/**
 * The headers are updated before updateMenuBar, which copies each item's text from the ColumnData
 * its ColumnKeeper holds.
 */
public void updateLang()
{
 lang = prefs.getLanguage();
 setTitle(LangRef.PLAYING_TEAM[lang] + " (" + teams.getTeamsNum() + ")");
 print.setText(" " + LangRef.PRINT[lang]);
 printPrev.setText(" " + LangRef.PRINT_PREVIEW[lang]);
 copy.setText(" " + LangRef.CLIPBOARD[lang]);
 export.setText(" " + LangRef.EXPORT[lang]);
 mView.setText(LangRef.COLUMNS[lang]);
 m_data.updateTableHeader(teamValuesTable);
 updateMenuBar();
 
 updateTableDatas();
}

/**
 * Columns are created by hand, one for each TeamsTableData.m_columns entry, with k as the model
 * index and that entry's width and alignment, each with its own ColoredTableCellRenderer.
 */
protected void drawTable()
{ 
 lang = prefs.getLanguage();
 teams = parent.getTeams();
 gameNum = teams.getGameNum();
 teamsFileLocation = teams.getFileLocation();
 
 lang = prefs.getLanguage();
 teamValuesTable = new JTable();
 m_data = new TeamsTableData(teams, prefs, gameNum);
 // Set before setModel so the table does not also make default columns from the model.
 teamValuesTable.setAutoCreateColumnsFromModel(false);
 teamValuesTable.setModel(m_data);
 teamValuesTable.setRowSelectionAllowed(false);
 teamValuesTable.setColumnSelectionAllowed(false);
 
 for (int k = 0; k < TeamsTableData.m_columns.length; k++)
 {
  DefaultTableCellRenderer renderer = new ColoredTableCellRenderer();
  renderer.setHorizontalAlignment(TeamsTableData.m_columns[k].m_alignment);
  TableColumn column = new TableColumn(k,TeamsTableData.m_columns[k].m_width, renderer,null);
  teamValuesTable.addColumn(column);
 }
 
 JTableHeader header = teamValuesTable.getTableHeader();
 header.setUpdateTableInRealTime(true);
 // Header clicks and column moves go to listeners that are inner classes of the model instance.
 header.addMouseListener(m_data.new ColumnListener(teamValuesTable));
 header.setReorderingAllowed(true);
 teamValuesTable.getColumnModel().addColumnModelListener(m_data.new ColumnMovementListener());
}

/**
 * Builds the tiled button panel; each button's listener reads the live table, so it uses the
 * columns visible at the moment of the click.
 */
protected ImagePanel createButtonBar()
{
 ImagePanel thePanel = new ImagePanel(
             new ImageIcon(getClass().getResource(Preferences.MenuBGImage)).getImage(),
             ImagePanel.HORIZONTAL_TILED);
 thePanel.setBorder(BorderFactory.createEtchedBorder());
 
 print = new JButton(" " + LangRef.PRINT[lang],
       parent.createImageIcon("images/print.gif"));
 printPrev = new JButton(" " + LangRef.PRINT_PREVIEW[lang],
       parent.createImageIcon("images/printPrev.gif"));
 copy = new JButton(" " + LangRef.CLIPBOARD[lang],
        parent.createImageIcon("images/clipboard.gif"));
 export = new JButton(" " + LangRef.EXPORT[lang],
        parent.createImageIcon("images/export.gif"));
        
 print.setFocusPainted(false);
 printPrev.setFocusPainted(false);
 copy.setFocusPainted(false);
 export.setFocusPainted(false);
 
 // Add Listeners to each button
 print.addActionListener(new ActionListener()
 {
  public void actionPerformed(ActionEvent e) {new Print(ViewTeam.this);}
 });
 
 copy.addActionListener(new ActionListener()
 {
  public void actionPerformed(ActionEvent e)
  {
   // Builds a header row and then one line per row, with tabs between cells and a newline after
   // each row: two columns and one row give "A\tB\nx\ty\n".
   StringBuffer sbf=new StringBuffer();
   // Copy the whole table as tab separated text
   int numcols=teamValuesTable.getColumnCount();
   int numrows=teamValuesTable.getRowCount();
   for(int j=0;j<numcols;j++)
   {
    sbf.append(teamValuesTable.getColumnName(j));
    if(j<numcols-1) sbf.append("\t");
   }
   sbf.append("\n");
   
   for(int i=0;i<numrows;i++)
   {
    for(int j=0;j<numcols;j++)
    {
     sbf.append(teamValuesTable.getValueAt(i, j));
     if(j<numcols-1) sbf.append("\t");
    }
    sbf.append("\n");
   }
   stsel  = new StringSelection(sbf.toString());
   system = Toolkit.getDefaultToolkit().getSystemClipboard();
   system.setContents(stsel,stsel);
  }
 });
   
 printPrev.addActionListener(new ActionListener()
 {
  // The preview is built on a separate thread with a wait cursor, and the flag is set on the event
  // thread before start, so a second click sees it at once.
  public void actionPerformed(ActionEvent e)
  {
   // This flag keeps a second preview from opening. It is set here, before the worker thread
   // starts building the preview.
   if (!parent.getPrintPreviewIsOpen())
   {
    parent.setPrintPreviewIsOpen(true);
    Thread runner = new Thread()
    {
     public void run()
     {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      new PrintPreview(parent,ViewTeam.this,LangRef.PRINT_PREVIEW[lang]);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
    };
    runner.start();
   }
  }
 });
      
 export.addActionListener(new ActionListener()
 {
  public void actionPerformed(ActionEvent e)
  {
   // A path whose only dot lies in a directory, such as "/data/v1.2/teams", gets ".html" appended
   // instead of having its extension cut.
   String fileRef = teams.getFileLocation();
   // The extension of the file name is replaced, so "teams.jmt" becomes "teams.html".
   if (fileRef.lastIndexOf(".") > fileRef.lastIndexOf(File.separator))
    fileRef = fileRef.substring(0,fileRef.lastIndexOf(".")) + ".html";
   else fileRef += ".html";
   
   // getFile is null when the save dialog is cancelled, and then nothing is written.
   FileDialog fd = new FileDialog(parent, LangRef.EXPORT[lang], FileDialog.SAVE);
   fd.setFile(fileRef);
   fd.setVisible(true);
   if (fd.getFile() != null)
   {
    try
    {
     // The extension is treated on the file name alone, not on dots in the directory
     String fileName = fd.getFile();
     // "report.txt" becomes "report.html" and "report" becomes "report.html"; a name already
     // ending in .html, in any case, is kept.
     if (!fileName.toLowerCase().endsWith(".html"))
     {
      if (fileName.indexOf(".") != -1)
       fileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".html";
      else fileName +=  ".html";
     }
     fileName = fd.getDirectory() + fileName;
     
     int numcols = teamValuesTable.getColumnCount();
     int numrows = teamValuesTable.getRowCount();
         
     // The file is created or truncated here, before the page content is built.
     BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
     StringBuffer buffer = new StringBuffer();
     
     buffer.append("<html>\n<head>\n<title>\n");
     buffer.append("Jass Master 2000");
     buffer.append("</title>\n\t</head>\n<body>\n");
     buffer.append("");
     buffer.append("<center><br>\n");
     buffer.append("<h2>\n" + LangRef.PLAYING_TEAM[lang] + " ("+teams.getTeamsNum()+")\n</h2>");
     buffer.append("<table border=1 width=95%>\n");
     
     // Create Column Headers
     buffer.append("<tr bgcolor='aaaaaa'>");
     // Header cells follow the view order of columns, like the data cells below.
     for (int j=0; j < numcols; j++)
     {
      buffer.append("<th>"+teamValuesTable.getColumnName(j)+"</th>\n");
     }
     
     for (int i=0; i < numrows; i++)
     {
      buffer.append("<tr>\n");
   
      // Each cell is rendered through its column's renderer, as it would be on screen, so the
      // export shows the same text colour.
      for (int j=0; j < numcols; j++)
      {
       //Take the cell color from the renderer of the column
       JComponent comp = (JComponent)teamValuesTable.getColumnModel().getColumn(j).
               getCellRenderer().getTableCellRendererComponent(teamValuesTable,
               teamValuesTable.getValueAt(i, j), false, false, i, j);
       Color cellColor = ((JLabel)comp).getForeground();
       // Each channel is padded to two hex digits: Color(255, 0, 8) gives "ff", "00" and "08", so
       // the colour is "ff0008".
       String red = Integer.toHexString(cellColor.getRed());
       red = (red.length() == 1 ? "0"+red : red);
       String green = Integer.toHexString(cellColor.getGreen());
       green = (green.length() == 1 ? "0"+green : green);
       String blue = Integer.toHexString(cellColor.getBlue());
       blue = (blue.length() == 1 ? "0"+blue : blue);
       buffer.append("<td ALIGN='center'><font color='" + red + green + blue + "'>" +
          teamValuesTable.getValueAt(i, j) + "</font></td>\n");
      }
      buffer.append("</tr>\n");
     }
     buffer.append("</table>\n");
     buffer.append("<h3>\n" + teams.getFileLocation() + "</h3>\n");
     buffer.append(teams.getGameDate() + "<br>\n");
     buffer.append("</body>\n</html>");
    
     // The finally block closes the writer even when the write fails; the IOException then reaches
     // the catch below.
     try
     {
      bw.write(buffer.toString());
     }
     finally
     {
      bw.close();
     }
    }
    catch (IOException ioe)
    {
     // Errors from opening, writing or closing the file are printed and shown in a dialog on the
     // desktop.
     System.out.println(ioe.getMessage());
     JOptionPane.showInternalMessageDialog(parent.getDesktop(), ioe.getMessage(),
      LangRef.ERROR[lang], JOptionPane.ERROR_MESSAGE);
    }
   }
  }
 });

 thePanel.add(copy);
 thePanel.add(print);
 thePanel.add(printPrev);
 thePanel.add(export);
 
 return thePanel;
}

private JMenuBar createMenuBar()
{
 JMenuBar menuBar = new JMenuBar();
 mView = new JMenu(LangRef.COLUMNS[lang]);

 TableColumnModel model = teamValuesTable.getColumnModel();

 // The single & and | here work as boolean operators that evaluate both sides: game 5 skips item
 // 9, game 4 skips items 8 and 9, and game 6 skips none.
 for (int k = 0; k < TeamsTableData.m_columns.length; k++)
 {
  if ( !(((prefs.getGameNumber() < 5) & (k == 8)) | ((prefs.getGameNumber() < 6) & (k == 9)) ))
  {
   JCheckBoxMenuItem item = new JCheckBoxMenuItem(TeamsTableData.m_columns[k].m_title);
   // Every item starts checked, because every column is visible when the menu is built.
   item.setSelected(true);
 
   TableColumn column = model.getColumn(k);
   // The keeper holds the TableColumn object itself, so the column can be added back after it is
   // taken out of the model.
   item.addActionListener(new ColumnKeeper(column, TeamsTableData.m_columns[k]));
   mView.add(item);
  }
 }
 
 menuBar.add(mView);
 return menuBar;
}

private void updateMenuBar()
{
 // Menu 0 is mView, the only menu added in createMenuBar.
 int subMenuNum = theMenu.getMenu(0).getItemCount();
 // Each item is retitled from the column its ColumnKeeper holds, since some columns have no item.
 for (int i = 0; i < subMenuNum; i++)
 {
  JCheckBoxMenuItem item = (JCheckBoxMenuItem)theMenu.getMenu(0).getMenuComponent(i);
  // Takes the first action listener as the ColumnKeeper, since createMenuBar adds exactly one
  // listener to each item.
  item.setText(((ColumnKeeper)item.getActionListeners()[0]).m_colData.m_title);
 }
 theMenu.getMenu(0).repaint();
}

// Shows or hides a table column from the columns menu
class ColumnKeeper implements ActionListener
{
 protected TableColumn m_column;
 /**
  * Supplies the column's menu title for updateMenuBar.
  */
 protected ColumnData m_colData;
 
 public ColumnKeeper(TableColumn column, ColumnData colData)
 {
  m_column = column;
  m_colData = colData;
 }
 
 /**
  * Checking an item appends the column at the end of the column model, so a column shown again
  * goes last, with its header reset from the model name; unchecking removes the column.
  */
 public void actionPerformed(ActionEvent e)
 {
  JCheckBoxMenuItem item = (JCheckBoxMenuItem)e.getSource();
  TableColumnModel model = teamValuesTable.getColumnModel();
  if (item.isSelected())
  {
   m_column.setHeaderValue(
    m_data.getColumnName(m_column.getModelIndex()));
   model.addColumn(m_column);
  }
  else
   model.removeColumn(m_column);
  
  // Fake model change
  teamValuesTable.tableChanged(
    new TableModelEvent(m_data));
  // The whole-table change event makes the JTable lay out and repaint its rows for the new column
  // set.
  teamValuesTable.repaint();
 }
}

/**
 * Draws one page: a title, game date and version line, a gray header band with column titles, the
 * rows for this page, and a footer with file location and page number.
 */
public int print(Graphics pg, PageFormat pageFormat,
                 int pageIndex) throws PrinterException
{
 // The first call, for page 0, recomputes m_maxNumPage, so calls for later pages stop at the
 // correct count.
 if (pageIndex >= m_maxNumPage)
  return Printable.NO_SUCH_PAGE;
  
 Paper paper = new Paper();
 
 double     width      = pageFormat.getWidth();
 double     height     = pageFormat.getHeight();
 double     xMargin    = 20;
 double     yMargin    = 20;
        double     scale      = 1.0;
 double     printableWidth = width - xMargin*2;
 
 Color gray = Color.lightGray;
 
 // Sets 20-point margins on all four sides before the origin is moved to the printable area.
 paper.setSize(width, height);
 paper.setImageableArea(xMargin, yMargin,
                        width-xMargin*2, height-yMargin*2);
 pageFormat.setPaper(paper);
 
 pg.translate((int)pageFormat.getImageableX(),
              (int)pageFormat.getImageableY());
 int wPage = (int)pageFormat.getImageableWidth();
 int hPage = (int)pageFormat.getImageableHeight();
 int y = 0;
 
 // Draw Header
 pg.setColor(Color.black);
 
 FontMetrics fm = pg.getFontMetrics();
 y += fm.getAscent();
 int titleWidth = fm.stringWidth(getTitle().toUpperCase());
       pg.drawString(getTitle().toUpperCase(), wPage/2-titleWidth/2, y+5);
       
       Font valueFont = new Font(null, Font.PLAIN, 8);
       pg.setFont(valueFont);
       fm = pg.getFontMetrics();

       String gameDate = teams.getGameDate();
       int dateWidth = fm.stringWidth(gameDate);
       pg.drawString(gameDate, wPage-dateWidth-3, y+5);
       
       String version = "JassMaster 2010";
       pg.drawString(version, 0, y+5);

       y += 25;
       
       
       Font headerFont = new Font(null, Font.BOLD, 8);
       pg.setFont(headerFont);
 fm = pg.getFontMetrics();
 
 TableColumnModel colModel = teamValuesTable.getColumnModel();
 int nColumns = colModel.getColumnCount();
 // Kept at least one long, so x[0] can be set even when every column is hidden.
 int x[] = new int [Math.max(nColumns, 1)];
 x[0] = 0;
 
 int nCol;
 int tw = colModel.getTotalColumnWidth();
 // Column widths are scaled to fit the printable width: a total of 1000 on a 595-wide page gives
 // 555/1000 = 0.555, so widths 100 and 200 place columns at x = 0, 55 and 166.
 scale = printableWidth/tw;
 
 for (int i=1; i<nColumns; i++)
 {
  x[i] = x[i-1] + (int)(colModel.getColumn(i-1).getWidth()*scale);
 }
 
 int h = fm.getAscent();
 y += h;
 //gray background behind the column headings
 pg.setColor(new Color(160,160,160));
 // Fills the header band behind the column titles drawn next.
 pg.fillRect(0,y-h,wPage,h+5);
 pg.setColor(Color.black);

 for (nCol=0; nCol<nColumns; nCol++)
 {
  TableColumn tk = colModel.getColumn(nCol);
  // With no identifier set, TableColumn returns its header value here.
  String title = (String)tk.getIdentifier();
  pg.drawString(title, x[nCol], y);
 }
 
 pg.setFont(valueFont);
 fm = pg.getFontMetrics();
 
 int header = y;
 h = fm.getHeight() + 3;
 
 //There will be at least one page
 int rowH = Math.max(h, 10);
 // The 45 points keep rows clear of the footer drawn at hPage-35: hPage 802, header 50 and rowH 14
 // give (802-50-45)/14 = 50 rows, so 120 rows need 3 pages.
 int rowPerPage = (hPage-header-45)/rowH;
 // An empty table still gives one page, so page 0 prints its headers and footer.
 m_maxNumPage = Math.max((int)Math.ceil(((double)teamValuesTable.getRowCount())/rowPerPage), 1);

 int iniRow = pageIndex*rowPerPage;
 // The last page stops at the final row instead of a full page of rows.
 int endRow = Math.min(teamValuesTable.getRowCount(), iniRow+rowPerPage);
 
 for (int nRow=iniRow; nRow<endRow; nRow++)
 {
  y += h;
  
  //Do a different pattern
  if ( (nRow + 1)%2 == 0 )
  {
   // Rows with an odd index (1, 3, 5 …) get a light gray band behind them.
   pg.setColor(gray);
   pg.fillRect(0,y-h+4,wPage,h);
   pg.setColor(Color.black);
  }//end if
  
  for (nCol=0; nCol<nColumns; nCol++)
  {
   Object obj = teamValuesTable.getValueAt(nRow, nCol);
   String str = obj.toString();
   
   //This is a way to do the colored tables
   if (obj instanceof ColorData)
   {
    // Cell values of type ColorData are drawn in their own colour; all other values are drawn in
    // black.
    pg.setColor(((ColorData)obj).m_color);
   }
   else
    pg.setColor(Color.black);
   
   pg.drawString(str, x[nCol], y);
  }//for columns
 }//for rows
       // The footer is placed from the page bottom, not after the last row, so it sits at the same
       // height on every page.
       y = hPage-35;
       pg.setColor(Color.black);
       String footer = teams.getFileLocation();
       int footerWidth = fm.stringWidth(footer);
       pg.drawString(footer, wPage/2-footerWidth/2, y);
       y += h - 2;
       // Page numbers shown to the user start at 1 while pageIndex starts at 0.
       String pageNo = LangRef.PAGE[lang] + " " + (pageIndex+1);
 int pageNoWidth = fm.stringWidth(pageNo);
       pg.drawString(pageNo, wPage/2-pageNoWidth/2, y);
 
 System.gc();
 return Printable.PAGE_EXISTS;
}

}
