/**
 * Deep red Metal theme.
 */
public class RubyTheme extends ColorTheme {

	public RubyTheme() {
		super("Ruby", 0x6e0f1a, 0xa8202f, 0xe08a94, 0x664a4d, 0x9e8386, 0xe0cfd1);
	}
}
