/**
 * Sand beige Metal theme.
 */
public class SandstoneTheme extends ColorTheme {

	public SandstoneTheme() {
		super("Sandstone", 0x6b5a3a, 0xa38c5e, 0xd9c79b, 0x7a705e, 0xb3a98f, 0xebe3cf);
	}
}
