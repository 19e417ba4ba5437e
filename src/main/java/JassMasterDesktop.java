import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * The main frame: action buttons across the top, an internal-frame desktop in the centre, and a
 * status bar with the game number and remaining carpets at the bottom. Which buttons are visible
 * follows the tournament state.
 */
public class JassMasterDesktop
	extends JFrame
{
	public boolean		newTeamWin = false;
	public boolean		viewTeamWin = false;
	public boolean		selTeamWin = false;
	public boolean		sortedTeamWin = false;
	public boolean 		tourIsFinished = false;
	/**
	 * Each *IsOpen flag lets its button open only one window at a time. Only the setters below
	 * clear the flags; while a flag stays true, its button opens nothing.
	 */
	protected boolean	prefIsOpen = false;
	protected boolean	newTeamIsOpen = false;
	protected boolean	viewTeamIsOpen = false;
	protected boolean	sortedTeamIsOpen = false;
	protected boolean 	exitIsOpen = false;
	protected boolean	selectTeamIsOpen = false;
	protected boolean	modifyTeamIsOpen = false;
	protected boolean	infosIsOpen = false;
	protected boolean	startGameIsOpen = false;
	protected boolean	enterResultIsOpen = false;
	protected boolean	printPreviewIsOpen = false;
	protected boolean	intermediateSortIsOpen = false;
	
	private ImagePanel 	menuPanel;
	private ImagePanel	downPanel;
	
	public JDesktopPane desktop;
	public JLabel		gameNumLabel;
	public JLabel		playingCarpet;
	Font labelFnt = new Font(null, Font.BOLD,17);
	
	private Preferences	prefs;		
	private Image 		theImage;
	private Teams 		teams;
	private int			lang;
		
	private JButton 	newTeam, chgTeam, viewTeam, sortTeam, startGame, prefBtn, infosBtn, enterResults;
	private MediaTracker 	tracker;
	private JComponent 	componentToSwitch;
	private MetalTheme	themes[];
			
	public JassMasterDesktop(Teams teamData, Preferences prefData)
	{		
		prefs = prefData;
		teams = teamData;	
		lang = prefs.getLanguage();
		themes = prefs.getAllThemes();
		
		setTitle("Jass Master 2010 / " + teams.getFileLocation());
		
		componentToSwitch = getRootPane();
		// Registered before the first setGUITheme call, so the initial look-and-feel change also
		// reaches this listener.
		UIManager.addPropertyChangeListener(new UISwitchListener(componentToSwitch));

		// Closing the frame does nothing by itself; the listener below exits only after a YES
		// answer and a save.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setGUITheme(prefs.getSelTheme());
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if(!exitIsOpen) {
					int result = JOptionPane.showInternalOptionDialog(getDesktop(),
						LangRef.EXIT_MSG[lang],
						LangRef.WARNING[lang],
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,
						new Object[]{LangRef.YES[lang],LangRef.NO[lang]},
						LangRef.YES[lang]);
				
					// showInternalOptionDialog returns the index of the chosen option, and
					// OK_OPTION is 0, so this matches the first option, YES. Closing the dialog
					// returns CLOSED_OPTION (-1) and leaves the program running.
					if(result == JOptionPane.OK_OPTION) {
						// The teams are saved before System.exit, which ends the program at once.
						new SaveTeam(teams);
						System.exit(0);
					}
				}//end if
			}	
		});

		//Check the screen size for the JassMasterDesktop size
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // The frame size comes from the screen. Example: a 1920x1080 screen gives a 1921x1052
	    // frame, never smaller than 800x600.
	    setSize(screenSize.width + 1, screenSize.height - 28);
	    setMinimumSize(new Dimension(800, 600));	//minimal size of JassMaster
		
		// The menu panel must be built before the down panel, because buildDownPanel() can call
		// tourIsFinished(), which hides enterResults. The down panel must be built before
		// showOrHideButtons(), which reads the tourIsFinished flag that call may set.
		menuPanel = buildMenuPanel();
		downPanel = buildDownPanel();
		//Build and Create the JassMasterDesktop
		
		desktop = buildDesktop();
		
		//Check & enable the different buttons related to the tournament
		showOrHideButtons();
			
		//Create the layout
		Container pane = getContentPane();
		
		try {
			
			pane.add(menuPanel, BorderLayout.NORTH);
		} catch (Exception e) {
			System.out.println(e);
		}
		
		pane.add(desktop, BorderLayout.CENTER);	
		pane.add(downPanel, BorderLayout.SOUTH);
		
		setVisible(true);
		}	//end of JASS MASTER DESKTOP
		
	private ImagePanel buildMenuPanel()
	{		
		// Build the panel background picture
		
		Image icon = null;
		
		try {
			// A missing resource makes getResource return null and the ImageIcon constructor
			// throw. The exception is swallowed, icon stays null, and ImagePanel receives null.
			icon = new ImageIcon(this.getClass().getResource(Preferences.MenuBGImage)).getImage();
		} catch (Exception e) {
		}
		
		ImagePanel thePanel = new ImagePanel(icon,ImagePanel.HORIZONTAL_TILED,false);
		thePanel.setBorder(BorderFactory.createEtchedBorder());
		
		newTeam = buildNewTeamButton();
		thePanel.add(newTeam);
		
		chgTeam = buildModTeamButton();
		thePanel.add(chgTeam);
		
		viewTeam = buildViewTeamButton();
		thePanel.add(viewTeam);
		
		sortTeam = buildSortTeamButton();
		thePanel.add(sortTeam);
		
		enterResults = buildEnterResultButton();
		thePanel.add(enterResults);
		
		startGame = buildStartGameButton();
		thePanel.add(startGame);
		
		return thePanel;
	} //end of buildMenuPanel method


	private ImagePanel buildDownPanel()
	{
		Image icon = null;
		
		try {
			icon = new ImageIcon(this.getClass().getResource(Preferences.MenuBGImage)).getImage();
		} catch (Exception e) {
		}

		ImagePanel thePanel = new ImagePanel(icon,ImagePanel.HORIZONTAL_TILED,false);
		JPanel leftDownPanel = new JPanel();
		JPanel middleDownPanel = new JPanel();
		JPanel rightDownPanel = new JPanel();
		leftDownPanel.setOpaque(false);
		middleDownPanel.setOpaque(false);
		rightDownPanel.setOpaque(false);
		gameNumLabel = new JLabel();
		playingCarpet = new JLabel();
		gameNumLabel.setFont(labelFnt);
		playingCarpet.setFont(labelFnt);
		GridLayout layout = new GridLayout(2,1);
		middleDownPanel.setLayout(layout);
		FlowLayout layout1 = new FlowLayout();
		leftDownPanel.setLayout(layout1);
		gameNumLabel.setHorizontalAlignment(JLabel.CENTER);
		playingCarpet.setHorizontalAlignment(JLabel.CENTER);
		
		infosBtn = buildInfosButton();
		leftDownPanel.add(infosBtn);
		
		//Add label to the panel
		middleDownPanel.add(gameNumLabel);
		middleDownPanel.add(playingCarpet);
		
		prefBtn = buildPrefButton();
		rightDownPanel.add(prefBtn);
				
		GridLayout layout2 = new GridLayout(1,3);
		thePanel.setLayout(layout2);
		thePanel.add(leftDownPanel);
		thePanel.add(middleDownPanel);
		thePanel.add(rightDownPanel);
		thePanel.setBorder(BorderFactory.createEtchedBorder());
		
		
		int gameNum = teams.getGameNum();
		
		// The tournament counts as finished at start-up when no carpet remains and gameNum+1 >=
		// getGameNumber(). Otherwise the remaining count and the game number are shown.
		if(gameNum == 0)
			playingCarpet.setText(LangRef.TOUR_NOT_STARTED[lang]);
		else if (teams.getRemainingCarpet() == 0 && gameNum+1 >= prefs.getGameNumber())
			tourIsFinished();
		else {
			
			playingCarpet.setText(LangRef.REMAINING_BAIZE[lang] + " : " + teams.getRemainingCarpet());
			gameNumLabel.setText(LangRef.GAME[lang] + " : " + String.valueOf(teams.getGameNum()));
		}
		return thePanel;
	}
	
	/*
	 * Build the desktop and set the background with
	 * the image or a color.
	 */
	 
	private JDesktopPane buildDesktop()
	{
		try {
			Image iconImage = createImage(Preferences.icon);
			setIconImage(iconImage);
			theImage = Toolkit.getDefaultToolkit().getImage(prefs.getBGImage());
			tracker = new MediaTracker(this);
			tracker.addImage(theImage, 0);	// theImage, ID
			try {
				// Blocks until the image has loaded or failed. Without this wait,
				// getWidth/getHeight in paintComponent could return -1 while loading runs in the
				// background. After an interrupt, painting goes ahead with whatever has loaded.
				tracker.waitForID(0);
			} catch (InterruptedException e) {
				System.out.println(e);
			}
		} catch (Exception x) {
			System.out.println(x);
		}

		JDesktopPane desktop = new JDesktopPane() {
			public void paintComponent(Graphics g) {
				// An empty background path draws no image at all.
				if(prefs.getBGImage().length() > 0) {
					Rectangle b = getBounds();
					//First we check the image dimension
					int imageWidth = theImage.getWidth(null);
					int imageHeight = theImage.getHeight(null);
					
					//Then the JassMasterDesktop size
					int clientWidth = b.width;
					int clientHeight = b.height;
					
					//We calculate the aspect ratio
					double scale = (double) imageWidth / imageHeight;
					
					/*
					 * Shrink the image to fit the JassMasterDesktop
					 * while keeping its aspect ratio.
					 */
					if(imageWidth > clientWidth) {
						imageWidth = clientWidth;
						imageHeight = (int)(imageWidth / scale);
						if(imageHeight > clientHeight) {	// still more than the clientHeight
							imageHeight = clientHeight;
							imageWidth = (int)(imageHeight * scale);
						}
					} else if(imageHeight > clientHeight) {
						imageHeight = clientHeight;
						imageWidth = (int)(imageHeight * scale);
						if(imageWidth > clientWidth) {
							imageWidth = clientWidth;
							imageHeight = (int)(imageWidth / scale);
						}
					}	
					
					/*
					 * Then we calculate the pattern we will use
					 * stretched, tiled or horizontal/vertical stripe
					 */
					int BGType = prefs.getBGType();
					
					if(BGType == ImagePanel.STRETCH) {		//STRETCHED
						//We calculate the constant to multiply the size of the image
						//with those 2 constants to cover the whole JassMasterDesktop
						double scaleX = (double) clientWidth / imageWidth;
						double scaleY = (double) clientHeight / imageHeight;
						
						//image dimension after stretching
						imageWidth = (int)(imageWidth * scaleX);
						imageHeight = (int)(imageHeight * scaleY);
						
						theImage.getScaledInstance(imageWidth,imageHeight,Image.SCALE_FAST);
						/*
						 * drawImage(Image, x, y, width, height, observer)
						 * x and y are set to zero to put the image at the
						 * upper left corner.
						 * observer is this
						 */
						g.drawImage(theImage,0,0,imageWidth,imageHeight,this);
						
					} else if(BGType == ImagePanel.BOTH_TILED) {		//TILED
						// Tiles start at 0 and step by the fitted size, when it is positive. With <=,
						// the last tile in each row and column may run past the edge and is clipped.
						for(int x = 0; imageWidth > 0 && x <= clientWidth; x += imageWidth) {
							for(int y = 0; imageHeight > 0 && y <= clientHeight; y += imageHeight) {
								g.drawImage(theImage,x,y,imageWidth,imageHeight,this);
							}//for
						}//for
						
					} else if(BGType == ImagePanel.HORIZONTAL_TILED) {		//stripe along the top
						for(int x = 0; imageWidth > 0 && x <= clientWidth; x += imageWidth) {
							g.drawImage(theImage,x,0,imageWidth,imageHeight,this);
						}//for
						
					} else if(BGType == ImagePanel.VERTICAL_TILED) {		//stripe down the left side
						for(int y = 0; imageHeight > 0 && y <= clientHeight; y += imageHeight) {
							g.drawImage(theImage,0,y,imageWidth,imageHeight,this);
						}//for
						
					} else {		//CENTERED
						// Integer halves, so the image is centred to within a pixel. Example: 1000
						// wide and 933 wide gives x = 500 - 466 = 34.
						int x = clientWidth/2 - imageWidth/2;
						int y = clientHeight/2 - imageHeight/2;
					
						g.drawImage(theImage,x,y,imageWidth,imageHeight,this);
						
					}
				}
			}//paintComponent
	
			public Dimension getPreferredSize() {
				return new Dimension(theImage.getWidth(null),theImage.getHeight(null));
			}
		};//desktop	
	
		// Internal frames are dragged as an outline, so the background image is not repainted for
		// every mouse move.
		desktop.putClientProperty("JDesktopPane.dragMode", "outline");
		desktop.setBackground(prefs.getBGColor()); 
		
		desktop.setDoubleBuffered(true);
		desktop.setOpaque(true);
		return desktop;
	} //end of buildDesktop method


	private void showOrHideButtons()
	{
		int gn = teams.getGameNum();
		int teamNum = teams.getTeamsNum();
		
		//No games played yet
		if(gn == 0) {
			// The New Team button is shown only while the team count is below the licence limit.
			if(teamNum >= prefs.getLicenceNo())
				newTeam.setVisible(false);
			else newTeam.setVisible(true);
				
			sortTeam.setVisible(false);
			enterResults.setVisible(false);
				
			if(teamNum == 0) {			//No teams created yet
				startGame.setVisible(false);
				chgTeam.setVisible(false);
				viewTeam.setVisible(false);
			} else {		//teams already created
				startGame.setVisible(true);
				chgTeam.setVisible(true);
				viewTeam.setVisible(true);
			} 		
			
		} else {
			newTeam.setVisible(false);
			startGame.setVisible(false);
			sortTeam.setVisible(true);			
			chgTeam.setVisible(true);
			
			if(!tourIsFinished)
				enterResults.setVisible(true);
			else enterResults.setVisible(false);
		}
		
		infosBtn.setVisible(true);
		prefBtn.setVisible(true);	
			
	} //end of showOrHideButtons method


	private JButton buildNewTeamButton()
	{
		JButton newTeam = new JButton(LangRef.NEW_TEAM[lang]);
		newTeam.setFocusPainted(false);
		newTeam.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){				
				// The limit is checked again at click time, and the button hides itself once the
				// limit is reached.
				if(teams.getTeamsNum() >= prefs.getLicenceNo()) {
					JOptionPane.showInternalOptionDialog(getDesktop(),
						LangRef.MAX_TEAM[lang],
						LangRef.WARNING[lang],
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						null,
						new Object[]{"OK"},
						"OK");
					newTeam.setVisible(false);
				}
				else {					
					if(!newTeamIsOpen) {
						newTeamIsOpen = true;
						new MakeNewTeam(JassMasterDesktop.this, prefs);
					}//if				
				}//else
			}//ActionEvent
		});//newTeamButton
		
		return newTeam;
		
	} //end of buildNewTeamButton method


	/*
	 * Display the table of the teams created.
	 */
	 
	private JButton buildViewTeamButton()
	{
		JButton viewTeam = new JButton(LangRef.VIEW_TEAM[lang]);
		viewTeam.setFocusPainted(false);
		viewTeam.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				if(teams.getTeamsNum() == 0) {
					JOptionPane.showInternalOptionDialog(getDesktop(),
						LangRef.NO_TEAM_REGISTERED[lang],
						LangRef.WARNING[lang],
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						null,
						new Object[]{"OK"},
						"OK");
					return;
				} else {
					if(!viewTeamIsOpen) {
						viewTeamIsOpen = true;
						new ViewTeam(JassMasterDesktop.this, prefs);
					}//if
				}//else
			}//ActionEvent
		});//viewTeamButton

		return viewTeam;
		
	} //end of buildViewTeamButton method


	/*
	 * Display the table sorted according to the tournament.
	 */
	 
	private JButton buildSortTeamButton()
	{
		JButton sortTeam = new JButton(LangRef.SORTED_TEAM[lang]);
		sortTeam.setFocusPainted(false);
		sortTeam.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				// The first click opens the sorted table. While that is open, a click opens the
				// intermediate sort instead. With both open, the click does nothing.
				if(!sortedTeamIsOpen) {
					sortedTeamIsOpen = true;
					new SortedTeam(JassMasterDesktop.this, prefs, null);
				} else if(!intermediateSortIsOpen) {
					intermediateSortIsOpen = true;
					new IntermediateSort(JassMasterDesktop.this, prefs);
				}
			}//ActionEvent
		});

		return sortTeam;
	} //end of buildSortTeamButton method


	/*
	 * This method displays a JComponent which is the table where you
	 * are able to enter the results of the tournament.
	 */
	 
	private JButton buildEnterResultButton()
	{
		JButton enterResults = new JButton(LangRef.ENTER_RESULTS[lang]);
		enterResults.setFocusPainted(false);
		enterResults.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				if(!selectTeamIsOpen) {
					selectTeamIsOpen = true;
					new SelectTeam(JassMasterDesktop.this, prefs, 1);
				}
			}//ActionEvent
		});

		return enterResults;	
	} //end of buildEnterResultButton method


	private JButton buildStartGameButton()
	{
		JButton startGame = new JButton(LangRef.START_TOURNAMENT[lang]);
		startGame.setFocusPainted(false);
		startGame.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
					
				if(!startGameIsOpen) {
					
					if(teams.getTeamsNum() == 0) {
						JOptionPane.showInternalOptionDialog(getDesktop(),
							LangRef.NO_TEAM_REGISTERED[lang],
							LangRef.WARNING[lang],
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							new Object[]{"OK"},
							"OK");
									
						return;
					} 
			
					else if(teams.getTeamsNum() % 2 != 0) {
						JOptionPane.showInternalOptionDialog(getDesktop(),
							LangRef.ODD_TEAM[lang],		
							LangRef.WARNING[lang],
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							new Object[]{"OK"},
							"OK");
									
						return;
					}
							
					// Set before the confirmation dialog and cleared at the end, so clicks that
					// arrive while the dialog is open are ignored. The early returns above leave
					// before the flag is set, so they need no reset.
					startGameIsOpen = true;
					int result = JOptionPane.showInternalOptionDialog(getDesktop(),
						LangRef.START_TOURNAMENT[lang] + " ?",
						LangRef.WARNING[lang],
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,
						new Object[]{LangRef.YES[lang], LangRef.NO[lang]},
						LangRef.YES[lang]);
						
					if(result == JOptionPane.OK_OPTION) {
						// This snapshot of the desktop children is taken before any frame is
						// disposed and before IntermediateSort opens. The later loops only see
						// frames that were already open here.
						Component[] comps = getDesktop().getComponents();
						
						for(int k = 0; k < comps.length; k++) {
							// Open new-team frames are closed before teams.nextGame() and
							// calculateOpponents() run.
							if(comps[k] instanceof MakeNewTeam) {							
								((MakeNewTeam) comps[k]).dispose();
							}//if
						}//for	
						
						// Order matters: the game number advances before updateGameNumLabel()
						// shows it, and opponents are calculated before updatePlayingCarpet()
						// reads the remaining count. Only then are the teams saved.
						teams.nextGame();
							
						teams.calculateOpponents();
						newTeam.setVisible(false);
						updateGameNumLabel();
						updatePlayingCarpet();
						startGame.setVisible(false);
						sortTeam.setVisible(true);
						enterResults.setVisible(true);
								
						//Save the teams
						new SaveTeam(teams);
						 
						if(!intermediateSortIsOpen) {
							intermediateSortIsOpen = true;
							new IntermediateSort(JassMasterDesktop.this, prefs);
						}//if
						
						//Update the table in the already open ViewTeam component
						for(int k = 0; k < comps.length; k++) {
							if(comps[k] instanceof ViewTeam) {							
								((ViewTeam) comps[k]).updateTableDatas();
							}//if
						}//for
						
						for(int k = 0; k < comps.length; k++) {
							if(comps[k] instanceof SortedTeam) {							
								((SortedTeam) comps[k]).updateTableDatas();
							}//if
						}//for
					}//if result ok
							
					startGameIsOpen = false;
				}// if !startGameIsOpen
			}//actionEvent			
		});//startGameButton

		return startGame;
	} //end of buildStartGameButton method


	private JButton buildModTeamButton()
	{
		JButton chgTeam = new JButton(LangRef.MODIFY_TEAM[lang]);
		chgTeam.setFocusPainted(false);
		chgTeam.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				if(teams.getTeamsNum() == 0) {
					JOptionPane.showInternalOptionDialog(getDesktop(),
						LangRef.NO_TEAM_REGISTERED[lang],
						LangRef.WARNING[lang],
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						null,
						new Object[]{"OK"},
						"OK");
					return;
				} else {
					if(!selectTeamIsOpen) {
						selectTeamIsOpen = true;
						new SelectTeam(JassMasterDesktop.this, prefs, 0);
					} //if
				}//else
			}//ActionEvent	
		});//chgTeamButton

		return chgTeam;
	} //end of buildModTeamButton method


	private JButton buildInfosButton()
	{
		JButton infosBtn = new JButton(LangRef.INFOS[lang]);
		infosBtn.setFocusPainted(false);
		infosBtn.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				if(!infosIsOpen) {
					infosIsOpen = true;
					new Infos(prefs, JassMasterDesktop.this);
				} //if
			}//ActionEvent
		});//infosButton

		return infosBtn;
	} //end of buildInfosButton method


	private JButton buildPrefButton()
	{
		JButton prefBtn = new JButton(" " + LangRef.PREFERENCES[lang], createImageIcon("images/prefs.gif"));
		prefBtn.setFocusPainted(false);
		prefBtn.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				if(!prefIsOpen) {
					prefIsOpen = true;
					new PrefMenu(prefs, JassMasterDesktop.this);
				} //if
			}//ActionEvent
		}); //prefButton

		return prefBtn;
	} //end of buildPrefButton method
	
	/*
	 * Booleans set / get methods
	 */
	 
	public void setPrefIsOpen(boolean set) {
		prefIsOpen = set;
	}
	
	public void setNewTeamIsOpen(boolean set) {
		newTeamIsOpen = set;
	}
	
	public void setInfosIsOpen(boolean set) {
		infosIsOpen = set;
	}
	
	public void setSelectTeamIsOpen(boolean set) {
		selectTeamIsOpen = set;
	}
	
	public void setViewTeamIsOpen(boolean set) {
		viewTeamIsOpen = set;
	}
	
	public void setExitIsOpen(boolean set) {
		exitIsOpen = set;
	}
	
	public void setEnterResultIsOpen(boolean set) {
		enterResultIsOpen = set;
	}	
	
	public void setModifyTeamIsOpen(boolean set) {
		modifyTeamIsOpen = set;
	}
    
    public void setSortedTeamIsOpen(boolean set) {
    		sortedTeamIsOpen = set;
    }
    
    public boolean getSortedTeamIsOpen() {
    		return sortedTeamIsOpen;
    }
    
    public void setIntermediateSortIsOpen(boolean set) {
    		intermediateSortIsOpen = set;
    }
    
    public boolean getIntermediateSortIsOpen() {
    		return intermediateSortIsOpen;
    }
    
    public void setPrintPreviewIsOpen(boolean set) {
    		printPreviewIsOpen = set;
    }
    
    public boolean getPrintPreviewIsOpen() {
    		return printPreviewIsOpen;
    }
	
	/*
	 * Getters / Setters JDesktopPane, teams object.
	 */
	 
    public JDesktopPane getDesktop() {
	    return desktop;
    } //end of getDesktop method

    public int getDesktopWidth() {
    	  Dimension desktopSize = desktop.getSize();
    	  return desktopSize.width;
    } //end of getDesktopWidth method

    public int getDesktopHeight() {
    	  Dimension desktopSize = desktop.getSize();
    	  return desktopSize.height;
    } //end of getDesktopHeight method

    public int getScreenWidth() {
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  return screenSize.width;
    } //end of getScreenWidth method

    public int getScreenHeight() {
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	return screenSize.height;
    } //end of getScreenHeight method

    public Color getBGColor() {
    	return desktop.getBackground();
    }
    
    public Teams getTeams() {
    	return teams;
    }
    
    public Preferences getPrefs() {
    	return prefs;
    }
    
     
    public void hideNewTeam() {
    	newTeam.setVisible(false);
    }
    
    public void firstTeamCreated() {
   		chgTeam.setVisible(true);
		viewTeam.setVisible(true);
    }
    
    public void setStartGame(boolean flag) {
    	startGame.setVisible(flag);
    }
    
    /**
     * Marks the tournament as finished. It hides Enter Results and replaces the carpet text;
     * updatePlayingCarpet and updateGameNumLabel then stop changing their labels.
     */
    public void tourIsFinished() {
    	enterResults.setVisible(false);
    	playingCarpet.setText(LangRef.TOUR_TERMINATED[lang]);
   		tourIsFinished = true;
    }
    
    /*
     * Update the remaining carpet to play.
     * If the carpet is finished, proceed to the next game.
     * Once there is no more game to play the tournament is finished!
     */
     
    public void updatePlayingCarpet() {
    
    	if(!tourIsFinished) {
    		playingCarpet.invalidate();
    		playingCarpet.validate();
			
    		if(teams.getRemainingCarpet() == 0) {
        
		        // Compares gameNum+1 with getGameNumber(). With getGameNumber() 5, a gameNum of 4
		        // still advances to the next game, while a gameNum of 5 ends the tournament.
		        if(teams.getGameNum()+1 <= prefs.getGameNumber()) {
			   	    teams.nextGame();			    	
				    teams.setSortType(prefs.getSortType());
				    teams.calculateOpponents();
				    
				    // The pairings of the game just played give way to the new ones.
				    for(JInternalFrame frame : desktop.getAllFrames())
				    	if(frame instanceof IntermediateSort)
				    		frame.dispose();
				    intermediateSortIsOpen = true;
				    new IntermediateSort(this, prefs);
		        } else {
		        	tourIsFinished();
		        	if(!getSortedTeamIsOpen()) {
		   	    		setSortedTeamIsOpen(true);
					new SortedTeam(this, prefs, null);
				}//if
			}//if
           	} //end if
            
           	// Checked again because tourIsFinished() above may have just set the TOUR_TERMINATED
           	// text, which must not be overwritten.
           	if(!tourIsFinished) 
           		playingCarpet.setText(LangRef.REMAINING_BAIZE[lang] + " : " + teams.getRemainingCarpet());
           
			playingCarpet.repaint();
		}
    }//end of updatePlayingCarpet method
    
    /*
     * Update the game label number
     */
     
    public void updateGameNumLabel() {
		gameNumLabel.invalidate();
		gameNumLabel.validate();
			
		if(!tourIsFinished) {
			gameNumLabel.setText(LangRef.GAME[lang] + " : " + String.valueOf(teams.getGameNum()));
			gameNumLabel.repaint();
		} else {
			// After the tournament is finished, the game number is hidden rather than updated.
			gameNumLabel.setVisible(false);
		}
    		
    }
    
    /*
     * Update the GUI after changing the preferences
     */

    public void updateGUI() 
    {
    
    	componentToSwitch.invalidate();
		componentToSwitch.validate();
			
    	// The language is read again before any button text is set, so every label below uses the
    	// new choice.
    	lang = prefs.getLanguage();
    			
    	// The old image is swapped out under the same tracker ID 0, and the method waits for the
    	// new one so the next paint gets its real size.
    	tracker.removeImage(theImage, 0);
		theImage = Toolkit.getDefaultToolkit().getImage(prefs.getBGImage());
		tracker.addImage(theImage, 0);
		
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			System.out.println(e);
		}
    		
    	//Modify the text on the btns
    	newTeam.setText(LangRef.NEW_TEAM[lang]);
   		chgTeam.setText(LangRef.MODIFY_TEAM[lang]);
   	   	viewTeam.setText(LangRef.VIEW_TEAM[lang]);
   	   	startGame.setText(LangRef.START_TOURNAMENT[lang]);
   	   	sortTeam.setText(LangRef.SORTED_TEAM[lang]);
   	   	enterResults.setText(LangRef.ENTER_RESULTS[lang]);
   		prefBtn.setText(LangRef.PREFERENCES[lang]);
   		infosBtn.setText(LangRef.INFOS[lang]);
   		
   		if(!tourIsFinished) {
   			//Update or not the gameNumLabel - playingCarpet
   			if(teams.getGameNum() != 0 && teams.getGameNum() != prefs.getGameNumber()+1) {
	   			updatePlayingCarpet();
	   			updateGameNumLabel();
	   		} else {
	   			playingCarpet.setText(LangRef.TOUR_NOT_STARTED[lang]);
	   		}
	   	}
    		
    	//Modify desktop properties
		desktop.setBackground(prefs.getBGColor());  
		// The theme is applied last. Setting the Metal look and feel fires a UIManager property
		// change, which the listener registered in the constructor receives for the root pane.
		setGUITheme(prefs.getSelTheme());
        componentToSwitch.repaint();
    	
    }//end of updateGUI method

    public void setGUITheme(int themeIndex) {
         
        // themeIndex must be a valid index into the themes array from Preferences.getAllThemes();
        // otherwise this throws ArrayIndexOutOfBoundsException.
        MetalTheme selectedTheme = themes[themeIndex];
        // A Metal theme only takes effect once Metal is installed again, hence the setLookAndFeel
        // call right after it.
        MetalLookAndFeel.setCurrentTheme(selectedTheme);

        // set the Metal look and feel here
        try 
        {
        
         	UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
                
        } catch(Exception ex) {
            System.out.println("Failed loading Metal");
            System.out.println(ex);
        }//try
    }
	
	/** 
     * Create the ImageIcon from a classpath resource
     */
    public ImageIcon createImageIcon(String filename)
    {
    	ImageIcon theImage = null;
        
        try {
            // The inner catch reports a missing resource and the outer catch silently swallows any
            // other Throwable. Either way the method returns null when no image could be made.
            try {
             	theImage = new ImageIcon(getClass().getResource(filename));
			} catch (Exception e) {
			    System.out.println("Image : "+filename+" doesn't exist");
			}        
        } catch (Throwable e) {
		} 
        return theImage;
    }//end of createImageIcon method
    
    /** 
     * Return an image from a classpath resource
     * Using an ImageIcon object which is not linked to the ImagePanel component
     */    
    public Image createImage(String filename) 
    {
    	Image theImage = null;
            
        try {
            try {
            	theImage = new ImageIcon(getClass().getResource(filename)).getImage();
			} catch (Exception e) {
			    System.out.println("ImagePanel / Image :'"+filename+"' doesn't exist");
			}        
        } catch (Throwable e) {
		} 
        return theImage;
    }	
 
	
}
