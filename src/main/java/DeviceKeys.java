import javax.microedition.lcdui.Canvas;

/**
 * Handles key input to support different device models.
 */
public final class DeviceKeys {
	
	// SINGLETON INSTANCE
	private static final DeviceKeys instance = new DeviceKeys();
	// Canvas used to query key names and game actions
	private final Canvas keyCanvas = new KeyCanvas(this);
	
	/**
	 * Set by a field initializer, so the value is ready before the constructor body calls the find
	 * methods, which all compare against it.
	 */
	private final String platform = detectPlatform();
	
	// translation variables per device
	private int softKeyLeft;
	private int softKeyRight;
	private int menuKey;
	private int clearKey;
	private int specialKey;
	
	/**
	 * Construct a DeviceKeys.
	 */
	private DeviceKeys() {
		System.out.println("FlatForm Name:" + platform);
		// Each key code is looked up once here; translateKey only compares incoming codes against
		// these stored values.
		softKeyLeft = findLeftSoftKey();	
		System.out.println("SOFTKEY_LEFT: "+softKeyLeft);
		softKeyRight = findRightSoftKey();
		menuKey = findMenuKey();
		clearKey = findClearKey();
		specialKey = findSpecialKey();
	}

	/**
	 * Detect device platform for key code support.
	 */
	private static String detectPlatform() {
		// retrieve string value from J2ME implementation of OS
		try {
			// detect based on platform; a missing property falls through to class detection
			String platform = System.getProperty("microedition.platform");
			// A missing property gives null, and indexOf then throws a NullPointerException; the
			// catch absorbs it, so detection goes on with the class probes.
			if(platform.indexOf("Nokia")!=-1) {
				// NOKIA
				return "nokia";
			}
			else if(platform.indexOf("SonyEricsson")!=-1) {
				// SONY ERICSSON
				return "SE";
			}
		}
		catch(Throwable e) {
			// no info or no class
		}
		// detect based on vendor specific classes
		try {			
			// SAMSUNG
			Class.forName("com.samsung.util.Vibration");
			// Class.forName throws when the class is absent, which moves on to the next probe. The
			// first class that loads decides the platform, so probe order matters.
			return "samsung";
		}
		catch (Throwable e) {
			// Motorola is recognised by any one of four classes.
			try {
				// MOTOROLA Vibrator
				Class.forName("com.motorola.multimedia.Vibrator");
				return "motorola";
			}
			catch (Throwable e2) {
				try {
					// MOTOROLA 3D
					Class.forName("com.motorola.graphics.j3d.Effect3D");
					return "motorola";
				}
				catch (Throwable e3) {
					try {
						// MOTOROLA Lighting
						Class.forName("com.motorola.multimedia.Lighting");
						return "motorola";
					}
					catch (Throwable e4) {
						try {
							// MOTOROLA FunLight
							Class.forName("com.motorola.multimedia.FunLight");
							return "motorola";
						}
						catch (Throwable e5) {
							try {
								// SIEMENS
								Class.forName("com.siemens.mp.io.File");
								return "siemens";
							}
							catch (Throwable e6) {
								// LG is likewise recognised by any one of four classes.
								try {
									// LG
									Class.forName("mmpp.media.MediaPlayer");
									return "LG";
								}
								catch (Throwable e7) {
									try {
										// LG
										Class.forName("mmpp.phone.Phone");
										return "LG";
									}
									catch (Throwable e8) {
										try {
											// LG
											Class.forName("mmpp.lang.MathFP");
											return "LG";
										}
										catch (Throwable e9) {
											// If no probe class loads, the platform is "NA".
											try {
												// LG
												Class.forName("mmpp.media.BackLight");
												return "LG";
											}
											catch (Throwable e10) {
												// UNDETECTED
												return "NA";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Find the key code for each key from the key names.
	 * Use try...catch blocks to avoid VM and Canvas errors.
	 */
	
	// LEFT SOFT KEY
	private int findLeftSoftKey() {
		// Any failure while querying the canvas falls back to -6, the code most platforms use
		// here.
		try {
			if( platform.equals("motorola") ) {
				String left = "", right = "", key3 = "";
				// check for three possible options
				try {
					// getKeyName throws IllegalArgumentException for a code that is not a key. The
					// name then stays empty and matches none of the checks below.
					left = keyCanvas.getKeyName(-21).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				try {
					right = keyCanvas.getKeyName(21).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				try {
					key3 = keyCanvas.getKeyName(-20).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				// Names with "SOFT" and "1" are checked before names with "SOFT" and "LEFT". If
				// nothing matches, -21 is used.
				if (left.indexOf("SOFT") >= 0 && left.indexOf("1") >= 0)
					return -21;
				else if (right.indexOf("SOFT") >= 0 && right.indexOf("1") >= 0)
					return 21;
				else if (key3.indexOf("SOFT") >= 0 && key3.indexOf("1") >= 0)
					return -20;
				else if (left.indexOf("SOFT") >= 0 && left.indexOf("LEFT") >= 0)
					return -21;
				else if (right.indexOf("SOFT") >= 0 && right.indexOf("LEFT") >= 0)
					return 21;
				else if (key3.indexOf("SOFT") >= 0 && key3.indexOf("LEFT") >= 0)
					return -20;
				else return -21;
			}
			else if( platform.equals("nokia") ) {
				return -6;
			}
			else if( platform.equals("samsung") ) {
				return -6;
			}
			else if( platform.equals("siemens") ) {
				return -1;
			}
			else if( platform.equals("SE") ) {
				return -6;
			}
			else if( platform.equals("NA") ) {
				// try this on unsure devices
				return -6;
			}
			else {
				// guess key
				return -6;
			}
		}
		catch(Throwable e) {
			return -6;
		}
	}

	// RIGHT SOFT KEY
	private int findRightSoftKey() {
		try {
			if( platform.equals("motorola") ) {
				String left = "", right = "", key3 = "";
				// check for three possible options
				try {
					left = keyCanvas.getKeyName(21).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				try {
					right = keyCanvas.getKeyName(-22).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				try {
					key3 = keyCanvas.getKeyName(22).toUpperCase();
				} 
				catch( IllegalArgumentException e2 ) {
				}
				// Names with "SOFT" and "2" are checked before names with "SOFT" and "RIGHT". If
				// nothing matches, -7 is used.
				if (right.indexOf("SOFT") >= 0 && right.indexOf("2") >= 0)
					return -22;
				else if (left.indexOf("SOFT") >= 0 && left.indexOf("2") >= 0)
					return -22;
				else if (key3.indexOf("SOFT") >= 0 && key3.indexOf("2") >= 0)
					return 22;
				else if (right.indexOf("SOFT") >= 0 && right.indexOf("RIGHT") >= 0)
					return -21;
				else if (left.indexOf("SOFT") >= 0 && left.indexOf("RIGHT") >= 0)
					return 22;
				else if (key3.indexOf("SOFT") >= 0 && key3.indexOf("RIGHT") >= 0)
					return -22;
				else return -7;
			}
			else if( platform.equals("nokia") ) {
				return -7;
			}
			else if( platform.equals("samsung") ) {
				return -7;
			}
			else if( platform.equals("siemens") ) {
				// check the name of key -4
				String key = keyCanvas.getKeyName(-4).toUpperCase();
				// Key -4 is used only if its name holds "SOFT" together with "4" or "RIGHT". A
				// failing getKeyName reaches the outer catch, which also gives -7.
				if (key.indexOf("SOFT") >= 0) {
					// found a soft key, check which one
					if (key.indexOf("4") >= 0)
						return -4;
					else if (key.indexOf("RIGHT") >= 0)
						return -4;
					else return -7;
				}
				else
					return -7;
			}
			else if( platform.equals("SE") ) {
				return -7;
			}
			else 
				if( platform.equals("NA") ) {
				// scan key codes from -125 to 125, skipping 0
				for(int i = -125; i <= 125; i++) {
					// Key code 0 is never queried; at 0 the counter moves straight on to 1.
					if(i == 0) i++;
					// A throw from getKeyName ends the scan through the outer catch, which returns
					// -7.
					String keyName = keyCanvas.getKeyName(i).toUpperCase();
					if (keyName.indexOf("SOFT") >= 0) {
						if (keyName.indexOf("2") >= 0)
							return i;
						else if (keyName.indexOf("4") >= 0)
							return i;
						else if (keyName.indexOf("RIGHT") >= 0)
							return i;
					}
				}
				return -7;
			}
			else {
				// guess key, need one for right soft key
				return -7;
			}
		}
		catch(Throwable e) {
			return -7;
		}
	}

	// MENU KEY
	private int findMenuKey() {
		try {
			if( platform.equals("motorola") ) {
				// 0 stands for no such key. translateKey would match it only for an incoming code
				// of 0.
				String key = keyCanvas.getKeyName(-23).toUpperCase();
				if (key.indexOf("SOFT") >= 0)
					return -23;
				else return 0;
			}
			else if( platform.equals("nokia") ) {
				String key = keyCanvas.getKeyName(-5).toUpperCase();
				if (key.indexOf("SOFT") >= 0)
					return -5;
				else return 0;
			}
			else if( platform.equals("samsung") ) {
				return 0;
			}
			else if( platform.equals("siemens") ) {
				return 0;
			}
			else if( platform.equals("SE") ) {
				// Sony Ericsson uses a fixed menu code without querying the canvas.
				return -10;
			}
			else {
				return 0;
			}
		}
		catch(Throwable e) {
			return 0;
		}
	}
	
	// CLEAR KEY
	private int findClearKey() {
		try {
			if( platform.equals("motorola") ) {
				return 0;
			}
			else if( platform.equals("nokia") ) {
				// Nokia gets -8 whatever the name says. A failing call reaches the catch, which
				// also returns -8.
				String key = keyCanvas.getKeyName(-8).toUpperCase();
				if (key.indexOf("CLEAR") >= 0)
					return -8;
				else return -8;
			}
			else if( platform.equals("samsung") ) {
				String key = keyCanvas.getKeyName(-8).toUpperCase();
				if (key.indexOf("CLEAR") >= 0)
					return -8;
				else return 0;
			}
			else if( platform.equals("siemens") ) {
				return 0;
			}
			else if( platform.equals("SE") ) {
				String key = keyCanvas.getKeyName(-8).toUpperCase();
				if (key.indexOf("CLEAR") >= 0)
					return -8;
				else if (key.indexOf("C") >= 0)
					return -8;
				else return -8;
			}
			else {
				return 0;
			}
		}
		catch(Throwable e) {
			// On failure the clear key defaults to -8, not 0 as the other lookups do.
			return -8;
		}
	}
	
	// SPECIAL KEY
	private int findSpecialKey() {
		try {
			if( platform.equals("motorola") ) {
				return 0;
			}
			else if( platform.equals("nokia") ) {
				return 0;
			}
			else if( platform.equals("samsung") ) {
				return 0;
			}
			else if( platform.equals("siemens") ) {
				return 0;
			}
			else if( platform.equals("SE") ) {
				// key not same as clear key
				return -11;
			}
			else {
				return 0;
			}
		}
		catch(Throwable e) {
			return 0;
		}
	}
	
	/**
	 * Translates a device key code into a device independent key code.
	 * 
	 * @param keyCode
	 * 			the Canvas key code value
	 * @return
	 * 			an adjusted int
	 */
	public final int translateKey(int keyCode){
		int outKeyCode;
		// '#' (35) and '*' (42) map to 211 and 212. Digits '0'..'9' (48..57) map to keyCode + 152,
		// e.g. '7' = 55 gives 207.
		switch(keyCode){
		case Canvas.KEY_POUND: 
			outKeyCode = 211;
			break;
			
		case Canvas.KEY_STAR: 
			outKeyCode = 212;
			break;
			
			// *** number keys ***
			
		case Canvas.KEY_NUM0: 
			outKeyCode = 200;
			break;
			
		case Canvas.KEY_NUM1: 
			outKeyCode = 201;
			break;
			
		case Canvas.KEY_NUM2: 
			outKeyCode = 202;
			break;
			
		case Canvas.KEY_NUM3: 
			outKeyCode = 203;
			break;
			
		case Canvas.KEY_NUM4: 
			outKeyCode = 204;
			break;
			
		case Canvas.KEY_NUM5: 
			outKeyCode = 205;
			break;
			
		case Canvas.KEY_NUM6: 
			outKeyCode = 206;
			break;
			
		case Canvas.KEY_NUM7: 
			outKeyCode = 207;
			break;
			
		case Canvas.KEY_NUM8: 
			outKeyCode = 208;
			break;
			
		case Canvas.KEY_NUM9: 
			outKeyCode = 209;
			break;
			
		// Stored codes are compared in a fixed order: left soft, right soft, clear, special, menu.
		// A code equal to more than one stored value takes the first match.
		default: 			// other special keys and direction keys
			// 42 = asterix, 35 = pound
			System.out.print("keycode: " + keyCode + " - SoftKey_Left: " + softKeyRight);
			// check left soft key
			if (keyCode == softKeyLeft)
				outKeyCode = -201;
			else if (keyCode == softKeyRight)
				outKeyCode = -202;				
			else if (keyCode == clearKey)
				outKeyCode = -204;
			else if (keyCode == specialKey)
				outKeyCode = -205;
			else if (keyCode == menuKey)
				outKeyCode = -203;
			// key code -50
			else if(keyCode == -50)
				outKeyCode = -207;
			// direction keys
			else {
				// Canvas game actions: UP = 1, DOWN = 6, LEFT = 2, RIGHT = 5, FIRE = 8. Anything
				// else, or an invalid code, gives 254.
				int gameAction;
				try {
					gameAction = keyCanvas.getGameAction(keyCode);
				} catch (IllegalArgumentException e) {
					// no game action for this key
					return 254;
				}
				if (gameAction == Canvas.UP)
					outKeyCode = 221;
				else if (gameAction == Canvas.DOWN)
					outKeyCode = 222;
				else if (gameAction == Canvas.LEFT)
					outKeyCode = 223;
				else if (gameAction == Canvas.RIGHT)
					outKeyCode = 224;				
				else if (gameAction == Canvas.FIRE)
					outKeyCode = 225;
				else
					outKeyCode = 254;
			}
		}
		return outKeyCode;
	}
	
	/**
	 * The single instance is built when the class loads, so the platform is detected and the keys
	 * found only once.
	 */
	public static DeviceKeys getInstance(){
		return instance;
	}
}
