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
 * L'objet ImageJPanel observe l'image en bitmap passe en parametre
 * de constructeur. Il en etend les fonctionnalites ainsi que les
 * styles d'affichage de l'image.
 */

public class ImageJPanel extends JPanel {
    // Les differents types d'affichage d'image
    public static final int TILED = 0;
    /**
     * Values read by the switch in paintComponent. Any other value falls to the default branch,
     * like NORMAL.
     */
    public static final int H_TILED = 1;
    public static final int V_TILED = 2;
    public static final int CENTERED = 3;
    public static final int SCALED_TO_FIT = 4;
    public static final int NORMAL = 5;
    public static final int CHECKBOARD = 6;

    // La reference d'image
    private Image image;
    // L'url de cette meme image
    private URL imageUrl;

    // Le type d'affichage de l'image (tuile / centree...)
    private int imageStyle = NORMAL;

    // La reference a l'image qui sera en memoire
    private Image offscreenImage;
    // Reference de Graphics
    private Graphics offscreenGfx;

    // Les differentes dimensions de l'image 
    private int imageWidth;
    private int imageHeight;
    private int clientWidth;
    private int clientHeight;
    
    // L'image est elle changee ?
    private boolean changed = true;
    // L'image est elle a echelle ?
    private boolean scaled = false;

    // Deux test dits images, au cas ou ...
    private static final String testImage = "images/test.jpg";
    private static final int testStyle = TILED;

    /**
     * Le contructeur entre vide
     */
    public ImageJPanel() {
	    // Null layout: child components need explicit bounds to appear.
	    super.setLayout(null);
	    imageUrl = null;
	    image = null;
	    imageStyle = TILED;
    } 

    /**
     * Le contructeur prend la valeur de l'image en bitmap 
     * ainsi que le type d'affichage
     */
    public ImageJPanel(URL url, int style) {
	    super.setLayout(null);
	    try {
	        // On a bad URL only a message is printed, and the style is still set.
	        this.setImage(url);
	    } catch (java.net.MalformedURLException e) {
	        System.out.println("Unable to resolve URL : " + url + " : " + e);
	    } // fin catch
	    imageStyle = style;
    }

    /**
     * La contructeur prend la valeur de l'image en bitmap 
     * ainsi que le type d'affichage
     */
    public ImageJPanel(String url, int style) {
	    super.setLayout(null);
	    this.setImage(url);
	    imageStyle = style;
    }

    /**
     * Le contructeur prend la reference d'image 
     * ainsi que le type d'affichage
     */
    public ImageJPanel(Image img, int style) {
        super.setLayout(null);
        image = img;
        imageStyle = style;
    }

    /**
     * Cette methode permet de dessiner l'image selon le style donne.
     * Elle redimensionne aussi l'image pour prendre en compte tout
     * changement des dimensions des composants graphiques ou de la
     * fenetre
     */
    public void paintComponent(Graphics g) {
	    super.paintComponent(g);
	    
	    Dimension dim = this.getSize();
	
	    // Ai-je besoin de redimensionner l'image ?
	    if (dim.width != clientWidth) 
	        changed = true;
	    if (dim.height != clientHeight) 
	        changed = true;

	    // Oui, on procede au redimensionnement
        if (changed) {
            clientWidth = dim.width;
            clientHeight = dim.height;
            changed = false;
	    
	        if (image != null) {
		        imageWidth = image.getWidth(this);
		        imageHeight = image.getHeight(this);

		        offscreenImage = createImage (clientWidth, clientHeight);
		        offscreenGfx = offscreenImage.getGraphics ();

		        // Si on doit scaler l'image, on gere sa
		        // position en hauteur et en largeur
		        if (scaled) {
		            // Width-to-height ratio. For a 200x100 image (2.0) in a 400x150 panel, the
		            // width becomes 400 and the height 200. That is too tall, so the height
		            // becomes 150 and the width 300.
		            double scale = (double) imageWidth / imageHeight;
		            // Width is matched first. Height is matched only when the width already equals
		            // the panel width.
		            if (imageWidth != clientWidth) {
			            // Scale horizontal
			            imageWidth = clientWidth;
			            imageHeight = (int) (imageWidth / scale);
			            if (imageHeight > clientHeight) {
			                imageHeight = clientHeight;
			                imageWidth = (int) (imageHeight * scale);		        
			            }
		            } else if (imageHeight != clientHeight) {
			            // Scale vertical
			            imageHeight = clientHeight;
			            imageWidth = (int) (imageHeight * scale);
			            if (imageWidth > clientWidth) {
			                imageWidth = clientWidth;
			                imageHeight = (int) (imageWidth / scale);
			            }
		            }
		            image.getScaledInstance(imageWidth, imageHeight, Image.SCALE_FAST);
		        }
			
		        // On raffine un peu pour couvrir 
		        // tous les cas favorables et moins favorables
		        switch (imageStyle) {
		        case TILED:
			        // The step is the image size, so nothing is tiled while it is not positive
			        // (an image that did not load). Using <= adds one partly clipped tile at the
			        // right and bottom edges.
			        for (int i = 0; imageWidth > 0 && i <= clientWidth; i += imageWidth) {
			            for (int j = 0; imageHeight > 0 && j <= clientHeight; j += imageHeight) {
				            offscreenGfx.drawImage(image, i, j, 
				            imageWidth, imageHeight, this);				    
			            } // fin for
			        }
			        break;
		        case H_TILED:
			        // Draws a single column centred horizontally, repeated down the full height.
			        for (int i = 0; imageHeight > 0 && i <= clientHeight; i += imageHeight) {
			            offscreenGfx.drawImage(image,
				               (clientWidth - imageWidth)/2, i,
				               imageWidth, imageHeight, this);
			        }
			        break;
		        case V_TILED:
			        // Draws a single row centred vertically, repeated across the full width.
			        for (int i = 0; imageWidth > 0 && i <= clientWidth; i += imageWidth) {
			            offscreenGfx.drawImage(image, i,
				               (clientHeight - imageHeight)/2, 
				               imageWidth, imageHeight, this);
			        }
			        break;
		        case CENTERED:
			        offscreenGfx.drawImage(image,
				           (clientWidth - imageWidth)/2,
				           (clientHeight - imageHeight)/2,
				           imageWidth, imageHeight, this);
			         break;
		        case SCALED_TO_FIT:
			        offscreenGfx.drawImage(image, 0, 0,
			                               clientWidth, clientHeight, this);
			        break;
		        case CHECKBOARD:
			        // n starts at the column index and grows by one per row, so a tile is drawn
			        // where column plus row is even.
			        for (int i = 0, m = 0; imageWidth > 0 && i <= clientWidth; i += imageWidth, m++) {
			            for (int j = 0, n = m; imageHeight > 0 && j <= clientHeight; j += imageHeight, n++) {
				            if (n % 2 == 0)
				                offscreenGfx.drawImage(image, i, j, 
				                                       imageWidth, imageHeight, this);				    
			            } // fin for
			        }
			        break;
		        default:
			        // NORMAL and unknown styles draw the image once at the top-left, at its own
			        // size.
			        offscreenGfx.drawImage(image, 0, 0, imageWidth, imageHeight, this);
			        break;
		        } // end switch
		        offscreenGfx.dispose();

		        g.drawImage(offscreenImage, 0, 0, clientWidth, clientHeight, this);
            }
	    } else {
	        g.drawImage(offscreenImage, 0, 0, clientWidth, clientHeight, this);
	    }
    }

    /**
     * Mise a jour direct de la reference de l'image et
     * remise a flag a true
     */
    public void setImage(Image img) {
	    image = img;
	    changed = true;
    }

    /**
     * Mise a jour de la reference de l'image par l'url
     * et remise du flag a true.
     */
    public void setImage(URL url) throws MalformedURLException {
	    // The image is reloaded only for a new URL. The same URL only repaints.
	    if (imageUrl == null || !imageUrl.equals(url)) {
	        imageUrl = url;
	        if (imageUrl != null) {            
		        image = getToolkit().getImage(imageUrl);	
		        if (image != null) {
		            // Un media est maintenant present dans l'environnement
		            MediaTracker mt = new MediaTracker(this);
		            try {
			            mt.addImage(image, 0);
			            mt.waitForAll();
		            } catch (InterruptedException ie) {}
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
     * Mise a jour de la reference de l'image par l'url
     * et remise du flag a true.
     */
    public void setImage(String url) {
	    if (url != null) {		
	        // Unlike the URL variant, this always reloads and treats the string as a file name.
	        image = getToolkit().getImage(url);
    	    if (image != null) { 
		        // Un media est maintenant present dans l'environnement
		        MediaTracker mt = new MediaTracker(this);
		        try {
		            mt.addImage(image, 0);
		            mt.waitForAll();
		        } catch (InterruptedException ie) {}    
	        }
        }
	    changed = true;
	    repaint();
    }

    /**
     * Mise a jour de la variable du style d'
     * affichage de l'image
     */
    public void setStyle(int newStyle) {
        // Repaints only when the style actually changes.
        if (newStyle != imageStyle) {
	        imageStyle = newStyle;
	        changed = true;
	        repaint();
	    }
    }

    /**
     * Retourne l'entier selon le style d'affichage de
     * l'image
     */
    public int getStyle() {
        return imageStyle;
    }

    /**
     * Retourne la reference de l'image
     */
    public Image getImage() {
        return image;
    }

    /**
     * Retourne l'url de l'image
     */
    public URL getImageUrl() throws MalformedURLException {
        return imageUrl;
    }

    /**
     * La methode permet de controler si l'
     * image doit etre a echelle (true ou false)
     */
    public void setScaled(boolean flag) {
        // The flag does not set changed, so it takes effect at the next size, image or style
        // change.
        scaled = flag;
    }

    /**
     * Rerourne une donnees booleennes selon
     * l'echelle de l'image
     */
    public boolean isScaled() {
        return scaled;
    }   

    /**
     * Le main est la uniquement pour tester
     * l'objet. Ainsi, vous pouvez changer le style
     * de l'image en appuyant sur une touche
     */
    public static void main(String[] args) {
        Frame f = new Frame();
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                System.exit(0);
            }
        });    
        final ImageJPanel i = new ImageJPanel();
		i.setStyle(testStyle);
		try {
		    i.setImage(testImage);
		} catch (Exception e) {	
		    System.out.println("error");
		}
		f.setSize(800,600);
		f.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Each key moves to the next style. Past CHECKBOARD, the style falls to the
				// default drawing.
				i.setStyle(i.getStyle()+1);
			    i.repaint();
        	}
		});    
		f.add(i);
		f.setVisible(true);
    }
}
