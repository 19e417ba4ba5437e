/*
 * Holds the user settings as one Serializable object. savePrefs() writes it whole to
 * JassMaster2K.ini in the working directory. It keeps the theme and background choices, the
 * default directory, the user, licence number and serial, point limits, the game count and a sort
 * mode for each of six games. Fields marked transient are skipped when the object is written, so
 * after reading it back they hold zero or null. A serial is accepted when it equals the string
 * that encodeSerial derives from the user name and licence number.
 */
import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalTheme;

public class Preferences implements Serializable {
	private Color BGColor;
	private String defRep, userName, serialNo, BGImage;
	/**
	 * licenceNo starts at 0 until setLicenceNo is called, and userName and serialNo start null.
	 */
	private int selTheme, licenceNo, BGType, language = 0;
	private boolean verify;
	private int maxPoints, totalPoints;
	private boolean oddCarpetNumber;
	/**
	 * Holds one sort mode per game, indexed by game number minus one, with values taken from the
	 * constants below.
	 */
	private int[] teamSorting;
	private int gameNumber;
	public static String icon = "/images/Jass.gif", 
	                     MenuBGImage = "images/menuBG.gif",
			             version = "JassMaster 2010 (v 2.11)",
			             author = "Alex Sample / Sample Works",
			             mail = "contact@mail.example";

	/**
	 * These are the sort modes stored in teamSorting.
	 */
	public static final int TEAM_NUMBER = 0x1, SHIFT = 0x2, RANK = 0x3,
			RANDOM = 0x4;
	private transient int desktopWidth, desktopHeight;
	private transient JInternalFrame menuFrame;
	private transient int langBuffer;
	private transient String defRepBuffer;
	private transient String BGImageBuffer;
	private transient JDesktopPane desktop;

	/**
	 * The defaults sort game 1 by team number, games 2 and 3 by SHIFT and games 4 to 6 by rank.
	 */
	public Preferences() {
		selTheme = 0;
		BGType = 0;
		BGColor = new Color(153, 153, 204);
		BGImage = "";
		defRep = "C:";
		maxPoints = 1650;
		totalPoints = 2512;
		gameNumber = 4;
		verify = true;
		oddCarpetNumber = true;
		teamSorting = new int[6];
		teamSorting[0] = TEAM_NUMBER;
		teamSorting[1] = SHIFT;
		teamSorting[2] = SHIFT;
		teamSorting[3] = RANK;
		teamSorting[4] = RANK;
		teamSorting[5] = RANK;
	}

	public int getGameNumber() {
		return gameNumber;
	}

	public void setGameNumber(int number) {
		gameNumber = number;
	}

	public int getSelTheme() {
		return selTheme;
	}

	public void setSelTheme(int theme) {
		selTheme = theme;
	}

	public MetalTheme[] getAllThemes() {
		MetalTheme[] themes = { new DefaultMetalTheme(), new EmeraldTheme(),
				new OxideTheme(), new SandstoneTheme(), new RubyTheme(),
				new PurpleTheme(), new OrangeTheme(), new SilverTheme(),
				new GoldTheme() };
		return themes;
	}

	public boolean getOddCarpetNumbering() {
		return oddCarpetNumber;
	}

	public void setOddCarpetNumbering(boolean flag) {
		oddCarpetNumber = flag;
	}

	/**
	 * This returns the live array rather than a copy, so a caller that changes it changes these
	 * preferences too.
	 */
	public int[] getSortType() {
		return teamSorting;
	}

	/**
	 * Game numbers run from 1 to 6; 0 or 7 throw ArrayIndexOutOfBoundsException.
	 */
	public int getSortType(int gameNumber) {
		return teamSorting[gameNumber - 1];
	}

	public void setSortType(int gameNumber, int sortType) {
		teamSorting[gameNumber - 1] = sortType;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int lang) {
		language = lang;
	}

	public Color getBGColor() {
		return BGColor;
	}

	public void setBGColor(Color color) {
		this.BGColor = color;
	}

	public void setBGType(int type) {
		this.BGType = type;
	}

	public int getBGType() {
		return BGType;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int pts) {
		totalPoints = pts;
	}

	public int getMaxPoints() {
		return maxPoints;
	}

	public void setMaxPoints(int pts) {
		maxPoints = pts;
	}

	public boolean getVerify() {
		return verify;
	}

	public void setVerify(boolean flag) {
		verify = flag;
	}

	public String getBGImage() {
		return BGImage;
	}

	public void setBGImage(String img) {
		BGImage = img;
	}

	public String getDefRep() {
		return this.defRep;
	}

	public void setDefRep(String rep) {
		this.defRep = rep;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String usr) {
		this.userName = usr;
	}

	public int getLicenceNo() {
		return this.licenceNo;
	}

	public void setLicenceNo(int ls) {
		this.licenceNo = ls;
	}

	public String getSerialNo() {
		return this.serialNo;
	}

	public void setSerialNo(String ser) {
		this.serialNo = ser;
	}

	/**
	 * The stored user name is trimmed before encoding, but the three-argument form below uses its
	 * user string as given.
	 */
	public boolean isSerialValid() {
		if (encodeSerial(userName.trim(), licenceNo).equals(serialNo))
			return true;
		return false;
	}

	public boolean isSerialValid(String user, int lNum, String ser) {
		if (encodeSerial(user, lNum).equals(ser))
			return true;
		return false;
	}

	/** Encrypt Username an number to check Serial */
	private static String encodeSerial(String ser, int lNum) {
		String newStr = "";
		// The hash of the name is divided by ln(lNum / name length) * PI; when lNum equals the
		// name length the log is 0, the quotient is infinite and the int cast clamps it to
		// Integer.MAX_VALUE.
		double div = Math.log(lNum / (double) ser.length()) * Math.PI;
		int tmp = ser.hashCode();
		tmp = Math.abs(Math.round((int) (tmp / div)));
		String tmpStr = String.valueOf(tmp);
		// Each pair of neighbouring digits is appended in swapped order, so "1234" gives "21" +
		// "32" + "43" = "213243".
		for (int i = 0; i < tmpStr.length() - 1; i++) {
			String tmpChr = tmpStr.substring(i, i + 1);
			String tmpChr2 = tmpStr.substring(i + 1, i + 2);
			newStr = newStr + tmpChr2 + tmpChr;
		}
		return newStr;
	}

	/**
	 * Any IOException, including one from an unserializable field, is swallowed, so a failed save
	 * leaves the old file and gives no sign to the caller.
	 */
	public void savePrefs() {
		try {
			FileOutputStream f = new FileOutputStream("JassMaster2K.ini");
			ObjectOutputStream o = new ObjectOutputStream(f);
			o.writeObject(this);
			o.close();
		} catch (IOException e) {
		}
	}
}
