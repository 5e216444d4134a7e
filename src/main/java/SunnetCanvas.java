import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu. The joystick moves the highlight, fire or the left soft key chooses.
 */
public final class SunnetCanvas extends Canvas {

	/**
	 * Reference to the MIDlet.
	 */
	private SunnetMIDlet midlet;

	/**
	 * False while a game runs; keys are ignored then. Whoever shows the menu again sets it first.
	 */
	public boolean running = true;

	// ITEMS, in the order of the choose switch
	private String[] englishItems = {"NEW GAME", "CONTINUE", "HIGH SCORES", "SETTING", "HELP", "TIẾNG VIỆT", "EXIT"};
	private String[] vietnameseItems = {"CHƠI MỚI", "CHƠI TIẾP", "ĐIỂM CAO", "CÀI ĐẶT", "GIÚP ĐỠ", "ENGLISH", "THOÁT"};
	private int selected = 0;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	/**
	 * Constructor for the SunnetCanvas.
	 * 
	 * @param midlet
	 * 			reference to the MIDlet
	 */
	public SunnetCanvas(SunnetMIDlet midlet){
		this.midlet = midlet;
		this.setFullScreenMode(true);
	}

	/**
	 * Draws the items of the current language, the selected one on a bar.
	 */
	protected final void paint(Graphics g){
		String[] items = this.midlet.menuLanguage ? this.englishItems : this.vietnameseItems;
		int lineHeight = this.font.getHeight() + 4;
		int top = (this.getHeight() - items.length * lineHeight) / 2;
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setFont(this.font);
		for(int i = 0; i < items.length; i++) {
			if(i == this.selected) {
				g.setColor(255, 215, 0);
				g.fillRect(0, top + i * lineHeight, this.getWidth(), lineHeight);
				g.setColor(0, 0, 0);
			}
			else {
				g.setColor(255, 255, 255);
			}
			g.drawString(items[i], this.getWidth() / 2, top + i * lineHeight + 2, Graphics.HCENTER | Graphics.TOP);
		}
	}

	protected final void keyPressed(int keyCode){
		if(!this.running) {
			return;
		}
		int key = DeviceKeys.getInstance().translateKey(keyCode);
		if(key == 221) {
			// up, stopping at the first item
			this.selected = Math.max(0, this.selected - 1);
		}
		else if(key == 222) {
			// down, stopping at the last item
			this.selected = Math.min(this.englishItems.length - 1, this.selected + 1);
		}
		else if(key == 225 || key == -201) {
			// fire or left soft key
			choose();
		}
		repaint();
	}

	/**
	 * Does the job of the selected item.
	 */
	private void choose(){
		switch(this.selected) {
		case 0:
			// NEW GAME
			startGame(1, 0);
			break;
		case 1:
			// CONTINUE from the stage that the game's back command saved
			startGame(SunnetMIDlet.getScore().stageLevel, SunnetMIDlet.getScore().stageScore);
			break;
		case 2:
			this.midlet.display.setCurrent(this.midlet.highScoreScreen);
			break;
		case 3:
			this.midlet.display.setCurrent(this.midlet.soundForm);
			break;
		case 4:
			this.midlet.display.setCurrent(this.midlet.helpForm);
			break;
		case 5:
			// the other language
			this.midlet.menuLanguage = !this.midlet.menuLanguage;
			this.midlet.helpForm.refreshText();
			this.midlet.soundForm.updateLanguage();
			this.midlet.highScoreScreen.showScores();
			break;
		default:
			// EXIT
			this.midlet.notifyDestroyed();
		}
	}

	/**
	 * Starts a game at the given level and score on the largest board of eight tiles that fits
	 * the screen width.
	 */
	private void startGame(int level, int score){
		// index 0 of the sound choice is ON
		this.midlet.sound = this.midlet.soundForm.soundChoice.getSelectedIndex() == 0;
		int stage;
		if(this.getWidth() >= 8 * 30) {
			stage = 1;
		}
		else if(this.getWidth() >= 8 * 20) {
			stage = 2;
		}
		else {
			stage = 3;
		}
		try {
			SokobanCanvas game = new SokobanCanvas(this.midlet, level, score, stage);
			this.running = false;
			game.start();
			this.midlet.display.setCurrent(game);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
