import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Base of a data store kept in one record store. Subclasses write their defaults into a new store
 * and read the records back in loadData.
 */
public abstract class StoreBase {

	private String storeName;

	/** The open record store, null while the store is closed or could not be opened. */
	private RecordStore recordStore;

	/**
	 * Constructor for the StoreBase.
	 * 
	 * @param storeName
	 * 			name of the record store
	 */
	public StoreBase(String storeName){
		this.storeName = storeName;
	}

	/**
	 * Opens the record store, creating it, and fills a store without records with the defaults.
	 * On failure the trace is printed and the store stays null.
	 */
	public final void openStore(){
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			if(recordStore.getNumRecords() == 0) {
				createDefaultData();
			}
		} catch (RecordStoreException e) {
			recordStore = null;
			e.printStackTrace();
		}
	}

	public final void closeStore(){
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		recordStore = null;
	}

	public final RecordStore getRecordStore(){
		return recordStore;
	}

	public final String getStoreName(){
		return storeName;
	}

	/**
	 * Reads the records of the open store.
	 */
	protected abstract void loadData();

	/**
	 * Writes the default records into the open, empty store.
	 */
	protected abstract void createDefaultData();
}
