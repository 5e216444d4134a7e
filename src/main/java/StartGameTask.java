import java.util.TimerTask;

final class StartGameTask extends TimerTask {
	private final SokobanCanvas owner;

	StartGameTask(SokobanCanvas owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		// the timer has no other task: cancelling it ends its thread
		this.owner.timer.cancel();
		// Each run builds a new board from the owner's level and score. On failure the trace is
		// printed and the display stays as it was.
		try {
			// start the game board
			GameBoard board = new GameBoard(this.owner.midlet, 
					this.owner.level, this.owner.score);
			this.owner.midlet.display.setCurrent(board);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
