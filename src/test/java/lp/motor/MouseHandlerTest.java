/*
 * Checks MouseHandler directly, without a window, passing null events: a press shows as just
 * pressed to one read only, and a release before that read clears it.
 */
package lp.motor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MouseHandlerTest
{
	@Test
	public void justPressedIsConsumedByItsRead()
	{
		MouseHandler handler = new MouseHandler();
		handler.mousePressed(null);
		assertTrue(handler.isButtonJustPressed());
		assertFalse(handler.isButtonJustPressed());
		assertTrue(handler.isButtonPressed());
	}
	
	@Test
	public void releaseBeforeTheReadClearsJustPressed()
	{
		MouseHandler handler = new MouseHandler();
		handler.mousePressed(null);
		handler.mouseReleased(null);
		assertFalse(handler.isButtonJustPressed());
		assertFalse(handler.isButtonPressed());
	}
}
