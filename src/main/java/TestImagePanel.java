/*
 * Opens an 800 by 600 window that shows images/test.jpg tiled in both directions by ImagePanel,
 * and ends the program when the window closes.
 */
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

public class TestImagePanel {

    public TestImagePanel() {
        Frame f = new Frame();
        f.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent event ) {
                System.exit( 0 );
            }
        } );

        Image img = createImage("images/test.jpg");
        ImagePanel i = new ImagePanel(img,ImagePanel.BOTH_TILED);
        f.add( i );
        f.setSize( 800, 600 );
        f.setVisible( true );
    }

    public static void main( String[] arg ) {
        new TestImagePanel();
    }


  /**
   * Resolves the path against this class's location. Any failure while loading prints a message
   * and returns null.
   */
  public Image createImage(String filename) {

      Image theImage = null;
      try{
   	   try{
   		theImage = new ImageIcon(getClass().getResource(filename)).getImage();
   		}catch(Exception e){
        	System.out.println("ImagePanel / Image :'"+filename+"' doesn't exist");
   		}
   	
      }catch(Throwable e){}
      return theImage;
    }

}
