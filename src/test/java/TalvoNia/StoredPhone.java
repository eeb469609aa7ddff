package TalvoNia;

import org.junit.BeforeClass;

/**
 * A phone whose record store is kept in files, emptied before the test, so that a saved game
 * outlives the MIDlet.
 */
public abstract class StoredPhone extends Phone {
    @BeforeClass
    public static void emptyStore() {
        delete(STORES);
    }

    @Override
    String[] rms() {
        return new String[] {"--rms", "file"};
    }
}
