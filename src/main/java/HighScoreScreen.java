import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The HighScoreScreen displays the high score table.
 */
public final class HighScoreScreen extends Form implements CommandListener {

	/**
	 * Reference to the MIDlet.
	 */
	private SunnetMIDlet midlet;

	// COMMANDS
	private Command backCommand = new Command("Back", Command.BACK, 0);
	private Command returnCommand = new Command("Quay Về", Command.BACK, 0);
	private Command resetCommand = new Command("Reset", Command.SCREEN, 1);
	private Command clearCommand = new Command("Xóa Điểm", Command.SCREEN, 1);

	/**
	 * Constructor for the HighScoreScreen.
	 * 
	 * @param midlet
	 * 			reference to the MIDlet
	 */
	public HighScoreScreen(SunnetMIDlet midlet){
		super("");
		this.midlet = midlet;

		// modular method
		showScores();

		// add listener
		setCommandListener(this);
	}

	/**
	 * Fills the form from the table, highest first, and sets the title and commands for the
	 * current menu language.
	 */
	public final void showScores(){
		String[] names = SunnetMIDlet.getScore().getNames();
		long[] scores = SunnetMIDlet.getScore().getScores();
		deleteAll();
		for(int i = 0; i < names.length; i++) {
			append(new StringItem(null, (i + 1) + ". " + names[i] + "  " + scores[i] + "\n"));
		}

		// add language specifc commands
		addCommand(this.backCommand);
		addCommand(this.resetCommand);
		// Both pairs are added, then the other language's pair is removed.
		addCommand(this.returnCommand);
		addCommand(this.clearCommand);
		if(this.midlet.menuLanguage) {
			// English
			this.setTitle("HIGH SCORES");
			removeCommand(this.returnCommand);
			removeCommand(this.clearCommand);
		}
		else {
			// Vietnamese
			this.setTitle("ĐIỂM CAO");
			removeCommand(this.backCommand);
			removeCommand(this.resetCommand);
		}
	}

	/**
	 * Returns to the main canvas, or empties the table, on a command of the current language.
	 * 
	 * @param c
	 * 			the invoked command
	 * @param d
	 * 			the displayable the command came from
	 */
	public final void commandAction(Command c, Displayable d){
		// Only the current language's commands are on the form.
		if(c == this.backCommand || c == this.returnCommand) {
			this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
		}
		else if(c == this.resetCommand || c == this.clearCommand) {
			SunnetMIDlet.getScore().resetScores();
			showScores();
		}
	}
}
