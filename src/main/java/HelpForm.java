import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The HelpForm displays the in-game help text.
 */
public final class HelpForm extends Form implements CommandListener {
	
	/**
	 * Reference to the MIDlet.
	 */
	private SunnetMIDlet midlet;

	// COMMANDS	
	private Command backCommand = new Command("Back", Command.BACK, 0);
	private Command returnCommand = new Command("Quay Về", Command.BACK, 0);

	// ITEMS
	private StringItem helpText;

	/**
	 * Constructor for the HelpForm.
	 * 
	 * @param midlet
	 * 			reference to the MIDlet
	 */
	public HelpForm(SunnetMIDlet midlet){
		// The empty title is replaced by refreshText.
		super("");
		this.midlet = midlet;

		// add components
		helpText = new StringItem(null, "");		
		append(helpText);

		// modular method
		refreshText();

		// add listener
		setCommandListener(this);
	}

	/**
	 * Sets the title, text and command for the current menu language.
	 */
	public final void refreshText(){
		// add language specifc commands
		addCommand(this.backCommand);
		// Both back commands are added, then the other language's one is removed. Calling this
		// again after a language change leaves exactly one, since adding a command already present
		// has no effect.
		addCommand(this.returnCommand);
		if(this.midlet.menuLanguage) {
			// English
			this.setTitle("HELP");
			this.helpText.setText(" YOU ARE AN ADVENTURE AND YOU HAVE TO FIND THE TREASURE WITHOUT FIGHTING THE MUMMY .\nREMEMBER THAT THE OPPONENT IS STRONGER AND FASTER THAN YOU .\nUSE YOUR INTELLIGENCE TO DEFEATE THEM!");
			removeCommand(this.returnCommand);
		}
		else {
			// Vietnamese
			this.setTitle("GIÚP ĐỠ");
			this.helpText.setText("BẠN LÀ MỘT NHÀ THÁM HIỂM TRONG CHUYẾN PHIÊU LƯU TÌM KHO BÁU .\nHÃY TRÁNH ĐỤNG ĐỘ VỚI KẺ THÙ NHANH HƠN VÀ MẠNH HƠN BẠN .VÀ DÙNG TRÍ THÔNG MINH CỦA MÌNH ĐỂ KHUẤT PHỤC CHÚNG!");
			removeCommand(this.backCommand);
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
		// Only the back command of the current language leads back to the main canvas.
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
