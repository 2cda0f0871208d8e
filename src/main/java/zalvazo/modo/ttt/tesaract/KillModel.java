/*
 * Room entity holding one string per row, with an integer key that Room assigns on insert.
 */
package zalvazo.modo.ttt.tesaract;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class KillModel {

    /**
     * While the id is zero, Room treats it as unset and generates a new key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String kill;

    public KillModel(String kill) {
        this.kill = kill;
    }

    public String getKill() {
        return kill;
    }
}
