/*
 * Drives the main menu through Phone: starting a game and choosing its board stage, the sound
 * setting, the high score screen and its reset, switching language, and DeviceKeys codes. These
 * screens are shared across tests in the JVM, so each test changes settings back and ends where
 * Phone.menu can find the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class MenuTest {
	@Test
	public void newGameStartsLevelOneOnTheBoardThatFits() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		Phone.menu(0);
		SokobanCanvas game = Phone.waitFor(SokobanCanvas.class, 3000);
		// Item 0 calls startGame(1, 0).
		assertEquals(1, game.level);
		assertEquals(0, game.score);
		// 176 px wide: eight 20 px tiles fit, eight 30 px tiles do not
		assertEquals(2, game.stage);
		// startGame reads the sound choice at each start, and index 0, ON, is what the form starts
		// with.
		assertTrue(midlet.sound);
		// startGame clears running before it shows the game.
		assertFalse(midlet.sunnetCanvas.running);

		// the menu ignores keys while the game runs, until the game's Back
		Phone.command("Quay Về");
		Phone.waitFor(SunnetCanvas.class, 1000);
		assertTrue(midlet.sunnetCanvas.running);
	}

	@Test
	public void settingOffSilencesTheNextGame() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		Phone.menu(3);
		SoundForm setting = Phone.waitFor(SoundForm.class, 1000);
		// Index 1 is not ON, so the next startGame sets sound to false.
		setting.soundChoice.setSelectedIndex(1, true);
		Phone.command("Quay Về");
		Phone.menu(0);
		Phone.waitFor(SokobanCanvas.class, 3000);
		assertFalse(midlet.sound);
		Phone.command("Quay Về");
		// Puts ON back, because soundForm is shared and later games read it.
		setting.soundChoice.setSelectedIndex(0, true);
	}

	@Test
	public void highScoresShowTheTableAndResetEmptiesIt() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		// as NameForm stores a name
		SunnetMIDlet.getScore().addScore(70, "LAN");
		// The screen builds its items only in showScores, so addScore alone would not change what
		// it shows.
		midlet.highScoreScreen.showScores();
		Phone.menu(2);
		HighScoreScreen table = Phone.waitFor(HighScoreScreen.class, 1000);
		assertEquals("ĐIỂM CAO", table.getTitle());
		assertEquals("1. LAN  70\n", ((StringItem) table.get(0)).getText());

		// commandAction resets the table and calls showScores at once, so the next lines need no
		// wait.
		Phone.command("Xóa Điểm");
		assertEquals(0, SunnetMIDlet.getScore().getScores()[0]);
		assertEquals("1. AAAA  0\n", ((StringItem) table.get(0)).getText());
		Phone.command("Quay Về");
		Phone.waitFor(SunnetCanvas.class, 1000);
	}

	@Test
	public void theLanguageItemRelabelsTheFormsAndHelpOpensInIt() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		Phone.menu(5);
		// The key is handled on the event thread, so the test waits for the flag to change.
		Phone.waitUntil("English", 1000, () -> midlet.menuLanguage);
		assertEquals("HELP", midlet.helpForm.getTitle());
		assertEquals("SETTING", midlet.soundForm.getTitle());
		assertEquals("HIGH SCORES", midlet.highScoreScreen.getTitle());

		// The language item also refreshed helpForm, and the same instance opens, now with the
		// English "Back".
		Phone.menu(4);
		assertSame(midlet.helpForm, Phone.waitFor(HelpForm.class, 1000));
		Phone.command("Back");
		Phone.waitFor(SunnetCanvas.class, 1000);

		// Switches back to Vietnamese, so later tests find the default labels.
		Phone.menu(5);
		Phone.waitUntil("Vietnamese", 1000, () -> !midlet.menuLanguage);
		assertEquals("GIÚP ĐỠ", midlet.helpForm.getTitle());
		assertEquals("CÀI ĐẶT", midlet.soundForm.getTitle());
		assertEquals("ĐIỂM CAO", midlet.highScoreScreen.getTitle());
	}

	@Test
	public void deviceKeysTranslateEachKindOfKey() throws Exception {
		Phone.start();
		DeviceKeys keys = DeviceKeys.getInstance();
		// The test expects digits at 200 plus the digit, '#' and '*' next, soft keys at -201 and
		// -202, and joystick directions and fire at 221 to 225. SunnetCanvas acts on 221, 222, 225
		// and -201.
		assertEquals(207, keys.translateKey('7'));
		assertEquals(211, keys.translateKey('#'));
		assertEquals(212, keys.translateKey('*'));
		assertEquals(-201, keys.translateKey(Phone.LEFT_SOFT));
		assertEquals(-202, keys.translateKey(Phone.RIGHT_SOFT));
		assertEquals(221, keys.translateKey(Phone.UP));
		assertEquals(222, keys.translateKey(Phone.DOWN));
		assertEquals(223, keys.translateKey(Phone.LEFT));
		assertEquals(224, keys.translateKey(Phone.RIGHT));
		assertEquals(225, keys.translateKey(Phone.FIRE));
		// A key of no other kind gives 254.
		assertEquals(254, keys.translateKey('a'));
	}
}
