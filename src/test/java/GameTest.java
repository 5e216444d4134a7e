/*
 * Plays three whole games through the emulated phone: clearing level 1 opens level 2 with its
 * bonus and CONTINUE resumes it, the mummy catching the player restarts the level, and the closing
 * room leads through GameBoard and NameForm into the high score table. Each test leaves the menu
 * showing or returns to it, so the next test's Phone.menu can find it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class GameTest {
	@Test
	public void clearingLevelOneOpensLevelTwoAndContinueResumesIt() throws Exception {
		Phone.start();
		Phone.menu(0);
		SokobanCanvas game = Phone.waitFor(SokobanCanvas.class, 3000);
		// One way through level 1 on the stage-2 board. Phone.move holds each key until moveCount
		// changes, so all eleven moves are counted.
		int[] way = {Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP, Phone.UP, Phone.UP, Phone.UP,
				Phone.RIGHT, Phone.UP, Phone.RIGHT, Phone.UP};
		for (int key : way) {
			Phone.move(game, key);
		}
		// LevelEndTask builds a new canvas with level + 1 and shows it, so waiting for level 2
		// catches that canvas.
		Phone.waitUntil("level 2", 5000, () -> Phone.current() instanceof SokobanCanvas
				&& ((SokobanCanvas) Phone.current()).level == 2);
		SokobanCanvas next = (SokobanCanvas) Phone.current();
		// 100 less the 11 moves
		assertEquals(89, next.score);
		// LevelEndTask passes the stage on unchanged.
		assertEquals(2, next.stage);

		// The menu starts in Vietnamese, so the game's back command bears this label; it saves the
		// stage that CONTINUE reads.
		Phone.command("Quay Về");
		Phone.menu(1);
		// The resumed canvas is also level 2, so only a different instance shows that a new game
		// started.
		Phone.waitUntil("the saved level", 3000, () -> Phone.current() instanceof SokobanCanvas
				&& Phone.current() != next);
		SokobanCanvas resumed = (SokobanCanvas) Phone.current();
		assertEquals(2, resumed.level);
		assertEquals(89, resumed.score);
		Phone.command("Quay Về");
	}

	@Test
	public void theMummyCatchingThePlayerRestartsTheLevel() throws Exception {
		Phone.start();
		// Sets the stageLevel and stageScore that CONTINUE passes to startGame.
		SunnetMIDlet.getScore().saveStage(1, 40);
		Phone.menu(1);
		SokobanCanvas game = Phone.waitFor(SokobanCanvas.class, 3000);
		Phone.move(game, Phone.RIGHT);
		Phone.move(game, Phone.UP);
		Phone.move(game, Phone.UP);
		Phone.move(game, Phone.RIGHT);
		// The level stays 1 when the game restarts, so the new screen is told apart from the old
		// one by instance.
		Phone.waitUntil("the level again", 6000, () -> Phone.current() instanceof SokobanCanvas
				&& Phone.current() != game);
		SokobanCanvas again = (SokobanCanvas) Phone.current();
		assertEquals(1, again.level);
		// FailTask passes the old score and stage unchanged, so the saved 40 comes back without a
		// bonus.
		assertEquals(40, again.score);
		assertEquals(0, again.moveCount);
		Phone.command("Quay Về");
	}

	@Test
	public void theClosingRoomLeadsThroughTheBoardAndTheNameToTheTable() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		SunnetMIDlet.getScore().saveStage(20, 1234);
		Phone.menu(1);
		GameBoard board = Phone.waitFor(GameBoard.class, 8000);
		// The Vietnamese board keeps only the "CHỌN" command, because the constructor removes
		// "OK".
		assertEquals("BẢNG ĐIỂM", board.getTitle());
		// The items are read in the order they were appended: level first, then score.
		assertEquals("20", ((StringItem) board.get(0)).getText());
		assertEquals("1234", ((StringItem) board.get(1)).getText());
		Phone.command("CHỌN");
		NameForm name = Phone.waitFor(NameForm.class, 1000);
		((TextField) name.get(0)).setString("MINH");
		Phone.command("CHỌN");
		Phone.waitFor(SunnetCanvas.class, 1000);
		assertEquals("MINH", SunnetMIDlet.getScore().getNames()[0]);
		assertEquals(1234, SunnetMIDlet.getScore().getScores()[0]);
		// The shared highScoreScreen already lists the new entry, in the showScores format of
		// number, name, two spaces, score and newline.
		assertEquals("1. MINH  1234\n", ((StringItem) midlet.highScoreScreen.get(0)).getText());
	}
}
