/**
 * Orange Metal theme.
 */
public class OrangeTheme extends ColorTheme {

	public OrangeTheme() {
		// Three primary colours, then three secondary colours, each darkest first.
		super("Orange", 0x8a3d00, 0xd0660a, 0xf5b070, 0x6e5a48, 0xa89280, 0xeee0d2);
	}
}
