import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** In a JVM of its own: after EXIT the MIDlet is gone. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		Phone.menu(6);
		Phone.waitUntil("the end of the MIDlet", 2000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
