/*
 * Keeps a three-entry high-score table and the last saved stage level and score, mirrored in a
 * record store reached through the base class. Score entries live in records 1 to 3, each a long
 * followed by a UTF name, and the stage pair sits in record 4 as two ints. Each public method that
 * touches storage opens the store, works on it and closes it in a finally block, and failures
 * leave unchecked through rethrow.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/*
****************************************************************************************
*              r . m s
*
*               HIGH SCORES
*
* DESCRIPTION :
* Simple scoring/naming  data structures
*
****************************************************************************************
*/
public final class HighScores extends StoreBase {
    /**
     * Level and score of the stage last saved or loaded, starting at 1 and 0.
     */
    public int stageLevel;
    public int stageScore;
    /**
     * Parallel arrays with index 0 as the top entry, and slot i is stored as record i + 1;
     * addScore inserts so that scores stay in descending order.
     */
    private String[] names = new String[3];
    private long[] scores = new long[3];

    public HighScores(String name){
        super(name);
	    initDefaults();
        this.stageLevel = 1;
        this.stageScore = 0;
    }

    private void initDefaults(){
        for(int i=0; i < names.length; i++){
            this.names[i] = "AAAA";
            this.scores[i] = 0;
        }
    }

    public final void load() {
       try{
           openStore();
           loadData();
       }
       catch(Exception e){ throw rethrow(new Exception("Error loading Scores" + e)); }
       finally{ if (getRecordStore() != null) closeStore(); }
	}
	
	
	/**
	 * Returns the live array, so a caller's changes reach the next saveScores.
	 */
	public final long[] getScores() { return scores;}
	
	
	public final String[] getNames() {return names;}
	
	
	/**
	 * Overwrites records 1 to 3 with the defaults and leaves the stage record as it is; with no
	 * catch here, errors from openStore reach the caller unwrapped.
	 */
	public final void resetScores(){
		try {
		openStore();
		initDefaults();
		saveScores();
		}
		finally { if (getRecordStore() != null)closeStore(); }
    }
    

   	public final void addScore(long score, String name){
   	   try {
   	    	
        // Finds the first slot whose score is not above the new one. With {500, 300, 100} and a
        // new 300, i is 1, the old 300 moves to slot 2 and 100 drops off, giving {500, new 300,
        // old 300}, so ties rank the newer name higher. A score below all three changes nothing
        // and never opens the store.
        for(int i = 0; i < names.length; i++)	{
			if (score >= scores[i]){
				openStore();

				//swap to the next lowest score
				for(int next = names.length-1; next > i; next--) {
					scores[next] = scores[next-1];
					names[next] = names[next-1];
				}
				
				//insert the new score and name
				scores[i] = score; 
				names[i] = name;
			    
			    //now persist the new scores
				saveScores();			
			    return;           	
			}//if score 
		}//for scores	
        }
        catch(Exception e){ throw rethrow(new Exception(getStoreName() + "::updateScores::" + e)); }
        finally{ if (getRecordStore() != null)closeStore(); }
    }//method

    public final void saveStage(int level, int score) {
        try{
            openStore();
            stageLevel = level;
            stageScore = score;
            saveStageData();
        }
        catch(Exception e){ throw rethrow(new Exception(getStoreName() + "error save stage::" + e)); }
        finally{ if (getRecordStore() != null) closeStore(); }
    }


    public final boolean isHighScore(final long score){
        boolean isHighScore = false;
        try {
            for(int i = 0; i < names.length; i++)	{
                        // Same test as addScore, so this is true exactly when addScore would
                        // insert; with the all-zero defaults any score of zero or more qualifies.
                        if (score >= scores[i]){ isHighScore = true; }
                }
        }
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::isHighScore::" + e));
        }
        return isHighScore;
   }



    protected final void loadData(){
        try{
            for (int i=0; i < names.length; i++){
                // Slot i is record i + 1, read as a long then a UTF string, in the order
                // saveScores writes them.
                byte[] data = getRecordStore().getRecord(i + 1);
                DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(data,0,data.length));
                scores[i] = dataStream.readLong();
                names[i] = dataStream.readUTF();
            }
        }
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::loadData::" + e));
        }

        try{
            // Record 4 holds the stage level and then the stage score.
            byte[] data = getRecordStore().getRecord(4);
            DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(data,0,data.length));
            this.stageLevel = dataStream.readInt();
            this.stageScore = dataStream.readInt();
        }
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::loadData::" + e));
        }

    }


    protected final void createDefaultData(){
        try{
            for (int i=0; i < names.length; i++){
                // Only an initial capacity, since the stream grows as needed: "AAAA" takes 8 bytes
                // for the long, 2 for writeUTF's length prefix and 4 for the characters, 14 in
                // all.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream((Long.SIZE /8) + 4);
                DataOutputStream dos = new DataOutputStream(buffer);
                dos.writeLong(scores[i]); // 8 byte
                dos.writeUTF(names[i]);
                dos.flush();
                dos.close();
                byte[] data = buffer.toByteArray();
                // loadData and saveScores address these entries by ids 1 to 3 and the stage by 4,
                // so this relies on addRecord giving them those ids in this order.
                getRecordStore().addRecord(data,0,data.length);
            }//for

            ByteArrayOutputStream bytes = new ByteArrayOutputStream(8);
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeInt(this.stageLevel);
            output.writeInt(this.stageScore);
            output.flush();
            output.close();
            byte[] data = bytes.toByteArray();
            getRecordStore().addRecord(data, 0, data.length);

        }
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::createDefaultData::" + e));
        }
    }//create default data

    //----------------------------------------------------------------------------------
    //Private
    //----------------------------------------------------------------------------------

    private void saveStageData(){
        try{
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(12);
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeInt(this.stageLevel);
            output.writeInt(this.stageScore);
            output.flush();
            output.close();
            byte[] data = bytes.toByteArray();
            // Replaces record 4 in place, the id loadData reads the stage from.
            getRecordStore().setRecord(4, data, 0, data.length);
        }
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::save stage data::" + e));
        }
    }

    //----------------------------------------------------------------------------------
    private void saveScores(){
       try {
          for(int i = 0; i < names.length; i++)	{
                 ByteArrayOutputStream buffer = new ByteArrayOutputStream((Long.SIZE /8) + 4);
                 DataOutputStream dos = new DataOutputStream(buffer);
                 dos.writeLong(scores[i]); // 8 byte
                 dos.writeUTF(names[i]);
                 dos.flush();
                 dos.close();
                 byte[] data = buffer.toByteArray();
                 getRecordStore().setRecord(i + 1, data, 0, data.length);
			}	//for		
        }	
        catch(Exception e){
            throw rethrow(new Exception(getStoreName() + "::updateData::" + e));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, and callers infer T as RuntimeException, so a checked
        // exception escapes without a throws clause; the return type lets callers write throw
        // rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}//HighScores
