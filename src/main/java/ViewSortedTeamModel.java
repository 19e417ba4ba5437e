/*
 * Supplies a Swing table with team rows, read from Teams as a grid of strings, and with column
 * headers looked up by the preferred language. The constructor builds the columns and then fetches
 * the sorted grid; updateDatas fetches it again, and updateTableHeader relabels both the model's
 * columns and a given table's header. The row count is read live from Teams, while the grid
 * changes only when sortTeams runs.
 */
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for the sorted teams view.
 */
class ViewSortedTeamModel
    extends AbstractTableModel
{
	private Teams teams;
	private String sortedTeams[][];
	private Preferences prefs;
	
    /**
     * Matches the eleven columns built by getColumns.
     */
    protected int m_columnsCount = 11;
    /**
     * Static, so every instance shares it, and each new model replaces it with its own columns.
     */
    public static ColumnData m_columns[];

    ViewSortedTeamModel(Teams teams, Preferences pref) {
    	this.teams = teams;
    	prefs = pref;
    	m_columns = getColumns();
    	// Runs after teams is assigned, since sortTeams reads it.
    	sortTeams();
    }
    
    private ColumnData[] getColumns() {
    	String[] headers = LangRef.SORTED_TEAM_HEADERS[prefs.getLanguage()];
    	ColumnData columns[] = {
    	        new ColumnData( headers[0], 30, JLabel.CENTER ),
    	        new ColumnData( headers[1], 35, JLabel.CENTER ),
    	        new ColumnData( headers[2], 250, JLabel.LEFT ),
    	        new ColumnData( headers[3], 250, JLabel.LEFT  ),
    	        new ColumnData( headers[4], 30, JLabel.CENTER  ),
    	        new ColumnData( headers[5], 40, JLabel.CENTER  ),
    	        new ColumnData( headers[6], 40, JLabel.CENTER  ),
    	        new ColumnData( headers[7], 40, JLabel.CENTER  ),
    	        new ColumnData( headers[8], 40, JLabel.CENTER  ),
    	        new ColumnData( headers[9], 40, JLabel.CENTER  ),
    	        new ColumnData( headers[10], 40, JLabel.CENTER  ),
    	    };
    	return columns;
    }
    
	public void sortTeams() {
		// Keeps a snapshot that later changes to Teams don't reach until this runs again.
		sortedTeams = teams.getSortedTeams();
	}
    
	@Override
	public int getColumnCount() { return m_columnsCount; }
    
	public void updateDatas() {
		sortTeams();
	}
	
    public void updateTableHeader(JTable teamValuesTable){
    	String[] headers = LangRef.SORTED_TEAM_HEADERS[prefs.getLanguage()];
    	for (int i=0; i < m_columns.length; i++) {
    		m_columns[i].setHeader(headers[i]);
    	}
    	TableColumnModel colModel = teamValuesTable.getColumnModel();
    	// Walks the view's columns and maps each through getModelIndex, so columns the user has
    	// moved still get their own header.
    	for (int i=0; i < colModel.getColumnCount(); i++) {
    		TableColumn column = colModel.getColumn(i);
    		column.setHeaderValue(getColumnName(column.getModelIndex()));
    	}
    	teamValuesTable.getTableHeader().repaint();		// shows the changed header names
    }
    
	
    @Override
	public int getRowCount() {
        return teams.getTeamsNum();
    }

    @Override
	public Object getValueAt( int row, int col ) {
        return sortedTeams[row][col];
    }

    @Override
	public String getColumnName( int column ) {
        return m_columns[column].m_title;
    }

}
