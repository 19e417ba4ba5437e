import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

/**
 ImageJPanel
 A simple extension to JPanel, ImageJPanel supports setting an image for display as a background.
 This image can be displayed in several styles.
 The drawing is buffered in an offscreen image that is rebuilt only when the size, image or style changes.
 **/
public class ImageJPanel2 extends JPanel {
  /**
   * Style codes matched in paintComponent. Any other value falls to the default branch, which
   * draws like NORMAL.
   */
  public final static int TILED = 0;
  public final static int H_TILED = 1;
  public final static int V_TILED = 2;
  public final static int CENTERED = 3;
  public final static int SCALED_TO_FIT = 4;
  public final static int NORMAL = 5;
  public final static int CHECKBOARD = 6;

  private Image image;
  private URL imageUrl;
  private int imageStyle = NORMAL;
  private Image offscreenImage;
  private Graphics offscreenGfx;
  private int imageWidth;
  private int imageHeight;
  private int clientWidth;
  private int clientHeight;
  /**
   * Starts true so the first paint builds the offscreen buffer. The image and style setters set it
   * again to force a rebuild.
   */
  private boolean changed = true;
  private boolean scaled = false;

  private final static String testImage = "images/test.jpg";
  private static final int testStyle = TILED;


  /**
    Default ctor required for IDEs.
   **/
  public ImageJPanel2() {
    super.setLayout(null);

    imageUrl = null;
    image = null;
    imageStyle = TILED;
  }

  /**
    Creates an ImageJPanel with a specified image and style.
   @param style Style of image display (See above).
   @param url URL of image to produce.
   **/
  public ImageJPanel2(URL url, int style) {
    super.setLayout(null);

    try {
      // This will cause the image to be loaded.
      setImage(url);

    } catch (MalformedURLException e) {
      System.out.println("Unable to resolve URL : " + url + " : " + e);
    }

    imageStyle = style;
  }

  /**
   * Produces an image panel based on a file in the filesystem
   * @param n The png/jpg/gif image to use
   * @param style The style of the painter
   */
  public ImageJPanel2(final String n, int style) {
    super.setLayout(null);
    setImage(n);

    imageStyle = style;
  }

  /**
   * Produces an image from a preloaded image
   * @param img image to use
   * @param style How to render the image
   */
  public ImageJPanel2(final Image img, int style) {
    super.setLayout(null);
    image = img;

    imageStyle = style;
  }

 /**
  Called by the AWT when the panel contents need to be redrawn.
  Draw the image here based on the imageStyle and scale.
 **/
  @Override
  public void paintComponent(Graphics g) {

    super.paintComponent(g);

    // The buffer is only valid for the size it was built at, so any resize forces a rebuild.
    Dimension dim = this.getSize();

    if ( dim.width != clientWidth)
      changed = true;

    if ( dim.height != clientHeight)
      changed = true;

    if (changed) {
      clientWidth = dim.width;
      clientHeight = dim.height;

      changed = false;
    } else {
      // Cached path: this copies the last buffer, which was built at this same client size.
      g.drawImage(offscreenImage, 0, 0, clientWidth, clientHeight, this);
      return;
    }


    // The flag is already cleared here. With no image, nothing is drawn until a setter marks a
    // change or the size changes.
    if (image == null)
      return;

    // These are -1 while the image is still loading. The URL and String setters wait on a
    // MediaTracker so the real sizes are known.
    imageWidth = image.getWidth(this);
    imageHeight = image.getHeight(this);

    offscreenImage = createImage(clientWidth, clientHeight);
    offscreenGfx = offscreenImage.getGraphics();

    if ( scaled ) {

      // Aspect ratio. Example: a 400x200 image (ratio 2.0) in an 800x100 client gets width 800,
      // height 400. That is too tall, so it becomes height 100, width 200.
      double scale = (double) imageWidth / imageHeight;

      if (imageWidth != clientWidth) {
        imageWidth = clientWidth;
        imageHeight = (int) (imageWidth / scale);

        if ( imageHeight > clientHeight ) {
          imageHeight = clientHeight;
          imageWidth = (int) (imageHeight * scale);
        }
      } else if ( imageHeight != clientHeight ) {
        imageHeight = clientHeight;
        imageWidth = (int) (imageHeight * scale);

        if (imageWidth > clientWidth) {
          imageWidth = clientWidth;
          imageHeight = (int) (imageWidth / scale);
        }
      }

      image.getScaledInstance(imageWidth, imageHeight, Image.SCALE_FAST);
    }


    switch (imageStyle) {
      case NORMAL:
        offscreenGfx.drawImage(image, 0, 0, imageWidth, imageHeight, this);
        break;

      case TILED:
        // Nothing is tiled while the image width or height is not positive. The <= draws a
        // tile starting exactly on the edge; tiles past the edge are clipped by the buffer.
        for ( int x=0; imageWidth > 0 && x <= clientWidth; x+=imageWidth )
          for ( int y=0; imageHeight > 0 && y <= clientHeight; y+=imageHeight )
            offscreenGfx.drawImage(image, x, y, imageWidth, imageHeight, this);
        break;

      case H_TILED:
        // One horizontally centred column, repeated downward.
        for ( int y=0; imageHeight > 0 && y <= clientHeight; y+=imageHeight ) {
          int x = (clientWidth - imageWidth) / 2;
          offscreenGfx.drawImage(image, x, y, imageWidth, imageHeight, this);
        }
        break;

      case V_TILED:
        // One vertically centred row, repeated across.
        for ( int x=0; imageWidth > 0 && x <= clientWidth; x+=imageWidth ) {
          int y = (clientHeight - imageHeight) / 2;
          offscreenGfx.drawImage(image, x, y, imageWidth, imageHeight, this);
        }
        break;

      case CENTERED:
        // An image larger than the client gets negative offsets, so it is cropped evenly. Example:
        // image 400 wide, client 300 gives x = -50.
        offscreenGfx.drawImage(image, (clientWidth-imageWidth)/2, (clientHeight-imageHeight)/2, imageWidth, imageHeight, this);
        break;

      case SCALED_TO_FIT:
        // Uses the client size directly and ignores the computed image size and the scaled flag,
        // so the aspect ratio is not kept.
        offscreenGfx.drawImage(image, 0,0, clientWidth, clientHeight, this);
        break;
              case CHECKBOARD:
          int column=0;
          for ( int x=0; imageWidth > 0 && x <= clientWidth; x+=imageWidth ) {
            // Each column starts its parity from its index, so a tile is drawn when column index
            // plus row index is even. Column 0 fills cells 0,2,4; column 1 fills 1,3.
            int parity = column;
            for ( int y=0; imageHeight > 0 && y <= clientHeight; y+=imageHeight ) {
              if ( parity % 2 == 0 )
                offscreenGfx.drawImage(image, x, y, imageWidth, imageHeight, this);
              parity++;
            }
            column++;
          }
          break;

      default:
        offscreenGfx.drawImage(image, 0, 0, imageWidth, imageHeight, this);
        break;
    }
    offscreenGfx.dispose();

    g.drawImage(offscreenImage, 0, 0, clientWidth, clientHeight, this);

  }


  /**
    Sets the image to be rendered based on the passed in image.
   **/
  public void setImage(Image img) {
    image = img;

    changed = true;

  }


/**
  Sets the URL for the image to be rendered.
 **/
  public void setImage(URL url) throws MalformedURLException {
    // A new image is loaded only when the URL differs from the current one. The same URL just
    // repaints.
    if (imageUrl == null || ! imageUrl.equals(url) ) {
      imageUrl = url;
      if (imageUrl != null) {
        image = getToolkit().getImage(imageUrl);
        if (image != null) {
          MediaTracker mt = new MediaTracker(this);
          try {
            mt.addImage(image, 0);
            // Blocks the calling thread until loading finishes or fails. An interrupt is
            // swallowed, and the image may be only partly loaded.
            mt.waitForAll();
          } catch (InterruptedException e) {
          }
        }
      }
      changed = true;
      repaint();
    } else {
      System.out.println("Image " + url.toString() + " not found...");
      repaint();
    }
  }


  /**
   * Sets the image to use
   * @param n The png/jpg/gif image to use
   */
  public void setImage(final String n) {
    if ( n != null  ) {
      // The string is taken as a file name.
      image = this.getToolkit().getImage(n);
      if ( image != null ) {
        MediaTracker mt = new MediaTracker(this);
        try {
          mt.addImage(image, 0);
          mt.waitForAll();
        } catch (InterruptedException e) {}
      }
    }
    changed = true;
    repaint();
  }


/**
  Sets the image style to use for the panel background (see above).
 **/
  public void setStyle(int newStyle) {
    // Setting the current style again does nothing and does not rebuild the buffer.
    if (newStyle != imageStyle) {
      imageStyle = newStyle;
      changed = true;

      repaint();
    }
  }


/**
  Gets the image style.
 **/
  public int getStyle() {
    return imageStyle;
  }


/**
  Returns the image being used for the panel background.
 **/
  public Image getImage() {
    return image;
  }


/**
  Returns the URL of the image being used for the panel background.
 **/
  public URL getImageUrl() throws MalformedURLException {
    return imageUrl;
  }


/**
  If scaled is true, the image is scaled to fit the panel's client rectangle.
  If scaled is false, the image is not scaled.
 **/
  public void setScaled(boolean flag) {
    // Sets no change flag and does not repaint. It takes effect at the next rebuild (resize, image
    // or style change).
    scaled = flag;
  }

  /**
   * Are we scaled?
   * @return Scaled or not
   */
  public boolean isScaled() {
    return scaled;
  }

/**
  Turn off AWT's default update mechanism.
**/
  @Override
  public void update(Graphics g) {
    // Paints directly, without the background clear done by the default update.
    paint(g);
  }



/**
  Test this ImageJPanel out.
  The initial image and style can be set using the static class member variables at the top of the file.
 **/
  public static void main(String[] args) {
    Frame f = new Frame();
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });

    final ImageJPanel2 panel = new ImageJPanel2();
    panel.setStyle(testStyle);
    try {
      panel.setImage(testImage);

    } catch (Exception e) {
      System.out.println("error");
    }

    f.setSize(800, 600);

    f.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Each key press advances the style by one. Values past CHECKBOARD reach the default
        // branch.
        panel.setStyle(panel.getStyle()+1);
        panel.repaint();
      }
    });

    f.add(panel);
    f.setVisible(true);

  }
}
