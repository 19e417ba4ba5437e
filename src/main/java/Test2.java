/*
 * Shows a panel inside a tabbed pane in a window, with a button that moves the panel into a new
 * window and puts it back when that window closes. A Swing component has only one parent, so
 * adding panel1 or the button to another container takes it out of the previous one.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class Test2 extends JTabbedPane{
	JFrame frame1;
	TextPanel panel1, panel2;
	JButton detachButton;

	boolean hasTabbedPane;

	public Test2(boolean hasTabbedPane) {
	    this.hasTabbedPane = hasTabbedPane;

	    panel1 = new TextPanel("Blah");
	    panel2 = new TextPanel("Blah 2");

	    
	    detachButton = new JButton("Detach");
	    detachButton.setPreferredSize(new Dimension(100, 50));
	    detachButton.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent evt) {
	        // Each click opens a new window that disposes itself on close, so the panel can be
	        // moved out again later.
	        final JFrame newframe = new JFrame("Destination Frame");
	        newframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        newframe.addWindowListener(new WindowAdapter() {
	            public void windowClosing(WindowEvent e) {
	              ((Window)e.getSource()).remove(panel1);
	              add(panel1, BorderLayout.NORTH);
	              revalidate();
	              repaint();
	            }
	          });

	        newframe.getContentPane().add(panel1, BorderLayout.CENTER);
	        newframe.setSize(100, 100);
	        newframe.setLocation(100, 0);
	        newframe.setVisible(true);
	        repaint();
	      }
	    });

	    add(panel1, BorderLayout.NORTH);
	    add(detachButton, BorderLayout.SOUTH);

	    frame1 = new JFrame("Source Frame");
	    frame1.addWindowListener(new WindowAdapter() {
	        public void windowClosing(WindowEvent e) {
	          // Closing the first window ends the program.
	          System.exit(0);
	        }
	      });
	    // Two rows: this pane, optionally wrapped in an outer tab, above the button.
	    frame1.getContentPane().setLayout(new GridLayout(2, 1));

	    if (hasTabbedPane) {
	      JTabbedPane tb = new JTabbedPane();
	      tb.addTab("tab", null, this, "tab");
	      frame1.getContentPane().add(tb);
	    } else {
	      frame1.getContentPane().add(this);
	    }

	    // Moves the button out of this pane into the window's second row.
	    frame1.getContentPane().add(detachButton);
	    frame1.setSize(100, 100);
	    frame1.setVisible(true);
	  }

	/**
	 * Prints the component tree depth-first, one line per child with its nesting level.
	 */
	private void showComponents(Component c, int level){
		
		if (c instanceof Container){
			Component[] cs;
			cs = ((Container)c).getComponents();
			if (cs!=null){
				for(int i=0;i<cs.length;i++){
					System.out.println("Level "+level+ " -> "+cs[i]);
					showComponents(cs[i], level+1);
				}
			}
		}
	}
	  class TextPanel extends JPanel {
	    JLabel filler;

	    public TextPanel() {
	      
	    }
	    public TextPanel(String text) {
	      filler = new JLabel(text);
	      filler.setHorizontalAlignment(SwingConstants.CENTER);

	      setLayout(new GridLayout(1, 1));
	      add(filler);
	    }
	    /**
	     * Resets the layout to a single cell before adding the label.
	     */
	    public void addLabel(JLabel label){
	    	
	    	setLayout(new GridLayout(1, 1));
		    add(label);
		    revalidate();
	    }
	    /**
	     * Null for a panel built without text.
	     */
	    public JLabel getLabel(){
	    	return filler;
	    }
	  }

	  public static void main(String[] args) {
	    new Test2(true);
	  }
	}
