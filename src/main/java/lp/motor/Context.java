package lp.motor;

import java.awt.Graphics;

/**
 * What a game implements and hands to Application.start; called once each frame, update first.
 */
public interface Context
{
	public void update(MouseHandler handler);
	
	/**
	 * Draws into the back buffer, which is width by height.
	 */
	public void render(Graphics graphics);
}
