import java.util.TimerTask;

/**
 * Drives the splash screen, one step every run: the logo fades in and out, then the title
 * "Giới thiệu" fades in, then the game's title appears and changes from red to gold, and at last
 * the splash is marked finished.
 */
final class AnimationTask extends TimerTask {
	// Steps for the logo to fade in, and as many to fade out
	private static final int LOGO_STEPS = 6;
	// Steps for each title to fade in
	private static final int TITLE_STEPS = 4;

	private static final int[] LOGO_COLOR = {255, 160, 0};
	private static final int[] TEXT_COLOR = {255, 255, 255};
	// The game's title is drawn with 255 minus the logo's red, so this takes it from red to gold.
	private static final int[] TITLE_COLOR = {0, 215, 0};

	private final SplashCanvas owner;

	AnimationTask(SplashCanvas owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try {
			if (owner.showLogo > 0) {
				// up to full colour at step LOGO_STEPS, back to black at twice that
				int level = LOGO_STEPS - Math.abs(LOGO_STEPS - owner.logoStep);
				fade(owner.logoColor, LOGO_COLOR, level, LOGO_STEPS);
				fade(owner.textColor, TEXT_COLOR, level, LOGO_STEPS);
				if (owner.logoStep == 2 * LOGO_STEPS) {
					owner.showLogo = 0;
				} else {
					owner.logoStep++;
				}
			} else if (owner.fadeState > 0) {
				// fadeState counts the steps of "Giới thiệu" up; negative adds the game's title
				fade(owner.textColor, TEXT_COLOR, owner.fadeState, TITLE_STEPS);
				owner.fadeState = owner.fadeState == TITLE_STEPS ? -1 : owner.fadeState + 1;
			} else if (owner.fadeState > -TITLE_STEPS) {
				owner.fadeState--;
				fade(owner.logoColor, TITLE_COLOR, -owner.fadeState, TITLE_STEPS);
			} else {
				owner.finished = 0;
			}
			owner.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets each component of color to step / steps of the full one.
	 */
	private static void fade(int[] color, int[] full, int step, int steps)
	{
		for (int i = 0; i < color.length; i++) {
			color[i] = full[i] * step / steps;
		}
	}
}
