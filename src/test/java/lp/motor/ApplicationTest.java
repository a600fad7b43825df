/*
 * Starts one game on a daemon thread before all tests, then checks it from outside through its
 * window, a screen Robot, and volatile counters and readings that the game's update and render
 * write. All tests share that running game, so each one records the counters before it acts and
 * then waits for later frames. waitFor polls for up to about ten seconds and fails if the
 * condition still does not hold.
 */
package lp.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

public class ApplicationTest
{
	/**
	 * The game thread writes these fields and the test thread reads them, and volatile makes each
	 * write visible to the polling reads.
	 */
	private static volatile int updates, renders, justPressed;
	private static volatile boolean pressed;
	private static volatile Point position;
	private static Frame frame;
	private static Robot robot;
	
	@BeforeClass
	public static void startGame() throws Exception
	{
		robot = new Robot();
		Thread game = new Thread(() -> Application.start(200, 100, "Test game", 30, new Context()
		{
			@Override
			public void update(MouseHandler handler)
			{
				position = handler.getMousePosition();
				pressed = handler.isButtonPressed();
				if (handler.isButtonJustPressed())
				{
					justPressed++;
				}
				updates++;
			}
			
			@Override
			public void render(Graphics graphics)
			{
				graphics.setColor(Color.RED);
				graphics.fillRect(0, 0, 10, 10);
				renders++;
				// A slow frame: the loop sleeps only what is left of it.
				robot.delay(20);
			}
		}));
		game.setDaemon(true);
		game.start();
		// Waits for more than one render so that the loop is running before the first window is
		// taken from Frame.getFrames.
		waitFor(() -> renders > 1);
		frame = Frame.getFrames()[0];
	}
	
	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
	
	private static void waitFrames() throws InterruptedException
	{
		int updated = updates, rendered = renders;
		// Requires three more updates and three more renders than at the call, so at least one
		// whole frame runs after the caller's action.
		waitFor(() -> updates > updated + 2 && renders > rendered + 2);
	}
	
	/**
	 * The drawable area's top left on screen.
	 */
	private static Point origin()
	{
		Point origin = frame.getLocationOnScreen();
		// Adding the insets for the title bar and borders turns the window's screen position into
		// the position of the drawable area's pixel (0, 0).
		origin.translate(frame.getInsets().left, frame.getInsets().top);
		return origin;
	}
	
	@Test
	public void opensWindowWithDrawableAreaOfTheGivenSize()
	{
		Insets insets = frame.getInsets();
		assertEquals("Test game", frame.getTitle());
		assertEquals(200, frame.getWidth() - insets.left - insets.right);
		assertEquals(100, frame.getHeight() - insets.top - insets.bottom);
		assertEquals(200, Application.getWidth());
		assertEquals(100, Application.getHeight());
	}
	
	@Test
	public void eachFrameUpdatesAndShowsWhatRenderDraws() throws Exception
	{
		waitFrames();
		Point origin = origin();
		assertEquals(Color.RED, robot.getPixelColor(origin.x, origin.y));
		// The red square covers x and y from 0 to 9, so (10, 10) lies just outside it.
		assertEquals(Color.BLACK, robot.getPixelColor(origin.x + 10, origin.y + 10));
	}
	
	@Test
	public void keepsTheFrameRateWhenFramesTakeTime() throws Exception
	{
		int rendered = renders;
		Thread.sleep(1000);
		// A rate of 30 allows about 30 renders in a second, even though each render takes 20 ms,
		// and the bound leaves slack for timing.
		assertTrue(renders - rendered > 24);
	}
	
	@Test
	public void pointerIsInBackBufferCoordinatesAndKeptOutside() throws Exception
	{
		Point origin = origin();
		robot.mouseMove(origin.x + 30, origin.y + 40);
		waitFor(() -> new Point(30, 40).equals(position));
		// Moving above and left of the area, then waiting for frames, checks that the last
		// position inside stays reported.
		robot.mouseMove(origin.x - 20, origin.y - 20);
		waitFrames();
		assertEquals(new Point(30, 40), position);
	}
	
	@Test
	public void heldPressIsPressedAndJustPressedOnce() throws Exception
	{
		Point origin = origin();
		robot.mouseMove(origin.x + 50, origin.y + 50);
		int before = justPressed;
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> pressed);
		waitFrames();
		assertTrue(pressed);
		assertEquals(before + 1, justPressed);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> !pressed);
	}
}
