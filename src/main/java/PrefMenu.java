import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTheme;

//Preferences menu
public class PrefMenu extends JInternalFrame {
    
    //default frame width and height
    private int frameWidth = 500;
    private int frameHeight = 460;
    
    //Preference file buffers
    private Preferences prefs;
    /**
     * Edits go only into these buffers. prefs is written only by savePrefs, so Cancel or Escape
     * drops every change.
     */
    private int langBuffer;
    private int themeBuffer;
    private boolean verifyBuffer;
    private boolean oddCarpetBuffer;
    
    /**
     * Sort codes are the Preferences constants TEAM_NUMBER, SHIFT, RANK and RANDOM. Game one offers
     * only TEAM_NUMBER and RANDOM; games 2 to 6 offer SHIFT, RANK and RANDOM.
     */
    private int sortGameOneBuffer;
    private int sortGameTwoBuffer;
    private int sortGameThreeBuffer;
    private int sortGameFourBuffer;
    private int sortGameFiveBuffer;
    private int sortGameSixBuffer;
    
    private int totalPointsBuffer;
    private int maxPointsBuffer;
    /**
     * This holds 4, 5 or 6, the number of games the game-number radio buttons allow.
     */
    private int gameNumberBuffer;
    
    private String BGImageBuffer;
    
    private boolean tiledBG;
    
    //Parent component
    private JassMasterDesktop parent;
    //Preference menu panels
    private JColorChooser colorChooser;
    private MetalTheme[] themes;
    private JPanel langPanel;
    private JPanel themeMenu;
    private JPanel colorChooserPanel;
    private JPanel backImgPanel;
    private JPanel rulesPanel;
    private ImagePanel buttonPanel;
    //Image checkbox
    private JCheckBox noImage;
    
    private JComboBox combo;
    //Image preview panel and default page format
    private PageFormat pf;
    private ImagePanel imgPanel;
    //Language
    private int lang;
   
    
    //icons for the buttons
    private ImageIcon buttonIcon;
    private ImageIcon pressedIcon;
    private ImageIcon rolloverIcon;
    private ImageIcon rolloverSelectedIcon;
    private ImageIcon selectedIcon;
    
    //ScoreBoard information
    private JTextField totalPointsVal;
    private JTextField maxPointsVal;
    
    private JTabbedPane tabbedPane;
    
    private JRadioButton sortGameFour1;
    private JRadioButton sortGameFour2;
    private JRadioButton sortGameFour3;
    private JRadioButton sortGameFive1;
    private JRadioButton sortGameFive2;
    private JRadioButton sortGameFive3;
    private JRadioButton sortGameSix1;
    private JRadioButton sortGameSix2;
    private JRadioButton sortGameSix3;

    /**
    *Create a new preference menu corresponding to a preference
    *file that contains user preferences.
    *@param pref the preference file
    *@param desktop the desktop on which will appear the menu
    */
    public PrefMenu(Preferences pref, JassMasterDesktop desktop ){

        setBackground(new Color(200, 200, 200));
        //initialize variables
        parent = desktop;
        prefs = pref;
        //get the current system language
        lang = prefs.getLanguage();
        // lang stays fixed while the menu is open and labels all of its text. A new choice in
        // langBuffer is applied only after saving, when the menu has been disposed.
        langBuffer = lang;
        //set the theme
        themeBuffer = prefs.getSelTheme();
        //get all the available themes
        themes=prefs.getAllThemes();
        //get the verify button value
        verifyBuffer = prefs.getVerify();
        //get points from prefs
        totalPointsBuffer = prefs.getTotalPoints();
        maxPointsBuffer = prefs.getMaxPoints();
        //get bg image
        BGImageBuffer = prefs.getBGImage();
        //load the carpet preference
        oddCarpetBuffer = prefs.getOddCarpetNumbering();
        //get the game sort preference
        sortGameOneBuffer = prefs.getSortType(1);
        sortGameTwoBuffer = prefs.getSortType(2);
        sortGameThreeBuffer = prefs.getSortType(3);
        sortGameFourBuffer = prefs.getSortType(4);
        sortGameFiveBuffer = prefs.getSortType(5);
        sortGameSixBuffer = prefs.getSortType(6);
        //get the number of games
        gameNumberBuffer = prefs.getGameNumber();
        
        //load images for the radio buttons
       buttonIcon = createImageIcon("images/RB.gif");
       pressedIcon = createImageIcon("images/RBP.gif");
       rolloverIcon = createImageIcon("images/RBR.gif");
       rolloverSelectedIcon = createImageIcon("images/RBRS.gif");
       selectedIcon = createImageIcon("images/RBS.gif");
       //get panels to add to the tabbed pane
       langPanel = buildLangPanel();
       rulesPanel = buildRulesPanel();
       themeMenu = buildThemeChooserPanel();
       // The colour chooser panel must be built before the background image panel.
       // buildBGImagePanel reads colorChooser for the preview colour, and the chooser's listener
       // uses imgPanel, which exists only after that build.
       colorChooserPanel = buildColorChooserPanel();
       backImgPanel = buildBGImagePanel();
       buttonPanel = buildButtonPanel();
       // The tabbed pane is built last because it adds every panel built above.
       tabbedPane = buildTabbedPane();
       //add components to the GUI
       getContentPane().add("Center", tabbedPane);
       getContentPane().add("South", buttonPanel);

       setTitle(LangRef.PREFERENCES[lang]);
       //set default size
       setSize(frameWidth, frameHeight);
       //set the JInternalFrame to the center of the desktop
       setLocation((parent.getDesktopWidth()-frameWidth)/2,
                  (parent.getDesktopHeight()-frameHeight)/2);
       // The location above centres the frame on the desktop. A 1024x768 desktop gives x =
       // (1024-500)/2 = 262 and y = (768-460)/2 = 154. A desktop smaller than the frame gives
       // negative coordinates.
       setVisible(true);
       setResizable(false);
      
       //add the JInternalFrame to the given desktop
       parent.getDesktop().add(this, new Integer(5));
       //the JInternalFrame must be selected
       try{
         // If a listener vetoes the selection, the exception is ignored and the frame stays open
         // but unselected.
         setSelected(true);
       }catch (PropertyVetoException e) {}
       
    }
    
    /**
    *overrides the createRootPane method to add a keyboard
    *event associated with the dispose method
    *@see JInternalFrame#createRootPane()
    */
    protected JRootPane createRootPane() {
        // JInternalFrame calls this from its own constructor, before the PrefMenu constructor body
        // assigns parent. The Escape listener therefore reads parent only when the key is pressed,
        // never while the root pane is being built.
        JRootPane rootPane = new JRootPane();
        rootPane.registerKeyboardAction(new ActionListener(){
            //when the ESCAPE key is pressed, the menu is disposed
            public void actionPerformed( ActionEvent e ){
                parent.setPrefIsOpen(false);
                dispose();
                try{
                    finalize();
                    System.gc();
                }
                catch(Throwable e2){};
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
     /**
     *This method creates the language panel
     *that contains 4 flags and 4 corresponding radio buttons.
     *The flag which is in the current system's language is
     *selected.
     *@return JPanel - the language panel
     *@see #setLangBtn(JRadioButton)
     *@see #getLangSel(int)
     */
     private JPanel buildLangPanel(){
        //the panel that will be returned
        JPanel thePanel = new JPanel();
        //the panel that contains the other panels
        JPanel langPanel = new JPanel();
        //one panel per language. Each contains a flag an a button
        JPanel frPanel = new JPanel();
        JPanel gePanel = new JPanel();
        JPanel itPanel = new JPanel();
        JPanel enPanel = new JPanel();
        //set a grid layout with 4 rows to the langPanel
        GridLayout gLayout = new GridLayout(4, 1);
        langPanel.setLayout(gLayout);
        gLayout.setVgap(22);
        //set each panel a grid layout with 1 row and 2 columns
        GridLayout layout = new GridLayout(1, 2);
        frPanel.setLayout(layout);
        gePanel.setLayout(layout);
        itPanel.setLayout(layout);
        enPanel.setLayout(layout);
        //Add the 4 radiobuttons to a group
        ButtonGroup langBtGroup = new ButtonGroup();
        
        //create the language buttons
        //French
        JLabel frImage = new JLabel(createImageIcon("images/FR.gif"));
        // Language indices are 0 French, 1 German, 2 Italian, 3 English. They index every LangRef
        // array.
        JRadioButton langFR = new JRadioButton("Français", buttonIcon,getLangSel(0));
        setLangBtn(langFR);
        langBtGroup.add(langFR);
        langFR.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            langBuffer=0;
            }
        });
        frPanel.add(langFR);
        frPanel.add(frImage);
        //German
        JLabel geImage = new JLabel(createImageIcon("images/GE.gif"));
        JRadioButton langGE = new JRadioButton("German", buttonIcon,getLangSel(1));
        setLangBtn(langGE);
        langBtGroup.add(langGE);
        langGE.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            langBuffer=1;
            }
        });
        gePanel.add(langGE);
        gePanel.add(geImage);
        //Italian
        JLabel itImage = new JLabel(createImageIcon("images/IT.gif"));
        JRadioButton langIT = new JRadioButton("Italiano", buttonIcon,getLangSel(2));
        setLangBtn(langIT);
        langBtGroup.add(langIT);
        langIT.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            langBuffer=2;
            }
        });
        itPanel.add(langIT);
        itPanel.add(itImage);
        //English
        JLabel enImage = new JLabel(createImageIcon("images/EN.gif"));
        JRadioButton langEN = new JRadioButton("English", buttonIcon,getLangSel(3));
        setLangBtn(langEN);
        langBtGroup.add(langEN);
        langEN.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            langBuffer=3;
            }
        });
        enPanel.add(langEN);
        enPanel.add(enImage);
        //add the panels to the langPanel
        langPanel.add(frPanel);
        langPanel.add(gePanel);
        langPanel.add(itPanel);
        langPanel.add(enPanel);
        //add the langPanel to this
        thePanel.add(langPanel);
        return thePanel;
     
     }
     
     /**
     *sets a radio button corresponding to a language
     * @param bt the button to set
     */
     private void setLangBtn(JRadioButton bt){
            //set all its images
            bt.setPressedIcon(pressedIcon);
            bt.setRolloverIcon(rolloverIcon);
            bt.setRolloverSelectedIcon(rolloverSelectedIcon);
            bt.setSelectedIcon(selectedIcon);
            //remove some other features
            bt.setFocusPainted(false);
            bt.setBorderPainted(false);
            bt.setContentAreaFilled(false);
            bt.setMargin(new Insets(0,0,0,0));
     }
     
    /**
    *This method creates a JPanel that contains
    *different rules ans settings.<br>
    *<br>* Verify : if the total points or the points to win
    *can be changed.
    *<br>* Odd Carpet : if the carpet numbers are odd.
    *<br>* Number of games : if there will be 4, 5 or 6 games
    *<br>* Game sorting : one for each game.
    *@return JPanel a panel containing those settings
    *@see #setLangBtn(JRadioButton)
    *@see #getVerif(boolean)
    *@see #getCarpet(boolean)
    *@see #getGameSort(int, int)
    */
    private JPanel buildRulesPanel(){
        //groups that contain the radio buttons of each rule
        ButtonGroup verifBtGroup = new ButtonGroup();
        ButtonGroup oddCarpetBtGroup = new ButtonGroup();
        ButtonGroup sortGameOneBtGroup = new ButtonGroup();
        ButtonGroup sortGameTwoBtGroup = new ButtonGroup();
        ButtonGroup sortGameThreeBtGroup = new ButtonGroup();
        ButtonGroup sortGameFourBtGroup = new ButtonGroup();
        ButtonGroup sortGameFiveBtGroup = new ButtonGroup();
        ButtonGroup sortGameSixBtGroup = new ButtonGroup();
        ButtonGroup gameNumberBtGroup = new ButtonGroup();
        //Labels for the rules
        JLabel empty = new JLabel(" "); 
        JLabel verify = new JLabel(LangRef.VERIFY[lang] + " : ");
        JLabel carpet = new JLabel(LangRef.CARPET_NUMBERING[lang] + " : ");
        JLabel gameNumberLb = new JLabel(LangRef.GAME[lang] + " " + LangRef.NUM[lang] + " : ");
        JLabel game1 = new JLabel(LangRef.GAME[lang] + " 1 : ");
        JLabel game2 = new JLabel(LangRef.GAME[lang] + " 2 : ");
        JLabel game3 = new JLabel(LangRef.GAME[lang] + " 3 : ");
        JLabel game4 = new JLabel(LangRef.GAME[lang] + " 4 : ");
        JLabel game5 = new JLabel(LangRef.GAME[lang] + " 5 : ");
        JLabel game6 = new JLabel(LangRef.GAME[lang] + " 6 : ");
        JLabel sort = new JLabel(LangRef.SORTED_TEAM[lang] + " :");
        JLabel totalPoints = new JLabel(LangRef.TOTAL_POINTS[lang] + " : ");
        JLabel maxPoints = new JLabel(LangRef.MAX_POINTS[lang] + " : ");
        //the number of games
        int gameNum = parent.getTeams().getGameNum();
        
        //text fields for the points values
        totalPointsVal = new JTextField(String.valueOf(totalPointsBuffer),10);
        maxPointsVal = new JTextField(String.valueOf(maxPointsBuffer),10);
        // The points fields can be edited only while verification is on, and the verify buttons
        // below switch them.
        totalPointsVal.setEditable(getVerif(true));
        maxPointsVal.setEditable(getVerif(true));
       
        //verify points buttons
        JRadioButton verifyTrue = new JRadioButton(LangRef.YES[lang], buttonIcon, getVerif(true));
        setLangBtn(verifyTrue);
        verifBtGroup.add(verifyTrue);
        verifyTrue.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                verifyBuffer = true;
                totalPointsVal.setEditable(true);
                maxPointsVal.setEditable(true);
            }
        });
        
        JRadioButton verifyFalse = new JRadioButton(LangRef.NO[lang], buttonIcon, getVerif(false));
        setLangBtn(verifyFalse);
        verifBtGroup.add(verifyFalse);
        verifyFalse.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                verifyBuffer = false;
                totalPointsVal.setEditable(false);
                maxPointsVal.setEditable(false);
            }
        });
        
        //odd carpet buttons
        JRadioButton oddCarpetTrue = new JRadioButton(LangRef.CARPET_ODD[0], buttonIcon, getCarpet(true));
        setLangBtn(oddCarpetTrue);
        oddCarpetBtGroup.add(oddCarpetTrue);
        oddCarpetTrue.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                oddCarpetBuffer = true;
            }
        });
        
        JRadioButton oddCarpetFalse = new JRadioButton(LangRef.CARPET_NORMAL[0], buttonIcon, getCarpet(false));
        setLangBtn(oddCarpetFalse);
        oddCarpetBtGroup.add(oddCarpetFalse);
        oddCarpetFalse.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                oddCarpetBuffer = false;
            }
        });
        
         //first game
        JRadioButton sortGameOne1 = new JRadioButton(LangRef.TEAM_NUMBER[lang], buttonIcon,getGameSort(1, Preferences.TEAM_NUMBER));
        setLangBtn(sortGameOne1);
        sortGameOneBtGroup.add(sortGameOne1);
        sortGameOne1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameOneBuffer=Preferences.TEAM_NUMBER;
            }
        });
        
        JRadioButton sortGameOne2 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(1, Preferences.RANDOM));
        setLangBtn(sortGameOne2);
        sortGameOneBtGroup.add(sortGameOne2);
        sortGameOne2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameOneBuffer=Preferences.RANDOM;
            }
        });
        
         //Second game
        JRadioButton sortGameTwo1 = new JRadioButton(LangRef.SHIFT[lang], buttonIcon,getGameSort(2, Preferences.SHIFT));
        setLangBtn(sortGameTwo1);
        sortGameTwoBtGroup.add(sortGameTwo1);
        sortGameTwo1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameTwoBuffer=Preferences.SHIFT;
            }
        });
        
        JRadioButton sortGameTwo2 = new JRadioButton(LangRef.RANK[lang], buttonIcon,getGameSort(2, Preferences.RANK));
        setLangBtn(sortGameTwo2);
        sortGameTwoBtGroup.add(sortGameTwo2);
        sortGameTwo2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameTwoBuffer=Preferences.RANK;
            }
        });
        
        JRadioButton sortGameTwo3 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(2, Preferences.RANDOM));
        setLangBtn(sortGameTwo3);
        sortGameTwoBtGroup.add(sortGameTwo3);
        sortGameTwo3.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameTwoBuffer=Preferences.RANDOM;
            }
        });
        
        //third game
        JRadioButton sortGameThree1 = new JRadioButton(LangRef.SHIFT[lang], buttonIcon,getGameSort(3, Preferences.SHIFT));
        setLangBtn(sortGameThree1);
        sortGameThreeBtGroup.add(sortGameThree1);
        sortGameThree1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameThreeBuffer=Preferences.SHIFT;
            }
        });
        
        JRadioButton sortGameThree2 = new JRadioButton(LangRef.RANK[lang], buttonIcon,getGameSort(3, Preferences.RANK));
        setLangBtn(sortGameThree2);
        sortGameThreeBtGroup.add(sortGameThree2);
        sortGameThree2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameThreeBuffer=Preferences.RANK;
            }
        });
        
        JRadioButton sortGameThree3 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(3, Preferences.RANDOM));
        setLangBtn(sortGameThree3);
        sortGameThreeBtGroup.add(sortGameThree3);
        sortGameThree3.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameThreeBuffer=Preferences.RANDOM;
            }
        });
        
        //fourth game
        sortGameFour1 = new JRadioButton(LangRef.SHIFT[lang], buttonIcon,getGameSort(4, Preferences.SHIFT));
        setLangBtn(sortGameFour1);
        sortGameFourBtGroup.add(sortGameFour1);
        sortGameFour1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFourBuffer=Preferences.SHIFT;
            }
        });
        
        sortGameFour2 = new JRadioButton(LangRef.RANK[lang], buttonIcon,getGameSort(4, Preferences.RANK));
        setLangBtn(sortGameFour2);
        sortGameFourBtGroup.add(sortGameFour2);
        sortGameFour2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFourBuffer=Preferences.RANK;
            }
        });
        
        sortGameFour3 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(4, Preferences.RANDOM));
        setLangBtn(sortGameFour3);
        sortGameFourBtGroup.add(sortGameFour3);
        sortGameFour3.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFourBuffer=Preferences.RANDOM;
            }
        });
        
        //fifth game
        sortGameFive1 = new JRadioButton(LangRef.SHIFT[lang], buttonIcon,getGameSort(5, Preferences.SHIFT));
        setLangBtn(sortGameFive1);
        sortGameFiveBtGroup.add(sortGameFive1);
        sortGameFive1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFiveBuffer=Preferences.SHIFT;
            }
        });
        
        sortGameFive2 = new JRadioButton(LangRef.RANK[lang], buttonIcon,getGameSort(5, Preferences.RANK));
        setLangBtn(sortGameFive2);
        sortGameFiveBtGroup.add(sortGameFive2);
        sortGameFive2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFiveBuffer=Preferences.RANK;
            }
        });
        
        sortGameFive3 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(5, Preferences.RANDOM));
        setLangBtn(sortGameFive3);
        sortGameFiveBtGroup.add(sortGameFive3);
        sortGameFive3.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameFiveBuffer=Preferences.RANDOM;
            }
        });
        
        //sixth game
        sortGameSix1 = new JRadioButton(LangRef.SHIFT[lang], buttonIcon,getGameSort(6, Preferences.SHIFT));
        setLangBtn(sortGameSix1);
        sortGameSixBtGroup.add(sortGameSix1);
        sortGameSix1.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameSixBuffer=Preferences.SHIFT;
            }
        });
        
        sortGameSix2 = new JRadioButton(LangRef.RANK[lang], buttonIcon,getGameSort(6, Preferences.RANK));
        setLangBtn(sortGameSix2);
        sortGameSixBtGroup.add(sortGameSix2);
        sortGameSix2.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameSixBuffer=Preferences.RANK;
            }
        });
        
        sortGameSix3 = new JRadioButton(LangRef.RANDOM[lang], buttonIcon,getGameSort(6, Preferences.RANDOM));
        setLangBtn(sortGameSix3);
        sortGameSixBtGroup.add(sortGameSix3);
        sortGameSix3.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
            sortGameSixBuffer=Preferences.RANDOM;
            }
        });
        
        //number of games
        JRadioButton gameNumberFour = new JRadioButton("4", buttonIcon, gameNumberBuffer==4);
        setLangBtn(gameNumberFour);
        gameNumberBtGroup.add(gameNumberFour);
        // The same guard as for five and six games: once the teams have reached game 4,
        // reselecting "4" cannot overwrite the sort of a game already played.
        if(gameNum!=4){
            gameNumberFour.addActionListener(new ActionListener(){
                public void actionPerformed( ActionEvent e ){
                    gameNumberBuffer=4;
                    
                    sortGameFive1.setEnabled(false);
                    sortGameFive2.setEnabled(false);
                    sortGameFive3.setEnabled(false);
                    sortGameSix1.setEnabled(false);
                    sortGameSix2.setEnabled(false);
                    sortGameSix3.setEnabled(false);
                    // With four games, game 4 is the last one and defaults to RANK. The buffers of
                    // the disabled games 5 and 6 keep their old values and are still saved.
                    sortGameFourBuffer = Preferences.RANK;                
                  sortGameFour2.setSelected(true);
                }
            });
        }
        
        
        JRadioButton gameNumberFive = new JRadioButton("5", buttonIcon, gameNumberBuffer==5);
        setLangBtn(gameNumberFive);
        gameNumberBtGroup.add(gameNumberFive);
        // This listener is registered only when gameNum is not 5. Once the teams have reached game
        // 5, reselecting "5" cannot overwrite the sort buffers of games already played.
        if(gameNum!=5){
            gameNumberFive.addActionListener(new ActionListener(){
                public void actionPerformed( ActionEvent e ){
                    gameNumberBuffer=5;
                    
                    sortGameFive1.setEnabled(true);
                    sortGameFive2.setEnabled(true);
                    sortGameFive3.setEnabled(true);
                    sortGameSix1.setEnabled(false);
                    sortGameSix2.setEnabled(false);
                    sortGameSix3.setEnabled(false);
                    // With five games, game 4 becomes SHIFT and the last game, 5, becomes RANK.
                    sortGameFourBuffer = Preferences.SHIFT;
                    sortGameFiveBuffer = Preferences.RANK;
                    // setSelected on a grouped radio button deselects the others but fires no
                    // ActionEvent. The listeners of the newly selected buttons never run, so the
                    // sort buffers are assigned by hand just above.
                    sortGameFour1.setSelected(true);
                     sortGameFive2.setSelected(true);
                }
            });
        }
        
        JRadioButton gameNumberSix = new JRadioButton("6", buttonIcon, gameNumberBuffer==6);
        setLangBtn(gameNumberSix);
        gameNumberBtGroup.add(gameNumberSix);
        // This is the same guard for six games. Without it, clicking "6" after game 6 has been
        // reached would reset the sorts of games 4 to 6.
        if(gameNum!=6){
            gameNumberSix.addActionListener(new ActionListener(){
                public void actionPerformed( ActionEvent e ){
                    gameNumberBuffer=6;
                    
                    sortGameFive1.setEnabled(true);
                    sortGameFive2.setEnabled(true);
                    sortGameFive3.setEnabled(true);
                    sortGameSix1.setEnabled(true);
                    sortGameSix2.setEnabled(true);
                    sortGameSix3.setEnabled(true);
                    // With six games, games 4 and 5 become SHIFT and the last game, 6, becomes
                    // RANK.
                    sortGameFourBuffer = Preferences.SHIFT;
                    sortGameFiveBuffer = Preferences.SHIFT;
                    sortGameSixBuffer = Preferences.RANK;
                    sortGameFour1.setSelected(true);
                    sortGameFive1.setSelected(true);
                    sortGameSix2.setSelected(true);
                }
            });
        }
        
        JPanel thePanel = new JPanel();
        JPanel gridPanel = new JPanel();
        JPanel verifPanel = new JPanel();
        JPanel carpetPanel = new JPanel();
        JPanel gameNumberPanel = new JPanel();
        JPanel sortPanel = new JPanel();
        //sort panels
        JPanel sortGamePanel1 = new JPanel();
        JPanel sortGamePanel2 = new JPanel();
        JPanel sortGamePanel3 = new JPanel();
        JPanel sortGamePanel4 = new JPanel();
        JPanel sortGamePanel5 = new JPanel();
        JPanel sortGamePanel6 = new JPanel();
        //layouts
        GridLayout layout = new GridLayout(6,2);
        layout.setHgap(10);
        layout.setVgap(10);
        GridLayout layout2 = new GridLayout(7,4);
        layout.setHgap(10);
        layout.setVgap(10);
        GridLayout btnLayout = new GridLayout(1,2);
        btnLayout.setHgap(3);
        btnLayout.setVgap(0);
        GridLayout btnLayout2 = new GridLayout(1,3);
        btnLayout2.setHgap(3);
        btnLayout2.setVgap(0);
        //set layouts
        gridPanel.setLayout(layout);
        verifPanel.setLayout(btnLayout2);
        carpetPanel.setLayout(btnLayout2);
        gameNumberPanel.setLayout(btnLayout2);
        sortPanel.setLayout(layout2);
       
        //add buttons to panels
        verifPanel.add(verifyTrue);
        verifPanel.add(verifyFalse);
        carpetPanel.add(oddCarpetTrue);
        carpetPanel.add(oddCarpetFalse);
        gameNumberPanel.add(gameNumberFour);
        gameNumberPanel.add(gameNumberFive);
        gameNumberPanel.add(gameNumberSix);
        //add components to panels
        gridPanel.add(new JLabel(" "));
        gridPanel.add(new JLabel(" "));
        gridPanel.add(verify);
        gridPanel.add(verifPanel);
        gridPanel.add(totalPoints);
        gridPanel.add(totalPointsVal);
        gridPanel.add(maxPoints);
        gridPanel.add(maxPointsVal);
        gridPanel.add(carpet);
        gridPanel.add(carpetPanel);
        gridPanel.add(gameNumberLb);
        gridPanel.add(gameNumberPanel);
        
        sortPanel.add(sort);
        sortPanel.add(new JLabel(" "));
        sortPanel.add(new JLabel(" "));
        sortPanel.add(new JLabel(" "));
        sortPanel.add(game1);
        sortPanel.add(sortGameOne1);
        sortPanel.add(sortGameOne2);
        sortPanel.add(new JLabel(" "));
        sortPanel.add(game2);
        sortPanel.add(sortGameTwo1);
        sortPanel.add(sortGameTwo2);
        sortPanel.add(sortGameTwo3);
        sortPanel.add(game3);
        sortPanel.add(sortGameThree1);
        sortPanel.add(sortGameThree2);
        sortPanel.add(sortGameThree3);
        sortPanel.add(game4);
        sortPanel.add(sortGameFour1);
        sortPanel.add(sortGameFour2);
        sortPanel.add(sortGameFour3);
        sortPanel.add(game5);
        sortPanel.add(sortGameFive1);
        sortPanel.add(sortGameFive2);
        sortPanel.add(sortGameFive3);
        sortPanel.add(game6);
        sortPanel.add(sortGameSix1);
        sortPanel.add(sortGameSix2);
        sortPanel.add(sortGameSix3);
        
        thePanel.add(gridPanel);
        thePanel.add(sortPanel);
        
        //games that have already been played keep their current sort:
        //only their selected button stays enabled.
        //games 5 and 6 are only enabled if they are part of the tournament
        sortGameOne1.setEnabled((gameNum<1)||(sortGameOne1.isSelected()));
        // These checks run after every button exists and has its initial selection. Games the
        // teams have not reached yet (gameNum < n) stay fully enabled.
        sortGameOne2.setEnabled((gameNum<1)||(sortGameOne2.isSelected()));
        sortGameTwo1.setEnabled((gameNum<2)||(sortGameTwo1.isSelected()));
        sortGameTwo2.setEnabled((gameNum<2)||(sortGameTwo2.isSelected()));
        sortGameTwo3.setEnabled((gameNum<2)||(sortGameTwo3.isSelected()));
        sortGameThree1.setEnabled((gameNum<3)||(sortGameThree1.isSelected()));
        sortGameThree2.setEnabled((gameNum<3)||(sortGameThree2.isSelected()));
        sortGameThree3.setEnabled((gameNum<3)||(sortGameThree3.isSelected()));
        sortGameFour1.setEnabled((gameNum<4)||(sortGameFour1.isSelected()));
        sortGameFour2.setEnabled((gameNum<4)||(sortGameFour2.isSelected()));
        sortGameFour3.setEnabled((gameNum<4)||(sortGameFour3.isSelected()));
        // Games 5 and 6 also need the tournament to be long enough: game 5 needs 5 or 6 games,
        // game 6 needs exactly 6. The game-number listeners update these flags later; this sets
        // only the initial state.
        sortGameFive1.setEnabled((gameNumberBuffer>=5)&&((gameNum<5)||(sortGameFive1.isSelected())));
        sortGameFive2.setEnabled((gameNumberBuffer>=5)&&((gameNum<5)||(sortGameFive2.isSelected())));
        sortGameFive3.setEnabled((gameNumberBuffer>=5)&&((gameNum<5)||(sortGameFive3.isSelected())));
        sortGameSix1.setEnabled((gameNumberBuffer==6)&&((gameNum<6)||(sortGameSix1.isSelected())));
        sortGameSix2.setEnabled((gameNumberBuffer==6)&&((gameNum<6)||(sortGameSix2.isSelected())));
        sortGameSix3.setEnabled((gameNumberBuffer==6)&&((gameNum<6)||(sortGameSix3.isSelected())));
        
        //once a game has started, the number of games can't be changed
        if(gameNum>0){
            // The selected button stays enabled and the other two are greyed out, so only the
            // current game count can be clicked.
            gameNumberFour.setEnabled(gameNumberFour.isSelected());
            gameNumberFive.setEnabled(gameNumberFive.isSelected());
            gameNumberSix.setEnabled(gameNumberSix.isSelected());
        }
        // In the points fields, Enter commits the value through the verify method and Escape
        // restores the last accepted value.
        totalPointsVal.addKeyListener(new KeyAdapter(){
           public void keyPressed(KeyEvent e){
                int code = e.getKeyCode();
                if(code==KeyEvent.VK_ENTER){
                     boolean isError = verifyTotalPoints();
                     if(!isError){
                           // The text is parsed again only after the verify method has accepted
                           // it, so this parse sees a valid integer.
                           totalPointsBuffer = Integer.parseInt( totalPointsVal.getText());
                           totalPointsVal.repaint();
                     }
                }
                if(code==KeyEvent.VK_ESCAPE){
                    totalPointsVal.setText(String.valueOf(totalPointsBuffer));
                    totalPointsVal.repaint();
                }
           }
        });
        maxPointsVal.addKeyListener(new KeyAdapter(){
           public void keyPressed(KeyEvent e){
                int code = e.getKeyCode();
                if(code==KeyEvent.VK_ENTER){
                     boolean isError = verifyMaxPoints();
                     if(!isError){
                          maxPointsBuffer = Integer.parseInt( maxPointsVal.getText());
                          maxPointsVal.repaint();
                     }
                }
                if(code==KeyEvent.VK_ESCAPE){
                      maxPointsVal.setText(String.valueOf(maxPointsBuffer));
                }
           }
        });
        
        return thePanel;
    }

    /**
    *This method creates the panel corresponding to the
    *themes.
    *It contains 9 slots. Each contains a JRadioButton
    *showing its corresponding theme to select it.
    *@return JPanel the panel for the themes
    *@see #getThemeSel(int)
    *@see #setThemeBtn(JRadioButton, String)
    */
    private JPanel buildThemeChooserPanel(){
      JPanel thePanel = new JPanel();
      JPanel themePanel = new JPanel();
      
      //One panel in each slot
      JPanel steelPanel = new JPanel();
      JPanel emeraldPanel = new JPanel();
      JPanel oxidePanel = new JPanel();
      JPanel sandPanel = new JPanel();
      JPanel rubyPanel = new JPanel();
      JPanel silverPanel = new JPanel();
      JPanel purplePanel = new JPanel();
      JPanel orangePanel = new JPanel();
      JPanel goldPanel = new JPanel();
      //grid layout to display all the themes
      GridLayout layout = new GridLayout(3, 3);
      layout.setVgap(22);
      layout.setHgap(22);
      themePanel.setLayout(layout);
      //Create a button group to add radio buttons that will represent the themes
      ButtonGroup themeBtGroup = new ButtonGroup();
      JRadioButton steelBt = new JRadioButton(createImageIcon("images/SteelUp.gif"), getThemeSel(0));
      setThemeBtn(steelBt, "SteelDown.gif");
      themeBtGroup.add(steelBt);
      steelBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=0;
            }
         });
      steelBt.setSelected(getThemeSel(0));
      steelPanel.add(steelBt);
      
      
      JRadioButton emeraldBt = new JRadioButton( createImageIcon("images/EmeraldUp.gif"), getThemeSel(1));
      setThemeBtn(emeraldBt, "EmeraldDown.gif");
      themeBtGroup.add(emeraldBt);
      emeraldBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=1;
            }
         });
      emeraldBt.setFocusPainted(getThemeSel(1));
      emeraldPanel.add(emeraldBt);
      
      JRadioButton oxideBt = new JRadioButton( createImageIcon("images/OxideUp.gif"), getThemeSel(2));
      setThemeBtn(oxideBt, "OxideDown.gif");
      themeBtGroup.add(oxideBt);
      oxideBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=2;
            }
         });
      oxidePanel.add(oxideBt);
      
      JRadioButton sandstoneBt = new JRadioButton( createImageIcon("images/SandstoneUp.gif"), getThemeSel(3));
      setThemeBtn(sandstoneBt, "SandstoneDown.gif");
      themeBtGroup.add(sandstoneBt);
      sandstoneBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=3;
            }
         });
      sandPanel.add(sandstoneBt);
      
      JRadioButton rubyBt = new JRadioButton( createImageIcon("images/RubyUp.gif"), getThemeSel(4));
      setThemeBtn(rubyBt, "RubyDown.gif");
      themeBtGroup.add(rubyBt);
      rubyBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=4;
            }
         });
      rubyPanel.add(rubyBt);
      
      JRadioButton purpleBt = new JRadioButton( createImageIcon("images/PurpleUp.gif"), getThemeSel(5));
      setThemeBtn(purpleBt, "PurpleDown.gif");
      themeBtGroup.add(purpleBt);
      purpleBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=5;
            }
         });
      purplePanel.add(purpleBt);
      
      JRadioButton orangeBt = new JRadioButton( createImageIcon("images/OrangeUp.gif"), getThemeSel(6));
      setThemeBtn(orangeBt, "OrangeDown.gif");
      themeBtGroup.add(orangeBt);
      orangeBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=6;
            }
         });
      orangePanel.add(orangeBt);
      
      JRadioButton silverBt = new JRadioButton( createImageIcon("images/SilverUp.gif"), getThemeSel(7));
      setThemeBtn(silverBt, "SilverDown.gif");
      themeBtGroup.add(silverBt);
      silverBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=7;
            }
         });
      silverPanel.add(silverBt);
      
      JRadioButton goldBt = new JRadioButton( createImageIcon("images/GoldUp.gif"), getThemeSel(8));
      setThemeBtn(goldBt, "GoldDown.gif");
      themeBtGroup.add(goldBt);
      goldBt.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                 themeBuffer=8;
            }
         });
      goldPanel.add(goldBt);
      
      // The grid order is not the index order. Each button's themeBuffer value comes from its
      // listener, so moving a panel here does not change which theme index it selects.
      themePanel.add(steelPanel);
      themePanel.add(oxidePanel);
      themePanel.add(emeraldPanel);
      themePanel.add(goldPanel);
      themePanel.add(orangePanel);
      themePanel.add(rubyPanel);
      themePanel.add(purplePanel);
      themePanel.add(sandPanel);
      themePanel.add(silverPanel);
      
      thePanel.add(themePanel);
      return thePanel;
    }
    
    /**
     * sets all the icons of a theme radio button
     * with the corresponding images
     * @param bt the button to set up
     * @param imageName the name of the image
     */
    private void setThemeBtn(JRadioButton bt, String imageName){
        ImageIcon img = createImageIcon("images/" + imageName);
        bt.setPressedIcon(img);
        bt.setSelectedIcon(img);
        bt.setRolloverIcon(img);
        bt.setFocusPainted(false);
        bt.setBorderPainted(false);
        bt.setContentAreaFilled(false);
        bt.setMargin(new Insets(0,0,0,0));
    
    }
    
    /**
     * Create the panel that contains a JColorChooser.
     * @return JPanel the panel that contains the JColorChooser
     */
    private JPanel buildColorChooserPanel(){
    
      JPanel colorChooserPanel = new JPanel();
      colorChooser = new JColorChooser(parent.getBGColor());
      // The preview background follows every colour change, but the colour reaches prefs only on
      // save.
      colorChooser.getSelectionModel().addChangeListener(new ChangeListener(){
          public void stateChanged(ChangeEvent e){
                //change the background color of the image
                //when the user clicks on a color
                imgPanel.setBackground(colorChooser.getColor());
          }
      });
      colorChooserPanel.add(colorChooser);
      return colorChooserPanel;
    }
    
    /**
     * This method creates the panel for the background image.<br>
     * 1 JPanel that contains a box with different ways to display
     * a picture, a button to browse for an image and a checkbox
     * to remove the image<br>
     * 1 JPanel to preview a background image.
     * @return JPanel the background image panel
     */
    private JPanel buildBGImagePanel(){
        JPanel backImgPanel = new JPanel();
        JLabel wallpaper = new JLabel(LangRef.WALLPAPER[lang]);
        //button to open the image chooser
        JButton imgChooser = new JButton(LangRef.BROWSE[lang]);
        imgChooser.setFocusPainted(false);
        
        //background preview size
        int imgPreviewWidth = 475;
        int imgPreviewHeight = 315;
        Dimension dim = new Dimension(imgPreviewWidth, imgPreviewHeight);
        //Create a number of ways to display a picture
        String[] actions = {LangRef.CENTERED[lang],
                            LangRef.STRETCH[lang],
                            LangRef.TILED[lang]};
        
        //Image type
        combo = new JComboBox(actions);
        // The combo index is the display type: 0 centred, 1 stretched, 2 tiled, in the order of
        // actions above. It is passed straight to ImagePanel and saved as the BG type.
        combo.setSelectedIndex(prefs.getBGType());
        //get the background image (if there is one)
        BGImageBuffer = prefs.getBGImage();
        //if there is no image, create a panel that's not registered to a background
        if(BGImageBuffer.equals("")){
            // When no image is set, the preview panel gets no image and the combo stays disabled
            // below.
            imgPanel = new ImagePanel(null);
        }
        //else register it
        else{
            imgPanel = new ImagePanel(
                    Toolkit.getDefaultToolkit().getImage(BGImageBuffer), 
                                combo.getSelectedIndex());
        }
        //set the background image panel's preferred size
        //to the one defined
        imgPanel.setSize(dim);
        imgPanel.setPreferredSize(dim);
        // The preview starts with the chooser's initial colour, which is parent.getBGColor().
        imgPanel.setBackground(colorChooser.getColor());
        
        //if the user wants to remove his/her background
        noImage = new JCheckBox(LangRef.NONE[lang], buttonIcon);
        //if there is no background
        if(BGImageBuffer.length()<=0){
            //make the checkbox select and disable the combo box
            noImage.setSelected(true);
            combo.setEnabled(false);
        }
        noImage.setPressedIcon(pressedIcon);
        noImage.setRolloverIcon(rolloverIcon);
        noImage.setRolloverSelectedIcon(rolloverIcon);
        noImage.setSelectedIcon(rolloverSelectedIcon);
        noImage.setFocusPainted(false);
        noImage.setBorderPainted(false);
        noImage.setContentAreaFilled(false);
        noImage.setMargin(new Insets(0,0,0,0));
        noImage.setHorizontalAlignment(SwingConstants.CENTER);
        // Clicking the box again cannot clear it, because the listener selects it again. Only
        // openImageChooser clears it, after it accepts a jpg or gif file.
        noImage.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                //the checkbox is always selected
                noImage.setSelected(true);
                //remove the background
                imgPanel.updateBG(null);
                //disable the image type options
                combo.setEnabled(false);
                //an empty string is the "default value" of the image's address
                BGImageBuffer = "";
            }
        });
        //Change the image display according to the option chosen
        //by the user
        combo.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                imgPanel.setBGType(combo.getSelectedIndex());
                imgPanel.repaint();
            }
        });
        //When the user wants to choose a background image
        imgChooser.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
               //call the method that allows the user to select a jpg or gif file
               openImageChooser();
            }
        });
        
        //create a border for the image preview panel
        imgPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
                             BorderFactory.createEmptyBorder(5,5,5,5)));
        JPanel buttonPanel = new JPanel();
        GridLayout layout = new GridLayout(1, 3);
        layout.setVgap(20);
        layout.setHgap(20);
        buttonPanel.setLayout(layout);
        buttonPanel.add(combo);
        buttonPanel.add(imgChooser);
        buttonPanel.add(noImage);
        
        backImgPanel.add(buttonPanel, "North");
        backImgPanel.add(imgPanel, "Center");
        
        return backImgPanel;
    }
    
    /**
     * creates a panel that contains 2 buttons
     * one for validation and one to cancel
     * @return ImagePanel the panel that contains the 2 buttons
     */
    private ImagePanel buildButtonPanel(){
        // The save and cancel bar is an ImagePanel that tiles the menu background horizontally
        // behind the two buttons.
        ImagePanel thePanel = new ImagePanel(
                    createImage(Preferences.MenuBGImage),
                    ImagePanel.HORIZONTAL_TILED);                
        thePanel.setBorder(BorderFactory.createEtchedBorder());
        //Save button
        JButton save = new JButton(LangRef.SAVE[lang],createImageIcon("images/Save.gif"));
        save.setFocusPainted(false);
        save.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                savePrefs();
            }
        });
        
        //cancel button
        JButton cancel = new JButton(LangRef.CANCEL[lang],createImageIcon("images/close.gif"));
        cancel.setFocusPainted(false);
        cancel.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                // Like Escape, Cancel disposes the frame without touching prefs and clears the
                // desktop's open flag.
                dispose();
                parent.setPrefIsOpen(false);
                try{
                    finalize();
                    System.gc();
                }
                catch(Throwable e2){};
            }
        });
        thePanel.add(save);
        thePanel.add(cancel);
        return thePanel;
    }
    
    /**
    * This method creates the menu tab thanks to 
    * the different JPanels previously built
    * @return JTabbedPane the tabbed pane
    */
    private JTabbedPane buildTabbedPane(){
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(LangRef.LANGUAGE[lang], langPanel);
        tabbedPane.addTab(LangRef.RULES[lang], rulesPanel);
        tabbedPane.addTab(LangRef.THEME[lang], themeMenu);
        tabbedPane.addTab(LangRef.BG_COLOR[lang], colorChooserPanel);
        tabbedPane.addTab(LangRef.WALLPAPER[lang], backImgPanel);
        // The language tab opens first. verifyRules switches to the rules tab when the points to
        // win are rejected.
        tabbedPane.setSelectedIndex(0);
        return tabbedPane;
    }
    
    /**
    *this method create a new file chooser that allows the user
    *to chose an image to load in the background. The image has jpg 
    *or gif extension
    */
    private void openImageChooser( ){
        JFileChooser fc = new JFileChooser();
        //we just search for jpg and gif images
        fc.setFileFilter(new ImageFilter());
        //add the preview panel
        fc.setAccessory(new ImagePreview(fc));
        // The chooser opens on the currently selected image.
        File BGImageFile = new File(BGImageBuffer);
        fc.setSelectedFile(BGImageFile);
        //show the panel chooser
        int returnVal = fc.showDialog(this, LangRef.CHOOSE[lang]);
        // Cancelling the dialog leaves the buffer, checkbox and preview unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                //get the selected file
                File pic = fc.getSelectedFile();
                //get its extension
                String ext = getExtension(pic);
                //if it is a jpg or a gif
                if ((ext.equals("jpg"))||
                ( (ext.equals("gif"))) ) {
                   // Files with another extension are ignored without a message, and the previous
                   // image stays.
                   noImage.setSelected(false);
                   BGImageBuffer=pic.getPath();
                   //enable the image type options
                   combo.setEnabled(true);
                   //update the image preview panel
                   imgPanel.updateBG(Toolkit.getDefaultToolkit().getImage(BGImageBuffer));
                }
            } catch (Exception e) {
                // Any exception here is printed, and the previous image stays selected.
                System.out.println(e);
            }
        }
    
    }
    
    /**
     * This method get the extension of a file
     * @param file the file of which we want to get the extension
     * @return String the extension of the file
     */
    private String getExtension(File file) {
        String ext = null;
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');

        // Names such as ".gif" (dot first) and "a." (dot last) yield null. "Photo.JPG" yields
        // "jpg", so uppercase extensions are accepted.
        if ((dotIndex > 0) && (dotIndex < (fileName.length() - 1))) {
            ext = fileName.substring(dotIndex + 1).toLowerCase();
        }
        return ext;
    }
    
    /**
    *Compares to the current system language 
    *to know if the button corresponding to 
    *a language should be selected
    *@param langIndex the button's language index
    *@returns true if the button should selected
    */
    private boolean getLangSel(int langIndex){
        if(lang==langIndex)return true;
        else{
            return false;
        }
    }
    
    /**
    *Compares to the current gamesort 
    *to know if the button corresponding to 
    *the game sorting should be selected
    *@param game the game number
    *@param sort the sort index
    *@returns true if the button should selected
    */
    private boolean getGameSort(int game, int sort){
        // Initial sort selections reflect the saved prefs, not the buffers. The game-number
        // listeners later change selections directly.
        if(sort==prefs.getSortType(game)) {return true;}
        else{ return false;}
    }
    
    /**
    *Compares to the saved verify preference
    *to know if the button corresponding to 
    *the verification should be selected
    *@param flag either true or false (->yes or no)
    *@returns true if the button should selected
    */
    private boolean getVerif(boolean flag){
        // The initial verify selection and the editable state of the points fields both come from
        // the saved pref.
        if(flag==prefs.getVerify()) {return true;}
        else{ return false;}
    }
    
    /**
    *Compares to the saved carpet preference
    *to know if the button corresponding to 
    *the carpet number should be selected
    *@param flag either true or false (odd or normal)
    *@returns true if the button should selected
    */
    private boolean getCarpet(boolean flag){
        if(flag==prefs.getOddCarpetNumbering()) {return true;}
        else{ return false;}
    }

    /**
    *Compares to the current theme buffer
    *to know if the button corresponding to 
    *the theme should be selected
    *@param themeIndex the theme of the button
    *@returns true if the button should selected
    */
    private  boolean getThemeSel(int themeIndex){
        // The comparison uses themeBuffer, which equals the saved theme when the panel is built.
        if(themeBuffer==themeIndex) return true;
        else{
            return false;
        }
    }
    
    /**
    *Verify that the number of points to win is positive,
    *at least half of the total points plus one and not
    *greater than the total points.
    *@return true if the value is invalid
    */
    private boolean verifyMaxPoints(){
            // On any error the field is shown in red, focused, given a suggested value, and a beep
            // sounds. maxPointsBuffer changes only in the final else branch.
            boolean isError = false;
            String mPointsString = maxPointsVal.getText();
            String tPointsString = totalPointsVal.getText();
            maxPointsVal.setCaretColor(Color.black);
            maxPointsVal.setForeground(Color.black);
            // Points to win are accepted when tPoints/2+1 <= mPoints <= tPoints, with integer
            // division. Total 157 accepts 79 to 157; total 100 accepts 51 to 100.
            // A total that is not a number is checked by verifyTotalPoints; the last accepted one
            // is used here.
            int tPoints;
            try{
               tPoints = Integer.parseInt(tPointsString);
            }
            catch(Exception e){
               tPoints = totalPointsBuffer;
            }
            
            int mPoints;
            try{
               mPoints = Integer.parseInt(mPointsString);
            }
            catch(Exception e){
                                //Warning -> the point can't be modified
                                maxPointsVal.setCaretColor(Color.red);
                                maxPointsVal.setForeground(Color.red);
                                //reset the text of the corresponding box (replace with an allowed value)
                                maxPointsVal.requestFocus();
                                maxPointsVal.setText(String.valueOf(maxPointsBuffer));
                                Toolkit.getDefaultToolkit().beep();
                                return true;
            }
            //Used to know if there will be an error
                if(mPoints<=0){
                                //Warning -> the point can't be modified
                                maxPointsVal.setCaretColor(Color.red);
                                maxPointsVal.setForeground(Color.red);
                                //reset the text of the corresponding box (replace with an allowed value)
                                maxPointsVal.setText(String.valueOf(maxPointsBuffer));
                                maxPointsVal.requestFocus();
                                // The second setText replaces the first. The field ends up showing
                                // the smallest accepted value, e.g. total 157 gives 157/2+1 = 79.
                                maxPointsVal.setText(String.valueOf(tPoints/2+1));
                                Toolkit.getDefaultToolkit().beep();
                                isError = true; 
                    }
                //if the minimum appeal point value is smaller than an half of 
                //the total points(rounded) + 1 
                //(minimum value must be like : total/2 + decimal)    
                else if(mPoints<tPoints/2+1){
                                //Warning -> the point can't be modified
                                maxPointsVal.setCaretColor(Color.red);
                                maxPointsVal.setForeground(Color.red);
                                //reset the text of the corresponding box (replace with an allowed value)
                                maxPointsVal.requestFocus();
                                // The text is replaced with the lower bound. An entry of 60
                                // against a total of 157 becomes 79, and the method returns true,
                                // which means invalid.
                                maxPointsVal.setText(String.valueOf(tPoints/2+1));
                                Toolkit.getDefaultToolkit().beep();
                                isError = true;      
                    }
                //if the minimum appeal point value is greater than the total points
                else if(tPoints<mPoints){
                                //Warning -> the point can't be modified
                                maxPointsVal.setCaretColor(Color.red);
                                maxPointsVal.setForeground(Color.red);
                                //reset the text of the corresponding box (replace with an allowed value)
                                maxPointsVal.requestFocus();
                                // The text is clamped to the total. An entry of 200 against a
                                // total of 157 becomes 157.
                                maxPointsVal.setText(String.valueOf(tPoints));
                                Toolkit.getDefaultToolkit().beep();
                                isError = true;      
                    }
                    //Else, the minimum appeal is the one of the text box
                else{
                                    //save the value
                                    maxPointsBuffer = mPoints;
                    }
                return isError;       
    }
    
    /**
    *Verify that the total value is positive and not
    *smaller than the number of points to win.
    *@return true if the value is invalid
    */
    private boolean verifyTotalPoints(){
            // A total is accepted when it is positive and at least the points-to-win field. Only
            // then is totalPointsBuffer replaced.
            boolean isError = false;
            String mPointsString = maxPointsVal.getText();
            String tPointsString = totalPointsVal.getText();
            totalPointsVal.setCaretColor(Color.black);
            totalPointsVal.setForeground(Color.black);
            // Points to win that are not a number are checked by verifyMaxPoints; the last accepted
            // value is used here.
            int mPoints;
            try{
               mPoints = Integer.parseInt(mPointsString);
            }
            catch(Exception e){
               mPoints = maxPointsBuffer;
            }
            int tPoints;
            try{
               tPoints = Integer.parseInt(tPointsString);
            }
            catch(Exception e){
                                //Warning -> the point can't be modified
                                totalPointsVal.setCaretColor(Color.red);
                                totalPointsVal.setForeground(Color.red);
                                totalPointsVal.requestFocus();
                                totalPointsVal.setText(String.valueOf(totalPointsBuffer));
                                Toolkit.getDefaultToolkit().beep();
                                return true;
            }
            //Used to know if there will be an error
                if(tPoints<=0){
                                //Warning -> the point can't be modified
                                totalPointsVal.setCaretColor(Color.red);
                                totalPointsVal.setForeground(Color.red);
                                totalPointsVal.requestFocus();
                                totalPointsVal.setText(String.valueOf(totalPointsBuffer));
                                Toolkit.getDefaultToolkit().beep();
                                isError = true; 
                    }
                //if the total point value is smaller than the maximum preference value
                else if(tPoints<mPoints){
                                //Warning -> the point can't be modified
                                totalPointsVal.setCaretColor(Color.red);
                                totalPointsVal.setForeground(Color.red);
                                totalPointsVal.requestFocus();
                                // The suggested total is twice the points to win minus one. A
                                // buffer of 79 gives (79-1)*2 = 156, and 156/2+1 = 79 again meets
                                // the points-to-win rule.
                                totalPointsVal.setText(String.valueOf((maxPointsBuffer-1)*2));
                                Toolkit.getDefaultToolkit().beep();
                              isError = true;      
                    }
                //Else, the total value is correct - save it          
                else{
                                    //save the value
                                totalPointsBuffer= tPoints;
                    }
                return isError;  
    }
    
    /**
     * Verifies the points values of the rules panel.
     * On a points to win error, the rules tab is shown.
     * @return boolean true if an error occurs
     * @see #verifyMaxPoints()
     * @see #verifyTotalPoints()
     */
    private boolean verifyRules(){
        boolean isError = false;
        // Points to win are checked first. The total is checked only if they pass, so at most one
        // field is reset per save attempt.
        isError = verifyMaxPoints();
        if(isError==false){
            isError = verifyTotalPoints();
        }
        else{
            // The tab is found by its title. That title was built from lang, the language at
            // opening time, so it matches the label given in buildTabbedPane even if langBuffer
            // has changed.
            tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(LangRef.RULES[lang]));
        }
        return isError;
        
    }

    /**
     * This method save every preference buffer value
     * and apply it to prefs.
     * @see SortedTeam#updateLang()
     * @see ViewTeam#updateLang()
     * @see JassMasterDesktop#updateGUI()
     */
    private void savePrefs(){
        boolean isError = false;
        // When verification is off, the points fields are not checked and the buffers are saved as
        // they stand.
        if(verifyBuffer){
            isError = verifyRules();
        }
        
        // On a validation error nothing is written and the menu stays open so the user can correct
        // the values.
        if(isError==false){
            //save all the values
            prefs.setVerify(verifyBuffer);
            // Every buffer goes into prefs before prefs.savePrefs(), so the saved file holds the
            // full new set.
            prefs.setTotalPoints(totalPointsBuffer);
            prefs.setMaxPoints(maxPointsBuffer);
            prefs.setLanguage(langBuffer);
            prefs.setBGColor(colorChooser.getColor());
            prefs.setBGImage(BGImageBuffer);
            prefs.setSelTheme(themeBuffer);
            prefs.setBGType(combo.getSelectedIndex());
            prefs.setOddCarpetNumbering(oddCarpetBuffer);
            prefs.setSortType(1, sortGameOneBuffer);
            prefs.setSortType(2, sortGameTwoBuffer);
            prefs.setSortType(3, sortGameThreeBuffer);
            prefs.setSortType(4, sortGameFourBuffer);
            prefs.setSortType(5, sortGameFiveBuffer);
            prefs.setSortType(6, sortGameSixBuffer);
            prefs.setGameNumber(gameNumberBuffer);
            //save the preferences
            prefs.savePrefs();
            
            //apply the carpet sorting the user decided
            parent.getTeams().setSortIncrement(oddCarpetBuffer);
            // Index 0 holds game 1. Only the sorts of games 1 to 4 are passed to the teams here;
            // games 5 and 6 reach prefs only.
            int[] theSort = {sortGameOneBuffer, sortGameTwoBuffer, sortGameThreeBuffer, sortGameFourBuffer};
            parent.getTeams().setSortType(theSort);
            // Carpet numbers are recomputed after both the increment and the sort types are set,
            // so the new numbers use the new settings.
            parent.getTeams().calculateCarpetNumber();
            //update the GUI with the modified preferences
            parent.updateGUI();
           //remove the preference menu from the desktop
           parent.setPrefIsOpen(false);
           //update every component that contain a
           //localized text and that's still opened
           Component[] comps = parent.getDesktop().getComponents();
           // getComponents returns only the direct children of the desktop. Open ViewTeam and then
           // SortedTeam frames are refreshed after updateGUI, so they pick up the new language.
           for(int k=0;k<comps.length;k++){
               if(comps[k] instanceof ViewTeam){
                 ((ViewTeam) comps[k]).updateLang();
               }
           }
            //update the sorted team windows
            for (int k = 0; k < comps.length; k++) {
                    if (comps[k] instanceof SortedTeam) {
                        ((SortedTeam) comps[k]).updateLang();
                    }
            }
           //free variables
           try{
                finalize(); 
           }
           catch(Throwable e){}
           dispose();
           System.gc();
          
        }
    }
    
    /**
    *This method allow to get an image from the jar file
    *@param filename The relative file path.
    */
    public ImageIcon createImageIcon(String filename){
        ImageIcon theImage = null;
        try{
            try{
                // getResource resolves filename against the package of this class. A missing file
                // makes the icon null, which the callers pass to buttons and labels unchecked.
                theImage =  new ImageIcon(getClass().getResource(filename));
            
            }catch(Exception e){System.out.println("Image : "+filename+" doesn't exist");}
        
        }catch(Throwable e){};
        
        return theImage;
        
      }
      
      /**
    *This method allows to get an image from the jar file
    *@param filename The relative file path.
    *@return an Image object corresponding to the image file
    *found in the jar.
    */
    public Image createImage(String filename){
        // This returns null when the resource is missing, and the button bar ImagePanel then
        // receives a null image.
        Image theImage = null;
        try{
            try{
                theImage =  new ImageIcon(getClass().getResource(filename)).getImage();
            
            }catch(Exception e){System.out.println("ImagePanel / Image :'"+filename+"' doesn't exist");}
        
        }catch(Throwable e){};
        
        return theImage;
        
      }
    
    
}
