import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a ColorData value's text in its colour and every other value in black.
 */
class ColoredTableCellRenderer extends DefaultTableCellRenderer {

	public void setValue(Object value) {
		if (value instanceof ColorData) {
			ColorData cvalue = (ColorData) value;
			setForeground(cvalue.m_color);
			setText(cvalue.m_data.toString());
		} else {
			setForeground(Color.black);
			super.setValue(value);
		}
	}
}
