/**
 * Green Metal theme.
 */
public class EmeraldTheme extends ColorTheme {

	public EmeraldTheme() {
		// Three primary colours, then three secondary colours, each darkest first.
		super("Emerald", 0x1e5a32, 0x3c8c55, 0x8fcfa0, 0x4f6b58, 0x86a890, 0xcfe3d5);
	}
}
