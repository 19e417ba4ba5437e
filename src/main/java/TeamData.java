class TeamData {
	public Integer teamNum;
	public Integer carpet;
	public String name1;
	public String name2;
	public Integer total;
	public ColorData game1;
	public ColorData game2;
	public ColorData game3;
	public ColorData game4;
	public ColorData game5;
	public ColorData game6;

	/**
	 * Each game value is wrapped in a ColorData. Only the game whose number equals gameNum is
	 * flagged; a gameNum outside 1 to 6 flags none. maxPoints is passed to all six.
	 */
	public TeamData( int gameNum, int teamNum, int carpet, String name1, String name2, int total, int game1, int game2, int game3, int game4, int game5, int game6, int maxPoints ) {
		this.teamNum = new Integer( teamNum );
		this.carpet = new Integer( carpet );
		this.name1 = name1;
		this.name2 = name2;
		this.total = new Integer( total );
		this.game1 = new ColorData( new Integer( game1 ), gameNum==1, maxPoints);
		this.game2 = new ColorData( new Integer( game2 ), gameNum==2, maxPoints);
		this.game3 = new ColorData( new Integer( game3 ), gameNum==3, maxPoints);
		this.game4 = new ColorData( new Integer( game4 ), gameNum==4, maxPoints);
		this.game5 = new ColorData( new Integer( game5 ), gameNum==5, maxPoints);
		this.game6 = new ColorData( new Integer( game6 ), gameNum==6, maxPoints);
	}
}
