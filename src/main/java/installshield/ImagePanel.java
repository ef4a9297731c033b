package installshield;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints an image; its preferred size is the image's.
 */
public class ImagePanel extends JPanel
{
	ImageIcon icon;

	public ImagePanel(ImageIcon icon)
	{
		this.icon = icon;
	}

	/**
	 * Swaps the image; the callers repaint.
	 */
	public void changeIt(ImageIcon icon)
	{
		this.icon = icon;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(icon.getIconWidth(), icon.getIconHeight());
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(icon.getImage(), 0, 0, this);
	}
}
