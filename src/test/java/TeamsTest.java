/*
 * Builds small Teams objects in memory and checks how each game is paired, which carpets the teams
 * get, how many carpets are still playing, and how ties are ranked. Each test adds teams, moves on
 * with nextGame, pairs with calculateOpponents, and then reads the pairs back from the opponent
 * table. In that table each row is a pair, and each game has two columns holding the two team
 * numbers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The pairing, carpet and ranking rules of Teams.
 */
public class TeamsTest {

	/**
	 * Sorting gives the pairing type used for each of six games, and oddCarpets chooses how
	 * carpets are numbered. Teams get the player names A1/B1, A2/B2 and so on.
	 */
	private Teams teams(int count, int[] sorting, boolean oddCarpets) {
		Teams teams = new Teams("unused.jmk", "test", 8);
		teams.setSortType(sorting);
		teams.setSortIncrement(oddCarpets);
		for (int i = 1; i <= count; i++)
			teams.addTeam("A" + i, "B" + i);
		return teams;
	}

	/**
	 * Game g uses columns 2g-2 and 2g-1. For game 1 the result therefore holds pair 1 in slots 0
	 * and 1 and pair 2 in slots 2 and 3.
	 */
	private int[] pairs(Teams teams) {
		int[] pairs = new int[teams.getTeamsNum()];
		for (int i = 0; i < pairs.length / 2; i++) {
			pairs[2 * i] = teams.getTeamOpp()[i][teams.getGameNum() * 2 - 2];
			pairs[2 * i + 1] = teams.getTeamOpp()[i][teams.getGameNum() * 2 - 1];
		}
		return pairs;
	}

	/**
	 * getTeamCarpet takes 1-based team numbers, so carpets[0] belongs to team 1.
	 */
	private int[] carpets(Teams teams) {
		int[] carpets = new int[teams.getTeamsNum()];
		for (int t = 1; t <= carpets.length; t++)
			carpets[t - 1] = teams.getTeamCarpet(t);
		return carpets;
	}

	@Test
	public void teamNumberPairsNeighboursAndShiftMovesTheSecondColumn() {
		Teams teams = teams(6, new int[] { 1, 2, 2, 3, 3, 3 }, false);
		teams.nextGame();
		teams.calculateOpponents();
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, pairs(teams));
		assertArrayEquals(new int[] { 1, 1, 2, 2, 3, 3 }, carpets(teams));
		assertEquals(6, teams.getTeamOpp(5, 1));
		teams.nextGame();
		teams.calculateOpponents();
		// The shift keeps the first column 1, 3, 5 and rotates the second column from 2, 4, 6 to
		// 6, 2, 4.
		assertArrayEquals(new int[] { 1, 6, 3, 2, 5, 4 }, pairs(teams));
	}

	@Test
	public void rankPairsTheRankingNeighbours() {
		Teams teams = teams(4, new int[] { 1, 3, 3, 3, 3, 3 }, true);
		teams.nextGame();
		teams.calculateOpponents();
		int[] points = { 900, 1600, 1000, 1500 };
		for (int t = 0; t < 4; t++)
			teams.setTeamPoints(t, points[t]);
		teams.nextGame();
		teams.calculateOpponents();
		// The totals rank the teams 2 (1600), 4 (1500), 3 (1000), 1 (900), and neighbours in that
		// order are paired.
		assertArrayEquals(new int[] { 2, 4, 3, 1 }, pairs(teams));
		// With odd carpets the two pairs sit on carpets 1 and 3 instead of 1 and 2.
		assertArrayEquals(new int[] { 3, 1, 3, 1 }, carpets(teams));
	}

	@Test
	public void randomKeepsEveryTeamOnce() {
		Teams teams = teams(8, new int[] { 4, 4, 4, 4, 4, 4 }, true);
		teams.nextGame();
		teams.calculateOpponents();
		int[] pairs = pairs(teams);
		// Sorting removes the random order, so the check is only that every team number appears
		// exactly once.
		Arrays.sort(pairs);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, pairs);
	}

	@Test
	public void remainingCarpetsCountThePairsWithoutPoints() {
		Teams teams = teams(4, new int[] { 1, 2, 2, 3, 3, 3 }, true);
		teams.nextGame();
		teams.calculateOpponents();
		assertEquals(2, teams.getRemainingCarpet());
		teams.setTeamPoints(0, 1300);
		teams.setTeamPoints(1, 1212);
		// Teams 1 and 2 form the first pair, so scoring both of them leaves one carpet in play.
		assertEquals(1, teams.getRemainingCarpet());
	}

	@Test
	public void tiedTotalsShareAPlaceAndBestGameBreaksTheTie() {
		Teams teams = teams(3, new int[] { 1, 2, 2, 3, 3, 3 }, true);
		teams.setTeamPoints(1, 1, 4);
		teams.setTeamPoints(1, 2, 6);
		teams.setTeamPoints(2, 1, 8);
		teams.setTeamPoints(3, 1, 3);
		teams.setTeamPoints(3, 2, 7);
		String[][] ranking = teams.getSortedTeams();
		// The rank column shows 1, then a blank for the tied team, then 3 because two teams stand
		// above the last one.
		assertEquals("1", ranking[0][0]);
		assertEquals(" ", ranking[1][0]);
		assertEquals("3", ranking[2][0]);
		// teams 1 and 3 both have 10; team 3's best game, 7, beats team 1's 6
		assertEquals("3", ranking[0][1]);
		assertEquals("1", ranking[1][1]);
		assertEquals("2", ranking[2][1]);
	}
}
