import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that DeviceKeys asks for key names and game actions. It is never shown and draws nothing.
 */
final class KeyCanvas extends Canvas {

	/**
	 * Constructor for the KeyCanvas.
	 * 
	 * @param keys
	 * 			the DeviceKeys that asks this canvas
	 */
	KeyCanvas(DeviceKeys keys){
	}

	protected final void paint(Graphics g){
	}
}
