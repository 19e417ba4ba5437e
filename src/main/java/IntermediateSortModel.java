import javax.swing.table.AbstractTableModel;

/**
 * Table model listing the team pairings of the current game
 */

class IntermediateSortModel extends AbstractTableModel {
	/**
	 * the teams
	 */
	private Teams teams;
	/**
	 * the String array of teams
	 */
	private String inter[];
	/**
	 * the pairings of every game
	 */
	private int teamOpp[][];
	/**
	 * the language
	 */
	private int lang;
	/**
	 * increase the carpet number
	 */
	private int increment;

	/**
	 * constructor of IntermediateSortModel
	 * @param teams the teams
	 * @param prefs the preferences
	 */
	IntermediateSortModel(Teams teams, Preferences prefs) {
		this.teams = teams;
		lang = prefs.getLanguage ();
		if (prefs.getOddCarpetNumbering ()) { increment = 1; }
		else { increment = 0; }
		sortTeams ();
	}

	/**
	 * sort the teams
	 */
	public void sortTeams() {
		// There is one row per pair. Integer division drops an odd last team, so 7 teams give 3
		// rows, and getRowCount uses the same division.
		inter = new String[teams.getTeamsNum () / 2];
		teamOpp = teams.getTeamOpp ();
		// Each game uses two columns of the opponent table. For game 3, columns 4 and 5 hold the
		// two teams of row i.
		int column = (teams.getGameNum () - 1)*2;
		// With increment 0, t stays 1 and carpets run 1, 2, 3. With increment 1, i+t gives 1, 3,
		// 5.
		for (int i = 0, t = 1; i < inter.length; i++, t+=increment) {
			inter[i] = LangRef.TEAM_UC[lang] + " " + LangRef.NUM[lang] + " " + teamOpp[i][column] + " " +
			LangRef.AGAINST[lang] + " " + LangRef.TEAM[lang] + " " + LangRef.NUM[lang] + " " + teamOpp[i][column+1] +
			" " + LangRef.BAIZE[lang] + " " + (i+t);
		}
	}
	
	/**
	 * the number of Columns
	 * @return the number of Columns
	 */
	public int getColumnCount () { return 1; }
	/**
	 * the number of Rows
	 * @return the number of Rows
	 */
	public int getRowCount () { return teams.getTeamsNum () / 2; }
	/**
	 * the value in a cell
	 * @param row the row
	 * @param col the column
	 * @return the value as Object
	 */
	public Object getValueAt (int row, int col) { return inter[row]; }
	/**
	 * the column name
	 * @param col the column
	 * @return the column name
	 */
	public String getColumnName(int col) { return ""; }
}
