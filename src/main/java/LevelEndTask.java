import java.util.TimerTask;

final class LevelEndTask extends TimerTask {
	private final SokobanCanvas owner;

	LevelEndTask(SokobanCanvas owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		// the timer has no other task: cancelling it ends its thread
		this.owner.timer.cancel();
		// Opens the next level on the same stage. The level bonus is 100 less one point a move,
		// never below 0.
		try {
			SokobanCanvas next = new SokobanCanvas(this.owner.midlet, this.owner.level + 1,
					this.owner.score + Math.max(0, 100 - this.owner.moveCount), this.owner.stage);
			next.start();
			this.owner.midlet.display.setCurrent(next);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
