import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows an exclusive ON/OFF choice. updateLanguage relabels the entries by index, so index 0 must
 * stay ON and index 1 OFF.
 */
public final class SoundForm extends Form implements CommandListener {
	
	/**
	 * Reference to the MIDlet.
	 */
	private SunnetMIDlet midlet;

	// COMMANDS	
	private Command backCommand = new Command("Back", Command.BACK, 1);
	private Command returnCommand = new Command("Quay Về", Command.BACK, 1);
	
	public ChoiceGroup soundChoice = new ChoiceGroup("SOUND", Choice.EXCLUSIVE);
	
	/**
	 * Constructor for the SoundForm.
	 * 
	 * @param midlet
	 * 			reference to the MIDlet
	 */
	public SoundForm(SunnetMIDlet midlet){
		super("");
		this.midlet = midlet;

		// add components
		this.soundChoice.append("ON", null);
		this.soundChoice.append("OFF", null);
		this.append(soundChoice);

		// modular method
		updateLanguage();

		// add listener
		setCommandListener(this);
	}

	/**
	 * Sets the labels, title and command for the current menu language.
	 */
	public final void updateLanguage(){
		// add language specifc commands
		this.addCommand(this.backCommand);
		// Both back commands are added, then the other language's one is removed, so exactly one
		// stays after a language change.
		this.addCommand(this.returnCommand);
		if(this.midlet.menuLanguage) {
			// English
			this.soundChoice.setLabel(" SOUND ");
			this.soundChoice.set(0, " ON ", null);
			this.soundChoice.set(1, " OFF ", null);
			this.removeCommand(this.returnCommand);
			this.setTitle("SETTING");
		}
		else {
			// Vietnamese
			this.soundChoice.setLabel(" ÂM THANH ");
			this.soundChoice.set(0, " BẬT ", null);
			this.soundChoice.set(1, " TẮT ", null);
			this.removeCommand(this.backCommand);
			this.setTitle("CÀI ĐẶT");
		}
	}

	/**
	 * Returns to the main canvas on the back command of the current language.
	 * 
	 * @param c
	 * 			the invoked command
	 * @param d
	 * 			the displayable the command came from
	 */
	public final void commandAction(Command c, Displayable d){
		// Only the back command of the current language returns to the main canvas.
		if(this.midlet.menuLanguage) {
			// English
			if(c == backCommand){
				try {
					// garbage collect resources
					Runtime.getRuntime().gc();
					this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 		
		}			
		else {
			// Vietnamese			
			if(c == returnCommand){
				try {
					// garbage collect resources
					Runtime.getRuntime().gc();
					this.midlet.display.setCurrent(this.midlet.sunnetCanvas);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 		
		}
	}
}
