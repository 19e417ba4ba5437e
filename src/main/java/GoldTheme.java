/**
 * Gold Metal theme.
 */
public class GoldTheme extends ColorTheme {

	public GoldTheme() {
		// Three primary colours, then three secondary colours, each darkest first.
		super("Gold", 0x6e5400, 0xb08a10, 0xe8cf6a, 0x6b6248, 0xa69d80, 0xeee7cc);
	}
}
