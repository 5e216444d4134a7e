/*
 * Tests HighScores on a new record store for each test: the defaults, sorted insertion, the saved
 * stage and reset. reloaded() loads a second table from the same store, so an assertion made
 * through it shows the data was written to the store, not only held in memory.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

public class HighScoresTest {
	/**
	 * A static counter, so each test gets a store name that was never used and begins with only
	 * the defaults.
	 */
	private static int stores;
	private String name;
	private HighScores table;

	/** A table on a record store of its own, loaded as getScore loads the game's. */
	@Before
	public void freshStore() throws Exception {
		// The record stores belong to the emulator, which Phone starts with the memory store
		// option.
		Phone.start();
		name = "test" + stores++;
		table = new HighScores(name);
		table.load();
	}

	private HighScores reloaded() {
		HighScores again = new HighScores(name);
		again.load();
		return again;
	}

	@Test
	public void aNewStoreHoldsTheDefaults() {
		assertArrayEquals(new String[] {"AAAA", "AAAA", "AAAA"}, reloaded().getNames());
		assertArrayEquals(new long[] {0, 0, 0}, reloaded().getScores());
		assertEquals(1, reloaded().stageLevel);
		assertEquals(0, reloaded().stageScore);
	}

	@Test
	public void addScoreKeepsTheTableSortedWithATieAboveTheEqualEntry() {
		// DUNG ties BINH at 20 but is added later, and is expected above BINH.
		table.addScore(20, "BINH");
		table.addScore(30, "CUONG");
		table.addScore(20, "DUNG");
		assertArrayEquals(new String[] {"CUONG", "DUNG", "BINH"}, reloaded().getNames());
		assertArrayEquals(new long[] {30, 20, 20}, reloaded().getScores());

		// below all three: nothing changes
		table.addScore(10, "EM");
		// The table holds three entries, all above 10, so 10 does not qualify.
		assertFalse(table.isHighScore(10));
		// The live table also keeps EM out, not just the stored copy.
		assertArrayEquals(new String[] {"CUONG", "DUNG", "BINH"}, table.getNames());
		assertArrayEquals(new long[] {30, 20, 20}, reloaded().getScores());
	}

	@Test
	public void saveStageIsReadBackByANewTable() {
		table.saveStage(7, 420);
		assertEquals(7, reloaded().stageLevel);
		assertEquals(420, reloaded().stageScore);
	}

	@Test
	public void resetScoresRestoresTheDefaults() {
		table.addScore(50, "HOA");
		table.resetScores();
		assertArrayEquals(new String[] {"AAAA", "AAAA", "AAAA"}, reloaded().getNames());
		// After reset, both the live table and a reloaded one show the defaults.
		assertArrayEquals(new long[] {0, 0, 0}, table.getScores());
	}
}
