/*
 * Draws a dot that follows the pointer over a black background, red while the button is held and
 * white otherwise, with a count of presses. update copies the handler's readings into fields, and
 * render draws from those fields.
 */
package example;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import lp.motor.Application;
import lp.motor.Context;
import lp.motor.MouseHandler;

/**
 * A mark follows the pointer, red while the button is held, under the number of presses so far.
 */
public class Example implements Context
{
	private Point mark = new Point(0, 0);
	private boolean held;
	private int presses;
	
	public static void main(String[] args)
	{
		Application.start(400, 300, "lp.motor example", 60, new Example());
	}
	
	@Override
	public void update(MouseHandler handler)
	{
		mark = handler.getMousePosition();
		held = handler.isButtonPressed();
		if (handler.isButtonJustPressed())
		{
			presses++;
		}
	}
	
	@Override
	public void render(Graphics graphics)
	{
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, Application.getWidth(), Application.getHeight());
		graphics.setColor(held ? Color.RED : Color.WHITE);
		// The offsets centre the 10 by 10 oval on the pointer: a pointer at (100, 50) fills the
		// oval from (95, 45).
		graphics.fillOval(mark.x - 5, mark.y - 5, 10, 10);
		graphics.drawString("Presses: " + presses, 10, 20);
	}
}
