import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The GameBoard shows the level and the score reached after the closing room.
 */
final class GameBoard extends Form implements CommandListener {

	/** Reference to the MIDlet */
	private SunnetMIDlet midlet;

	// COMMANDS
	private Command ok = new Command("OK", Command.SCREEN, 1);
	private Command select = new Command("CHỌN", Command.SCREEN, 1);

	private int score;

	/**
	 * Constructor for the GameBoard.
	 * 
	 * @param midlet
	 * 			reference to the MIDlet
	 * @param level
	 * 			the level reached
	 * @param score
	 * 			the score reached
	 */
	public GameBoard(SunnetMIDlet midlet, int level, int score) {
		super("");
		this.midlet = midlet;
		this.score = score;

		// Both commands are added, then the other language's one is removed.
		this.addCommand(ok);
		this.addCommand(select);
		if(this.midlet.menuLanguage) {
			// English
			this.setTitle("SCORE BOARD");
			this.append(new StringItem("LEVEL ", String.valueOf(level)));
			this.append(new StringItem("SCORE ", String.valueOf(score)));
			this.removeCommand(select);
		}
		else {
			// Vietnamese
			this.setTitle("BẢNG ĐIỂM");
			this.append(new StringItem("MÀN ", String.valueOf(level)));
			this.append(new StringItem("ĐIỂM ", String.valueOf(score)));
			this.removeCommand(ok);
		}
		this.setCommandListener(this);
	}

	/**
	 * Asks for the player's name on the command of the current language.
	 */
	public final void commandAction(Command c, Displayable d){
		if(c == ok || c == select){
			this.midlet.display.setCurrent(new NameForm(this, this.midlet, this.score));
		}
	}
}
