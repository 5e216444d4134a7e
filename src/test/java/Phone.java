import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs SunnetMIDlet in MicroEmulator's headless host, started once per JVM, and plays it as a
 * player would: keys and soft-key commands in, the current screen out.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** The screen that startApp showed. */
	static Displayable firstScreen;
	static SunnetMIDlet midlet;

	/** Starts the MIDlet on the first call and waits for its menu. */
	static synchronized SunnetMIDlet start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SunnetMIDlet"});
			midlet = (SunnetMIDlet) MIDletBridge.getCurrentMIDlet();
			firstScreen = waitFor(Displayable.class, 1000);
			waitFor(SunnetCanvas.class, 6000);
		}
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Waits up to ms milliseconds for the condition. */
	static void waitUntil(String what, long ms, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain for " + what + "; on screen: " + current());
			}
			Thread.sleep(5);
		}
	}

	/** Waits up to ms milliseconds for a screen of the given class and returns it. */
	static <T> T waitFor(Class<T> type, long ms) throws InterruptedException {
		waitUntil(type.getName(), ms, () -> type.isInstance(current()));
		return type.cast(current());
	}

	/** Presses and releases a key; the event thread takes the keys in order. */
	static void press(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	/** On the menu, takes the highlight up to the first item, down to the given one, and fires. */
	static void menu(int item) throws InterruptedException {
		waitFor(SunnetCanvas.class, 1000);
		for (int i = 0; i < 6; i++) {
			press(UP);
		}
		for (int i = 0; i < item; i++) {
			press(DOWN);
		}
		press(FIRE);
	}

	/** Holds a direction key until the game takes the move, as a player holds the joystick. */
	static void move(SokobanCanvas game, int keyCode) throws InterruptedException {
		int moves = game.moveCount;
		display().keyPressed(keyCode);
		try {
			waitUntil("a move to " + keyCode, 5000, () -> game.moveCount != moves);
		} finally {
			display().keyReleased(keyCode);
		}
	}

	/** Chooses the soft-key command of the current screen that bears this label. */
	static void command(String label) throws Exception {
		Displayable screen = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector list = (Vector) commands.invoke(screen);
		for (int i = 0; i < list.size(); i++) {
			Command c = (Command) list.elementAt(i);
			if (c.getLabel().equals(label)) {
				display().commandAction(c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}
}
