/*
 * Keeps the mouse button state from AWT events and the pointer position that the game loop pushes
 * in. The synchronized methods share this state between the event thread and the loop.
 */
package lp.motor;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MouseHandler implements MouseListener
{
	private Point mousePosition = new Point(0, 0);
	private boolean pressed, justPressed;
	
	protected synchronized void update(Point mousePosition)
	{
		this.mousePosition = mousePosition;
	}
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		return;
	}

	@Override
	public synchronized void mousePressed(MouseEvent e)
	{
		justPressed = true;
		pressed = true;
	}

	@Override
	public synchronized void mouseReleased(MouseEvent e)
	{
		justPressed = false;
		pressed = false;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		return;
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		return;
	}
	
	/**
	 * Returns the same Point object that was last passed to update.
	 */
	public Point getMousePosition()
	{
		return mousePosition;
	}
	
	public synchronized boolean isButtonJustPressed()
	{
		boolean temp = justPressed;
		// Reading clears the flag, so after each press only the first call returns true.
		justPressed = false;
		return temp;
	}
	
	public synchronized boolean isButtonPressed()
	{
		return pressed;
	}
}
