import java.util.TimerTask;

final class FailTask extends TimerTask {
	private final SokobanCanvas owner;

	FailTask(SokobanCanvas owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		// the timer has no other task: cancelling it ends its thread
		this.owner.timer.cancel();
		// The mummy caught the player: the same level again, with the same score and stage.
		try {
			SokobanCanvas again = new SokobanCanvas(this.owner.midlet, this.owner.level,
					this.owner.score, this.owner.stage);
			again.start();
			this.owner.midlet.display.setCurrent(again);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
