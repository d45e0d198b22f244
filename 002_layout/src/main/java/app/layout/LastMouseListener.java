/*
 * Keeps the most recent mouse event of any kind, whether click, press, release, enter, exit, move
 * or drag, in a package-visible field for other code to read.
 */
package app.layout;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

final class LastMouseListener implements MouseInputListener
{
	/**
	 * Null until the first event arrives; every callback overwrites it, so only the latest event
	 * is kept.
	 */
	MouseEvent lastEvent;

	LastMouseListener(){}

	public void mouseClicked(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mouseEntered(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mouseExited(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mousePressed(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mouseReleased(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mouseDragged(MouseEvent e)
	{
		lastEvent = e;
	}

	public void mouseMoved(MouseEvent e)
	{
		lastEvent = e;
	}
}
