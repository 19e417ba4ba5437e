/*
 * Supplies a read-only Swing table of teams for one game, copying each team's names, total, six
 * scores, carpet and best score out of Teams into TeamData rows. The rows sit in m_vector, kept in
 * the order ValuesComparator gives for the current sort column and direction. ColumnListener,
 * attached to a table header, changes the sort column or direction on a click, resorts the rows
 * and refreshes the header marks. ColumnMovementListener keeps m_columnsCount in step with the
 * column model. Header texts come from LangRef for the language set in Preferences.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class TeamsTableData extends AbstractTableModel {
    private Preferences prefs;
    protected Vector m_vector;
    protected Date m_date;
    protected int m_columnsCount=11; 
    protected int m_sortCol=0;
    protected boolean m_sortAsc=true;
    /**
     * Static, so all instances share one column list, and each new model replaces it.
     */
    public static ColumnData m_columns[];
    protected int m_result=0;
    private Teams teams;
    private int teamsNum;
    private int lang;
    

    /**
     * setData reads teamsNum again, so teams added later appear on the next call.
     */
    public TeamsTableData(Teams t,Preferences pref,int gn){
    	prefs = pref;
    	teams=t;
    	teamsNum = teams.getTeamsNum();
        lang = prefs.getLanguage();
    	m_vector = new Vector();
    	m_columns = getColumns();
        setData(gn);
    }
    private ColumnData[] getColumns(){
    	String[] headers = LangRef.VIEW_TEAM_HEADERS[lang];
        ColumnData columns[] = {
            new ColumnData(headers[0], 40, JLabel.CENTER),//Position
            new ColumnData(headers[1], 270, JLabel.LEFT),//Team Name 1
            new ColumnData(headers[2], 270, JLabel.LEFT),//Team Name 2
            new ColumnData(headers[3], 40, JLabel.CENTER),//Total Points
            new ColumnData(headers[4], 40, JLabel.CENTER),//Match 1 points
            new ColumnData(headers[5], 40, JLabel.CENTER),//Match 2 points
            new ColumnData(headers[6], 40, JLabel.CENTER),//M3
            new ColumnData(headers[7], 40, JLabel.CENTER),//M4
            new ColumnData(headers[8], 40, JLabel.CENTER),//M5
            new ColumnData(headers[9], 40, JLabel.CENTER),//M6
            new ColumnData(headers[10], 40, JLabel.CENTER)//Carpet
        };
        return columns;    	
    }
    /**
     * Rereads the language so a changed preference takes effect. The header values are then reset
     * through getColumnName so the sort mark stays on the sort column.
     */
    public void updateTableHeader(JTable teamValuesTable){
    	lang = prefs.getLanguage();
    	String[] headers = LangRef.VIEW_TEAM_HEADERS[lang];
        
    	for (int i =0; i<m_columns.length;i++){
    		m_columns[i].setHeader(headers[i]);
    	}
        TableColumnModel colModel = teamValuesTable.getColumnModel();
        // m_columnsCount must match the column model's size, which ColumnMovementListener
        // maintains.
        for (int i=0; i < m_columnsCount;i++) {
            TableColumn column = colModel.getColumn(i);
            column.setHeaderValue(
                    getColumnName(column.getModelIndex()));
        }    	
        teamValuesTable.getTableHeader().repaint();
    }

    /**
     * Rebuilds every row from scratch in team order, then sorts with the current sort settings.
     */
    public void setData(int gn) {
        m_vector.removeAllElements();
    	teamsNum = teams.getTeamsNum();
    	for (int row=0;row<teamsNum;row++){
            m_vector.addElement(new TeamData(
            	gn,//Game Number
            	row+1,//Team position
            	teams.getTeamCarpet(row+1),//Carpet Number
            	teams.getTeamNames(row,1),//First Name
                teams.getTeamNames(row,2),//Second Name
                teams.getTeamTotal(row),//Total
                teams.getTeamPoints(row,1),//Game 1
                teams.getTeamPoints(row,2),//Game 2
                teams.getTeamPoints(row,3),//..3
                teams.getTeamPoints(row,4),//..4
                teams.getTeamPoints(row,5),//..5
                teams.getTeamPoints(row,6),//..6
                teams.getMaxPoints(row)//Game with the max points
            ));    		
    	}
        Collections.sort(m_vector, new ValuesComparator(m_sortCol,m_sortAsc));
    }

    public int getRowCount() {
        return m_vector==null ? 0 : m_vector.size(); 
    } 

    public int getColumnCount() { 
        return m_columnsCount;
    }
    
    /**
     * Marks the sort column with « when ascending and » when descending.
     */
    public String getColumnName(int column) {
        String str = m_columns[column].m_title;
        if (column==m_sortCol)
            str += m_sortAsc ? " «" : " »";
        return str;
    }
    
    public boolean isCellEditable(int nRow, int nCol) { 
        return false; 
    }
    
    public Object getValueAt(int nRow, int nCol) { 
        // Rows out of range and unknown columns yield an empty string instead of failing.
        if (nRow < 0 || nRow>=getRowCount())
            return ""; 
        TeamData row = (TeamData)m_vector.elementAt(nRow);
        switch (nCol) { 
        	case 0: return row.teamNum; 
	    	case 1: return row.name1;
	    	case 2: return row.name2;
        	case 3: return row.total;
        	case 4: return row.game1;
        	case 5: return row.game2;
        	case 6: return row.game3;
        	case 7: return row.game4;
        	case 8: return row.game5;
        	case 9: return row.game6;
        	case 10: return row.carpet;
        } 
        return "";
    }
    
    /**
     * The click's x position is mapped to a view column, then to its model column.
     */
    class ColumnListener extends MouseAdapter {
        protected JTable teamValuesTable;
        
        public ColumnListener(JTable table) {
            teamValuesTable = table;
        }
        
        public void mouseClicked(MouseEvent e) {
            TableColumnModel colModel = teamValuesTable.getColumnModel();
            int viewIndex = colModel.getColumnIndexAtX(e.getX());
            // click outside of any column
            if (viewIndex < 0)
                return;
            int modelIndex = colModel.getColumn(viewIndex).getModelIndex();
            if (modelIndex < 0) 
                return;
            // Clicking the current sort column flips the direction; clicking another column sorts
            // by it and keeps the direction.
            if (m_sortCol==modelIndex) 
                m_sortAsc = !m_sortAsc; 
            else 
                m_sortCol = modelIndex;
            for (int i=0; i < m_columnsCount;i++) {
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(
                    getColumnName(column.getModelIndex()));
            }
            teamValuesTable.getTableHeader().repaint();
            // Sorts by model index so a moved column still sorts on its own data, then tells the
            // table that all data changed.
            Collections.sort(m_vector, new ValuesComparator(modelIndex, m_sortAsc));
            teamValuesTable.tableChanged(new TableModelEvent(TeamsTableData.this)); 
            teamValuesTable.repaint();
        }
    }
        
    class ColumnMovementListener implements TableColumnModelListener { 
        public void columnAdded(TableColumnModelEvent e) { 
            m_columnsCount++; 
        } 
        public void columnRemoved(TableColumnModelEvent e) { 
            m_columnsCount--; 
            // Falls back to the first column when removing a column could shift or drop the sort
            // column.
            if (m_sortCol >= e.getFromIndex())
                m_sortCol = 0; 
        } 
        public void columnMarginChanged(ChangeEvent e) {} 
        public void columnMoved(TableColumnModelEvent e) {} 
        public void columnSelectionChanged(ListSelectionEvent e) {} 
    }
}
