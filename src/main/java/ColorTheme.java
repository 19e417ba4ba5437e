import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * A Metal theme with its own name, three primary colours (dark to light) and three secondary
 * colours (dark to light), each given as 0xRRGGBB. The themes of Preferences.getAllThemes()
 * extend it.
 */
class ColorTheme extends DefaultMetalTheme {
	private String name;
	private ColorUIResource primary1, primary2, primary3;
	private ColorUIResource secondary1, secondary2, secondary3;

	ColorTheme(String themeName, int p1, int p2, int p3, int s1, int s2, int s3) {
		name = themeName;
		primary1 = new ColorUIResource(p1);
		primary2 = new ColorUIResource(p2);
		primary3 = new ColorUIResource(p3);
		secondary1 = new ColorUIResource(s1);
		secondary2 = new ColorUIResource(s2);
		secondary3 = new ColorUIResource(s3);
	}

	public String getName() {
		return name;
	}

	protected ColorUIResource getPrimary1() {
		return primary1;
	}

	protected ColorUIResource getPrimary2() {
		return primary2;
	}

	protected ColorUIResource getPrimary3() {
		return primary3;
	}

	protected ColorUIResource getSecondary1() {
		return secondary1;
	}

	protected ColorUIResource getSecondary2() {
		return secondary2;
	}

	protected ColorUIResource getSecondary3() {
		return secondary3;
	}
}
