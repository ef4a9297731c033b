/*
 * A JList whose rows are JCheckBox objects held in a DefaultListModel. A press on a row toggles
 * its box if the box is enabled and shows the box's tool-tip text in the description label. The
 * renderer returns the stored check box itself, recoloured for selection, so the checked state
 * lives in the model's boxes.
 */
package installshield;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class CheckBoxList extends JList
{
	protected static Border noFocusBorder = new EmptyBorder(1,1,1,1);
	private int count = 0;

	DefaultListModel listModel = new DefaultListModel();

	public CheckBoxList(final JPanel panel, final JLabel labDescript)
	{

		this.setModel( listModel );              // use model and not vector

		setCellRenderer( new CellRenderer() );

		addMouseListener(new MouseAdapter()
		{
			public void mousePressed( MouseEvent e )
			{
				// locationToIndex returns -1 only for an empty list; a press below the last row
				// maps to the nearest row.
				int index = locationToIndex( e.getPoint() );

				if( index != -1 )
				{

					JCheckBox cb = (JCheckBox) getModel().getElementAt( index );

					// A disabled box is not toggled, but its description is still shown.
					if (cb.isEnabled() == true)
						cb.setSelected ( !cb.isSelected() );

					labDescript.setText( cb.getToolTipText() );
				}
				// Toggling a box does not notify the list model, so the list and panel must be
				// repainted explicitly to show the new state.
				repaint();
				panel.repaint();
			}
		}
		);

		setVisibleRowCount(6);
        // With six visible rows of 25 pixels, the preferred viewport height is 150 pixels.
        setFixedCellHeight( 25 );
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	}

	/**
	 * Appends to the existing model instead of replacing it, so calling this twice lists the boxes
	 * twice; every element must be a JCheckBox or the cast throws.
	 */
	public void setListData( Vector data )
	{
		for( int i = 0; i < data.size(); i++ )
		{
			JCheckBox cb = (JCheckBox) data.get(i);
			listModel.addElement( cb );
		}
	}

	protected class CellRenderer implements ListCellRenderer
	{

		public Component getListCellRendererComponent(
			JList list, Object value, int index,
			boolean isSelected, boolean hasFocus)
			{
			// The same component is reused for painting, so the colours and border set here stay
			// on the stored box.
			JCheckBox checkbox = (JCheckBox) value;
			checkbox.setBackground(isSelected ?
				getSelectionBackground() : getBackground());
			checkbox.setForeground(isSelected ?
				getSelectionForeground() : getForeground());
			checkbox.setBorder(isSelected ?
				UIManager.getBorder(
				"List.focusCellHighlightBorder") :noFocusBorder);
			return checkbox;
			}
	}
	public int getcount()
	{
		return count;
	}
}
