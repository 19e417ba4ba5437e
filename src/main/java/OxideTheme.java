/**
 * Rust brown Metal theme.
 */
public class OxideTheme extends ColorTheme {

	public OxideTheme() {
		super("Oxide", 0x5c2a12, 0x8f4a24, 0xc98a62, 0x5e4d44, 0x96847a, 0xd8cbc3);
	}
}
