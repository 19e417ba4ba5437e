import java.awt.Color;
import java.awt.Component;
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

/**
 * Cette classe permet d'entrer les points marqués par une équipe au cours du jeu.
 * L'utilisateur passe le numéro de l'équipe ainsi que la référence à un
 * objet JassMasterDesktop.
 */
public class EnterResults extends JInternalFrame {
    private int T1;
    private int T2;
    private int T1Points;
    private int T2Points;
    private final JTextField T1Field = new JTextField();
    private final JTextField T2Field = new JTextField();
    
    private int gameNum;
    private Preferences prefs;
    private JassMasterDesktop parent;
    private Teams teams;
    
    private int height;
    private int width;

    private int lang;
    private boolean verify;
    private int totalPoints;
    private int maxPoints;  
    private int minPoints;
    
    private JButton ok;
    private JButton cancel;
    private ImagePanel buttonPanel;

    /**
     * Le constructeur
     */
    public EnterResults(int tNum, JassMasterDesktop p, Preferences pref) {
        // On recupere l'ojet prefs passe en parametre
        prefs = pref;

        // On recupere l'objet parent (JassMasterDesktop)
        parent = p;
        lang = pref.getLanguage();
        
        // On recupere l'ojet teams
        teams = parent.getTeams();
        gameNum = teams.getGameNum();
        
        // On recupere les dimensions du desktop
        height = parent.getDesktopHeight();
        width = parent.getDesktopWidth();  

        verify = prefs.getVerify();
        totalPoints = prefs.getTotalPoints();
        maxPoints = prefs.getMaxPoints();
        // Lowest nonzero score allowed, because the two teams' points must add up to totalPoints.
        minPoints = totalPoints - maxPoints;

        // Mise en place du titre de la fenetre
        setTitle(LangRef.GAME[lang] + " n° " + gameNum);

        // Mise en place du panneau de Points de l'equipe 1 (ou 3)
        T1 = tNum;
        // Team numbers are 1-based, but Teams is indexed from 0.
        T1Points = teams.getTeamPoints(T1 - 1, gameNum);
        // A zero score leaves the field empty, so a team without points opens blank.
        if (T1Points != 0)
            T1Field.setText(String.valueOf(T1Points));
        T1Field.setEditable(true);
        T1Field.setColumns(8);
        
        // Mise en place du panneau de Points de l'equipe 2 (ou 4)
        // On calcule le numero de l'equipe adverse selon l'ordre de jeu
        T2 = teams.getTeamOpp(T1, gameNum);
        T2Points = teams.getTeamPoints(T2 - 1, gameNum);
        if (T2Points != 0)
            T2Field.setText(String.valueOf(T2Points));
        // With verification on, T2 is computed from T1 and cannot be edited.
        if (verify) {
	        T2Field.setEditable(false);
	    }
        T2Field.setColumns(8);
        
        // Enter in T1 moves focus to Save only if verification accepts the value. Without
        // verification, the value is parsed and focus moves to T2.
        T1Field.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		        int code = e.getKeyCode();
		        boolean isError = false;
		        if (code == KeyEvent.VK_ENTER) {
			        if (verify) {
			    	    isError = verifyValue();
			    	    if (!isError)
			    	        ok.requestFocus();
			        } else {
			    	    validateT1Points();
			    	    T2Field.requestFocus();
			    	}
		        }
		    }
		});
		// T2 only takes keys when it is editable, that is, without verification.
		if (!verify) {
		    T2Field.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        int code = e.getKeyCode();
			        if (code == KeyEvent.VK_ENTER) {
				        validateT2Points();
				        ok.requestFocus();
				    }
			    }
			});
		}
        
        // Mise en place du bouton Ok (Save)
        ok = new JButton(LangRef.SAVE[lang], 
	                       parent.createImageIcon("images/Save.gif"));
        // The T1 listener above refers to ok. It only runs on key events after construction, by
        // which time ok is assigned.
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okListener();
            }
        });
        ok.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		        int code = e.getKeyCode();
		        if (code == KeyEvent.VK_ENTER) {
			        okListener();
			    }
		    }
		});

        /* Mise en place du bouton Cancel
                    Cancel Button - goes with the Cancel Icon */
        JButton cancel = new JButton(LangRef.CANCEL[lang], 
	                       parent.createImageIcon("images/close.gif"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelListener();
            }
        });
        cancel.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		        int code = e.getKeyCode();
		        if (code == KeyEvent.VK_ENTER) {
			        cancelListener();
			    }
		    }
		});
        
        JPanel panel = new JPanel();
	    JPanel panel1 = new JPanel();
	    JPanel panel2 = new JPanel();
     
	    buttonPanel = new ImagePanel(parent.createImage(Preferences.MenuBGImage), 
	                                   ImagePanel.HORIZONTAL_TILED);
	    buttonPanel.setBorder(BorderFactory.createEtchedBorder());

	    GridLayout layout = new GridLayout(2,1);
	    layout.setHgap(10);
	    layout.setVgap(10);
	    panel1.setLayout(layout);
	    panel2.setLayout(layout);
	    		
	    // Ajout du label Team 1
	    String teamLabel = LangRef.TEAMPOINTS[lang];
	    // The TEAMPOINTS text must contain an X, which is replaced by the team number. Without
	    // one, indexOf gives -1 and substring throws.
	    int xIndex = teamLabel.indexOf("X");
	    panel1.add(new JLabel(teamLabel.substring(0,xIndex) + T1 +
	                          teamLabel.substring(xIndex+1,teamLabel.length())));

	    // Ajout du label Team 2
	    panel1.add(new JLabel(teamLabel.substring(0,xIndex) + T2 +
	                          teamLabel.substring(xIndex+1,teamLabel.length())));
	    panel2.add(T1Field);
	    panel2.add(T2Field);
	    
	    // Ajout des boutons
        buttonPanel.add(ok);
        buttonPanel.add(cancel);
        
        // JPanel uses FlowLayout, which ignores these names. The panels sit left to right in the
        // order they are added.
        panel.add("West", panel1);
        panel.add("East", panel2);
        getContentPane().add("North", panel);
        getContentPane().add("South", buttonPanel);

        // Redimensionne les composants graphiques de cette fenetre
        pack();

        // On calcule la position horizontale typographique par rapport a la 
        // hauteur et la largeur du Desktop de l'utilisateur et celles de cette 
        // fenetre 
        int frameHC = (int) this.getSize().getHeight();
        int frameWC = (int) this.getSize().getWidth();

        // Mise en place de la nouvelle position de la fenetre
        this.setBounds((width - frameWC)/2, (height - frameHC)/2, frameWC, frameHC);
        setVisible(true);

        // Mise a jour du Desktop ainsi que du layer en cours
        parent.getDesktop().add(this, new Integer(5));

        // Mise en place du focus sur la fenetre     
        try {
	        // A vetoed selection is ignored; the frame stays open, possibly unselected.
	        setSelected(true);	
        } catch (PropertyVetoException pve) {}
        T1Field.requestFocus();
   }
    
    /**
     * Map the escape key to cancel
     */
    protected JRootPane createRootPane() {
        // Escape acts like Cancel: it clears both open flags before closing.
        JRootPane rootPane = new JRootPane();
        rootPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // On remet a false la fenetre des resultats ouverte
                parent.setEnterResultIsOpen(false);
                parent.setSelectTeamIsOpen(false);

                // On ferme cette fenetre    
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        return rootPane;
    }
    
    private void cancelListener () {
        // On remet a false la fenetre des resultats ouverte
        parent.setEnterResultIsOpen(false);
        parent.setSelectTeamIsOpen(false);

        // On ferme cette fenetre    
        dispose();	
    }
    
    /**
     * Without verification, isError stays false and unparsable text counts as 0. Points are stored
     * before the frame is disposed.
     */
    private void okListener () {
        boolean isError = false;
        
        // On verifie les donnees entrees par l'utilisateur
        if (verify) {
    	    isError = verifyValue();
        } else {
    	    validateT1Points();
    	    validateT2Points();
    	}
        
        if (!isError) {
	        // On sauve les donnees dans la fenetre des equipes    
	        teams.setTeamPoints(T1 - 1, T1Points);
	        teams.setTeamPoints(T2 - 1, T2Points);
	        
	        // On ferme cette fenetre
	        dispose();
	        
	        // On traite eventuellement le reste des equipes
	        int playingCarpet = teams.getRemainingCarpet();
	        // Open flags are cleared only when no carpet remains. Otherwise SelectTeam opens again
	        // and the flags stay set.
	        if (playingCarpet == 0) {
	            // On remet a false la fenetre des resultats ouverte
	            parent.setEnterResultIsOpen(false);
	            parent.setSelectTeamIsOpen(false);
	        } else {
	            // Fenetre select team is open
	            new SelectTeam(parent, prefs, 1);
	        }

	        // On rafraichit la liste des equipes (si ouverte)
	        Component[] comps = parent.getDesktop().getComponents();
	        // Refresh every open team view so it shows the new points before the whole Teams
	        // object is saved.
	        for (int k = 0; k < comps.length; k++) {
	            if (comps[k] instanceof ViewTeam) {
		            ((ViewTeam) comps[k]).updateTableDatas();
	            }
	        }
	        // On rafraichit les equipes selon les parties (si ouverte)
	        for (int k = 0; k < comps.length; k++) {
		        if (comps[k] instanceof SortedTeam) {
		            ((SortedTeam) comps[k]).updateTableDatas();
		        }
	        }
	        
	        // On rafraichit le playing Carpet dans le menu
	        parent.updatePlayingCarpet();
	        
	        // On met a jour le main panel
	        parent.updateGameNumLabel();
	        
	        // On sauve la totalite de l'objet teams
	        new SaveTeam(teams);
        }
    }
    
    /**
     * Any text that is not an integer, including an empty field, becomes 0, and the field shows
     * "0".
     */
    private void validateT1Points() {
        try {
	        T1Points = Integer.parseInt(T1Field.getText());
        } catch (Exception e) {
	        T1Points = 0;
	        T1Field.setText("0");
        }
    }

    private void validateT2Points() {
        try {
	        T2Points = Integer.parseInt(T2Field.getText());
        } catch (Exception e) {
    	    T2Points = 0;
    	    T2Field.setText("0");
    	}		    
    }
	
    /**
     * Returns true when the entry is rejected or clamped. A parse failure, including an empty
     * field, returns at once and leaves T2 untouched. Out-of-range values are clamped, shown in
     * red and still written back.
     */
    private boolean verifyValue() {
        boolean isError = false;
        
        try {
	        T1Points = Integer.parseInt(T1Field.getText());
        } catch (Exception e) {
	        // Signal sonore et saisie en rouge
	        Toolkit.getDefaultToolkit().beep();
	        T1Field.setCaretColor(Color.red);
	        T1Field.setForeground(Color.red);
	        return true;
	    }
    		    
	    // Clear any red left by an earlier rejected entry once the text parses.
	    T1Field.setForeground(Color.black);
	    T1Field.setCaretColor(Color.black);
    		    
	    if (T1Points > maxPoints) {
	        T1Points = maxPoints;
	        T1Field.setCaretColor(Color.red);
	        T1Field.setForeground(Color.red);
	        Toolkit.getDefaultToolkit().beep();
	        isError = true;
	    }
	    		    
	    // Zero is exempt from the minimum so a team can be left without points. With total 150 and
	    // max 120, min is 30: entering 20 becomes 30 with T2 at 120, and entering 130 becomes 120
	    // with T2 at 30.
	    if ((T1Points < minPoints) && (T1Points != 0)) {
	        T1Points = minPoints;
	        T1Field.setCaretColor(Color.red);
	        T1Field.setForeground(Color.red);
	        Toolkit.getDefaultToolkit().beep();
	        isError = true;
	    }

	    // T2 is always derived as the remainder of the total, so it can never be typed in this
	    // mode.
	    if (T1Points != 0)
            T2Points = totalPoints - T1Points;
    		    
	    // On remet a jour les valeurs dans les champs
	    T1Field.setText(String.valueOf(T1Points));
	    T2Field.setText(String.valueOf(T2Points));
		T1Field.repaint();
		T2Field.repaint();
		
		return isError;		    
    }
}
