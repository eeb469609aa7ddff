/*
 * Saves and restores the game in one record of the TalvoNia store. saveParamsToDB writes a
 * continue flag, the clock, the score, the target, the level and the 6x6 board, in that order.
 * readParamsFromDB reads them back in the same order into the same fields, so both methods must
 * change together. Both open the store with create set to true, so the first call of either one
 * makes the store.
 */
package TalvoNia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved game: one record in a RecordStore holding whether a game can be continued, its
 * clock, score, target, level and the 6x6 board.
 */
public class GameRMS {
    static final String STORE_NAME = "TalvoNia";
    boolean gameContinue;
    int total_time, currentScore, targetScore, levelNo;
    int C_levelArr[][] = new int[6][6];

    public void saveParamsToDB() {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bout);
            out.writeBoolean(gameContinue);
            out.writeInt(total_time);
            out.writeInt(currentScore);
            out.writeInt(targetScore);
            out.writeInt(levelNo);
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 6; j++) {
                    out.writeInt(C_levelArr[i][j]);
                }
            }
            // The record is 1 byte for the flag, 4 ints of 4 bytes and 36 board ints of 4 bytes: 1
            // + 16 + 144 = 161 bytes.
            byte data[] = bout.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            // An empty store takes its first record through addRecord, and the first record in a
            // new store gets ID 1. Later saves overwrite record 1, so the store keeps a single
            // record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the fields as they are while the store holds nothing yet.
     */
    public void readParamsFromDB() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            if (rs.getNumRecords() > 0) {
                // Reading in any order other than the write order would shift every later value
                // into the wrong field.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                gameContinue = in.readBoolean();
                total_time = in.readInt();
                currentScore = in.readInt();
                targetScore = in.readInt();
                levelNo = in.readInt();
                for (int i = 0; i < 6; i++) {
                    for (int j = 0; j < 6; j++) {
                        C_levelArr[i][j] = in.readInt();
                    }
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
