/*
 * Loads images and builds 8 by 8 room tile layers on demand, and holds public frame-index arrays
 * for the player, mummy and kill animations. Each getter loads or builds its object on the first
 * call, stores it in a field and returns that same object on every later call, so all callers
 * share one instance and any change made to a returned layer stays. Rooms A through S and W all
 * draw their tiles from one image fetched through getNewWall3Image, while T, U and V each load
 * their own wall image at 30, 16 and 20 pixel tiles. Getters can be called in any order, because a
 * room getter loads the image it needs itself.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Nothing here is static, so two instances load every resource and build every layer separately;
 * sharing one instance keeps each PNG loaded once.
 */
public final class LevelTiles 
{
    /**
     * Null until getPeopleImage succeeds; if loading throws, it stays null and the next call tries
     * again. The other Image fields below follow the same rule with their own getters.
     */
    private Image peopleImage;
    private Image mummyImage;
    private Image mummyImage12;

    /**
     * The fields with a 16 or 12 suffix cache the resources whose names carry that number, and
     * each is set only by its own getter.
     */
    private Image killImage16;
    private Image peopleImage16;
    private Image mummyImage16;
    private Image peopleImage12;
    private Image killImage12;

    /**
     * Holds the same three values as playerRightFrames, but in the order 8, 6, 7 rather than 8, 7,
     * 6.
     */
    private int[] architectureShapeA =
    {
        8,
        6,
        7,

    };

    /**
     * Holds the same values as playerUpFrames, but in the order 11, 10, 9 rather than 11, 9, 10.
     */
    private int[] architectureShapeB =

    {
        11,
        10,
        9,

    };

    private int[] architectureShapeC =

    {
        5,
        3,
        4,

    };

    private int[] architectureShapeD =
    {
        2,
        0,
        1,
    };
    /**
     * The kill effect's frames: killFrames12, killFrames16 and killFrames hold the same seven values
     * but are separate arrays, so a write to one leaves the others unchanged. They are public and
     * mutable, and a write is seen by every later reader of this instance.
     */
    public int[] killFrames12 = { 1, 1, 2, 3, 4, 5, 0 };
    private TiledLayer roomLayerA;
    /**
     * One Image object backs every layer built on 30-pixel tiles from this resource, so those
     * layers share it instead of each loading a copy.
     */
    private Image newWall3Image;

    /**
     * Image.createImage reads /people.png from the application's resources and throws IOException
     * if it cannot be read. In that case the field keeps null, the exception reaches the caller,
     * and a later call retries.
     */
    public final Image getPeopleImage() throws IOException
    {
        if (peopleImage == null) 
        {
            peopleImage = Image.createImage("/people.png");
        }
        return peopleImage;
    }

    /**
     * Same lazy pattern for /mummy.png: the first successful call loads the image and later calls
     * return the cached object.
     */
    public final Image getMummyImage() throws IOException
    {
        if (mummyImage == null) 
        {
            mummyImage = Image.createImage("/mummy.png");
        }
        return mummyImage;
    }

    /**
     * Called by getRoomLayerA through S and W before each constructs its layer, so the first of
     * those rooms to be built pays for the load.
     */
    private Image getNewWall3Image() throws IOException
    {
        if (newWall3Image == null) 
        {
            newWall3Image = Image.createImage("/newWall3.png");
        }
        return newWall3Image;
    }

    /**
     * On the first call, builds a layer 8 cells wide and 8 high with 30 by 30 pixel cells, 240
     * pixels square. The TiledLayer constructor throws IllegalArgumentException unless the image
     * width and height are whole multiples of 30.
     */
    public final TiledLayer getRoomLayerA() throws IOException
    {
        if (roomLayerA == null) 
        {
            // A new TiledLayer starts with every cell 0, the empty tile, so the 0 entries in m
            // below leave cells transparent.
            roomLayerA = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);

            // Rows of m are layer rows and its columns are layer columns, so the literal reads as
            // the room looks on screen. Values are 1-based indexes into the 30-pixel tiles of the
            // image. Tile 8 rings the border, and here one border cell, in the top row at column
            // 5, holds 9.
            int m[][] = {
                    {8, 8, 8, 8, 8, 9, 8, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 2, 0, 2, 0, 8},
                    {8, 0, 0, 0, 0, 1, 0, 8},
                    {8, 0, 0, 1, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 6, 0, 8},
                    {8, 0, 2, 1, 0, 0, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            // setCell takes column then row, hence m[y][x]; for example x = 5, y = 0 writes the 9
            // into the top edge. Any value above the image's tile count throws
            // IndexOutOfBoundsException, so newWall3.png needs at least 9 tiles.
            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerA.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerA;
    }

    /**
     * Holds the same seven values as killFrames12 and killFrames, in a separate array.
     */
    public int[] killFrames16 = { 1, 1, 2, 3, 4, 5, 0 };
    private TiledLayer roomLayerB;

    /**
     * Built the same way as getRoomLayerA but with its own matrix. Its 9 sits on the left edge in
     * row 5.
     */
    public final TiledLayer getRoomLayerB() throws IOException
    {
        if (roomLayerB == null) 
        {
            roomLayerB = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            // The interior uses tiles 1, 2, 4 and 6.
            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 6, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 4, 4, 0, 8},
                    {8, 2, 6, 0, 2, 4, 0, 8},
                    {9, 0, 0, 2, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 1, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            // Copies m into the layer cell by cell, column index first, as in getRoomLayerA.
            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerB.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerB;
    }

    private TiledLayer roomLayerC;
    private TiledLayer roomLayerD;

    /**
     * Same construction, with the 9 on the right edge in row 1. The interior uses only tiles 1 and
     * 2.
     */
    public final TiledLayer getRoomLayerC() throws IOException
    {
        if (roomLayerC == null) 
        {

            roomLayerC = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
                    {
                            {8, 8, 8, 8, 8, 8, 8, 8},
                            {8, 0, 0, 0, 0, 0, 1, 9},
                            {8, 0, 0, 0, 2, 0, 0, 8},
                            {8, 0, 2, 0, 1, 0, 2, 8},
                            {8, 0, 0, 0, 0, 0, 0, 8},
                            {8, 2, 0, 1, 0, 2, 1, 8},
                            {8, 0, 0, 0, 0, 0, 0, 8},
                            {8, 8, 8, 8, 8, 8, 8, 8}
                    };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerC.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerC;
    }

    /**
     * Same construction, with the 9 in the bottom row at column 5.
     */
    public final TiledLayer getRoomLayerD() throws IOException
    {
        if (roomLayerD == null) 
        {
            roomLayerD = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            // Row 4 holds a run of four 4 tiles, columns 3 to 6.
            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 2, 0, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 0, 4, 8},
            {8, 0, 0, 4, 4, 4, 4, 8},
            {8, 0, 0, 2, 4, 0, 0, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 8, 8, 8, 8, 9, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerD.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerD;
    }

    /**
     * The player's walk frames cover the same values 0 through 11 as the architectureShape arrays.
     * Left and down match architectureShapeC and architectureShapeD exactly, while right and up
     * reorder the triples 6 to 8 and 9 to 11.
     */
    public int[] playerRightFrames =
    {
       8, 7, 6, 
    }; 

    /**
     * Public and mutable, so a write into this array changes the sequence that every later reader
     * of this instance sees. The other public frame arrays behave the same way.
     */
    public int[] playerLeftFrames =
    {
        5, 3, 4,
    }; 

    public int[] playerDownFrames =
    {
        2, 0, 1, 
    }; 

    public int[] playerUpFrames =
    {
        11, 9, 10,
    };  

    /**
     * The mummy's walk frames. mummyRightFrames, mummyRightFrames12 and mummyRightFrames16 hold the
     * same run, 5 through 9. Together with the down, left and up frames, the public runs cover 0
     * through 19 in groups of five.
     */
    public int[] mummyRightFrames =  
    {
         5,  6,  7,  8,  9, 
    };

       
    private TiledLayer roomLayerE;
    private TiledLayer roomLayerF;

    /**
     * Same construction, with the 9 in the bottom row at column 4.
     */
    public final TiledLayer getRoomLayerE() throws IOException
    {
        if (roomLayerE == null) 
        {
            roomLayerE = new TiledLayer(8, 8,
                    getNewWall3Image(), 30, 30);
            // The interior uses 2 more than any other value, plus a few 1 and 4 tiles.
            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 0, 4, 0, 8},
                    {8, 0, 2, 2, 4, 2, 0, 8},
                    {8, 0, 0, 2, 4, 1, 0, 8},
                    {8, 0, 2, 0, 0, 0, 1, 8},
                    {8, 2, 0, 2, 0, 0, 0, 8},
                    {8, 0, 2, 2, 2, 1, 0, 8},
                    {8, 8, 8, 8, 9, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerE.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerE;
    }
 
    /**
     * Same construction, with the 9 in the top row at column 2.
     */
    public final TiledLayer getRoomLayerF() throws IOException
    {
        if (roomLayerF == null) 
        {
            roomLayerF = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 9, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 2, 0, 8},
            {8, 0, 4, 6, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 1, 1, 8},
            {8, 0, 2, 1, 1, 0, 0, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerF.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerF;
    }


    private TiledLayer roomLayerG;
    private TiledLayer roomLayerH;
    private TiledLayer roomLayerI;
    private TiledLayer roomLayerJ;
    private TiledLayer roomLayerK;

    // Method for room G layer
    public final TiledLayer getRoomLayerG() throws IOException
    {
        // Same construction as the other 30-pixel rooms, with the 9 on the right edge in row 2.
        if (roomLayerG == null) 
        {
            roomLayerG = new TiledLayer(8, 8,
                    getNewWall3Image(), 30, 30);

            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 1, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 9},
                    {8, 0, 0, 0, 0, 1, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 1, 6, 0, 8},
                    {8, 0, 6, 0, 0, 0, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerG.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerG;
    }

    /**
     * Same construction, with the 9 on the left edge in row 5, the same place as in room B.
     */
    public final TiledLayer getRoomLayerH() throws IOException
    {
        if (roomLayerH == null) 
        {
            roomLayerH = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 1, 0, 0, 2, 0, 8},
                    {8, 0, 0, 0, 1, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {9, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 2, 1, 0, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };


            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerH.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerH;
    }

    /**
     * Same construction, with the 9 in the top row at column 3.
     */
    public final TiledLayer getRoomLayerI() throws IOException
    {
        if (roomLayerI == null) 
        {
            roomLayerI = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 9, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 1, 1, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 2, 0, 8},
            {8, 0, 1, 0, 0, 2, 4, 8},
            {8, 0, 0, 2, 0, 1, 0, 8},
            {8, 0, 2, 0, 0, 0, 0, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerI.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerI;
    }

    /**
     * Same construction, with the 9 on the right edge in row 6.
     */
    public final TiledLayer getRoomLayerJ() throws IOException
    {
        if (roomLayerJ == null) 
        {
            roomLayerJ = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);

            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 2, 0, 0, 6, 0, 8},
            {8, 0, 0, 0, 4, 0, 0, 8},
            {8, 0, 0, 6, 2, 0, 0, 8},
            {8, 0, 0, 0, 0, 1, 2, 8},
            {8, 0, 2, 0, 0, 0, 0, 9},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerJ.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerJ;
    }

    /**
     * Same construction, with the 9 in the bottom row at column 2.
     */
    public final TiledLayer getRoomLayerK() throws IOException
    {
        if (roomLayerK == null)
        {
            roomLayerK = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 6, 1, 0, 0, 1, 8},
            {8, 0, 0, 0, 0, 1, 0, 8},
            {8, 0, 0, 0, 4, 0, 0, 8},
            {8, 0, 0, 6, 2, 0, 0, 8},
            {8, 0, 0, 0, 4, 0, 0, 8},
            {8, 8, 9, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerK.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerK;
    }
    private TiledLayer roomLayerL;
    private TiledLayer roomLayerM;
    private TiledLayer roomLayerN;

    /**
     * Same construction, with the 9 in the bottom row at column 6.
     */
    public final TiledLayer getRoomLayerL() throws IOException
    {
        if (roomLayerL == null) 
        {
            roomLayerL = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);

            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 0, 2, 1, 1, 0, 8},
            {8, 0, 6, 0, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 1, 4, 8},
            {8, 0, 2, 0, 0, 0, 0, 8},
            {8, 0, 0, 2, 0, 0, 1, 8},
            {8, 8, 8, 8, 8, 8, 9, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerL.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerL;
    }

    /**
     * Same construction, with the 9 on the left edge in row 6.
     */
    public final TiledLayer getRoomLayerM() throws IOException
    {
        if (roomLayerM == null) 
        {
            roomLayerM = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 0, 6, 0, 6, 1, 8},
            {8, 0, 1, 0, 0, 0, 0, 8},
            {8, 0, 0, 0, 1, 1, 0, 8},
            {8, 0, 6, 0, 0, 0, 0, 8},
            {9, 0, 0, 1, 1, 2, 0, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerM.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerM;
    }

    /**
     * The first entry repeats 1, so stepping through the array one entry at a time shows frame 1
     * for two steps, then 2 to 5, and ends on frame 0.
     */
    public int[] killFrames = { 1, 1, 2, 3, 4, 5, 0 };
    private TiledLayer roomLayerO;

    /**
     * Same construction, with the 9 in the top row at column 2, the same place as in room F.
     */
    public final TiledLayer getRoomLayerN() throws IOException
    {
        if (roomLayerN == null) 
        {
            roomLayerN = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 9, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 2, 0, 0, 2, 0, 0, 8},
            {8, 0, 0, 1, 2, 0, 4, 8},
            {8, 2, 0, 0, 4, 0, 0, 8},
            {8, 0, 2, 0, 0, 2, 0, 8},
            {8, 2, 0, 4, 0, 2, 4, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}

            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerN.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerN;
    }

    /**
     * Same construction, with the 9 in the top row at column 5, the same place as in room A.
     */
    public final TiledLayer getRoomLayerO() throws IOException
    {
        if (roomLayerO == null)
        {
            roomLayerO = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 8, 8, 9, 8, 8},
            {8, 0, 0, 1, 0, 0, 0, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 0, 1, 6, 0, 0, 8},
            {8, 0, 0, 0, 0, 2, 0, 8},
            {8, 0, 1, 2, 0, 1, 0, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++)
                {
                    roomLayerO.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerO;
    }

    private Image killImage;

    /**
     * Loads /kill.png once; a failed load leaves the field null so the next call retries.
     */
    public final Image getKillImage() throws IOException
    {
        if (killImage == null) 
        {
            killImage = Image.createImage("/kill.png");
        }
        return killImage;
    }

    /**
     * Frames 15 to 19. The down, right, left and up runs take consecutive blocks of five, starting
     * at 0, 5, 10 and 15.
     */
    public int[] mummyUpFrames =
    {
        15,  16,  17,  18,  19, 
    }; 

    public int[] mummyDownFrames =
    {
         0,  1,  2,  3,  4, 
    }; 

    public int[] mummyLeftFrames =
    {
         10,  11,  12,  13,  14,  
    }; 

    /**
     * Holds the same values as mummyRightFrames in a separate array, so a write to one leaves the
     * other unchanged.
     */
    public int[] mummyRightFrames12 =
    {
        5,  6,  7,  8,  9, 
    }; 
    private TiledLayer roomLayerP;

    /**
     * Same construction, with the 9 on the right edge in row 3.
     */
    public final TiledLayer getRoomLayerP() throws IOException
    {
        if (roomLayerP == null) 
        {
            roomLayerP = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 0, 0, 2, 1, 0, 0, 8},
            {8, 0, 6, 0, 0, 0, 0, 9},
            {8, 0, 0, 2, 0, 2, 0, 8},
            {8, 0, 0, 0, 0, 0, 4, 8},
            {8, 0, 0, 0, 0, 0, 2, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                
                {
                    roomLayerP.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerP;
    }

    private TiledLayer roomLayerQ;

    /**
     * Same construction, with the 9 on the right edge in row 5.
     */
    public final TiledLayer getRoomLayerQ() throws IOException
    {
        if (roomLayerQ == null)
        {
            roomLayerQ = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);
            int m[][] =
            {
            {8, 8, 8, 8, 8, 8, 8, 8},
            {8, 0, 0, 0, 0, 0, 0, 8},
            {8, 2, 0, 0, 6, 0, 2, 8},
            {8, 0, 0, 4, 0, 2, 0, 8},
            {8, 0, 0, 2, 0, 0, 2, 8},
            {8, 0, 0, 0, 0, 4, 0, 9},
            {8, 0, 0, 0, 2, 2, 0, 8},
            {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerQ.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerQ;
    }

    private TiledLayer roomLayerR;

    /**
     * Same construction, with the 9 in the top row at column 1. Row 5 places tile 3, the first
     * room in this class to use that value.
     */
    public final TiledLayer getRoomLayerR() throws IOException
    {
        if (roomLayerR == null) 
        {
            roomLayerR = new TiledLayer(8, 8,
                    getNewWall3Image(), 30, 30);

            int m[][] =
            {
                    {8, 9, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 0, 0, 1, 8},
                    {8, 0, 6, 0, 2, 0, 0, 8},
                    {8, 0, 0, 2, 1, 0, 6, 8},
                    {8, 0, 2, 0, 0, 0, 0, 8},
                    {8, 3, 1, 0, 0, 6, 0, 8},
                    {8, 0, 0, 1, 1, 0, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerR.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerR;
    }

    private TiledLayer roomLayerS;

    /**
     * Same construction, with the 9 on the left edge in row 4. Its interior uses tiles 3 and 5; no
     * other room here uses 5.
     */
    public final TiledLayer getRoomLayerS() throws IOException
    {
        if (roomLayerS == null) 
        {
            roomLayerS = new TiledLayer(8, 8, getNewWall3Image(), 30, 30);

            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 3, 0, 0, 8},
                    {8, 2, 0, 0, 0, 0, 6, 8},
                    {8, 0, 6, 0, 2, 0, 0, 8},
                    {9, 0, 0, 0, 3, 5, 0, 8},
                    {8, 3, 0, 5, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 2, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerS.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerS;
    }

    /**
     * Loads /people16.png on the first call and caches it apart from the /people.png image.
     */
    public final Image getPeopleImage16() throws IOException
    {
        if (peopleImage16 == null) 
        {
            peopleImage16 = Image.createImage("/people16.png");
        }
        return peopleImage16;
    }

    /**
     * Loads /mummy16.png on the first call and caches it apart from the other mummy images.
     */
    public final Image getMummyImage16() throws IOException
    {
        if (mummyImage16 == null) 
        {
            mummyImage16 = Image.createImage("/mummy16.png");
        }
        return mummyImage16;
    }

    /**
     * Loads /mummy12.png on the first call and caches it apart from the other mummy images.
     */
    public final Image getMummyImage12() throws IOException
    {
        if (mummyImage12 == null) 
        {
            mummyImage12 = Image.createImage("/mummy12.png");
        }
        return mummyImage12;
    }

    /**
     * Another separate copy of the 5 to 9 run.
     */
    public int[] mummyRightFrames16 =
    {
        5,  6,  7,  8,  9, 
    }; 

    // Not read anywhere
    private int[] spareIndexRun0 = { 0, 1, 2, 3, 4 };
    /**
     * Holds the same values as mummyLeftFrames.
     */
    private int[] spareIndexRun10 = { 10, 11, 12, 13, 14 };
    private int[] spareRowIndexes15 = { 15, 16, 17, 18, 19 };
    private int[] spareIndexRunB0 = { 0, 1, 2, 3, 4 };
    private int[] spareIndexRunB10 = { 10, 11, 12, 13, 14 };
    private int[] spareRowIndexesB15 = { 15, 16, 17, 18, 19 };
    /**
     * This array and the next three hold the same values, in the same order, as playerUpFrames,
     * playerRightFrames, playerDownFrames and playerLeftFrames.
     */
    private int[] spareOrderA = { 11, 9, 10 };
    private int[] spareOrderB = { 8, 7, 6 };
    private int[] spareOrderC = { 2, 0, 1 };
    private int[] spareOrderD = { 5, 3, 4 };

    /**
     * Has no getter of its own; only getRoomLayerT loads it.
     */
    private Image wallImage;
    private TiledLayer roomLayerT;

    /**
     * Unlike the rooms above, loads /Wall.png directly instead of the newWall3 image, and still
     * uses 30-pixel tiles for a 240-pixel-square layer.
     */
    public final TiledLayer getRoomLayerT() throws IOException
    {
        if (roomLayerT == null) 
        {
            // Checked apart from roomLayerT: if the image loaded but the TiledLayer constructor
            // then threw, the next call reuses the image and does not load it again.
            if (wallImage == null)
            {
                wallImage = Image.createImage("/Wall.png");
            }

            roomLayerT = new TiledLayer(8, 8, wallImage, 30, 30);

            // Tile 10 rings the border and the interior alternates 8 and 9: a cell gets 8 when x +
            // y is even and 9 when it is odd, for example (1,1) gets 8 and (2,1) gets 9. The
            // highest index is 10, so the image must hold at least 10 tiles.
            int m[][] =
            {
            {10, 10, 10, 10, 10, 10, 10, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10, 10, 10, 10, 10, 10, 10, 10}

            };

             // Fills the cells column index first, as in the other rooms.
             for (int y = 0; y < 8; y++) 
              {
                for (int x = 0; x < 8; x++) 
                {  
                 roomLayerT.setCell(x, y, m[y][x]);
                }
              }

        }

        return roomLayerT;
    }

    private Image wallImage16;
    private TiledLayer roomLayerU;

    /**
     * Uses the same matrix as room T but loads /Wall 16.png with 16-pixel tiles, giving a layer 8
     * times 16, or 128, pixels square. The image must divide evenly into 16-pixel tiles and hold
     * at least 10 of them.
     */
    public final TiledLayer getRoomLayerU() throws IOException
    {
        if (roomLayerU == null)
        {
            if (wallImage16 == null)
            {
                wallImage16 = Image.createImage("/Wall 16.png");
            }

            // The tile size passed here must match the size the image was cut for; the rooms built
            // from the newWall3 image pass 30.
            roomLayerU = new TiledLayer(8, 8, wallImage16, 16, 16);

            int m[][] =
            {
            {10, 10, 10, 10, 10, 10, 10, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10, 10, 10, 10, 10, 10, 10, 10}

            };

             for (int y = 0; y < 8; y++) 
              {
                for (int x = 0; x < 8; x++) 
                {  
                 roomLayerU.setCell(x, y, m[y][x]);
                }
              }

        }

        return roomLayerU;
    }

    /**
     * Loads /kill 16.png once; the space in the name is part of the resource path.
     */
    public final Image getKillImage16() throws IOException
    {
        if (killImage16 == null) 
        {
            killImage16 = Image.createImage("/kill 16.png");
        }
        return killImage16;
    }

    /**
     * Loads /kill 12.png once and caches it apart from the other kill images.
     */
    public final Image getKillImage12() throws IOException
    {
        if (killImage12 == null) 
        {
            killImage12 = Image.createImage("/kill 12.png");
        }
        return killImage12;
    }

    /**
     * Loads /people12.png once and caches it apart from the other people images.
     */
    public final Image getPeopleImage12() throws IOException
    {
        if (peopleImage12 == null) 
        {
            peopleImage12 = Image.createImage("/people12.png");
        }
        return peopleImage12;
    }

    private TiledLayer roomLayerV;
    private Image wallImage20;

    /**
     * Loads /Wall 20.png and uses 20-pixel tiles, giving a layer 160 pixels square.
     */
    public final TiledLayer getRoomLayerV() throws IOException
    {
        if (roomLayerV == null)
        {
            if (wallImage20 == null)
            {
                wallImage20 = Image.createImage("/Wall 20.png");
            }

            roomLayerV = new TiledLayer(8, 8, wallImage20, 20, 20);

            // Same border as rooms T and U, but with the checkerboard flipped: a cell gets 9 when
            // x + y is even, so (1,1) gets 9 and (2,1) gets 8.
            int m[][] =
            {
            {10, 10, 10, 10, 10, 10, 10, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10,  9,  8,  9,  8,  9,  8, 10},
            {10,  8,  9,  8,  9,  8,  9, 10},
            {10, 10, 10, 10, 10, 10, 10, 10}
            };

             for (int y = 0; y < 8; y++) 
             {
                for (int x = 0; x < 8; x++) 
                {  
                 roomLayerV.setCell(x, y, m[y][x]);
                }
             }
        }
        return roomLayerV;
    }

    private TiledLayer roomLayerW;

    /**
     * Same 30-pixel construction as rooms A through S.
     */
    public final TiledLayer getRoomLayerW() throws IOException
    {
        if (roomLayerW == null) 
        {
            roomLayerW = new TiledLayer(8, 8,
                    getNewWall3Image(), 30, 30);

            // Tile 8 rings the border with no 9 anywhere and every interior cell left empty.
            int m[][] =
            {
                    {8, 8, 8, 8, 8, 8, 8, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 0, 0, 0, 0, 0, 0, 8},
                    {8, 8, 8, 8, 8, 8, 8, 8}
            };

            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) 
                {
                    roomLayerW.setCell(x, y, m[y][x]);
                }
        }
        return roomLayerW;
    }
  private Image newWallImage16;

    /**
     * Returns the image to callers directly; none of the room getters in this class build a layer
     * from it.
     */
    public final Image getNewWallImage16() throws IOException
    {
        if (newWallImage16 == null) 
        {
            newWallImage16 = Image.createImage("/newWall16.png");
        }
        return newWallImage16;
    }
    private Image newWallImage20;

    /**
     * Loads /newWall20.png on the first call and caches it; the room getters here use the separate
     * /Wall 20.png image instead.
     */
    public final Image getNewWallImage20() throws IOException
    {
        if (newWallImage20 == null) 
        {
            newWallImage20 = Image.createImage("/newWall20.png");
        }
        return newWallImage20;
    }
}
