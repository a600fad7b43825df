/*
 * Opens a Swing window whose drawable area is exactly width by height, then runs a loop at a
 * target frame rate. Each frame asks the context to update from the mouse handler, render into an
 * off-screen image, and have that image copied inside the window borders. start must fill the
 * static fields before the private constructor runs, because the constructor sizes the frame and
 * buffer from them. The pointer position is read each frame, moved into buffer coordinates, and
 * passed to the handler, while button events reach the handler through its listener.
 */
package lp.motor;

import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Application
{
	private static int width, height;
	private static String title;
	private static Context context;
	private static float fps;
	
	private JFrame frame;
	private MouseHandler handler;
	private BufferedImage backBuffer;
	private Insets insets;
	private boolean pressedUsed;
	private boolean running = true;
	
	private Application()
	{
		frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// pack makes the frame displayable, so getInsets returns the real border sizes used below.
		frame.pack();
		insets = frame.getInsets();
		// Adding the insets leaves a client area equal to the buffer, for example 800 by 600 plus
		// the title bar.
		frame.setSize(insets.left + width + insets.right, insets.top + height + insets.bottom);
		backBuffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		frame.setTitle(title);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		handler = new MouseHandler();
		frame.addMouseListener(handler);
	}
	
	public static void start(int width, int height, String title, float fps, Context context)
	{
		Application.width = width;
		Application.height = height;
		Application.title = title;
		Application.context = context;
		Application.fps = fps;
		
		new Application().run();
	}
	
	private void run()
	{
		long prevTime = System.currentTimeMillis();
		
		while (running)
		{
			context.update(handler);
			context.render(backBuffer.getGraphics());
			frame.getGraphics().drawImage(backBuffer, insets.left, insets.top, frame);
			
			// This is null while the pointer is outside the frame, which leaves the previous
			// position in the handler.
			Point point = frame.getMousePosition();
			if (point != null)
			{
				point.x -= insets.left;
				point.y -= insets.top;
				handler.update(point);
			}
			
			// prevTime was taken when this frame began, so the sleep is shortened by its work.
			long elapsed = System.currentTimeMillis() - prevTime;

			/*
			 * 1000 == miliseconds
			 * fps == frames per second
			 */
			if (1000 / fps - elapsed > 0)
			{
				// At 60 fps with 5 ms of work, 1000 / 60 - 5 is about 11.67, and the cast sleeps
				// 11 ms.
				try
				{
					/*
					 * 1000 == miliseconds
					 * fps == frames per second
					 */
					Thread.sleep((long) (1000 / fps - elapsed));
				}
				catch (InterruptedException e)
				{
				}
			}
			// Taking the time after the sleep means the next elapsed value measures only that
			// frame's work.
			prevTime = System.currentTimeMillis();
		}
		
		frame.setVisible(false);
	}
	
	public static int getWidth()
	{
		return width;
	}
	
	public static int getHeight()
	{
		return height;
	}
}
