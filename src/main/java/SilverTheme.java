/**
 * Silver grey Metal theme.
 */
public class SilverTheme extends ColorTheme {

	public SilverTheme() {
		super("Silver", 0x4a4f57, 0x7d848f, 0xc3c8cf, 0x5f6266, 0x9a9da1, 0xe1e2e4);
	}
}
