/*
 * Shows a small internal dialog on the desktop that collects the two player names for the next
 * team and adds them to the shared Teams object. The constructor builds the form and makes Enter
 * move focus from the first name to the second name and then to the save button. It centres the
 * frame and adds it to the desktop. A valid save adds the team, writes the tournament file and
 * refreshes any open ViewTeam frame. It then either opens a fresh copy of this dialog for the next
 * team or stops once the licence limit is reached. Cancel and Escape dispose the frame and clear
 * the desktop's new-team flag.
 */
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/*
 * Pop up frame to enter the new team names
 */

public class MakeNewTeam extends JInternalFrame {
	private JButton ok, cancel;
	private int height, width;
	private JTextField name1, name2;
	private Preferences prefs;
	private JassMasterDesktop parent;
	private Teams teams;
	private int lang;

	public MakeNewTeam(JassMasterDesktop desktop, Preferences preferences) {
		this.prefs = preferences;
		this.parent = desktop;
		this.teams = parent.getTeams();
		this.lang = preferences.getLanguage();
		this.height = parent.getDesktopHeight();
		this.width = parent.getDesktopWidth();
		// The title numbers the team about to be created, so with two teams already stored it ends
		// in " 3".
		setTitle(LangRef.TEAM_UC[lang] + " " + (teams.getTeamsNum() + 1));
		ok = new JButton(LangRef.SAVE[lang], parent
				.createImageIcon("images/Save.gif"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okListener();
			}
		});

		// Enter on the focused Save button is handled here so a keyboard user can save without
		// pressing Space.
		ok.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int code = e.getKeyCode();

				if (code == KeyEvent.VK_ENTER) {
					okListener();
				}
			}

		});

		cancel = new JButton(LangRef.QUIT[lang], parent
				.createImageIcon("images/close.gif"));

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				parent.setNewTeamIsOpen(false);
			}
		});

		cancel.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int code = e.getKeyCode();

				if (code == KeyEvent.VK_ENTER) {
					dispose();
					parent.setNewTeamIsOpen(false);
				}
			}
		});

		name1 = new JTextField();
		name1.setColumns(18);

		// Enter in the first name field moves to the second field, and Enter there moves to Save,
		// giving a keyboard path through the form.
		name1.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int code = e.getKeyCode();
				if (code == KeyEvent.VK_ENTER) {
					name2.requestFocus();
				}
			}
		});

		name2 = new JTextField();
		name2.setColumns(18);

		name2.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int code = e.getKeyCode();

				if (code == KeyEvent.VK_ENTER) {
					ok.requestFocus();
				}
			}
		});

		JPanel panel = new JPanel();
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();
		// One GridLayout instance is shared by both columns, so the labels and fields line up in
		// two rows with 10-pixel gaps.
		GridLayout layout = new GridLayout(2, 1);
		layout.setHgap(10);
		layout.setVgap(10);
		panel1.setLayout(layout);
		panel2.setLayout(layout);

		panel1.add(new JLabel(LangRef.PLAYER[lang] + " 1"));
		panel1.add(new JLabel(LangRef.PLAYER[lang] + " 2"));

		panel2.add(name1);
		panel2.add(name2);

		panel3.add(ok);
		panel3.add(cancel);

		// The outer panel keeps its default FlowLayout, which ignores the "West" and "East" names,
		// so insertion order puts the labels on the left and the fields on the right.
		panel.add("West", panel1);
		panel.add("East", panel2);

		getContentPane().add("North", panel);
		getContentPane().add("South", panel3);
		pack();

		// Center JFrame
		int frameHC = (int) this.getSize().getHeight();
		int frameWC = (int) this.getSize().getWidth();
		this.setResizable(false);
		this.setVisible(true);
		this.setBounds((width - frameWC) / 2, (height - frameHC) / 2, frameWC,
				frameHC);
		// The Integer constraint puts the frame on layer 4 of the desktop's layered pane, above
		// frames on lower layers.
		parent.getDesktop().add(this, new Integer(4));
		// A vetoed selection is ignored; the frame then simply stays unselected.
		try {
			this.setSelected(true);
		} catch (PropertyVetoException e) {
		}
		name1.requestFocus();
	}

	/**
	 * Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it closes the dialog
	 * whichever field or button has focus.
	 */
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setNewTeamIsOpen(false);
				dispose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}

	/**
	 * Only a zero-length name is rejected, so a name of spaces is accepted; the beep and focus
	 * move point the user to the first empty field.
	 */
	private void okListener() {
		if (name1.getText().length() == 0) {
			java.awt.Toolkit.getDefaultToolkit().beep();
			name1.requestFocus();
		} else if (name2.getText().length() == 0) {
			java.awt.Toolkit.getDefaultToolkit().beep();
			name2.requestFocus();
		} else {
			// The team is added before reading getTeamsNum(), so teamNum already counts the new
			// team: 1 means the first team, and 2 enables starting a game.
			teams.addTeam(name1.getText(), name2.getText());
			dispose();
			int teamNum = teams.getTeamsNum();
			if (teamNum == 1) // First team created, notify the desktop
				parent.firstTeamCreated();
			if (teamNum == 2)
				// Second team created, let's play then!
				parent.setStartGame(true);

			// Only allow as many teams as selected in licence
			if (teamNum < prefs.getLicenceNo()) {
				// Open another window to input new team
				new MakeNewTeam(parent, prefs);
			} else {
				// Close window when no more teams is allowed
				parent.hideNewTeam();
				// With a licence number of 8, saving the eighth team skips opening a new dialog,
				// hides the new-team entry and shows this message instead.
				JOptionPane.showInternalOptionDialog(parent.getDesktop(), LangRef.MAX_TEAM[lang],
						LangRef.WARNING[lang], JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE, null, new Object[] { "OK" },
						"OK");
			}
			// The file is written in both branches, so the team just added is saved even when the
			// limit has been reached.
			new SaveTeam(parent.getTeams());

			// Refresh ViewTeam if open
			Component[] comps = parent.getDesktop().getComponents();
			// Every ViewTeam frame found on the desktop reloads its table so that it shows the new
			// team.
			for (int k = 0; k < comps.length; k++) {
				if (comps[k] instanceof ViewTeam) {
					((ViewTeam) comps[k]).updateTableDatas();
				}
			}
		}
	}
}
