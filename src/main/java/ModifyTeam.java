/*
 * Lets the user edit one team's two player names and its points in each game so far, reading and
 * writing the desktop's shared Teams object. The constructor builds a name panel plus one panel
 * per game, each pairing the team's points with that game's opponent's points. Pressing Enter
 * checks the current field and moves focus on until it reaches Save. With verify on, only the
 * team's own points are typed, and verify() derives the opponent's share from the preference
 * total. With verify off, both are typed and only checked to be integers. Save checks again and,
 * if nothing fails, writes names and both teams' points back and refreshes open team views; Escape
 * or Cancel closes without writing.
 */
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
* This is the ModifyTeam frame ...<br><br>
* 
* This is the frame that allows you to enter points for a team's games,
*  Modifies an existing team's score.
*/

class ModifyTeam extends JInternalFrame
{
	//--- frame Size vars
	private int 	frameWidth   		= 350;
	/**
	 * Replaced in the constructor before setSize: 70 per shown game plus 145, so 3 games give 355.
	 */
	private int 	frameHeight   		= 0;	
	private Preferences prefs;
	private JassMasterDesktop parent;
	/**
	 * Shared Teams object taken from the desktop; saveTeam writes into it directly, so other
	 * windows see the change once refreshed.
	 */
	private Teams teams;	
	/**
	 * Index into every LangRef string array used for titles and labels.
	 */
	private int		lang;	
	private JPanel	playerPanel;
	private ImagePanel	buttonPanel;
	private JPanel	gamesPanel;
	private	JPanel	game1Panel;
	private JPanel	game2Panel;
	private JPanel	game3Panel;
	private JPanel	game4Panel;
	private JPanel	game5Panel;
	private JPanel	game6Panel;
	/**
	 * When true, the opponent fields are read-only and filled by verify(); when false, both fields
	 * are typed and only validateValue() checks them.
	 */
	private boolean	verify;
	/**
	 * Points the two teams share in one game; verify() sets the opponent to this total minus the
	 * team's own points.
	 */
	private int		totalPoints;
	private int		maxPoints;
	/**
	 * Lowest non-zero own score verify() accepts. It is totalPoints minus maxPoints, so clamping
	 * one team to either bound gives the other team the other bound; for example, a total of 100
	 * and a max of 80 give 20.
	 */
	private int		minPoints;
	/**
	 * 1-based team number: passed as teamNum-1 to getTeamNames, setTeamNames and getTeamPoints,
	 * but unchanged to getTeamOpp and setTeamPoints.
	 */
	private int		teamNum;
	/**
	 * Game count reported by Teams; decides which game panels exist, and the game with this number
	 * is the only one where verify() accepts 0 points.
	 */
	private int		gameNum;

	private JButton 	save;
	private	JButton		quit;
	private JTextField	playerOneName, playerTwoName;
	private int T1Pt1, T1Pt2, T1Pt3, T1Pt4, T1Pt5, T1Pt6;
	private int T2Pt1, T2Pt2, T2Pt3, T2Pt4, T2Pt5, T2Pt6;
	/**
	 * Opponent team number (1-based) per game, set while building each game panel and reused by
	 * saveTeam so points go to the same opponent that was shown.
	 */
	private int T2G1, T2G2, T2G3, T2G4,T2G5, T2G6;
	/**
	 * Own-points field per game; stays null for a game whose panel is not built, which the game 4
	 * and 5 listeners and Save test for.
	 */
	private JTextField	    T1TF1, T1TF2, T1TF3, T1TF4, T1TF5, T1TF6;
	/**
	 * Opponent-points field per game, matching T1TFn by game number.
	 */
	private JTextField	    T2TF1, T2TF2, T2TF3, T2TF4, T2TF5, T2TF6;
	
	/**
	 * Rather self explanitory
	 * 
	 * @param tNum			teamNum that is being passed
	 * @param p 			<i>JassMasterDesktop</i> that is calling this object
	 * @param pref 			<i>Preferences</i> instant that holds the preference data
	 */
	public ModifyTeam(int tNum, JassMasterDesktop p, Preferences pref)
	{
		this.parent = p;
		this.prefs = pref;
		this.teamNum = tNum;
		// The team data and game count come from the desktop, not from the Preferences passed in.
		this.teams = parent.getTeams();
		this.gameNum = teams.getGameNum();		
		this.lang = prefs.getLanguage();		
		// One row for the name panel plus one per game, capped by the preference game count;
		// gameNum 3 with 6 in the preferences gives 4 rows.
		GridLayout layout = new GridLayout(Math.min(gameNum+1,prefs.getGameNumber()+1),1);
		this.verify = prefs.getVerify();		
		this.totalPoints = prefs.getTotalPoints();		
		this.maxPoints = prefs.getMaxPoints();
		this.minPoints = this.totalPoints - this.maxPoints;
		
		playerPanel = buildPlayerPanel();		
		buttonPanel = new ImagePanel(parent.createImage(Preferences.MenuBGImage),
														ImagePanel.HORIZONTAL_TILED);		
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		// The game listeners move focus to save, so it exists before any Enter can reach them.
		save = buildSaveButton();
		buttonPanel.add(save);
		
		quit = buildQuitButton();
		buttonPanel.add(quit);
		
		gamesPanel = new JPanel();
		gamesPanel.setLayout(layout);
		gamesPanel.add(playerPanel);
		
		// Panels 1 to 4 depend only on gameNum; 5 and 6 also need the preference game count, so
		// T1TF5 or T1TF6 can stay null even when gameNum is 5 or 6.
		if (gameNum >= 1)
		{
			game1Panel = buildGame1Panel();
			gamesPanel.add(game1Panel);			
		}
		if (gameNum >= 2)
		{
			game2Panel = buildGame2Panel();
			gamesPanel.add(game2Panel);
		}
		if (gameNum >= 3)
		{
			game3Panel = buildGame3Panel();
			gamesPanel.add(game3Panel);			
		}
		if (gameNum >= 4)
		{
			game4Panel = buildGame4Panel();
			gamesPanel.add(game4Panel);			
		}
		if ((gameNum >= 5) & (prefs.getGameNumber() >= 5))
		{
			game5Panel = buildGame5Panel();
			gamesPanel.add(game5Panel);			
		}
		if ((gameNum >= 6) & (prefs.getGameNumber() >= 6))
		{
			game6Panel = buildGame6Panel();
			gamesPanel.add(game6Panel);			
		}
		
		// Takes the smaller of the two heights; gameNum 4 with a preference count of 3 gives
		// 3*70+145 = 355.
		frameHeight   		= Math.min((gameNum*70)+145,(prefs.getGameNumber()*70)+145);
		
		
		
		getContentPane().add(gamesPanel);		
		getContentPane().add("South",buttonPanel);
		setBackground(new Color(200,200,200));
		setTitle(LangRef.MODIFY_TEAM_NO[lang] + teamNum);
		setSize(frameWidth,frameHeight);
		//--- center the frame in the center of the app window		
		setLocation((parent.getDesktopWidth()-frameWidth)/2,(parent.getDesktopHeight()-frameHeight)/2);
		setVisible(true);
		setResizable(false);
		
		//--- add frame to desktop pane, and give both it and player one name field focus	
		//--- selecting the frame may be vetoed, so the veto exception is ignored.
		parent.getDesktop().add(this, new Integer(5));
		try {
			setSelected(true);
			// Focus starts on the first name so Enter can walk through every field in order down
			// to Save.
			playerOneName.requestFocus();
			} 
			catch(PropertyVetoException e) {}		
	}	// end ModifyTeam(int tNum, JassMasterDesktop p, Preferences pref)

	/**
	 * Register Escape key to close dialog
	 */	
	protected JRootPane createRootPane()
	{
		// JInternalFrame's constructor calls this before this class's fields are assigned, so it
		// must not read them; the listener only calls exit(), which uses parent when Escape is
		// pressed. WHEN_IN_FOCUSED_WINDOW makes Escape work whichever field has focus.
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction(
							new ActionListener()
								{
									public void actionPerformed(ActionEvent e)
									{
										exit();
									}
								},
							KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),
							JComponent.WHEN_IN_FOCUSED_WINDOW
						);
		return rootPane;
	}	// end createRootPane()
	
	/**
	 * set up player name panel
	 * @return JPanel that contains the players name (pre-filled)
	 */
	private JPanel buildPlayerPanel() 
	{
		DialogLayout layout = new DialogLayout(2,2);
		JPanel thePanel = new JPanel();
		thePanel.setLayout(layout);
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.PLAYER_NAME[lang]));
	    JLabel playerOne = new JLabel(LangRef.PLAYER[lang] + " 1");
	    JLabel playerTwo = new JLabel(LangRef.PLAYER[lang] + " 2");
	    // Names are read with the 0-based team index and player numbers 1 and 2.
	    playerOneName = new JTextField(teams.getTeamNames((teamNum-1),1),18);	    
	    playerTwoName = new JTextField(teams.getTeamNames((teamNum-1),2),18);
	    thePanel.add(playerOne);
	    thePanel.add(playerOneName);
	    thePanel.add(playerTwo);
	    thePanel.add(playerTwoName);		
	    
	    playerOneName.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					// verifyNames already beeps and marks the field red on an empty name, so a
					// failure here beeps twice and keeps focus.
					boolean isError = verifyNames(playerOneName);
					if (isError)
					{
						playerOneName.requestFocus();
						Toolkit.getDefaultToolkit().beep();
					}
					else
					{
						playerTwoName.requestFocus();
					}
				}				
			}
			
		});

	    playerTwoName.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = verifyNames(playerTwoName);
					if (isError)
					{
						playerTwoName.requestFocus();
						Toolkit.getDefaultToolkit().beep();
					}
					else
					{
						// After the second name, focus jumps to game 1's own points field.
						T1TF1.requestFocus();
					}
				}				
			}
			
		});

	    return thePanel;
	}	// end private JPanel buildPlayerPanel() 
	
	/**
	 * set up Game 1 Panel
	 * @return JPanel that contains the first game.
	 */
	private JPanel buildGame1Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 1"));
		// The opponent is looked up by 1-based team number and game number; its points below are
		// read with T2G1-1.
		T2G1 = teams.getTeamOpp(teamNum,1);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);		
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G1);
			T2Label.setHorizontalAlignment(JLabel.CENTER);	

		T1TF1 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),1)));
			T1TF1.setColumns(4);
		T2TF1 = new JTextField(String.valueOf(teams.getTeamPoints((T2G1-1),1)));
			T2TF1.setColumns(4);
			// With verify on, the user cannot type the opponent's score; verify() writes it.
			if (verify) T2TF1.setEditable(false);

		T1TF1.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					// Stays false with verify off, because validateValue only replaces bad text
					// with 0 and reports nothing.
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF1,T2TF1,1);
					}
					else
					{
						validateValue(T1TF1);
					}
					// With verify on, the opponent field is skipped and the chain goes to the next
					// game or Save; with verify off, focus goes to the opponent field first so
					// both scores are typed.
					if ((gameNum==1) && (!isError))
					{
						if (verify) 
						{
							save.requestFocus();
						}
						else
						{
							T2TF1.requestFocus();
						}
					}
					else if (!isError)
					{
						if (verify) 
						{
							T1TF2.requestFocus();
						}
						else
						{
							T2TF1.requestFocus();
						}
					}
				}				
			}			
		});

		// The opponent listener exists only when that field is editable.
		if (!verify)
		{
			T2TF1.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{					
						validateValue(T2TF1);
						if (gameNum == 1)
						{
							save.requestFocus();
						}
						else
						{
							T1TF2.requestFocus();
						}
					}
				}
			
			});
		}
		
		// The 2x3 grid fills row by row: team label, "against" label and opponent label, then own
		// field, an empty cell and opponent field.
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF1);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF1);
	    return thePanel;
	}	// end private JPanel buildGame1Panel() 
	
	/**
	 * set up Game 2 Panel
	 * @return JPanel that contains the second game.
	 */
	private JPanel buildGame2Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 2"));
		// Same layout and focus chain as game 1, moving on to game 3's own field.
		T2G2 = teams.getTeamOpp(teamNum,2);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);	
		T1TF2 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),2)));
			T1TF2.setColumns(4);	
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G2);
			T2Label.setHorizontalAlignment(JLabel.CENTER);			

		T2TF2 = new JTextField(String.valueOf(teams.getTeamPoints((T2G2-1),2)));
			T2TF2.setColumns(4);
			if (verify) T2TF2.setEditable(false);

		T1TF2.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF2,T2TF2,2);
					}
					else
					{
						validateValue(T1TF2);
					}
					if ((gameNum==2) && (!isError))
					{
						if (verify) 
						{
							save.requestFocus();
						}
						else
						{
							T2TF2.requestFocus();
						}
					}
					else if (!isError)
					{
						if (verify) 
						{
							T1TF3.requestFocus();
						}
						else
						{
							T2TF2.requestFocus();
						}
					}
				}				
			}			
		});

		if (!verify)
		{
			T2TF2.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{
						validateValue(T2TF2);
						if (gameNum==2) 
						{
							save.requestFocus();
						}
						else
						{
							T1TF3.requestFocus();
						}
					}
				}
			
			});
		}
			
		
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF2);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF2);
	    return thePanel;
	}	// end private JPanel buildGame2Panel() 
	
	/**
	 * set up Game 3 Panel
	 * @return JPanel that contains the third game.
	 */
	private JPanel buildGame3Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 3"));
		// Same as game 2, continuing to game 4.
		T2G3 = teams.getTeamOpp(teamNum,3);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);	
		T1TF3 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),3)));
			T1TF3.setColumns(4);	
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G3);
			T2Label.setHorizontalAlignment(JLabel.CENTER);				

		T2TF3 = new JTextField(String.valueOf(teams.getTeamPoints((T2G3-1),3)));
			T2TF3.setColumns(4);
			if (verify) T2TF3.setEditable(false);

		T1TF3.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF3,T2TF3,3);
					}
					else
					{
						validateValue(T1TF3);
					}
					if ((gameNum==3) && (!isError))
					{
						if (verify) 
						{
							save.requestFocus();
						}
						else
						{
							T2TF3.requestFocus();
						}
					}
					else if (!isError)
					{
						if (verify) 
						{
							T1TF4.requestFocus();
						}
						else
						{
							T2TF3.requestFocus();
						}
					}
				}				
			}			
		});

		if (!verify)
		{
			T2TF3.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{
						validateValue(T2TF3);
						if (gameNum==3) 
						{
							save.requestFocus();
						}
						else
						{
							T1TF4.requestFocus();
						}
					}
				}
			
			});
		}
			
		
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF3);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF3);
	    return thePanel;
	}	// end private JPanel buildGame3Panel() 
	
	/**
	 * set up Game 4 Panel
	 * @return JPanel that contains the fourth game.
	 */
	private JPanel buildGame4Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 4"));
		T2G4 = teams.getTeamOpp(teamNum,4);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);	
		T1TF4 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),4)));
			T1TF4.setColumns(4);	
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G4);
			T2Label.setHorizontalAlignment(JLabel.CENTER);			

		T2TF4 = new JTextField(String.valueOf(teams.getTeamPoints((T2G4-1),4)));
			T2TF4.setColumns(4);
			if (verify) T2TF4.setEditable(false);

		T1TF4.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF4,T2TF4,4);
					}
					else
					{
						validateValue(T1TF4);
					}
					// T1TF5 is null when the preference count keeps game 5 from being built, so
					// game 4 then acts as the last game and sends focus to Save.
					if ((gameNum==4 || T1TF5 == null) && (!isError))
					{
						if (verify) 
						{
							save.requestFocus();
						}
						else
						{
							T2TF4.requestFocus();
						}
					}
					else if (!isError)
					{
						if (verify) 
						{
							T1TF5.requestFocus();
						}
						else
						{
							T2TF4.requestFocus();
						}
					}
				}				
			}			
		});

		if (!verify)
		{
			T2TF4.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{
						validateValue(T2TF4);
						if (gameNum==4) 
						{
							save.requestFocus();
						}
						else
						{
							// With no game 5 panel, T1TF5 is null; the resulting exception is
							// caught and focus goes to Save instead.
							try
							{
								T1TF5.requestFocus();
							}
							catch (Exception e1)
							{
								save.requestFocus();
							}
						}
					}
				}
			
			});
		}
			
		
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF4);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF4);
	    return thePanel;
	}	// end private JPanel buildGame4Panel()
	
	/**
	 * set up Game 5 Panel
	 * @return JPanel that contains the fifth game.
	 */
	private JPanel buildGame5Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 5"));
		T2G5 = teams.getTeamOpp(teamNum,5);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);	
		T1TF5 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),5)));
			T1TF5.setColumns(4);	
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G5);
			T2Label.setHorizontalAlignment(JLabel.CENTER);			

		T2TF5 = new JTextField(String.valueOf(teams.getTeamPoints((T2G5-1),5)));
			T2TF5.setColumns(4);
			if (verify) T2TF5.setEditable(false);

		T1TF5.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF5,T2TF5,5);
					}
					else
					{
						validateValue(T1TF5);
					}
					// As in game 4: a missing game 6 panel makes this the last game.
					if ((gameNum==5 || T1TF6 == null) && (!isError))
					{
						if (verify) 
						{
							save.requestFocus();
						}
						else
						{
							T2TF5.requestFocus();
						}
					}
					else if (!isError)
					{
						if (verify) 
						{
							T1TF6.requestFocus();
						}
						else
						{
							T2TF5.requestFocus();
						}
					}
				}				
			}			
		});

		if (!verify)
		{
			T2TF5.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{
						validateValue(T2TF5);
						if (gameNum==5) 
						{
							save.requestFocus();
						}
						else
						{
							// Falls back to Save when the game 6 panel was not built.
							try
							{
								T1TF6.requestFocus();
							}
							catch (Exception e1)
							{
								save.requestFocus();
							}
						}
					}
				}
			
			});
		}
			
		
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF5);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF5);
	    return thePanel;
	}	// end private JPanel buildGame5Panel()
	
	/**
	 * set up Game 6 Panel
	 * @return JPanel that contains the sixth game.
	 */
	private JPanel buildGame6Panel() 
	{
		GridLayout layout = new GridLayout(2,3);
		JPanel thePanel = new JPanel();	
		thePanel.setBorder(BorderFactory.createTitledBorder(LangRef.GAME[lang] + " 6"));
		T2G6 = teams.getTeamOpp(teamNum,6);
		JLabel T1Label = new JLabel(LangRef.TEAM_UC[lang] + " " + teamNum);
			T1Label.setHorizontalAlignment(JLabel.CENTER);
		JLabel VS = new JLabel(LangRef.AGAINST[lang]);
			VS.setHorizontalAlignment(JLabel.CENTER);	
		T1TF6 = new JTextField(String.valueOf(teams.getTeamPoints((teamNum-1),6)));
			T1TF6.setColumns(4);	
		JLabel T2Label = new JLabel(LangRef.TEAM_UC[lang] + " " + T2G6);
			T2Label.setHorizontalAlignment(JLabel.CENTER);			

		T2TF6 = new JTextField(String.valueOf(teams.getTeamPoints((T2G6-1),6)));
			T2TF6.setColumns(4);
			if (verify) T2TF6.setEditable(false);

		T1TF6.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verify(T1TF6,T2TF6,6);
					}
					else
					{
						validateValue(T1TF6);
					}
					// Game 6 is the highest possible game, so success always moves focus to Save.
					if (!isError)
					{
						save.requestFocus();
					}
				}				
			}			
		});

		if (!verify)
		{
			T2TF6.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int code = e.getKeyCode();
					if(code == KeyEvent.VK_ENTER)
					{				
						// Only validates; focus stays in this field.
						validateValue(T2TF6);
					}
				}
			
			});
		}
			
		
		thePanel.setLayout(layout);
		thePanel.add(T1Label);
		thePanel.add(VS);
		thePanel.add(T2Label);
	    thePanel.add(T1TF6);
	    thePanel.add(new JLabel(""));
	    thePanel.add(T2TF6);
	    return thePanel;
	}	// end private JPanel buildGame6Panel()
	
	/**
	 * Verifies the players names
	 * @param theField
	 * @return boolean.  true if there was an error, false good.
	 */
	private boolean verifyNames(JTextField theField)
	{
		boolean isError = false;
		// Colours reset to black first, so a corrected name loses an earlier red mark.
		theField.setCaretColor(Color.black);
		theField.setForeground(Color.black);
		// Only an empty string fails; a name made only of spaces passes.
		if (theField.getText().length()== 0)
		{
			Toolkit.getDefaultToolkit().beep();
			theField.setCaretColor(Color.red);
			theField.setForeground(Color.red);
			theField.requestFocus();
			isError = true;
		}
		return isError;
	}	// end private verifyNames(JTextField theField)
	
	/**
	 * Verifies/Fixes values that are input.
	 * @param TF1
	 * @param TF2
	 * @param gn
	 * @return boolean.  true if there was an error, false good.
	 */
	private boolean verify(JTextField TF1, JTextField TF2, int gn)
	{
		// Parses the own score, clamps or rejects it, writes both fields, and returns true on any
		// problem. Example with total 100 and max 80: 55 gives 55/45 with no error; 95 gives 80/20
		// and an error; 10 gives 20/80 and an error.
		boolean isError = false;
		String T1PointsString = TF1.getText();
		TF1.setCaretColor(Color.black);
		TF1.setForeground(Color.black);
		int T1Points;
		try
		{
			// An empty field counts as 0, so clearing it follows the zero rule below.
			T1Points = Integer.parseInt((T1PointsString.length()==0)?"0":T1PointsString);
		}
		catch(Exception e)
		{
			Toolkit.getDefaultToolkit().beep();
			TF1.setCaretColor(Color.red);
			TF1.setForeground(Color.red);
			// Text that is not an integer resets both fields to 0 and returns at once, without any
			// range check.
			TF1.setText("0");
			TF2.setText("0");		
			return true;
		}
		// Stays 0 in the zero branch, so a 0 entry shows 0 for both teams.
		int T2Points = 0;
		//--- if value entered exceeds max for one team 
		// (maxPoints)
		if (T1Points > maxPoints)
		{
			Toolkit.getDefaultToolkit().beep();
			// The team gets the maximum and the opponent the remainder, e.g. 80 and 20 for total
			// 100.
			T1Points = maxPoints;
			T2Points = minPoints;
			TF1.setCaretColor(Color.red);
			TF1.setForeground(Color.red);
			isError=true;
		}
		//--- Players are allowed to enter 0 points for 
		// the last game.  It is illegal to do so for 
		// any other game.
		else if (T1Points == 0)
		{
			// 0 is accepted only in game gameNum; in an earlier game it is marked as an error,
			// though both fields still show 0.
			if (gn==gameNum)
			{
				isError = false;
			}
			else
			{
				Toolkit.getDefaultToolkit().beep();
				TF1.setCaretColor(Color.red);
				TF1.setForeground(Color.red);
				isError = true;
			}
		}
		//--- points awarded cannot be less than the 
		// minimum number of points (minPoints).
		else if (T1Points < minPoints && T1Points != 0)
		{
			// Negative entries also land here and are raised to minPoints, with the opponent given
			// maxPoints.
			T1Points = minPoints;
			T2Points = maxPoints;
			TF1.setCaretColor(Color.red);
			TF1.setForeground(Color.red);
			Toolkit.getDefaultToolkit().beep();
			isError = true;
		}
		else
		{
			// Normal case: the opponent gets the rest, e.g. 100 - 55 = 45.
			T2Points = totalPoints - T1Points;
		}
	    
		// Writing back normalizes the text, e.g. "055" becomes "55", so saveTeam can parse both
		// fields.
		TF1.setText(String.valueOf(T1Points));
		TF2.setText(String.valueOf(T2Points));
		TF1.repaint();
		TF2.repaint();		
		return isError;
	}	// end private verify(JTextField TF1, JTextField TF2, int gn)
	
	/**
	 * Verifies Values for correct format (int) only.
	 * @param tf
	 */
	private void validateValue(JTextField tf)
	{
		try
		{
			// Checks only that the text is an integer; no range or total is enforced. Empty text
			// or text with spaces fails and becomes 0.
			Integer.parseInt(tf.getText());
		}
		catch(Exception e)
		{
			tf.setText("0");
		}
	}	// end private void validateValue(JTextField tf)
	
	/**
	 * verify all entered data.  called when SAVE Button is pressed
	 * @return boolean  true if there are errors, false if not
	 */
	private boolean verifyAll()
	{
		// Checks stop at the first failure so that the focus and red marking stay on that field.
		// The order is names, then games 1 to gameNum, as far as their panels were built.
		if (verifyNames(playerOneName)) return true;
		if (verifyNames(playerTwoName)) return true;
		// Each verify call also rewrites and may clamp its fields, so a failed Save leaves
		// corrected values on screen for the user to check.
		if ((gameNum >=1) && (verify(T1TF1,T2TF1,1))) return true;
		if ((gameNum >=2) && (verify(T1TF2,T2TF2,2))) return true;
		if ((gameNum >=3) && (verify(T1TF3,T2TF3,3))) return true;
		if ((gameNum >=4) && (verify(T1TF4,T2TF4,4))) return true;
		// Games 5 and 6 also need their field to exist, since their panels depend on the
		// preference count too.
		if ((gameNum >=5) && (T1TF5 != null) && (verify(T1TF5,T2TF5,5))) return true;
		if ((gameNum ==6) && (T1TF6 != null) && (verify(T1TF6,T2TF6,6))) return true;
		return false;
	}	// end private verifyAll()
	
	/**
	 * Build the quitButton
	 * @return JButton  
	 */
	private JButton buildQuitButton()
	{
		// The icon is loaded through the desktop, as Save's is.
		JButton quit  = new JButton(LangRef.CANCEL[lang],
	                                 parent.createImageIcon("images/close.gif"));
		
	    quit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				exit();
			}	// end aP
	    });
	    
		// Enter on the focused button closes as well, not only a click.
		quit.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					exit();
				}
			}
		
		});

		
	    return quit;
	}	// end private JButton buildQuitButton() 
	
	/**
	 * Build the Save Button
	 * @return JButton 
	 */
	private JButton buildSaveButton()
	{
		JButton save  = new JButton(LangRef.SAVE[lang],
	                                 parent.createImageIcon("images/Save.gif"));
		
	    save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// With verify on, names and every shown game are checked and may block saving.
				// With verify off, names are not checked and fields are only forced to integers.
				boolean isError = false;
				if (verify)
				{
					isError = verifyAll();
				}
				else
				{
					if (gameNum >= 1)
					{
						validateValue(T1TF1);
						validateValue(T2TF1);
					}
					if (gameNum >= 2)
					{
						validateValue(T1TF2);
						validateValue(T2TF2);
					}
					if (gameNum >= 3)
					{
						validateValue(T1TF3);
						validateValue(T2TF3);
					}
					if (gameNum >= 4)
					{
						validateValue(T1TF4);
						validateValue(T2TF4);
					}
					if (gameNum >= 5)
					{
						// A missing game 5 panel makes validateValue throw a NullPointerException;
						// it is printed and Save carries on.
						try
						{
							validateValue(T1TF5);
							validateValue(T2TF5);
						}	
						catch (Exception e1)
						{
							e1.printStackTrace();
						}									
					}
					if (gameNum == 6)
					{
						try
						{
							validateValue(T1TF6);
							validateValue(T2TF6);
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}									
					}
				}
				// Data is written first, then the frame closes, the desktop's open flags are
				// cleared and views refresh so they read the updated Teams.
				if (!isError)
				{
					saveTeam();
					dispose();
					parent.setModifyTeamIsOpen(false);
					parent.setSelectTeamIsOpen(false);
					// Every ViewTeam on the desktop is refreshed before any SortedTeam.
					Component[] comps = parent.getDesktop().getComponents();
					for(int k = 0; k < comps.length; k++)
					{
						if(comps[k] instanceof ViewTeam)
						{	
							((ViewTeam) comps[k]).updateTableDatas();						
						}
					}
					for(int k = 0; k < comps.length; k++)
					{
						if(comps[k] instanceof SortedTeam)
						{	
							((SortedTeam) comps[k]).updateTableDatas();						
						}
					}
					parent.updatePlayingCarpet();
					parent.updateGameNumLabel();
					
					try
					{
						finalize();
					}
					catch (Throwable e1)
					{
					}
				}
			}	// end aP
	    });
	    
		// Enter on the focused Save repeats the click logic, but tests T1TF5 and T1TF6 for null
		// instead of catching the exception.
		save.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int code = e.getKeyCode();
				if(code == KeyEvent.VK_ENTER)
				{
					boolean isError = false;
					if (verify)
					{
						isError = verifyAll();
					}
					else
					{
						if (gameNum >= 1)
						{
							validateValue(T1TF1);
							validateValue(T2TF1);
						}
						if (gameNum >= 2)
						{
							validateValue(T1TF2);
							validateValue(T2TF2);
						}
						if (gameNum >= 3)
						{
							validateValue(T1TF3);
							validateValue(T2TF3);
						}
						if (gameNum >= 4)
						{
							validateValue(T1TF4);
							validateValue(T2TF4);
						}
						if ((gameNum >= 5) && (T1TF5 != null))
						{
							validateValue(T1TF5);
							validateValue(T2TF5);
						}
						if ((gameNum == 6) && (T1TF6 != null))
						{
							validateValue(T1TF6);
							validateValue(T2TF6);
						}
					}
					if (!isError)
					{
						saveTeam();
						dispose();
						parent.setModifyTeamIsOpen(false);
						parent.setSelectTeamIsOpen(false);
						Component[] comps = parent.getDesktop().getComponents();
						for(int k = 0; k < comps.length; k++)
						{
							if(comps[k] instanceof ViewTeam)
							{	
								((ViewTeam) comps[k]).updateTableDatas();						
							}
						}
						for(int k = 0; k < comps.length; k++)
						{
							if(comps[k] instanceof SortedTeam)
							{	
								((SortedTeam) comps[k]).updateTableDatas();						
							}
						}
						parent.updatePlayingCarpet();
						parent.updateGameNumLabel();
						
						try
						{
							finalize();
						}
						catch (Throwable e1)
						{
						}
					}
				}				
			}			
		});		
	    return save;
	}	// end private JButton buildSaveButton()
	
	/**
	 * Closes Dialog
	 *
	 */
	private void exit()
	{
		// Closes without writing: edits in the fields are dropped, and the desktop's modify-team
		// and select-team open flags are cleared.
		dispose();
		parent.setModifyTeamIsOpen(false);
		parent.setSelectTeamIsOpen(false);
		try
		{
			finalize();
		}
		catch (Throwable e)
		{
		}
	}	// end private void exit()
	
	/**
	 * Save team to file
	 *
	 */
	private void saveTeam()
	{
		
		// Names are stored with the 0-based team index, matching how they were read.
		teams.setTeamNames((teamNum-1), 
			playerOneName.getText(),
			playerTwoName.getText());

		if (gameNum >= 1)
		{
			// setTeamPoints gets the team number itself, not teamNum-1. Both the team and its
			// opponent are written, so the opponent's score for the game changes too. Parsing
			// relies on verify or validateValue having left integer text.
			teams.setTeamPoints(teamNum,1,Integer.parseInt(T1TF1.getText()));
			teams.setTeamPoints(T2G1,1,Integer.parseInt(T2TF1.getText()));
		}
		if (gameNum >= 2)
		{
			teams.setTeamPoints(teamNum,2,Integer.parseInt(T1TF2.getText()));
			teams.setTeamPoints(T2G2,2,Integer.parseInt(T2TF2.getText()));
		}
		if (gameNum >= 3)
		{
			teams.setTeamPoints(teamNum,3,Integer.parseInt(T1TF3.getText()));
			teams.setTeamPoints(T2G3,3,Integer.parseInt(T2TF3.getText()));
		}
		if (gameNum >= 4)
		{
			teams.setTeamPoints(teamNum,4,Integer.parseInt(T1TF4.getText()));
			teams.setTeamPoints(T2G4,4,Integer.parseInt(T2TF4.getText()));
		}		
		if (gameNum >= 5)
		{
			// If game 5's panel is missing, the NullPointerException is printed, and game 6 is
			// still tried in its own block.
			try
			{
				teams.setTeamPoints(teamNum,5,Integer.parseInt(T1TF5.getText()));
				teams.setTeamPoints(T2G5,5,Integer.parseInt(T2TF5.getText()));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (gameNum == 6)
		{
			try
			{
				teams.setTeamPoints(teamNum,6,Integer.parseInt(T1TF6.getText()));
				teams.setTeamPoints(T2G6,6,Integer.parseInt(T2TF6.getText()));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// SaveTeam is built with the updated Teams and not kept, so its construction is the whole
		// step.
		new SaveTeam(teams);
	}	// end private void saveTeam() 

}
