/*
 * Shows an internal frame with program information: two logos, the version, author and mail
 * labels, and the user's name, licence and serial number from the preferences. The label texts are
 * picked from LangRef arrays by the language index. The constructor builds the information and
 * button panels, centres the frame on the parent desktop, adds it there and selects it. Closing
 * through the frame's close control, Escape or the quit button clears the parent's open flag, so
 * the parent can tell whether the frame is showing.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
* All game informations goes in here. Some readings of prefs also.
*/
public class Infos extends JInternalFrame {

  /**
   * Used both for setSize and for centring, so changing them keeps the frame centred.
   */
  private int frameWidth = 500;
  private int frameHeight = 450;
  private Preferences prefs;
  private JassMasterDesktop parent;
  private JPanel buttonPanel;
  private JPanel infosPanel;
  /**
   * Read once at construction, so a later language change does not relabel a frame that is already
   * open.
   */
  private int lang;

  public Infos(Preferences p, JassMasterDesktop d) {
    setBackground(new Color(200, 200, 200));

    parent = d;
    prefs = p;
    lang = p.getLanguage();

    // Clears the parent's flag whenever the frame reports that it has closed.
    addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosed(InternalFrameEvent e) {
        parent.setInfosIsOpen(false);
      }
    });

    buttonPanel = buildButtonPanel();
    infosPanel = buildInfosPanel();

    getContentPane().add("Center", infosPanel);
    getContentPane().add("South", buttonPanel);

    this.setTitle(LangRef.INFOS[lang]);
    this.setSize(frameWidth, frameHeight);
    // Example: a 1000x800 desktop gives the location (250, 175).
    this.setLocation((d.getDesktopWidth() - frameWidth) / 2, (d.getDesktopHeight() - frameHeight) / 2);

    this.setVisible(true);
    this.setResizable(false);
    this.setClosable(true);
    // Added with the layer constraint 5.
    parent.getDesktop().add(this, new Integer(5));
    // If the selection is vetoed, the frame stays open but unselected.
    try {
      setSelected(true);
    } catch (PropertyVetoException e) {
    }

  }

  @Override
  protected JRootPane createRootPane() {
    JRootPane rootPane = new JRootPane();
    // Escape, while the frame's window has focus, clears the parent's flag and then disposes the
    // frame.
    rootPane.registerKeyboardAction(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        parent.setInfosIsOpen(false);
        dispose();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

    return rootPane;
  }

  private JPanel buildInfosPanel() {
    JPanel infosPanel = new JPanel();
    JPanel panel1 = new JPanel();  // holds labels
    JPanel panel2 = new JPanel();  // top split area
    JPanel panel3 = new JPanel();  // holds labels
    JPanel panel4 = new JPanel();  // bottom split area

    infosPanel.setBorder(BorderFactory.createEtchedBorder());

    Image icon = null;

    try {

      // Looked up relative to this class. Any exception, such as a missing resource, leaves icon
      // null.
      icon = new ImageIcon(getClass().getResource("images/JassMasterLogoSml.gif")).getImage();
    } catch (Exception e) {
    }

    ImagePanel img = new ImagePanel(icon);
    JLabel title = new JLabel(Preferences.version);
    JLabel author = new JLabel(Preferences.author);
    JLabel mail = new JLabel(Preferences.mail);
    JLabel userName = new JLabel(LangRef.NAME[lang] + " : " + prefs.getUserName());
    JLabel licenceNum = new JLabel(LangRef.LICENCE_NO[lang] + " : " + prefs.getLicenceNo());
    JLabel serial = new JLabel(LangRef.SERIAL_NO[lang] + " : " + prefs.getSerialNo());

    Image icon2 = null;
    try {
      icon2 = new ImageIcon(getClass().getResource("images/JassMasterLogoSml.gif")).getImage();
    } catch (Exception e) {
    }
    // A second panel is needed because one Swing component cannot sit in two containers.
    ImagePanel img2 = new ImagePanel(icon2);

    // Two rows: the top row has the logo on the left and the program labels on the right; the
    // bottom row has the user labels on the left and the logo on the right.
    GridLayout infosPanelLayout = new GridLayout(2, 1); // 2 main split
    GridLayout panel1Layout = new GridLayout(3, 1);  // holds labels
    GridLayout panel2Layout = new GridLayout(1, 2);  // top split area
    GridLayout panel3Layout = new GridLayout(3, 1);  // holds labels
    GridLayout panel4Layout = new GridLayout(1, 2);  // bottom split area


    title.setHorizontalAlignment(SwingConstants.CENTER);
    author.setHorizontalAlignment(SwingConstants.CENTER);
    mail.setHorizontalAlignment(SwingConstants.CENTER);
    userName.setHorizontalAlignment(SwingConstants.CENTER);
    licenceNum.setHorizontalAlignment(SwingConstants.CENTER);
    serial.setHorizontalAlignment(SwingConstants.CENTER);

    infosPanel.setLayout(infosPanelLayout);
    panel1.setLayout(panel1Layout);
    panel2.setLayout(panel2Layout);
    panel3.setLayout(panel3Layout);
    panel4.setLayout(panel4Layout);

    // Stitch the GUI components together
    panel1.add(title);
    panel1.add(author);
    panel1.add(mail);
    panel2.add(img);
    panel2.add(panel1);

    panel3.add(userName);
    panel3.add(licenceNum);
    panel3.add(serial);
    panel4.add(panel3);
    panel4.add(img2);

    infosPanel.add(panel2);
    infosPanel.add(panel4);

    return infosPanel;

  }

  private ImagePanel buildButtonPanel() {

    Image icon = null;
    try {
      icon = new ImageIcon(getClass().getResource(Preferences.MenuBGImage)).getImage();
    } catch (Exception e) {
    }
    // The menu background image is repeated along the top of the button strip.
    ImagePanel thePanel = new ImagePanel(icon, ImagePanel.HORIZONTAL_TILED);
    thePanel.setBorder(BorderFactory.createEtchedBorder());
    JButton cancel = new JButton(LangRef.QUIT[lang], parent.createImageIcon("images/close.gif"));

    cancel.setFocusPainted(false);
    cancel.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Disposes first and then clears the flag, the reverse of the Escape path.
        dispose();
        parent.setInfosIsOpen(false);

        try {
          finalize();
        } catch (java.lang.Throwable t) {
        }
      }
    });

    thePanel.add(cancel);

    return thePanel;
  }
}
