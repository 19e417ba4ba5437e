/*
 * Paints one image as the panel's background. The constructor and updateBG block on a MediaTracker
 * until the image has loaded, so its size is known when painting. Each paint reads the image and
 * panel sizes afresh. When scaling is on, it first shrinks the drawn size to fit the panel while
 * keeping the aspect ratio. It then draws the image stretched, tiled both ways, as a row along the
 * top, as a column down the left edge, or centred for any other type. An exception during painting
 * is printed and ends that paint.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JPanel;

/**
	A simple extension to JPanel that paints an image as its background.
	The image can be centered, stretched or tiled, depending on the background type.
 **/
public class ImagePanel extends JPanel {

	/**
	 * The background types that paintComponent draws. Any other type draws centred.
	 */
	public static int STRETCH = 1;
  public static int BOTH_TILED = 2;
  public static int HORIZONTAL_TILED = 3;
  public static int VERTICAL_TILED = 4;
  
	/**
	 * When true, paintComponent shrinks the drawn size to fit inside the panel, keeping the aspect
	 * ratio; the shorter constructors set it to true.
	 */
	private boolean scale;
  /**
   * Compared against the public type constants; the default 0 matches none of them, so it paints
   * centred.
   */
  private int BGType;
  private boolean stretch;
  private Image theImage = null;
  /**
   * These four are recomputed at the start of every paint, so they need no reset when the image or
   * size changes.
   */
  private int clientWidth;
  private int clientHeight;
  private int imageWidth;
  private int imageHeight;
	private MediaTracker tracker;
  
	/**
	 * Chains to type 0, which is the centred case, with scaling on.
	 */
	public ImagePanel(Image img) {
		this(img, 0);
	}
    
  public ImagePanel(Image img, int bgType) {
		this(img, bgType, true);
	}

	public ImagePanel(Image img, int bgType, boolean scaling) {
		this(img, bgType, scaling, false);
	}

	public ImagePanel(Image img, int bgType, boolean scaling, boolean stretched) {
		theImage = img;
		BGType = bgType;
		scale = scaling;
		// Waiting on ID 0 makes getWidth/getHeight return real sizes in paintComponent; an
		// interrupt is swallowed and construction carries on.
		tracker = new MediaTracker(this);
		tracker.addImage(theImage, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException ex) {
  }
 }
  
  public void updateBG(Image img) {
    // Dropping the old image from ID 0 makes waitForID wait only on the new one.
    tracker.removeImage(theImage, 0);
    theImage = img;
    tracker.addImage(theImage, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException ex) {
      System.out.println(ex);
    }
    repaint();
  }

  @Override
  public void paintComponent(Graphics g) {
    
    int i;
    int j;
    double scaleX;
    double scaleY;
    int x;
    int y;

    try {
      
      super.paintComponent(g);
      
      if (theImage != null) {
        
        imageWidth = theImage.getWidth(this);
        imageHeight = theImage.getHeight(this);
        
        Dimension d = getSize();
        clientWidth = d.width;
        clientHeight = d.height;
        
        if ( this.scale ) {
          
          // Aspect ratio as width over height. Example: a 400x200 image in a 300x300 panel gives
          // ratio 2.0, so width 300 and height 150. In a 300x100 panel the height of 150 is too
          // tall, so it becomes height 100 and width 200. Images that already fit keep their size.
          double scale = (double) imageWidth / imageHeight;
          
          if (imageWidth>clientWidth) {
            
            imageWidth = clientWidth;
            imageHeight = (int) (imageWidth / scale);
            
            if (imageHeight>clientHeight) {
              
              imageHeight = clientHeight;
              imageWidth = (int) (imageHeight * scale);
            }
          } else if ( imageHeight>clientHeight ) {
            
            imageHeight = clientHeight;
            imageWidth = (int) (imageHeight * scale);
            if (imageWidth>clientWidth) {
              
              imageWidth = clientWidth;
              imageHeight = (int) (imageWidth / scale);
            }
          }
          
          theImage.getScaledInstance(imageWidth, imageHeight, Image.SCALE_FAST);
        }
        
        
        if (BGType == STRETCH) {
          // The factors make the drawn size equal to the panel size, up to int truncation.
          // Example: 300x150 in 600x400 gives 2.0 and about 2.67.
          scaleX = (double) clientWidth / imageWidth;
          scaleY = (double) clientHeight / imageHeight;

          imageWidth = (int) (imageWidth * scaleX);
          imageHeight = (int) (imageHeight * scaleY);
          
 		  	  theImage.getScaledInstance(imageWidth, imageHeight, Image.SCALE_FAST);
          
          g.drawImage(theImage, 0, 0, imageWidth, imageHeight, this);
          return;
          
        } else if (BGType == BOTH_TILED) {
          // Tiles start at the origin. The <= draws a tile starting exactly on the edge. An image
          // that did not load has no positive size and is not tiled.
          for (i=0; imageWidth>0 && i<=clientWidth; i += imageWidth)
            for (j=0; imageHeight>0 && j<=clientHeight; j += imageHeight)
              g.drawImage(theImage, i, j, imageWidth, imageHeight, this);
          
          return;
          
        } else if (BGType == HORIZONTAL_TILED) {
          // A single row at y 0; the height is the possibly scaled image height.
          for (i=0; imageWidth>0 && i<=clientWidth; i += imageWidth)
            g.drawImage(theImage, i, 0, imageWidth, imageHeight, this);
          
          return;
          
        } else if (BGType == VERTICAL_TILED) {
          // A single column at x 0.
          for (j=0; imageHeight>0 && j<=clientHeight; j += imageHeight)
            g.drawImage(theImage, 0, j, imageWidth, imageHeight, this);
          
          return;
          
        } else {
            // Integer halves: a 301-wide panel with a 100-wide image gives x = 150 - 50 = 100.
            x = (clientWidth/2) - (imageWidth/2);
            y = (clientHeight/2) - (imageHeight/2);
            g.drawImage(theImage, x, y, imageWidth, imageHeight, this);
        }
      }
    } catch (Exception e) {
      System.out.println(e);
    }
  }
  
  /**
   * Takes effect at the next paint; no repaint is requested here.
   */
  public void setBGType(int t) {
    BGType = t;
  }

	public void setStretch(boolean state) {
		stretch = state;
  }

}
