/**
 * Purple Metal theme.
 */
public class PurpleTheme extends ColorTheme {

	public PurpleTheme() {
		// Three primary colours, then three secondary colours, each darkest first.
		super("Purple", 0x3d1a5c, 0x6a3a94, 0xb493d6, 0x57496b, 0x8e82a3, 0xd6cfe0);
	}
}
