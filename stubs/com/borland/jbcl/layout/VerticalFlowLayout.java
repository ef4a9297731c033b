// Stand-in for JBuilder's VerticalFlowLayout (no registry serves it), written from its callers:
// the visible children are stacked top to bottom with the gaps, each as wide as the container
// allows and as tall as it prefers; with vertical fill the last child takes the height left.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager
{
	int hgap = 5;
	int vgap = 5;
	boolean verticalFill = false;

	public VerticalFlowLayout()
	{
	}

	public void setHgap(int hgap)
	{
		this.hgap = hgap;
	}

	public void setVgap(int vgap)
	{
		this.vgap = vgap;
	}

	public void setVerticalFill(boolean verticalFill)
	{
		this.verticalFill = verticalFill;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return layoutSize(parent, false);
	}

	Dimension layoutSize(Container parent, boolean preferred)
	{
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, vgap);
		for (Component c : parent.getComponents())
		{
			if (!c.isVisible())
				continue;
			Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
			size.width = Math.max(size.width, d.width);
			size.height += d.height + vgap;
		}
		size.width += 2 * hgap + insets.left + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right - 2 * hgap;
		int bottom = parent.getHeight() - insets.bottom - vgap;
		int y = insets.top + vgap;
		Component last = null;
		for (Component c : parent.getComponents())
		{
			if (c.isVisible())
				last = c;
		}
		for (Component c : parent.getComponents())
		{
			if (!c.isVisible())
				continue;
			int height = c.getPreferredSize().height;
			if (verticalFill && c == last)
				height = Math.max(height, bottom - y);
			c.setBounds(insets.left + hgap, y, width, height);
			y += height + vgap;
		}
	}
}
