import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Creates a splash screen with animated startup.
 */
public final class SplashCanvas
		extends Canvas implements Runnable {

	private Timer timer;
	private TimerTask refreshTask;

	private Font mediumFont, largeFont;
	private String titleStart = "A";
	private String titleStartTail = "CM";
	private String titleEnd = "E";
	private String titleEndTail = "CO";
	private int titleWidth;

	// animation variables
	int showLogo = 1;
	int logoStep = 1;
	int fadeState = 1;
	private int[] backgroundColor;
	int[] logoColor, textColor;
	int finished = 1;
	
	private SunnetMIDlet midlet;

	public boolean running = true;

	/**
	 * Construct a new splash screen.
	 */
	public SplashCanvas(SunnetMIDlet midlet) {
		timer = new Timer();
		mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// Width of the whole title measured in the large font. drawLogo places every title part as
		// an offset from it.
		titleWidth = largeFont.stringWidth(new StringBuffer()
				.append(titleStart).append(titleStartTail)
				.append(titleEnd).append(titleEndTail).toString());

		this.setFullScreenMode(true);

		// all colors start at black
		backgroundColor = new int[] {0, 0, 0};
		// Each array holds red, green and blue passed straight to setColor, so each element has to
		// stay within 0..255.
		logoColor = new int[] {0, 0, 0};
		textColor = new int[] {0, 0, 0};

		// Set before the timer starts, because paint uses midlet once finished reaches 0.
		this.midlet = midlet;

		// task that drives the splash screen animation
		refreshTask = new AnimationTask(this);

		// start animation
		timer.schedule(refreshTask, 0, 150);
	}

	public final void run()
	{
	}
	
	/**
	 * Called when screen has to be refreshed.
	 */
	protected final void paint(Graphics g) {
		// logo first, then the title screen
		if(showLogo > 0) {
			// The logo is drawn around a point left of and above the centre. On a 176x208 screen
			// that point is (68, 74).
			int baseX = this.getWidth() / 2 - 20, baseY = this.getHeight() / 2 - 30;
			drawLogo(g, baseX, baseY,
					backgroundColor, logoColor, textColor);
		}
		else {
			g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());

			g.setFont(this.largeFont);
			g.setColor(this.textColor[0], this.textColor[1], this.textColor[2]);
			String s = "Giới thiệu";
			g.drawString(s,
					(this.getWidth() - this.largeFont.stringWidth(s)) / 2,
					this.getHeight() / 3,
					0);
		
			// A negative fadeState adds the second title. When finished is 0 the screen is cleared
			// first, so only that title shows during the one-second pause.
			if(fadeState < 0) {
				if (finished == 0) {
					g.setColor(this.backgroundColor[0], this.backgroundColor[1], this.backgroundColor[2]);
					g.fillRect(0, 0, this.getWidth(), this.getHeight());
				}
			
				g.setFont(this.largeFont);
				// Red is 255 minus the logo's red, so this channel runs opposite to logoColor as
				// it changes.
				g.setColor(255 - this.logoColor[0], this.logoColor[1], this.logoColor[2]);
				s = "Lời Nguyền Xác Ướp";
				g.drawString(s,
						(this.getWidth() - this.largeFont.stringWidth(s)) / 2,
						this.getHeight() / 2,
						0);
				if (finished == 0) {
					try {
						// The sleep runs inside paint, so the screen stays on the final title for
						// a second before the canvas switches.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// in case Thread is killed while waiting for animation
						e.printStackTrace();
					}
				}
			}
		}

		// see if the splash screen is done
		if ( finished == 0 ) {
			// turn off the repaint timer
			timer.cancel();
			// garbage collect the resources
			Runtime.getRuntime().gc();
			// show the first panel
			midlet.display.setCurrent(this.midlet.sunnetCanvas);
		}
		// garbage collect the resources
		Runtime.getRuntime().gc();
	}

	/**
	 * Draws the logo, the title and the web address around the given base point.
	 */
	private void drawLogo(Graphics g,
			int baseX, int baseY,
			int[] background,
			int[] logo,
			int[] text) {
		g.setColor(background[0], background[1], background[2]);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// rays around the logo
		g.setColor(logo[0], logo[1], logo[2]);
		// Seven 16-degree wedges of 30-pixel circles form rays. Their inner ends are covered by
		// the discs drawn next.
		g.fillArc(baseX - 28, baseY + 6, 30, 30, -8, 16);
		g.fillArc(baseX + 35, baseY + 6, 30, 30, -188, 16);
		g.fillArc(baseX - 26, baseY - 10, 30, 30, -38, 16);
		g.fillArc(baseX + 33, baseY - 10, 30, 30, -155, 16);
		g.fillArc(baseX - 16, baseY - 24, 30, 30, -68, 16);
		g.fillArc(baseX + 21, baseY - 24, 30, 30, -128, 16);
		g.fillArc(baseX + 3, baseY - 30, 30, 30, -98, 16);

		// logo disc with a ring
		g.setColor(background[0], background[1], background[2]);
		// The 34-pixel background disc clears the ray ends. The 29-pixel logo disc at offset 3
		// leaves a background-coloured ring around it.
		g.fillArc(baseX, baseY, 34, 34, 0, 360);
		g.setColor(logo[0], logo[1], logo[2]);
		g.fillArc(baseX + 3, baseY + 3, 29, 29, 0, 360);

		// cut off the lower part of the logo
		g.setColor(background[0], background[1], background[2]);
		// Everything from baseY + 24 down is cleared, leaving only the top of the disc and an
		// empty area for the title.
		g.fillRect(0, baseY + 24, this.getWidth(), this.getHeight());

		// title in alternating large and medium fonts
		g.setColor(text[0], text[1], text[2]);
		g.setFont(this.largeFont);
		// Each part starts at (40 - titleWidth) / 2 plus the widths of the parts before it,
		// doubled to survive the halving. With titleWidth 60, "A" starts at baseX - 10.
		g.drawString(this.titleStart, baseX + (40 - this.titleWidth) / 2, baseY + 26, 0);
		g.setFont(this.mediumFont);
		// Medium parts drop by 5/6 of the height difference between the fonts to sit near the
		// large baseline. Heights 18 and 12 give 5 pixels.
		g.drawString(this.titleStartTail, baseX + (40 - this.titleWidth + 2 * this.largeFont.stringWidth(this.titleStart)) / 2,
				baseY + 26 + (this.largeFont.getHeight() - this.mediumFont.getHeight()) * 5 / 6, 0);
		g.setFont(this.largeFont);
		g.drawString(this.titleEnd,
				baseX + (40 - this.titleWidth + 2 * this.largeFont.stringWidth(this.titleStart)
				+ 2 * this.mediumFont.stringWidth(this.titleStartTail)) / 2, baseY + 26, 0);
		g.setFont(this.mediumFont);
		g.drawString(this.titleEndTail,
				baseX + (40 - this.titleWidth + 2 * this.largeFont.stringWidth(new StringBuffer()
				.append(this.titleStart).append(this.titleEnd).toString())
				+ 2 * this.mediumFont.stringWidth(this.titleStartTail)) / 2,
				baseY + 26 + (this.largeFont.getHeight() - this.mediumFont.getHeight()) * 5 / 6, 0);
		g.drawString("www.studio.example", baseX + (34 - this.mediumFont.stringWidth("www.studio.example")) / 2,
				baseY + 26 + this.largeFont.getHeight(), 0);

		// horizontal stripes through the title
		g.setColor(background[0], background[1], background[2]);
		// Stripes sit at 1/3, 1/2 and 2/3 of the large font height; << 1 doubles it. Height 18
		// gives rows 6, 9 and 12 below baseY + 26.
		g.fillRect(0, baseY + 26 + this.largeFont.getHeight() / 3, this.getWidth(), 1);
		g.fillRect(0, baseY + 26 + this.largeFont.getHeight() / 2, this.getWidth(), 1);
		g.fillRect(0, baseY + 26 + (this.largeFont.getHeight() << 1) / 3, this.getWidth(), 1);
	}
}
