/*
 * Plays the splash again on a new SplashCanvas and samples its fields every 10 ms until the menu
 * replaces it. It checks that each colour component stays between 0 and 255, that all three phases
 * appear, and that the splash takes over two seconds.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashFadesThroughBothTitlesAndHandsOverToTheMenu() throws Exception {
		SunnetMIDlet midlet = Phone.start();
		// The screen that startApp showed first.
		assertTrue(Phone.firstScreen instanceof SplashCanvas);

		long start = System.currentTimeMillis();
		SplashCanvas splash = new SplashCanvas(midlet);
		midlet.display.setCurrent(splash);
		Phone.waitFor(SplashCanvas.class, 1000);
		boolean logo = false, introduction = false, title = false;
		while (!(Phone.current() instanceof SunnetCanvas)) {
			assertTrue("splash still on after 6 s", System.currentTimeMillis() - start < 6000);
			for (int i = 0; i < 3; i++) {
				assertTrue(splash.logoColor[i] >= 0 && splash.logoColor[i] <= 255);
				assertTrue(splash.textColor[i] >= 0 && splash.textColor[i] <= 255);
			}
			// Each flag marks one phase: the logo visible, "Giới thiệu" fading in after it, and a
			// negative fadeState for the game's title.
			logo |= splash.showLogo > 0 && splash.logoColor[0] > 0;
			introduction |= splash.showLogo == 0 && splash.fadeState > 0 && splash.textColor[0] > 0;
			title |= splash.fadeState < 0;
			Thread.sleep(10);
		}
		assertTrue(logo && introduction && title);
		assertTrue(System.currentTimeMillis() - start > 2000);
	}
}
