import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Listens to the UIManager and updates the component tree when the look and feel changes, so a
 * new theme shows at once.
 */
class UISwitchListener implements PropertyChangeListener {
	private JComponent componentToSwitch;

	public UISwitchListener(JComponent c) {
		componentToSwitch = c;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("lookAndFeel")) {
			SwingUtilities.updateComponentTreeUI(componentToSwitch);
		}
	}
}
