/*
 * Shows an internal frame on the JassMasterDesktop that asks for a team number and then opens the
 * next dialog for that team. Option 0 opens ModifyTeam once any game has been played, and
 * ModifyTeamNames otherwise. Option 1 opens EnterResults. Invalid input beeps and turns the field
 * red. Cancel or Escape clears the parent's select-team flag and closes the frame.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class SelectTeam extends JInternalFrame {

	public static int result;
	private Preferences prefs;
	private JassMasterDesktop parent;
	private int height;
	private int width;
	private int teamsNum;
	private int selectedTeam;
	/**
	 * 0 selects team editing and 1 selects result entry; any other value leaves the title unset,
	 * and a valid number then just closes the frame.
	 */
	private int option;
	private int lang;
	private ImagePanel buttonPanel;

	public SelectTeam(JassMasterDesktop d,Preferences p, int o) {
		parent = d;
		prefs = p;
		option = o;
		height = parent.getDesktopHeight();
		width = parent.getDesktopWidth();
		// Read once at construction; this is the upper bound accepted for the entered team number.
		teamsNum = parent.getTeams().getTeamsNum();
		lang = prefs.getLanguage();
		final JPanel panel = new JPanel();
		final JPanel panel1 = new JPanel();
		buttonPanel = new ImagePanel(parent.createImage(Preferences.MenuBGImage),ImagePanel.HORIZONTAL_TILED);

		buttonPanel.setBorder(BorderFactory.createEtchedBorder());

		GridLayout layout = new GridLayout(1, 1);
		panel1.setLayout(layout);
		layout.setHgap(10);
		layout.setVgap(10);
		JLabel label = new JLabel(LangRef.TEAM_UC[lang] + " n°");

		JButton cancel = new JButton(LangRef.CANCEL[lang],parent.createImageIcon("images/close.gif"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears the parent's flag before disposing, so the parent knows this dialog is
				// closed.
				parent.setSelectTeamIsOpen(false);
				dispose();
			}
		});

		if (option == 0) {
			this.setTitle(LangRef.MODIFY_TEAM[lang]);
		} else if (option == 1) {
			this.setTitle(LangRef.ENTER_RESULTS[lang]);
		}

		final JTextField Tnum = new JTextField();
		Tnum.setColumns(4);
		Tnum.requestFocus();
		Tnum.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {

				int code = e.getKeyCode();
				if (code == KeyEvent.VK_ENTER) {
					try {

						int selTeam = Integer.parseInt(Tnum.getText());

						// Accepts 1 to teamsNum inclusive. With 8 teams, 1 to 8 pass; 0, 9 or text
						// beep and turn red.
						if (selTeam <= teamsNum && selTeam > 0) {
							// This frame is disposed before the follow-up dialog is created.
							dispose();
							if (option == 0) {

								// Once getGameNum() is above 0, ModifyTeam is opened; before any
								// game, only ModifyTeamNames is opened, after the parent's modify
								// flag is set.
								if (parent.getTeams().getGameNum() > 0) {
									new ModifyTeam(selTeam, parent, prefs);
								} else {
									parent.setModifyTeamIsOpen(true);
									new ModifyTeamNames(selTeam, parent, prefs);
								}
							} else if (option == 1) {
								parent.setEnterResultIsOpen(true);
								new EnterResults(selTeam, parent, prefs);
							}

						} else {

							Toolkit.getDefaultToolkit().beep();
							Tnum.setCaretColor(Color.red);
							Tnum.setForeground(Color.red);
							Tnum.repaint();
							Tnum.requestFocus();
						}

					} catch (NumberFormatException nfe) {

						// Non-numeric text gets the same beep and red marking as an out-of-range
						// number.
						Toolkit.getDefaultToolkit().beep();
						Tnum.setCaretColor(Color.red);
						Tnum.setForeground(Color.red);
						Tnum.repaint();
						Tnum.requestFocus();

					}

				}
			}
		});

		panel1.add(label);
		panel1.add(Tnum);
		buttonPanel.add(cancel);
		panel.add("Center", panel1);
		getContentPane().add("Center", panel);
		getContentPane().add("South", buttonPanel);

		pack();
		// Widens the packed size by half; a packed width of 200 becomes 300, and the height is
		// kept.
		this.setSize((int) (this.getSize().getWidth() * 1.5),
				(int) this.getSize().getHeight());
		final int frameHC = (int) getSize().getHeight();
		final int frameWC = (int) getSize().getWidth();

		setResizable(false);
		setVisible(true);
		// Centres the frame inside the parent's desktop area; with a width of 1000 and a frame of
		// 300, x is 350.
		this.setBounds((width - frameWC) / 2, (height - frameHC) / 2, frameWC,
				frameHC);
		// Added to the parent's desktop with the Integer 5 as its constraint.
		parent.getDesktop().add(this, new Integer(5));

		try {
			// A vetoed selection is ignored; the frame stays open but unselected.
			this.setSelected(true);
		} catch (PropertyVetoException e1) {
		}

		Tnum.requestFocus();
	}

	/**
	 * JInternalFrame calls this while it is being constructed, before parent is assigned; the
	 * listener reads parent only when Escape is pressed, by which time the field is set.
	 */
	protected JRootPane createRootPane() {
		// Create a rootPane that will close the window when ESCAPE is pressed.
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				parent.setSelectTeamIsOpen(false);
				dispose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}

	public int getSelectedTeam() {
		return selectedTeam;
	}

}
