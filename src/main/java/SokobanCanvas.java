/*
 * Runs one level of a chase on an 8x8 grid. The constructor loads the level's map and start cells,
 * builds sprites and layers sized for the stage, and start launches run, the frame loop. Each
 * frame, under the canvas lock, reads keys only when nothing is moving, slides the player one tile
 * over framesPerMove frames, then spends the mummy's pending steps one at a time, each also slid
 * over framesPerMove frames. Sprites hold the pixel positions, and syncGridPositions turns them
 * into the grid cells that the blocking table, the chase choice and the undo history all read.
 * commandAction shares those counters and sprites under the same lock to undo, let the mummy move
 * without the player, or leave. render draws every frame and, on failure or on level 20, releases
 * everything and schedules the task that follows.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Game screen for one level. A player walks an 8x8 grid, and a mummy sprite takes two steps toward
 * the player after each move or wait. If they touch, the level fails; standing on a cell of code 9
 * ends the level. The stage picks the tile size: 30, 20 or 16 px.
 */
public final class SokobanCanvas extends GameCanvas implements Runnable, CommandListener {
	SunnetMIDlet midlet; 
	int level; 
	int score; 
	/**
	 * Shown in the score line. It is incremented once per accepted key move; stand, wait and undo
	 * leave it unchanged.
	 */
	int moveCount = 0; 
	int stage; 
	/**
	 * Cleared when the player rests on a code-9 cell, so the loop stops updating even though its
	 * thread is still current.
	 */
	private boolean running = true;
	/**
	 * Minimum length of one frame in milliseconds; the loop waits out whatever part of it the
	 * frame's work did not use.
	 */
	private int frameDelay = 80;
	Timer timer; // runs the task that follows this screen, which cancels it
    /**
     * These four cell coordinates are refreshed from sprite pixels only by syncGridPositions, or
     * set directly by undo, so between syncs they can lag behind the sprites.
     */
    private int playerRow;
    private int playerCol;
    private int mummyRow;
    private int mummyCol;
    /**
     * Mummy steps still owed. A move, stand or wait sets it to 2, and keys are read only when it
     * is back to 0.
     */
    private int pendingSteps = 0;
    /**
     * Per stage the pairs are 30/6, 20/5 and 16/4, giving 5, 4 and 4 px per frame, so each slide
     * covers exactly one tile.
     */
    private int tileSize;
    private int framesPerMove;
    /**
     * Slide counters: 0 means not moving in that direction, and 1 up to framesPerMove - 1 means a
     * slide is under way. A key starts a slide only when all four are 0, so at most one is
     * non-zero.
     */
    private int leftSteps = 0;
    private int downSteps = 0;
    private int rightSteps = 0;
    private int upSteps = 0;
    /**
     * Same counters for the mummy, started by the step methods and advanced by advanceMummySlide.
     */
    private int mummyLeftSteps = 0;
    private int mummyDownSteps = 0;
    private int mummyRightSteps = 0;
    private int mummyUpSteps = 0;
    /**
     * Cell codes copied from mapLayer, indexed [row][col]; the blocking table and the code-9 check
     * read this copy, not the layer.
     */
    private int[][] grid = new int[8][8];
    /**
     * Closed by the blocking table in idle frames and reopened after the key check, so a closure
     * holds for one decision only.
     */
    private boolean canMoveLeft;
    private boolean canMoveRight;
    private boolean canMoveDown;
    private boolean canMoveUp;
    /**
     * The mummy flags are closed by updateMummyMoveFlags and reopened at the end of each
     * stepMummy.
     */
    private boolean canMummyMoveLeft;
    private boolean canMummyMoveRight;
    private boolean canMummyMoveDown;
    private boolean canMummyMoveUp;
    /**
     * Flat history of strings, four per snapshot, parsed back with Integer.parseInt on undo.
     */
    private Vector moveHistory = new Vector();
    /**
     * run keeps looping only while this field holds its own thread, so setting it to null ends the
     * loop; render also reads null as a lost level.
     */
    private Thread gameThread = null;
    private Sprite playerSprite;
    private Sprite mummySprite;
    /**
     * Its frame index stays 0 until a collision, so stand, wait and undo use frame 0 as "no loss
     * effect running".
     */
    private Sprite effectSprite;    
    private LevelTiles assets = new LevelTiles();  
    private TiledLayer backgroundLayer;
    private TiledLayer mapLayer;  
    private LayerManager layers = new LayerManager();
    /**
     * The first three commands are kept when midlet.menuLanguage is set, the last three otherwise;
     * the constructor adds all six and removes the other set.
     */
    private Command backCommand = new Command("Back", Command.OK, 1);
    private Command standCommand = new Command("Stand", Command.OK, 0);
    private Command undoCommand = new Command("Undo", Command.BACK, 0);      
    private Command returnCommand = new Command("Quay Về", Command.OK, 3);  
    private Command waitCommand = new Command("Chờ ", Command.OK, 2);
    private Command stepBackCommand = new Command("Lui Lại", Command.BACK, 1); 
    /**
     * Top-left corner of the LayerManager view window in layer coordinates, updated only by
     * scrollView.
     */
    private int viewX = 0;
    private int viewY = 0;      
    /**
     * Distance from the screen edge that the player may approach before the view scrolls; it is
     * the gap between the screen width and the 8-tile map width.
     */
    private int margin;        
    private int facing; // 1 right, 2 down, 3 left, 4 up
    private String scoreLabel;
    private String failedText; 
    private String successText;
    private String smartText;
    private Player soundPlayer; 
    /**
     * Counts idle frames since the last accepted key. A key needs at least 3, and the start value
     * of 3 lets the first press through at once.
     */
    private int moveDelay = 3;
    /**
     * Order matters here: stage must be set before loadLevel, which reads it to swap tile sets,
     * and loadLevel must run before the sprites are placed, because it supplies the start cells
     * and mapLayer.
     */
    public SokobanCanvas(SunnetMIDlet aSunnet, int aLevel, int aScore, int aStage) throws IOException, MediaException {
        super(true);
        midlet = aSunnet; 
        level = aLevel;
        score = aScore;
        stage = aStage;
        canMoveLeft = true;
        canMoveRight = true;
        canMoveDown = true;
        canMoveUp = true;
        canMummyMoveLeft = true;
        canMummyMoveRight = true;
        canMummyMoveDown = true;
        canMummyMoveUp = true;        
        loadLevel(level);  
        // Sprites are a little smaller than a tile at each stage: 25 px in 30, 16 in 20, 12 in 16.
        if (stage == 1) {
            tileSize = 30;
            framesPerMove = 6;
            backgroundLayer = assets.getRoomLayerT();
            playerSprite = new Sprite(assets.getPeopleImage(), 25, 25);
            mummySprite = new Sprite(assets.getMummyImage(), 25, 25);
            mummySprite.setFrameSequence(assets.mummyRightFrames);
            effectSprite = new Sprite(assets.getKillImage(), 30, 30);
            effectSprite.setFrameSequence(assets.killFrames);
            effectSprite.setFrame(0);
            effectSprite.setVisible(false);             
            layers.append(effectSprite);
        } else if (stage == 2) {
            tileSize = 20;
            framesPerMove = 5;            
            backgroundLayer = assets.getRoomLayerV();
            playerSprite = new Sprite(assets.getPeopleImage16(), 16, 16);
            mummySprite = new Sprite(assets.getMummyImage16(), 16, 16);
            mummySprite.setFrameSequence(assets.mummyRightFrames16);
            effectSprite = new Sprite(assets.getKillImage16(), 16, 16);
            effectSprite.setFrameSequence(assets.killFrames16);
            effectSprite.setVisible(false);             
            layers.append(effectSprite);            
        } else {
            tileSize = 16;
            framesPerMove = 4;                      
            backgroundLayer = assets.getRoomLayerU();
            playerSprite = new Sprite(assets.getPeopleImage12(), 12, 12);
            mummySprite = new Sprite(assets.getMummyImage12(), 12, 12);
            mummySprite.setFrameSequence(assets.mummyRightFrames12);
            effectSprite = new Sprite(assets.getKillImage12(), 12, 12);
            effectSprite.setFrameSequence(assets.killFrames12);
            effectSprite.setVisible(false);            
            layers.append(effectSprite);              
        }    
        if (midlet.menuLanguage) {
            scoreLabel = "SCORE ";
            failedText = "YOU FAILED ";
            successText = "CONRAGULATION! ";  
            smartText = "YOU ARE SO SMART ";            
        } else {
            scoreLabel = "ĐIỂM ";
            failedText = "THẤT BẠI ";
            successText = " THÀNH CÔNG RỒI ";
            smartText = " BẠN THẬT LÀ GIỎI ";
        } 
        // These positions are replaced below for levels under 20 and, for level 20, for the
        // player.
        playerSprite.setPosition(playerCol * tileSize, playerRow * tileSize);
        mummySprite.setPosition(mummyCol * tileSize, mummyRow * tileSize);
        mummySprite.setFrameSequence(assets.mummyRightFrames);
        // Only levels below 20 add the mummy to the scene. Level 20 instead places the player
        // centred horizontally, one tile down.
        if (level < 20) { 
            // The tileSize/10 shift is 3, 2 or 1 px by stage. It is small enough that
            // syncGridPositions' division still lands on the same column; at stage 1, column 3
            // gives x = 93 and 93 / 30 = 3.
            playerSprite.setPosition(playerCol * tileSize + tileSize/10, playerRow * tileSize);        
            mummySprite.setPosition(mummyCol * tileSize + tileSize/10, mummyRow * tileSize);
            mummySprite.setFrameSequence(assets.mummyRightFrames);
            layers.append(mummySprite);            
        } else if (level == 20) { 
            playerSprite.setPosition(getWidth()/2-tileSize/2, tileSize);
        }    
        layers.append(playerSprite);
        // LayerManager draws the first appended layer on top. This order puts the effect above the
        // mummy, the mummy above the player, and the map above the background.
        layers.append(mapLayer);
        // For example, a screen 176 px wide at stage 2 gives |176 - 160| = 16 px.
        margin = Math.abs(getWidth() - 8 * tileSize);        
        layers.append(backgroundLayer);                
        // Pushes the start cells, so after one move the history holds two snapshots (8 entries)
        // and can be undone twice, the second time back to the same start.
        saveState();
        addCommand(backCommand);
        addCommand(standCommand);
        addCommand(undoCommand);  
        addCommand(returnCommand);
        addCommand(waitCommand);
        addCommand(stepBackCommand);            
        if (midlet.menuLanguage) {
            removeCommand(returnCommand);
            removeCommand(stepBackCommand);                 
            removeCommand(waitCommand);     
        } else {
            removeCommand(backCommand);
            removeCommand(undoCommand);
            removeCommand(standCommand);
        }        
        setCommandListener(this);
        // facing is still 0 here, so the view only moves if the player starts outside the inner
        // margin box, and then its corner goes to the player's position, clamped to the
        // background.
        scrollView(playerSprite.getX(), playerSprite.getY());  
        // The player is created only when sound is on; release closes it under the same check.
        if (midlet.sound) {
            soundPlayer = Manager.createPlayer(getClass().getResourceAsStream("/mummy.midi"), "audio/midi");
            soundPlayer.stop();  
        }
    }
    
    /**
     * Sets mapLayer and the player and mummy start cells for levels 1 to 20. Level 20 sets no
     * mummy cell, so mummyRow and mummyCol keep their initial 0.
     */
    private void loadLevel(int level) throws IOException {
    	switch(level) {
            case 1:
                mapLayer = assets.getRoomLayerA();
                playerRow = 3;
                playerCol = 3;
                mummyRow = 1;
                mummyCol = 1;                
                break;
            case 2:
                mapLayer = assets.getRoomLayerB();
                playerRow = 5;
                playerCol = 2; 
                mummyRow = 4;
                mummyCol = 1;
                break;
            case 3:
                mapLayer = assets.getRoomLayerC();
                playerRow = 6;
                playerCol = 6; 
                mummyRow = 2;
                mummyCol = 1;
                break;
            case 4:
                mapLayer = assets.getRoomLayerD();
                playerRow = 6;
                playerCol = 3; 
                mummyRow = 4;
                mummyCol = 6;
                break;
            case 5:
                mapLayer = assets.getRoomLayerE();
                playerRow = 1;
                playerCol = 3; 
                mummyRow = 6;
                mummyCol = 1;
                break;
            case 6:
                mapLayer = assets.getRoomLayerF();
                playerRow = 6;
                playerCol = 2; 
                mummyRow = 1;
                mummyCol = 5;
                break;
            case 7:
                mapLayer = assets.getRoomLayerG();
                playerRow = 2;
                playerCol = 3; 
                mummyRow = 2;
                mummyCol = 6;
                break;
            case 8:
                mapLayer = assets.getRoomLayerH();
                playerRow = 2;
                playerCol = 6; 
                mummyRow = 1;
                mummyCol = 5;
                break;
            case 9:
                mapLayer = assets.getRoomLayerI();
                playerRow = 6;
                playerCol = 4; 
                mummyRow = 3;
                mummyCol = 4;
                break;
            case 10:
                mapLayer = assets.getRoomLayerJ();
                playerRow = 5;
                playerCol = 4; 
                mummyRow = 5;
                mummyCol = 5;
                break;
            case 11:
                mapLayer = assets.getRoomLayerK();
                playerRow = 1;
                playerCol = 1; 
                mummyRow = 5;
                mummyCol = 5;
                break; 
            case 12:
                mapLayer = assets.getRoomLayerL();
                playerRow = 2;
                playerCol = 1; 
                mummyRow = 6;
                mummyCol = 6;
                break;
            case 13:
                mapLayer = assets.getRoomLayerM();
                playerRow = 5;
                playerCol = 4; 
                mummyRow = 3;
                mummyCol = 2;
                break;
            case 14:
                mapLayer = assets.getRoomLayerN();
                playerRow = 2;
                playerCol = 6; 
                mummyRow = 6;
                mummyCol = 2;
                break;
            case 15:
                mapLayer = assets.getRoomLayerO();
                playerRow = 5;
                playerCol = 2; 
                mummyRow = 2;
                mummyCol = 6;
                break;
            case 16:
                mapLayer = assets.getRoomLayerP();
                playerRow = 6;
                playerCol = 6; 
                mummyRow = 1;
                mummyCol = 5;
                break;
            case 17:
                mapLayer = assets.getRoomLayerQ();
                playerRow = 3;
                playerCol = 6; 
                mummyRow = 4;
                mummyCol = 6;
                break;
            case 18:
                mapLayer = assets.getRoomLayerR();
                playerRow = 3;
                playerCol = 5;
                mummyRow = 1;
                mummyCol = 4;
                break;
            case 19:
                mapLayer = assets.getRoomLayerS();
                playerRow = 3;
                playerCol = 6; 
                mummyRow = 1;
                mummyCol = 2;
                break;
            case 20:
                mapLayer = assets.getRoomLayerW();
                playerRow = 6;
                playerCol = 3; 
                break;  
		}
		// getCell takes column then row, so grid[i][j] is row i, column j; for example, grid[3][5]
		// holds the cell at column 5, row 3.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
			    grid[i][j] = mapLayer.getCell(j, i);
			}
		}
        // The grid is copied before the tile set is swapped, so the codes it holds do not depend
        // on whether the swap keeps the layer's cell contents.
        if (stage == 2) { 
		    mapLayer.setStaticTileSet(assets.getNewWallImage20(), 20, 20);
        } else if (stage == 3) { 
            mapLayer.setStaticTileSet(assets.getNewWallImage16(), 16, 16);
        }        		
    }


    /**
     * Each call makes a new thread the current one, so a loop still running on an older thread
     * stops at its next check.
     */
    public final void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * One pass per frame: handle a collision or, under the lock, read keys, slide the player, take
     * a mummy step and advance the mummy's slide; then check for a code-9 finish, draw, and sleep
     * out the rest of frameDelay.
     */
    public final void run() {
        Graphics g = getGraphics();
        Thread thisThread = Thread.currentThread();
                
        try {
            while (thisThread == gameThread) {
                
                
                long frameStartTime = System.currentTimeMillis();
                
                // While the canvas is hidden or the level is finished, frames only do the pacing
                // at the end.
                if (isShown() && running) {
                    // CHECK COLLISION 
                    if (mummySprite.collidesWith(playerSprite, true)) {

                        if (effectSprite.getFrame() == 0) {
                            // KHỞI TẠO HIỆU ỨNG
                            effectSprite.setVisible(true);
                            effectSprite.setPosition(playerCol * tileSize, playerRow * tileSize);
                            // Removing them from the LayerManager hides them, but their positions
                            // and visibility stay, so the collision keeps reporting true on later
                            // frames and the effect keeps advancing.
                            layers.remove(playerSprite);
                            layers.remove(mummySprite);
                            effectSprite.nextFrame();
                        } else if (effectSprite.getFrame() < 6) { // ĐANG CHẠY HIỆU ỨNG
                            effectSprite.nextFrame();
                        } else { // DỪNG GAME khi HIỆU ỨNG HOÀN THÀNH 
                            // The render call just below sees null, draws the failure text,
                            // releases and schedules FailTask; the loop then ends at its next
                            // check.
                            gameThread = null;                            
                        }                        
                        render(g);
                    } else {
                        // The stand, wait and undo commands move the same sprites and counters on
                        // the thread that delivers commands, so a frame's update holds this canvas's
                        // lock, as commandAction does. render waits for the display to paint and
                        // stays outside it.
                        synchronized (this) {
                        mummySprite.nextFrame();      

                // While the mummy is sliding, keys, the player's slide and new mummy steps all
                // wait; only advanceMummySlide below keeps running.
                if (isMummyIdle()) {  
                    // Both sprites are on tile corners here (or shifted by tileSize/10), so the
                    // division gives their exact cells.
                    syncGridPositions();
                    // Blocking rules by cell code. Codes on the current cell close its left, top
                    // or bottom side. Codes on the right, lower or upper neighbour close the
                    // shared side, and code 8 on any neighbour closes that direction.
                    // updateMummyMoveFlags uses the same table for the mummy, so changes must be made
                    // in both places.
                    if (grid[playerRow][playerCol] == 1 || grid[playerRow][playerCol] == 4) {
                        canMoveLeft = false;
                    } else if (grid[playerRow][playerCol] == 2) {
                        canMoveUp = false;
                    } else if (grid[playerRow][playerCol] == 3) {
                        canMoveDown = false;
                    } else if (grid[playerRow][playerCol] == 5) {
                        canMoveLeft = false;
                        canMoveDown = false;
                    } else if (grid[playerRow][playerCol] == 6) {
                        canMoveUp = false;
                        canMoveLeft = false;
                    } else if (grid[playerRow][playerCol] == 7) {
                        canMoveDown = false;
                        canMoveUp = false;
                        canMoveLeft = false;                        
                    }
                    
                    // Each neighbour check is bounded so the index stays inside the 8x8 array.
                    if (playerCol <= 6) {
                        if (grid[playerRow][playerCol + 1] == 1 || grid[playerRow][playerCol + 1] == 4
                                || grid[playerRow][playerCol + 1] == 5 || grid[playerRow][playerCol + 1] == 6
                                || grid[playerRow][playerCol + 1] == 7 || grid[playerRow][playerCol + 1] == 8) {
                            canMoveRight = false;
                        }
                    }
                    if (playerCol >= 1) {
                        if (grid[playerRow][playerCol - 1] == 8) canMoveLeft = false;
                    }
                    if (playerRow <= 6) {
                        if (grid[playerRow + 1][playerCol] == 2 || grid[playerRow + 1][playerCol] == 6
                                || grid[playerRow + 1][playerCol] == 7 || grid[playerRow + 1][playerCol] == 8) {
                            canMoveDown = false;
                        }
                    }
                    if (playerRow >= 1) {
                        if (grid[playerRow - 1][playerCol] == 3 || grid[playerRow - 1][playerCol] == 5
                                || grid[playerRow - 1][playerCol] == 7 || grid[playerRow - 1][playerCol] == 8) {
                            canMoveUp = false;
                        }
                    }
                    // Keys are read only between turns: the player is on a tile and the mummy owes
                    // no steps.
                    if (isPlayerIdle() && pendingSteps == 0) {                   
                            moveDelay++;
                            // The checks run up, down, left, right, so if several keys are set,
                            // only the first open one moves the player this frame.
                            int keyState = getKeyStates();
                            if ((keyState & UP_PRESSED) != 0 && canMoveUp && moveDelay >= 3) {
                                moveDelay = 0;                   
                                playerSprite.setFrameSequence(assets.playerUpFrames);
                                facing = 4; // Hướng
                                // Saved before the first slice of movement, so the snapshot holds
                                // the cells synced just above, i.e. the position before the move.
                                saveState();  
                                // This slice raises the counter to 1. The continuation block below
                                // runs in the same frame and adds a second slice, so a slide takes
                                // framesPerMove moves in all.
                                playerSprite.move(0, -tileSize/ framesPerMove); // Di chuyển 1/framesPerMove ô
                                playerSprite.nextFrame();                
                                upSteps++; 
                                // Each player move gives the mummy two steps. Each stepMummy
                                // call spends one, and the next is only taken after the mummy has
                                // finished sliding, because that call sits inside the isMummyIdle
                                // block.
                                pendingSteps = 2;     
                                moveCount++;                 
                                // Asks for the view to follow by the same slice; scrollView
                                // decides whether the window actually moves.
                                scrollView(viewX, viewY - tileSize/ framesPerMove );                
                            } else if ((keyState & DOWN_PRESSED) != 0 && canMoveDown && moveDelay >= 3) {
                                moveDelay = 0;                      
                                facing = 2; // Hướng
                                playerSprite.setFrameSequence(assets.playerDownFrames);                    
                                saveState();
                                playerSprite.move(0, tileSize/ framesPerMove);  
                                playerSprite.nextFrame();
                                downSteps++;
                                pendingSteps = 2; 
                                moveCount++;                   
                                scrollView(viewX, viewY + tileSize/ framesPerMove);
                            } else if ((keyState & LEFT_PRESSED) != 0 && canMoveLeft && moveDelay >= 3) {
                                moveDelay = 0;                      
                                playerSprite.setFrameSequence(assets.playerLeftFrames);
                                facing = 3; // Hướng
                                saveState();
                                playerSprite.move(-tileSize/ framesPerMove, 0);
                                playerSprite.nextFrame();
                                leftSteps++; 
                                pendingSteps = 2;
                                moveCount++;                   
                                scrollView(viewX - tileSize/framesPerMove, viewY);                  
                            } else if ((keyState & RIGHT_PRESSED) != 0 && canMoveRight && moveDelay >= 3) {  
                                moveDelay = 0;                   
                                facing = 1; // Hướng
                                playerSprite.setFrameSequence(assets.playerRightFrames);
                                saveState();
                                playerSprite.move(tileSize/ framesPerMove, 0); 
                                playerSprite.nextFrame(); 
                                rightSteps++; 
                                pendingSteps = 2;      
                                moveCount++;                   
                                scrollView(viewX + tileSize/ framesPerMove, viewY);                    
                            }
                            // Reopened after every idle check whether or not a key was taken,
                            // because the table above only ever closes flags.
                            canMoveUp = true;
                            canMoveDown = true;                        
                            canMoveLeft = true;
                            canMoveRight = true;                            
                    }      

                    // Stage 1 trace: the key frame moves 5 px with the counter going 0 to 1, this
                    // block moves 5 more (to 2), and the next four frames move 5 each (to 6),
                    // where the counter resets: 6 x 5 = 30 px, one tile.
                    if (rightSteps > 0) {
                        playerSprite.move(tileSize / framesPerMove, 0);
                        playerSprite.nextFrame(); 
                        rightSteps++;    
                        scrollView(viewX + tileSize/ framesPerMove, viewY); 
                        if (rightSteps >= framesPerMove) {
                            rightSteps = 0;
                            playerSprite.setFrame(0);  
                        }
                    } else if (leftSteps > 0) {
                        playerSprite.move(-tileSize / framesPerMove, 0);
                        playerSprite.nextFrame(); 
                        leftSteps++;   
                        scrollView(viewX - tileSize/ framesPerMove, viewY); 
                        if (leftSteps >= framesPerMove) {
                            leftSteps = 0;                         
                            playerSprite.setFrame(0); 
                        }
                    } else if (upSteps > 0) {
                        playerSprite.move(0, -tileSize / framesPerMove);
                        playerSprite.nextFrame(); 
                        upSteps++;   
                        scrollView(viewX, viewY - tileSize/ framesPerMove); 
                        if (upSteps >= framesPerMove) {
                            upSteps = 0;                      
                            playerSprite.setFrame(0);  
                        }
                    } else if (downSteps > 0) {
                        playerSprite.move(0, tileSize / framesPerMove);
                        playerSprite.nextFrame(); 
                        downSteps++;   
                        scrollView(viewX, viewY + tileSize / framesPerMove); 
                        if (downSteps >= framesPerMove) {
                            downSteps = 0;                    
                            playerSprite.setFrame(0);                                                
                        }
                    } 
                    // The mummy's turn begins only once the player is back on a tile, so it chases
                    // the finished position.
                    if (isPlayerIdle()) {
                        if (pendingSteps > 0) {           
                            // updateMummyMoveFlags syncs first, so the mummy chases the player's
                            // new cell rather than the one before the move.
                            updateMummyMoveFlags();    
                            stepMummy();
                        }
                    }                                                    
                }  
                // Runs every frame under the lock and does nothing while all four mummy counters
                // are 0.
                advanceMummySlide();
                }
                
                // playerRow and playerCol here come from the sync made when the mummy's first step
                // began at the end of the slide.
                if (isPlayerIdle()) {
                    // Standing idle on a cell of code 9 ends the level. running is cleared so
                    // later frames no longer update the game, the final frame is drawn before
                    // release drops the layers, and LevelEndTask runs after one second.
                    if (grid[playerRow][playerCol] == 9) {             
                        running = false;                    
                        render(g);
                        // Released before the timer is scheduled; returning leaves run with no
                        // further frames.
                        release();
                        timer = new Timer();
                        timer.schedule(new LevelEndTask(this), 1000);                
                        return;
                    }
                }                
                // Drawn every frame, even when nothing moved.
                render(g);
                System.gc();
            }
		}
                
                // wait releases the canvas lock while sleeping, so commands can run in the gap;
                // continue skips the yield below.
                long elapsed = System.currentTimeMillis() - frameStartTime;
                if (elapsed < frameDelay) {
                    synchronized (this) {
                        wait(frameDelay - elapsed);
                        continue;
                    }
                }
                
                // Reached only when the frame used up all of frameDelay.
                Thread.yield();
            }
	
        } catch (Exception anExp) {
            anExp.printStackTrace();
        }
    }

    /**
     * Drops the level's objects so they can be collected, closes the sound player, and takes all
     * six commands off the screen whichever set was added. Setting gameThread to null also ends
     * the frame loop at its next check.
     */
    private void release() {
    	grid = null;
		effectSprite = null;
    	moveHistory.removeAllElements();
    	moveHistory = null;
        gameThread = null; 
        playerSprite = null;
        mummySprite = null;
        assets = null;        
        backgroundLayer = null;        
        layers = null;
        if (midlet.sound) {
            soundPlayer.close();
        }
        removeCommand(undoCommand);
        removeCommand(backCommand);
        removeCommand(standCommand);        
        removeCommand(stepBackCommand);        
        removeCommand(returnCommand);
        removeCommand(waitCommand);
        System.gc();
    }

        /**
         * True when no player slide is under way; read by the loop and by commandAction before
         * touching positions.
         */
        private boolean isPlayerIdle() {
            return (downSteps == 0 && leftSteps == 0 && rightSteps == 0 && upSteps == 0);
        }

        /**
         * Mummy counterpart, gating both new input and new mummy steps.
         */
        private boolean isMummyIdle() {
            return (mummyDownSteps == 0 && mummyLeftSteps == 0 && mummyRightSteps == 0 && mummyUpSteps == 0);
        }
    
        /**
         * Applies the player's blocking table to the mummy cell after a fresh sync. Flags are only
         * closed here; stepMummy reopens them.
         */
        private void updateMummyMoveFlags() {
    	syncGridPositions();
        if (grid[mummyRow][mummyCol] == 1 || grid[mummyRow][mummyCol] == 4) {
            canMummyMoveLeft = false;
        } else if (grid[mummyRow][mummyCol] == 2) {
            canMummyMoveUp = false;
        } else if (grid[mummyRow][mummyCol] == 3) {
            canMummyMoveDown = false;
        } else if (grid[mummyRow][mummyCol] == 5) {
            canMummyMoveLeft = false;
            canMummyMoveDown = false;
        } else if (grid[mummyRow][mummyCol] == 6) {
            canMummyMoveUp = false;
            canMummyMoveLeft = false;
        } else if (grid[mummyRow][mummyCol] == 7) {
            canMummyMoveDown = false;
            canMummyMoveUp = false;
            canMummyMoveLeft = false;                        
        }
        
        if (mummyCol <= 6) {
            if (grid[mummyRow][mummyCol + 1] == 1 || grid[mummyRow][mummyCol + 1] == 4
                || grid[mummyRow][mummyCol + 1] == 5 || grid[mummyRow][mummyCol + 1] == 6
                || grid[mummyRow][mummyCol + 1] == 7 || grid[mummyRow][mummyCol + 1] == 8) {
                canMummyMoveRight = false;   
            }
        }
        if (mummyCol >= 1) {
            if (grid[mummyRow][mummyCol - 1] == 8) canMummyMoveLeft = false;
        }
        if (mummyRow <= 6) {
            if (grid[mummyRow + 1][mummyCol] == 2 || grid[mummyRow + 1][mummyCol] == 6
                || grid[mummyRow + 1][mummyCol] == 7 || grid[mummyRow + 1][mummyCol] == 8) {
                canMummyMoveDown = false;
            }
        }
        if (mummyRow >= 1) {
            if (grid[mummyRow - 1][mummyCol] == 3 || grid[mummyRow - 1][mummyCol] == 5
                || grid[mummyRow - 1][mummyCol] == 7 || grid[mummyRow - 1][mummyCol] == 8) {
                canMummyMoveUp = false;
            }
	}    	
    }

    /**
     * Integer division gives the cell holding the sprite's top-left pixel; mid-slide this is the
     * cell the sprite started in until it crosses a boundary.
     */
    private void syncGridPositions() {
        playerRow = (playerSprite.getY()) / tileSize;
        playerCol = (playerSprite.getX()) / tileSize;
        mummyRow = (mummySprite.getY()) / tileSize;
        mummyCol = (mummySprite.getX()) / tileSize;
    }

    /**
     * The facing frames are set and a pending step is spent even when the way is closed, so a
     * blocked mummy turns but stays on its cell.
     */
    private void stepMummyLeft() {
        mummySprite.setFrameSequence(assets.mummyLeftFrames);   
    if (canMummyMoveLeft) {           
        mummySprite.move(-tileSize / framesPerMove, 0);
        mummySprite.nextFrame();
        mummyLeftSteps++;
    }
        pendingSteps--;
}

    /**
     * Same as stepMummyLeft for the right side.
     */
    private void stepMummyRight() {
    mummySprite.setFrameSequence(assets.mummyRightFrames);
    if (canMummyMoveRight) {
        mummySprite.move(tileSize / framesPerMove, 0);
        mummySprite.nextFrame();
        mummyRightSteps++;
        }
        pendingSteps--;
    }

    /**
     * Chooses one mummy step toward the player. It goes vertical first when the rows differ and that
     * side is open, otherwise horizontal toward the player's column. Every branch spends exactly
     * one pending step, even when the chosen way is blocked and the mummy stays put, so pendingSteps
     * always runs down to zero.
     */
    private void stepMummy() {            
    // Level 1 trace: player at row 3 col 3, mummy at row 1 col 1. The rows differ, so the mummy
    // goes down if open, to row 2; the second step finds row 3 > 2 and goes down again to row 3,
    // col 1.
    if (playerRow > mummyRow) {
        mummySprite.setFrameSequence(assets.mummyDownFrames);
    if (canMummyMoveDown) {
        mummySprite.setFrameSequence(assets.mummyDownFrames);
        if(canMummyMoveDown) {
            mummySprite.move(0, tileSize / framesPerMove);
            mummySprite.nextFrame();
            mummyDownSteps++;
            }
            pendingSteps--;
    	} else if (playerCol > mummyCol) {             
            stepMummyRight();
    } else if (playerCol < mummyCol) {             
            stepMummyLeft();
    } else pendingSteps--;                        
    } else if (playerRow < mummyRow) {
            mummySprite.setFrameSequence(assets.mummyUpFrames);
    if (canMummyMoveUp) {
        mummySprite.setFrameSequence(assets.mummyUpFrames);
        if(canMummyMoveUp) {
            mummySprite.move(0, -tileSize / framesPerMove);
            mummySprite.nextFrame();
            mummyUpSteps++;
            }
        pendingSteps--;
        } else if (playerCol > mummyCol) {            
            stepMummyRight();
    } else if (playerCol < mummyCol) {           
            stepMummyLeft();
    } else pendingSteps--;                        
    } else if (playerCol > mummyCol) {                        
            stepMummyRight();
    } else if (playerCol < mummyCol) {                   
            stepMummyLeft();
    } else pendingSteps--;	  
            // updateMummyMoveFlags only ever closes these flags, so they are reopened after each
            // single mummy step.
            canMummyMoveLeft = true;
            canMummyMoveRight = true;
            canMummyMoveDown = true;
            canMummyMoveUp = true;                    
    }
    /**
     * Runs at most one of the four directions per call, because at most one counter is non-zero.
     */
    private void advanceMummySlide() {
    // Same pattern as the player. The step methods make the first slide and set the counter to 1,
    // and this finishes the remaining framesPerMove - 1.
    if (mummyRightSteps > 0) {
        mummySprite.move(tileSize / framesPerMove, 0);
        mummySprite.nextFrame();
        mummyRightSteps++;
            if (mummyRightSteps >= framesPerMove) {
                mummyRightSteps = 0;
            }

    } else if (mummyLeftSteps > 0) {
        mummySprite.move(-tileSize / framesPerMove, 0);
        mummySprite.nextFrame();
        mummyLeftSteps++;
            if (mummyLeftSteps >= framesPerMove) {
                mummyLeftSteps = 0;
            }
    } else if (mummyUpSteps > 0) {
        mummySprite.move(0, -tileSize / framesPerMove);
        mummySprite.nextFrame();
        mummyUpSteps++;
            if (mummyUpSteps >= framesPerMove) {
                mummyUpSteps = 0;
            }
    } else if (mummyDownSteps > 0) {
        mummySprite.move(0, tileSize / framesPerMove);
        mummySprite.nextFrame();
        mummyDownSteps++;
            if (mummyDownSteps >= framesPerMove) {
                mummyDownSteps = 0;
            }
        }
    }
   
	/**
	 * Clears the screen to dark red, paints the layers through their view window, writes the score
	 * line, adds an end-of-level overlay if one applies, then flushes.
	 */
	private void render(Graphics g) {
        g.setColor(70, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        layers.paint(g, 0, 0);
        g.setColor(255, 255, 255);        
        Font font;  
        if (stage == 1) {               
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);           
        } else if (stage == 2) {   
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);           
        } else {
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        }
        g.setFont(font);  
        if (stage != 3) {
          // Writes level, move count and score joined by dashes, for example "SCORE 3-12-40",
          // centred at 120 px at stage 1 and 80 px at stage 2; stage 3 centres it at 10 + 32 = 42
          // px.
          g.drawString(scoreLabel + level + "-" + moveCount + "-" +  score, 4 * tileSize, 0, Graphics.HCENTER | Graphics.TOP);
        } else g.drawString(scoreLabel + level + "-" + moveCount + "-" + score, 10 + 2 * tileSize, 0, Graphics.HCENTER | Graphics.TOP);
        // Only the end of the loss effect (or an earlier release) leaves gameThread null while a
        // frame is still being drawn.
        if (gameThread == null) {
            g.setColor(255, 0, 0);             
            g.setFont(font);
            g.drawString(failedText, getWidth()/2, 4 * tileSize, Graphics.HCENTER | Graphics.TOP);    
            release();             
            timer = new Timer();
            // FailTask runs two seconds after the failure text is shown.
            timer.schedule(new FailTask(this), 2000); 
        }    
        // Level 20 shows the success lines on its first frame; release then clears gameThread, so
        // the loop stops after that frame.
        if (level == 20) {
            g.setColor(255, 0, 0);             
            g.setFont(font);
            g.drawString(successText, getWidth()/2, 2 * tileSize, Graphics.HCENTER | Graphics.TOP);
            g.drawString(smartText, getWidth()/2, 3 * tileSize, Graphics.HCENTER | Graphics.TOP);                        
            release();     
            timer = new Timer();
            timer.schedule(new StartGameTask(this), 5000); 
        }
        flushGraphics();
    }

// Moves the view window only when the player leaves the inner margin in the facing direction
private void scrollView(int newX, int newY) {
    // The view moves only when the player is outside the inner box and past the margin on the side
    // it faces; otherwise the window stays where it is.
    int playerViewX = playerSprite.getX();
    int playerViewY = playerSprite.getY(); 
    int sideMargin = viewX + margin;
    int maxX = viewX + getWidth() - tileSize - margin;
    int upMargin = viewY + margin;
    int maxY = viewY + getHeight()- tileSize - margin;      
    if (playerViewX >= sideMargin && playerViewX <= maxX && playerViewY >= upMargin && playerViewY <= maxY) return;
    // facing codes match the field comment: 3 left, 1 right, 4 up, 2 down.
    if (facing == 3 && playerViewX >= sideMargin) return; 
    if (facing == 1 && playerViewX <= maxX) return; 
    if (facing == 4 && playerViewY >= upMargin) return;
    if (facing == 2 && playerViewY <= maxY) return;    

    // Clamps the new corner so the window stays over the background layer. At 0 on the low side,
    // newX = -5 becomes 0.
    if (newX < backgroundLayer.getX()) {
        viewX = backgroundLayer.getX();
    } else if (newX > (backgroundLayer.getX() + backgroundLayer.getWidth() - getWidth())) {
        viewX = backgroundLayer.getX() + backgroundLayer.getWidth() - getWidth();
    } else {
        viewX = newX;
    }
    if (newY < backgroundLayer.getY()) {
        viewY = backgroundLayer.getY();    
    } else if (newY > (backgroundLayer.getY() + backgroundLayer.getHeight() - getHeight())) {
        viewY = backgroundLayer.getY() + backgroundLayer.getHeight() - getHeight();      
    } else {
        viewY = newY;
    }
        // The window is always the full screen size; only its corner moves.
        layers.setViewWindow(viewX, viewY, getWidth(), getHeight());
}

    
    /**
     * Pushes four entries per snapshot, in the order playerRow, playerCol, mummyRow, mummyCol. Undo
     * pops them in reverse, so order and count must match there. The values come from the last
     * syncGridPositions, not from the sprites.
     */
    private void saveState() {
    moveHistory.addElement(String.valueOf(playerRow));
    moveHistory.addElement(String.valueOf(playerCol));
    moveHistory.addElement(String.valueOf(mummyRow));
    moveHistory.addElement(String.valueOf(mummyCol));
    }

/**
 * Synchronized on the canvas, like the loop's update block, so a command never sees a half-done
 * frame. The menu language decides which three commands can arrive.
 */
public final synchronized void commandAction(Command c, Displayable s) {
	if (midlet.menuLanguage)  {
        if (c == undoCommand) {
            // Undo is accepted only when nothing is sliding, no effect is running and the mummy has
            // no steps left. Otherwise the step counters would keep moving the sprites after they
            // were placed on the restored cells.
            if (isPlayerIdle() && isMummyIdle()) {
            // A frame index other than 0 means the loss effect has started, so the positions are
            // no longer undone.
            if (effectSprite.getFrame() == 0 && pendingSteps == 0) {
            if (moveHistory.size() > 0) {
                // Popped in reverse of the push order in saveState: mummyCol, mummyRow, playerCol,
                // playerRow.
                mummyCol = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                mummyRow = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                playerCol = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                playerRow = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                // Restored sprites sit on exact cell corners, without the tileSize/10 shift used
                // at start; syncGridPositions gives the same cell either way.
                playerSprite.setPosition(playerCol * tileSize,playerRow * tileSize);
                mummySprite.setPosition(mummyCol * tileSize,mummyRow * tileSize);
                // The next key is accepted only after three idle frames.
                moveDelay = 0;              
                syncGridPositions();
               	return;
            	}
            }
        }
    } else if (c == backCommand) {
        try {
        release();   
        midlet.sunnetCanvas.running = true;     
        SunnetMIDlet.getScore().saveStage(level, score);
        midlet.display.setCurrent(midlet.sunnetCanvas);
    } catch (Exception exp) {
        exp.printStackTrace();
    }
      } else  if (c == standCommand) {
        if (isPlayerIdle() && isMummyIdle()) {
        if (effectSprite.getFrame() == 0 && pendingSteps == 0) {
            // Saved first, so undo can take back a stand like a move.
            saveState();                  
            syncGridPositions();    
            // Lets the mummy take its two steps without the player moving. One step and its first
            // slide happen now; the game loop finishes the slide and then takes the second step.
            pendingSteps = 2;
            updateMummyMoveFlags(); 
            stepMummy();                           
            advanceMummySlide();                       
        return;
        }
        }
    }
	} else { 
	    // Same checks and restore as undoCommand, for the other language's command set.
	    if (c == stepBackCommand) {
            if (isPlayerIdle() && isMummyIdle()) {
            if (effectSprite.getFrame() == 0 && pendingSteps == 0) {
            if (moveHistory.size() > 0) {
                mummyCol = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                mummyRow = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                playerCol = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                playerRow = Integer.parseInt(moveHistory.lastElement().toString());
                moveHistory.removeElementAt(moveHistory.size() - 1);
                playerSprite.setPosition(playerCol * tileSize,playerRow * tileSize);
                mummySprite.setPosition(mummyCol * tileSize,mummyRow * tileSize);
                syncGridPositions();
                moveDelay = 0;  
               }   
              }
          }
       } else if (c == returnCommand) {
        try {
        release();
        midlet.sunnetCanvas.running = true;       
        SunnetMIDlet.getScore().saveStage(level, score);
        midlet.display.setCurrent(midlet.sunnetCanvas);
        } catch (Exception exp) {
        exp.printStackTrace();
        }
      } else if (c == waitCommand) {
        if (isPlayerIdle() && isMummyIdle()) {
        if (effectSprite.getFrame() == 0 && pendingSteps == 0) {           
            saveState();           
            syncGridPositions();    
            pendingSteps = 2;
            updateMummyMoveFlags(); 
            stepMummy();                           
            advanceMummySlide();                       
        return;
        }
        }
	    }
     }
  }
}
