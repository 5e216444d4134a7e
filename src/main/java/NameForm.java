import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The NameForm asks the player for a name to store with a high score.
 */
final class NameForm extends Form implements CommandListener {
	
	/** Reference to the MIDlet */
	private SunnetMIDlet midlet;

	// INPUT FIELDS
	private TextField nameField = new TextField("", null, 30, TextField.ANY);
	
	// COMMANDS	
	private Command ok = new Command("OK", Command.SCREEN, 1);
	private Command clear = new Command("CLEAR", Command.CANCEL, 1);
	private Command select = new Command("CHỌN", Command.SCREEN, 1);
	private Command delete = new Command("XÓACHỮ", Command.CANCEL, 1);
	
	private int score;
	
	/**
	 * Constructor for the NameForm.
	 * 
	 * @param displayForm
	 * 			the game board, not used
	 * @param midlet
	 * 			reference to the MIDlet
	 * @param sokobanScore
	 * 			the score reached
	 */
	public NameForm(GameBoard displayForm, SunnetMIDlet midlet, int sokobanScore) {
		// This title is always replaced by the language-specific title below.
		super("WHAT IS YOUR NAME");
		this.midlet = midlet;
		this.score = sokobanScore;

		// add field to this Form
		this.append(nameField);
		// add commands after field
		this.addCommand(clear);
		// All four commands are added, then the pair for the other language is removed, leaving
		// one confirm and one clear command.
		this.addCommand(ok);
		this.addCommand(delete);
		this.addCommand(select);
		// add appropriate version of text items according to language
		if(this.midlet.menuLanguage) {
			// English
			this.setTitle("COULD YOU TELL ME YOUR NAME");
			this.removeCommand(delete);
			this.removeCommand(select);
		}
		else {
			// Vietnamese
			this.setTitle("TÊN CỦA BẠN LÀ GÌ VẬY ?");
			this.removeCommand(clear);
			this.removeCommand(ok);
		}	
		// set listener
		this.setCommandListener(this);
	}

	/**
	 * Stores the entered name or clears the field, depending on the command
	 * of the current language.
	 */
	public final void commandAction(Command c, Displayable d){
		if(this.midlet.menuLanguage) {
			// English
			if(c == ok){
				try {
					// store the name if the score makes the high score table
					if(SunnetMIDlet.getScore().isHighScore(this.score)) {
						SunnetMIDlet.getScore().addScore(this.score, this.nameField.getString());
						this.midlet.highScoreScreen.showScores();
					}
					// Both of this language's commands are removed right after. Clearing can then
					// no longer reach the nulled field.
					nameField = null;
					this.removeCommand(this.ok);
					this.removeCommand(this.clear);
					Runtime.getRuntime().gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// running is set before the canvas is shown again, also when storing failed.
				this.midlet.sunnetCanvas.running = true;
				this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
			}
			else if(c == clear){
				// clear any existing text in nameField
				nameField.setString("");
			}		
		}
		else {
			// Vietnamese
			if(c == select){
				try {
					// store the name if the score makes the high score table
					if(SunnetMIDlet.getScore().isHighScore(this.score)) {
						SunnetMIDlet.getScore().addScore(this.score, 
								this.nameField.getString());
						this.midlet.highScoreScreen.showScores();
					}
					nameField = null;
					this.removeCommand(this.select);
					this.removeCommand(this.delete);
					Runtime.getRuntime().gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.midlet.sunnetCanvas.running = true;
				this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
			}
			else if(c == delete){
				// clear any existing text in nameField
				nameField.setString("");
			}		
		}
	}	
}
