import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet of Lời Nguyền Xác Ướp. It holds the screens that the others show and the menu
 * settings that the game reads.
 */
public class SunnetMIDlet extends MIDlet {

	// high scores and the saved stage, loaded on first use
	private static HighScores highScores;

	Display display;

	// SCREENS
	SunnetCanvas sunnetCanvas;
	HighScoreScreen highScoreScreen;
	HelpForm helpForm;
	SoundForm soundForm;

	// SETTINGS
	/** True for English, false for Vietnamese. */
	boolean menuLanguage = false;
	boolean sound;

	/**
	 * Returns the high score table, loading it from its record store on the first call.
	 */
	public static HighScores getScore(){
		if(highScores == null) {
			highScores = new HighScores("MummyScores");
			highScores.load();
		}
		return highScores;
	}

	/**
	 * On the first call builds the menu and its screens and shows the splash screen, which hands
	 * over to the menu. Later calls, after a pause, keep the current screen.
	 */
	protected void startApp(){
		if(display == null) {
			display = Display.getDisplay(this);
			helpForm = new HelpForm(this);
			soundForm = new SoundForm(this);
			highScoreScreen = new HighScoreScreen(this);
			sunnetCanvas = new SunnetCanvas(this);
			display.setCurrent(new SplashCanvas(this));
		}
	}

	protected void pauseApp(){
	}

	protected void destroyApp(boolean unconditional){
	}
}
