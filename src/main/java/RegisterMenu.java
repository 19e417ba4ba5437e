/*
 * Shows a registration window that collects a user name, licence number and serial number and
 * checks them against the shared Preferences. The language radio buttons call refreshButtons to
 * relabel the form from the LangRef tables. The Register button, by click or Enter, runs
 * registerListener. It checks the fields in a fixed order and shows the first failure in a
 * separate frame built by DrawError. On success it stores the values in prefs, serializes prefs to
 * the ini file and opens OpenMenu with the same object. Closing the window or pressing Cancel ends
 * the whole program through System.exit.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RegisterMenu extends JFrame{

	/**
	 * File name relative to the working directory; registerListener overwrites it with the
	 * serialized Preferences.
	 */
	private String initFile;
	/**
	 * The same Preferences object is validated against, updated, written to disk and then handed
	 * on to OpenMenu.
	 */
	private Preferences prefs; 		

	private JLabel 		licenceLabel,
						serialLabel,
						userNmLabel;

	private JTextField 	userNm,
						licence,
						serial;

	private JButton 	register,
						cancel;

	private Image 		iconImage;

	/**
	 * Static and refreshed by both the constructor and DrawError; used only to centre windows on
	 * the screen.
	 */
	private static int 	desktopWidth,
						desktopHeight;

	/**
	 * Index into every LangRef array; the radio buttons set it to 0 for French, 1 for German, 2
	 * for Italian or 3 for English.
	 */
	private int 		lang;	


	public RegisterMenu(Preferences pref){

		super("Jass Master 2000");

		initFile = "JassMaster2K.ini";
		prefs = pref;
		
		// Must be read before the panels are built, because their labels are looked up with
		// LangRef[...][lang].
		lang = pref.getLanguage();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		desktopWidth = screenSize.width;
		desktopHeight = screenSize.height;

		JPanel serialPanel = new JPanel();
		JPanel langPanel = buildLangPanel();
		// These two builders create the label and button fields that refreshButtons writes to, so
		// a language change only works after both have run.
		JPanel infosPanel = buildInfosPanel();
		JPanel buttonPanel = buildButtonPanel();
		
		addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent event) 
			{
				System.exit(0);
			}
		});

		// The panel keeps its default FlowLayout, which ignores the position strings, so the three
		// panels simply flow in the order they are added.
		serialPanel.add("North", langPanel);
		serialPanel.add("Center", infosPanel);
		serialPanel.add("South", buttonPanel);
		
		iconImage = Toolkit.getDefaultToolkit().getImage("images/Jass.gif");
		this.setIconImage(iconImage);

		this.getContentPane().add(serialPanel);
		this.setSize(350, 200);
		// Positions the window near the screen centre; on a 1920x1080 screen this gives (810,
		// 450).
		this.setLocation((desktopWidth-300)/2, (desktopHeight-180)/2);
		this.setResizable(false);
		this.setVisible(true);		

	}

	/**
	 * Relabels every text on the form for language index lg, which must be 0 to 3, and keeps lang
	 * in step so later error messages and the saved preference use the same language.
	 */
	public void refreshButtons(int lg)
	{

		lang = lg;

		userNmLabel.setText(LangRef.NAME[lang] + " : ");
		licenceLabel.setText(LangRef.LICENCE_NO[lang] + " : ");
		serialLabel.setText(LangRef.SERIAL_NO[lang] + " : ");
		register.setText(LangRef.REGISTER[lang]);
		cancel.setText(LangRef.CANCEL[lang]);

		userNmLabel.repaint();
		licenceLabel.repaint();
		serialLabel.repaint();
		register.repaint();
		cancel.repaint();

	}
	
	private JPanel buildLangPanel()
	{

		final JPanel langPanel = new JPanel();
			

			// French starts selected, matching index 0.
			final JRadioButton 	langFR = new JRadioButton("Français", true),
								langGE = new JRadioButton("German", false),
								langIT = new JRadioButton("Italian", false),
								langEN = new JRadioButton("English", false);

			// The group makes the four choices mutually exclusive, so only one language is active
			// at a time.
			ButtonGroup langBtGroup = new ButtonGroup();
								langBtGroup.add(langFR);
								langBtGroup.add(langGE);
								langBtGroup.add(langIT);
								langBtGroup.add(langEN);


			langFR.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
						refreshButtons(0);
				}
			});

			langGE.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					refreshButtons(1);
				}
			});

			langIT.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
						refreshButtons(2);
				}
			});

			langEN.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					refreshButtons(3);
				}
			});

			// Because the row count is nonzero, GridLayout ignores the column count of 3 and
			// places all four buttons in one row.
			GridLayout langLayout = new GridLayout(1,3);
			langLayout.setHgap(5);
			langLayout.setVgap(5);
			langPanel.setLayout(langLayout);
			langPanel.add(langFR);
			langPanel.add(langGE); 
			langPanel.add(langIT);
			langPanel.add(langEN);       		

		return langPanel;
	}

	private JPanel buildInfosPanel()
	{
			
			final JPanel infosPanel = new JPanel();				
				
				userNmLabel = new JLabel(LangRef.NAME[lang] + " : ");
				licenceLabel = new JLabel(LangRef.LICENCE_NO[lang] + " : ");
				serialLabel = new JLabel(LangRef.SERIAL_NO[lang] + " : ");
				
				userNm = new JTextField(20);
				licence = new JTextField(20);  	
				serial = new JTextField(20);
				
				// Enter moves on to the licence field; Escape disposes this window.
				userNm.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						if (code == KeyEvent.VK_ENTER) {
							licence.requestFocus();
						}

						if (code == KeyEvent.VK_ESCAPE) {
							dispose();
						}
					}
				});

				licence.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						if (code == KeyEvent.VK_ENTER) {
			                
			                try {

				                // Text that is not an int, such as "12a" or a value beyond the int
				                // range, goes to the catch block below.
				                int isNumber = (Integer.parseInt(licence.getText()));

				                // Only even licence numbers are accepted
				                if(isNumber%2 != 0)
        						{
	    						    	
	    						    	// An odd number such as 41 turns the field red and keeps
	    						    	// focus here; an even one such as 42 resets it to black
	    						    	// and moves on to the serial field.
	    						    	licence.setCaretColor(Color.red);
	    						        licence.setForeground(Color.red);
	    						        licence.repaint();
	    						        licence.requestFocus();

	    						}else{
							        
							        licence.setCaretColor(Color.black);
	    						    licence.setForeground(Color.black);
	    						    licence.repaint();
	    						    serial.requestFocus();	

	    						}
				              
	    					}catch(NumberFormatException nfe){

					        	// Unparsable text gets the same red marking as an odd number.
					        	licence.setCaretColor(Color.red);
						        licence.setForeground(Color.red);
						        licence.repaint();
						        licence.requestFocus();	
					         
	               			}		

			            }

			            if (code == KeyEvent.VK_ESCAPE) {
							dispose();
						}

					}
				});
				
				serial.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						// Enter hands focus to the Register button, whose own Enter handler then
						// starts registration.
						if (code == KeyEvent.VK_ENTER) {
							register.requestFocus();
						}

						if (code == KeyEvent.VK_ESCAPE) {
							dispose();
						}

					}
				});
				
				userNmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				licenceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				serialLabel.setHorizontalAlignment(SwingConstants.RIGHT);


				// Labels and fields are added in label/field pairs, in name, licence, serial
				// order.
				DialogLayout layout = new DialogLayout(5,5);
				JPanel thePanel = new JPanel();
				thePanel.setLayout(layout);

				thePanel.add(userNmLabel);
				thePanel.add(userNm);

				thePanel.add(licenceLabel);
				thePanel.add(licence);

				thePanel.add(serialLabel);
				thePanel.add(serial);

				infosPanel.add(thePanel);
				userNm.requestFocus();

		return infosPanel;
	}

	private JPanel buildButtonPanel()
	{
			
			final JPanel buttonPanel = new JPanel();				
				
				register = new JButton(LangRef.REGISTER[lang]);
				// The cancel button starts with the QUIT text, but refreshButtons relabels it with
				// CANCEL.
				cancel = new JButton(LangRef.QUIT[lang]);

				register.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)   
					{
						registerListener();

					}
				});

				// Gives keyboard users the same action as a click, so the Enter chain from the
				// name field ends in registration.
				register.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						if (code == KeyEvent.VK_ENTER) {
							registerListener();
						}

					}
				});

				// Cancel, by click or by Enter, terminates the whole application, not just this
				// window.
				cancel.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)   
					{
						System.exit(0);
					}
				});

				cancel.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						if (code == KeyEvent.VK_ENTER) {
							System.exit(0);
						}

					}
				});

				GridLayout buttonLayout = new GridLayout(1,2);
				buttonLayout.setHgap(5);
				buttonLayout.setVgap(5);
				buttonPanel.setLayout(buttonLayout);
				buttonPanel.add(register);
				buttonPanel.add(cancel);       
		
		return buttonPanel;
	}

	/**
	 * Runs the checks in order and stops at the first failure with one error frame: empty name,
	 * name under 6 characters (for example "Anna", with 4), empty licence, empty serial, then
	 * prefs.isSerialValid on the name, the licence parsed as an int and the serial.
	 */
	private void registerListener()
	{

		if(userNm.getText().toString().length() == 0)
		{
			DrawError(LangRef.NAME[lang] + " " + LangRef.CNB_NULL[lang]);
		}else if(userNm.getText().toString().length() < 6)
		{
			DrawError(LangRef.NAME[lang] + " " +LangRef.TOO_SMALL[lang]);
		}else if(licence.getText().toString().length() == 0){
			
			DrawError(LangRef.LICENCE_NO[lang] + " " + LangRef.CNB_NULL[lang]);

		}else if(serial.getText().toString().length() == 0){
			
			DrawError(LangRef.SERIAL_NO[lang] + " " + LangRef.CNB_NULL[lang]);

		}else if(!prefs.isSerialValid(userNm.getText().toString(), Integer.parseInt(licence.getText()), serial.getText().toString()))
		{
				
			DrawError(LangRef.SERIAL_NOT_VALID[lang]);
			
		}else{
			
			// The window is disposed before saving; if writing throws an IOException, the
			// exception is printed and OpenMenu is not opened.
			this.dispose();


			try {
					
					prefs.setUserName(userNm.getText().toString());
					prefs.setLicenceNo(Integer.parseInt(licence.getText()));
					prefs.setSerialNo(serial.getText().toString());
					// The language chosen on this form is stored along with the registration data.
					prefs.setLanguage(lang);

					// Uses Java object serialization and replaces any existing file contents;
					// Preferences must be Serializable, or writeObject throws, and that exception
					// is an IOException.
					FileOutputStream f = new FileOutputStream(this.initFile);
					ObjectOutputStream o = new ObjectOutputStream(f);
					o.writeObject(prefs);
					o.close();

					new OpenMenu(prefs);

      		} catch (IOException e) { System.out.println(e); }		
			
		
		}


	}

	/**
	 * Builds a separate small frame holding the message and a back button, and returns it; the
	 * registration window stays open behind it, so the user can correct the fields and try again.
	 */
	private JFrame DrawError(String errorMsg)
  	{

    		final JFrame errorFrame = new JFrame();
    		final JPanel errorPanel = new JPanel();
    		final JPanel infosPanel = new JPanel();
    		final JPanel buttonPanel = new JPanel();  		
    		JLabel errorTxt = new JLabel(errorMsg);

    		// Updates the shared static screen size before centring the error frame.
    		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			desktopWidth = screenSize.width;
			desktopHeight = screenSize.height;

			// Enter on the button or a click disposes only the error frame.
			JButton ok = new JButton(LangRef.BACK[lang]);

			ok.addKeyListener(new KeyAdapter() {
       	 			public void keyPressed(KeyEvent e) {

						int code = e.getKeyCode();
						if (code == KeyEvent.VK_ENTER) {
							errorFrame.dispose();
						}

					}
			});

		    ok.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)   
				{ 
					errorFrame.dispose();
				}
			});

			// Two rows: the message above the button.
			GridLayout infosLayout = new GridLayout(2,1);
			infosLayout.setHgap(5);
			infosLayout.setVgap(5);
			infosPanel.setLayout(infosLayout);
			buttonPanel.add(ok);
			infosPanel.add(errorTxt);
			infosPanel.add(buttonPanel);
			
			errorPanel.add("Center", infosPanel);
			
			ok.requestFocus();

		    errorFrame.setIconImage(this.iconImage);
			// Centres the 300x120 frame; on a 1920x1080 screen it lands at (810, 480).
			errorFrame.setLocation((desktopWidth - 300) / 2, (desktopHeight - 120) / 2);
			errorFrame.setTitle(LangRef.ERROR[lang]);
			errorFrame.getContentPane().add(errorPanel);
			errorFrame.setSize(300, 120);
			errorFrame.setVisible(true);
			errorFrame.setResizable(false);

			return errorFrame;

	}		

}
