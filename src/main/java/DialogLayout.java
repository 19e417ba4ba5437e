/*
 * Places a container's children in pairs by index. Even indexes form the left column, odd indexes
 * the right column, and each pair shares one row. preferredLayoutSize adds up the row heights with
 * vgap between rows, and adds both column widths with hgap and the insets; minimumLayoutSize
 * returns the same size. layoutContainer gives each label the widest label width and stretches
 * each field across the rest of the parent. Constraints and removals are ignored, because each
 * call works straight from the child list.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out label/field pairs, added in turn, in two columns: labels on the left, fields on the
 * right, hgap between the columns and vgap between the rows.
 */
class DialogLayout implements LayoutManager {
	private int m_hgap;
	private int m_vgap;

	public DialogLayout(int hgap, int vgap) {
		m_hgap = hgap;
		m_vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int height = 0;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			// The gap goes only between rows, so three rows of height 20 with vgap 5 give 70.
			height += rowHeight(parent, i) + (i > 0 ? m_vgap : 0);
		}
		return new Dimension(insets.left + columnWidth(parent, 0) + m_hgap
				+ columnWidth(parent, 1) + insets.right, insets.top + height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int labelWidth = columnWidth(parent, 0);
		int fieldX = insets.left + labelWidth + m_hgap;
		// Fields ignore their preferred width and take whatever the parent has left after the
		// insets, the labels and hgap.
		int fieldWidth = parent.getWidth() - fieldX - insets.right;
		int y = insets.top;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			int h = rowHeight(parent, i);
			parent.getComponent(i).setBounds(insets.left, y, labelWidth, h);
			// With an odd number of children, the last label sits alone in its row.
			if (i + 1 < parent.getComponentCount())
				parent.getComponent(i + 1).setBounds(fieldX, y, fieldWidth, h);
			y += h + m_vgap;
		}
	}

	/** Widest preferred width of the labels (column 0) or the fields (column 1). */
	private int columnWidth(Container parent, int column) {
		int width = 0;
		for (int i = column; i < parent.getComponentCount(); i += 2) {
			width = Math.max(width, parent.getComponent(i).getPreferredSize().width);
		}
		return width;
	}

	private int rowHeight(Container parent, int first) {
		int height = parent.getComponent(first).getPreferredSize().height;
		if (first + 1 < parent.getComponentCount())
			height = Math.max(height, parent.getComponent(first + 1).getPreferredSize().height);
		return height;
	}
}
