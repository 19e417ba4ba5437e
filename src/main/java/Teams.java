/*
 * Keeps the state of a competition between up to licence teams of two names each over six games:
 * six scores per team, the pairings for each game and the carpet each team plays on. Most
 * accessors take zero-based team indexes, but pairings and carpets store one-based team numbers.
 * calculateOpponents fills the current game's pairings by the rule in sortType and then calls
 * calculateCarpetNumber to assign carpets from them. The RANK rule pairs teams in the order that
 * getSortedTeams ranks them. After deserialization the transient file location and calendar are
 * null.
 */
import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class Teams implements Serializable{
	/**
	 * teamOpp holds one row per pairing and two columns per game, so game g uses columns 2g-2 and
	 * 2g-1. teamCarpet is indexed by one-based team number.
	 */
	private int gameNum,teamsNum,teamPoints[][],teamOpp[][],teamCarpet[];
	private String teamNames[][],gameDesc,gameDate;
	private transient GregorianCalendar dateCal;
	private int licence;
	private transient String fileLocation;
	private int sortIncrement;
	private int sortType[];

	public Teams(String fileLoc,String desc,int licenceNo){
		Calendar rightNow = Calendar.getInstance();

		fileLocation = fileLoc;
		gameDesc = desc;
		licence = licenceNo;
		gameNum=0;
		teamsNum=0;
		// Stored as day.month.year, with the month shifted by one because Calendar counts months
		// from zero.
		gameDate = rightNow.get(Calendar.DATE)+
			"."+(rightNow.get(Calendar.MONTH)+1)+
			"."+rightNow.get(Calendar.YEAR);
		dateCal = new GregorianCalendar();
		// All array sizes come from licence, which caps how many teams addTeam can take.
		// teamCarpet has one extra slot so team numbers 1 to licence can index it.
		teamPoints = new int[licence][6];
		teamOpp = new int[licence/2][12];
		teamNames = new String[licence][2];
		teamCarpet= new int[licence+1];
	}

	public int getSortIncrement(){
		return sortIncrement;
	}

	public void setSortIncrement(int sortInc){
		sortIncrement = sortInc;
	}

	/**
	 * True gives carpets 1, 3, 5 in calculateCarpetNumber, and false gives 1, 2, 3.
	 */
	public void setSortIncrement(boolean sortInc){
		if(sortInc)
			sortIncrement = 1;
		else
			sortIncrement = 0;
	}

	public void setSortType(int[] sorting){
		sortType = sorting;
	}

	public String getFileLocation(){
		return fileLocation;
	}

	public void setTeamLocation(String loc){
		fileLocation = loc;
	}

	public void setGameNum(int gn){
		gameNum = gn;
	}

	public int getGameNum(){
		return gameNum;
	}

	public void nextGame(){
		gameNum++;
	}

	public int getTeamsNum(){
		return teamsNum;
	}

	public String getGameDesc(){
		return gameDesc;
	}

	public void setGameDesc(String d){
		gameDesc = d;
	}

	public String getGameDate(){
		return gameDate;
	}


	public void addTeam(String n1,String n2){
		// Resets all six scores of the next free row before naming it and advancing teamsNum.
		int[] points = teamPoints[teamsNum];
		points[5]=0;
		points[4]=0;
		points[3]=0;
		points[2]=0;
		points[1]=0;
		points[0]=0;
		setTeamNames(teamsNum++,n1,n2);
	}

	/**
	 * name is 1 or 2.
	 */
	public String getTeamNames(int t,int name){
		return teamNames[t][name-1];
	}

	public void setTeamNames(int t,String n1,String n2){
		teamNames[t][0]=n1;
		teamNames[t][1]=n2;
	}

	public int getTeamPoints(int t,int gn){
		return teamPoints[t][gn-1];
	}

	/**
	 * Writes the score for the current game, so gameNum must be at least 1.
	 */
	public void setTeamPoints(int t, int pt){
		teamPoints[t][gameNum-1]=pt;
	}

	/**
	 * Here t is a one-based team number, unlike in the other setter.
	 */
	public void setTeamPoints(int t,int gn, int pt){
		teamPoints[t-1][gn-1]=pt;
	}

	public int getTeamTotal(int t){
		return teamPoints[t][0]+teamPoints[t][1]+
			teamPoints[t][2]+teamPoints[t][3]+
			teamPoints[t][4]+teamPoints[t][5];
	}

	/**
	 * Searches both columns of game gn in every pairing. For example, gn 2 checks columns 2 and 3.
	 * Returns the one-based partner, or 0 when the team is in no pairing.
	 */
	public int getTeamOpp(int team,int gn){
		gn = gn*2-1;
		int opponent=0;
		for (int i=0;i<teamsNum/2;i++){
			if(teamOpp[i][gn-1]==team){
				opponent = teamOpp[i][gn];
				break;
			}
			if(teamOpp[i][gn]==team){
				opponent = teamOpp[i][gn-1];
				break;
			}
		}
		return opponent;
	}

	public int[][] getTeamOpp(){
		return teamOpp;
	}

	public int getTeamCarpet(int teamNum){
		return teamCarpet[teamNum];
	}

	public void calculateCarpetNumber(){
		int f,g;
		// Falls back to game 1's columns while gameNum is still 0.
		f = Math.max(gameNum,1)*2-2;
		g = f+1;
		// The odd team out, if any, plays on no carpet.
		Arrays.fill(teamCarpet, 0);
		int i=0,j=1;
		while(i<teamsNum/2){
			// The carpet is i+j. With sortIncrement 1, pairings 0, 1 and 2 get carpets 1, 3 and 5;
			// with 0 they get 1, 2 and 3.
			teamCarpet[teamOpp[i][f]]= i+j;
			teamCarpet[teamOpp[i][g]]= i+j;
			i++;
			j+=sortIncrement;
		}
	}

	public void calculateOpponents(){
		int f,g;
		f = gameNum*2-2;
		g = f+1;
		// sortType needs an entry for every game up to gameNum. With an odd team count, the last
		// team in the chosen order is left unpaired.
		int sortBy = sortType[gameNum-1];
		if (sortBy==Preferences.TEAM_NUMBER){//No rules
			int i=0, j=1;
			while(i<teamsNum/2){
				teamOpp[i][f]=j;
				teamOpp[i][g]=j+1;
				i++;
				j+=2;
			}
		} else if(sortBy==Preferences.SHIFT){//Different Carpet
			// Keeps each pairing's first team from the previous game and moves the second teams
			// down one pairing, with the last wrapping to pairing 0. Since it reads columns f-2
			// and g-2, a previous game must exist.
			teamOpp[0][f]=teamOpp[0][f-2];
			teamOpp[0][g]=teamOpp[teamsNum/2-1][g-2];
			for(int i=teamsNum/2-1;i>=1;i--){
		    	teamOpp[i][f]=teamOpp[i][f-2];
		    	teamOpp[i][g]=teamOpp[i-1][g-2];
			}

		} else if (sortBy==Preferences.RANDOM){//Random
			Random rgen=new Random();

			int[]randomTeams =new int[teamsNum];

			for(int i=0;i<randomTeams.length;i++){
				randomTeams[i]=i+1;
			}
			// Swaps each position with a random one, then pairs neighbours in the shuffled list.
			for(int i=0;i<randomTeams.length;i++){
				int randomPosition=rgen.nextInt(randomTeams.length);
				int temp=randomTeams[i];
				randomTeams[i]=randomTeams[randomPosition];
				randomTeams[randomPosition]=temp;
			}
			int i=0, j=0;
			while(i<teamsNum/2){
				teamOpp[i][f]=randomTeams[j];
				teamOpp[i][g]=randomTeams[j+1];
				i++;
				j+=2;
			}
		} else if (sortBy==Preferences.RANK){//Same Total
			// Pairs neighbours in ranking order; column 1 of each ranked row holds the team
			// number.
			String[][] sortedTeam = getSortedTeams();
			int i=0, j=0;
			while(i<teamsNum/2){
				teamOpp[i][f]=Integer.parseInt(sortedTeam[j][1]);
				teamOpp[i][g]=Integer.parseInt(sortedTeam[j+1][1]);
				i++;
				j+=2;
			}
		}
		calculateCarpetNumber();
	}

	public int getRemainingCarpet(){
		int carpetNum=0;
		for(int i=0;i<teamsNum;i++){
			// A pair with no result yet shows as two zero scores. For example, 5 teams at zero
			// give 2 carpets.
			if (getTeamPoints(i,gameNum)==0){
				carpetNum++;
			}		
		}
		return carpetNum/2;
	}

	/**
	 * Reads only games 1 to 4 and orders them highest first by swapping neighbours until no swap
	 * happens.
	 */
	public int[] getSortedPoints(int Tnum){
		int sortedScore[]=new int[4];
		int i=0,j;

		for(i=0;i<4;i++){
			sortedScore[i]=getTeamPoints(Tnum,i+1);
		}
		boolean change=true;

		while (change){
			change=false;
			for(j=3;j>0;j--){
				int current=sortedScore[j];
				int prev=sortedScore[j-1];
				if (prev<current){
					change=true;
					int swap=sortedScore[j-1];
					sortedScore[j-1]=sortedScore[j];
					sortedScore[j]=swap;
				}
			}
		}
		return sortedScore;
	}

	/**
	 * Also limited to games 1 to 4.
	 */
	public int getMaxPoints(int Tnum){
		int max = Math.max(getTeamPoints(Tnum,1),getTeamPoints(Tnum,2));
		max = Math.max(max,getTeamPoints(Tnum,3));
		max = Math.max(max,getTeamPoints(Tnum,4));
		return max;
	}
	
	public String[][] getSortedTeams(){
		String sortedTeam[][] = new String[teamsNum][15];//"S",Team Number, Name, Foreign, Total, "Game 1"...."Game 6", "1st","2nd","3rd","4th"
		for(int i=0;i<teamsNum;i++){
			//Starting position from the sorting
			sortedTeam[i][0]="0";
			sortedTeam[i][1]=String.valueOf(i+1);
			sortedTeam[i][2]=getTeamNames(i,1);
			sortedTeam[i][3]=getTeamNames(i,2);
			sortedTeam[i][4]=String.valueOf(getTeamTotal(i));
			sortedTeam[i][5]=String.valueOf(getTeamPoints(i,1));
			sortedTeam[i][6]=String.valueOf(getTeamPoints(i,2));
			sortedTeam[i][7]=String.valueOf(getTeamPoints(i,3));
			sortedTeam[i][8]=String.valueOf(getTeamPoints(i,4));
			sortedTeam[i][9]=String.valueOf(getTeamPoints(i,5));
			sortedTeam[i][10]=String.valueOf(getTeamPoints(i,6));

			int sortedScore[] = getSortedPoints(i);
			sortedTeam[i][11]=String.valueOf(sortedScore[0]);//1st
			sortedTeam[i][12]=String.valueOf(sortedScore[1]);//2nd
			sortedTeam[i][13]=String.valueOf(sortedScore[2]);//3rd
			sortedTeam[i][14]=String.valueOf(sortedScore[3]);//4th
		}
		//We start sortting
		boolean change=true;
		// Each pass is a bubble sort that swaps only on strict less-than, so equal rows keep their
		// earlier order. Sorting by 4th best, then 3rd, 2nd and 1st, and finally by total, means
		// ties on total fall back to the best game, then the second best, and so on.
		for(int i=14;i>=11;i--){
			while (change){
				change=false;
				int j;
				for(j=(teamsNum-1);j>0;j--){
					int current=Integer.parseInt(sortedTeam[j][i]);
					int prev=Integer.parseInt(sortedTeam[j-1][i]);
					if (prev<current){
						change=true;
						String swap[]=sortedTeam[j-1];
						sortedTeam[j-1]=sortedTeam[j];
						sortedTeam[j]=swap;
					}
				}
			}
			change=true;
		}
		//Last will be Total points
		while (change){
			change=false;
			int j;
			for(j=(teamsNum-1);j>0;j--){
				int current=Integer.parseInt(sortedTeam[j][4]);
				int prev=Integer.parseInt(sortedTeam[j-1][4]);
				if (prev<current){
					change=true;
					String swap[]=sortedTeam[j-1];
					sortedTeam[j-1]=sortedTeam[j];
					sortedTeam[j]=swap;
				}
			}
		}
		//Time to check if any have the same amount of points
		int r=0;
		// Among rows sharing a total, only the first shows a rank; the others get a blank but
		// still use up a rank. For example, totals 30, 30, 20 give "1", " ", "3".
		for (int j=0;j<teamsNum;j++){
			String posStr = sortedTeam[j][0];
			int pos;
			if (posStr.equals(" ")){
				pos=-1;
			}else{
				pos = Integer.parseInt(posStr);
			}
			
			if (j!=teamsNum-1){
				int current=Integer.parseInt(sortedTeam[j][4]);
				int next=Integer.parseInt(sortedTeam[j+1][4]);
				if(next==current){
					if(pos!=-1){
						sortedTeam[j][0]=String.valueOf(++r);
					}
					sortedTeam[j+1][0]=" ";
					r++;					
				}else {
					if(pos!=-1){
						sortedTeam[j][0]=String.valueOf(++r);
					}
				}
			} else {
				if(pos!=-1){
					sortedTeam[j][0]=String.valueOf(++r);
				}							
			}
		}
		return sortedTeam;
	}


}
