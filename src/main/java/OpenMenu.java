/*
 * Opens the start window, which either loads an existing tournament from a .jmk file or creates a
 * new one. In both cases it passes the resulting Teams object and the Preferences to a new
 * JassMasterDesktop and then disposes itself. Opening reads a serialized Teams object. Any failure
 * while opening leaves this window up and shows a small error frame. The directory last used is
 * stored in the preferences and saved, so the next file dialog starts there. The infos panel shows
 * the user name and licence number from the preferences.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OpenMenu extends JFrame {
	private Preferences prefs;
	private Teams teams;
	private JTextField userNm, licence, serial;
	private int desktopWidth, desktopHeight;
	private int lang;

	OpenMenu(Preferences pref) {
		super("Jass Master 2010");

		// Closing this window ends the whole process.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		// If the icon resource cannot be loaded, the exception is swallowed and the window keeps
		// the default icon.
		try{
		    ImageIcon iconImage = new ImageIcon(getClass().getResource(Preferences.icon)); 
		    setIconImage(iconImage.getImage());
		} catch (Exception ex){}

		prefs = pref;
		lang = prefs.getLanguage();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		desktopWidth = screenSize.width;
		desktopHeight = screenSize.height;

		JPanel mainPanel = drawPanels();

		getContentPane().add(mainPanel);

		// The fixed 260x145 window is centred on the screen: on a 1920x1080 screen it lands at
		// (830, 467).
		setSize(260, 145);
		// Center the frame
		Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
		int largeurEcran = tailleEcran.width;
		int hauteurEcran = tailleEcran.height;
		setLocation((largeurEcran - 260) / 2, (hauteurEcran - 145) / 2);
		setVisible(true);
		setResizable(false);
	}

	private JPanel drawPanels() {
		JPanel mainPanel = new JPanel();
		JPanel infosPanel = buildInfosPanel();
		JPanel buttonPanel = buildButtonPanel();

		// mainPanel uses FlowLayout, so the constraint names are ignored and the buttons appear
		// before the infos panel.
		mainPanel.add("Center", buttonPanel);
		mainPanel.add("South", infosPanel);

		return mainPanel;
	}

	private JPanel buildInfosPanel() {
		JPanel infosPanel = new JPanel();
		JLabel userNm = new JLabel(LangRef.NAME[lang] + " : "
				+ prefs.getUserName());
		JLabel licence = new JLabel(LangRef.LICENCE_NO[lang] + " : "
				+ prefs.getLicenceNo());

		GridLayout layout = new GridLayout(2, 1);
		layout.setHgap(5);
		layout.setVgap(5);
		infosPanel.setLayout(layout);

		infosPanel.add(userNm);
		infosPanel.add(licence);

		return infosPanel;
	}

	private JPanel buildButtonPanel() {
		JPanel buttonPanel = new JPanel();

		JButton openTeam = new JButton(LangRef.OPEN_TOUR[lang]);
		openTeam.setFocusPainted(false);
		openTeam.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				openFile();
			}
		});
		JButton newTeam = new JButton(LangRef.NEW_TOUR[lang]);
		newTeam.setFocusPainted(false);
		newTeam.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newFile();
			}
		});

		GridLayout layout = new GridLayout(2, 1);
		layout.setHgap(5);
		layout.setVgap(5);
		buttonPanel.setLayout(layout);

		buttonPanel.add(openTeam);
		buttonPanel.add(newTeam);

		return buttonPanel;
	}

	/**
	 * FileDialog.setVisible blocks until the user picks a file or cancels; a cancel leaves
	 * getFile() null and nothing happens.
	 */
	private void openFile() {
		FileDialog fd = new FileDialog(this, LangRef.OPEN[lang],
				FileDialog.LOAD);
		fd.setFile("*.jmk");
		fd.setDirectory(prefs.getDefRep());
		fd.setVisible(true);
		if (fd.getFile() != null) {
			try {
				String gameName = fd.getDirectory() + fd.getFile();
				FileInputStream f = new FileInputStream(gameName);
				try {
					ObjectInputStream o = new ObjectInputStream(f);
					// Casting the object read to Teams throws if the file holds anything else, and
					// that lands in the catch below together with I/O errors.
					teams = (Teams) o.readObject();
					// The loaded Teams object is told which path it came from.
					teams.setTeamLocation(gameName);
					o.close();
				} finally {
					f.close();	// also when the file holds no tournament
				}

				// The directory is remembered only after the file has loaded.
				prefs.setDefRep(fd.getDirectory());
				prefs.savePrefs();

				new JassMasterDesktop(teams, prefs);
				dispose();

			} catch (Exception e) {
				final JFrame errorFrame = new JFrame(LangRef.ERROR[lang]);
				JPanel buttonPanel = new JPanel();
				JPanel thePanel = new JPanel();

				JButton okBtn = new JButton("OK");
				JLabel msg = new JLabel(LangRef.OPEN_ERROR[lang]);

				okBtn.setFocusPainted(false);
				okBtn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						errorFrame.dispose();
					}
				});

				// The three rows are the message, an empty spacer label and the OK button.
				GridLayout layout = new GridLayout(3, 1);
				layout.setHgap(5);
				layout.setVgap(5);
				buttonPanel.setLayout(layout);

				buttonPanel.add(msg);
				buttonPanel.add(new JLabel(""));
				buttonPanel.add(okBtn);

				thePanel.add("Center", buttonPanel);

				Container pane = errorFrame.getContentPane();
				pane.add(thePanel);

				errorFrame.setSize(260, 145);
				// Center the window
				Dimension tailleEcran = Toolkit.getDefaultToolkit()
						.getScreenSize();
				int largeurEcran = tailleEcran.width;
				int hauteurEcran = tailleEcran.height;
				errorFrame.setLocation((largeurEcran - 260) / 2,
						(hauteurEcran - 145) / 2);
				errorFrame.setVisible(true);
				System.out.println("Error opening file");
			}
		}
	}

	/**
	 * Creates a new tournament file, sets it up from the preferences, saves it at once so the file
	 * exists, and opens the desktop on it.
	 */
	private void newFile() {
		FileDialog fd = new FileDialog(this, LangRef.SAVE[lang],
				FileDialog.SAVE);
		fd.setFile("*.jmk");
		fd.setDirectory(prefs.getDefRep());
		fd.setVisible(true);
		// The path is built before the null check but is used only when a file was chosen.
		String saveFile = fd.getDirectory() + fd.getFile();
		if (fd.getFile() != null) {
			// A name such as "cup.txt" becomes "cup.jmk" and "cup" becomes "cup.jmk", while
			// "CUP.JMK" is kept because the test ignores case.
			if (!saveFile.toLowerCase().endsWith(".jmk")) {
				// Replace the extension of the file name only, not dots in the directory
				if (fd.getFile().indexOf(".") != -1)
					saveFile = fd.getDirectory()
							+ fd.getFile().substring(0, fd.getFile().lastIndexOf("."))
							+ ".jmk";
				else
					saveFile += ".jmk";
			}
			prefs.setDefRep(fd.getDirectory());
			prefs.savePrefs();
			// The new Teams object gets the chosen path, a description string and the licence
			// number, and then takes the carpet-numbering flag and the per-game sort table from
			// the preferences.
			Teams teams = new Teams(saveFile, "test desc", prefs.getLicenceNo());
			teams.setSortIncrement(prefs.getOddCarpetNumbering());
			teams.setSortType(prefs.getSortType());
			new SaveTeam(teams);
			new JassMasterDesktop(teams, prefs);
			dispose();
		}
	}

}
