/*
 * Room access to KillModel rows: it reads all of them, inserts one with a generated id, and
 * deletes all rows with a given name.
 */
package zalvazo.modo.ttt.tesaract;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface KillDao {

    @Query("SELECT * FROM KillModel")
    List<KillModel> getKillers();

    @Insert
    void insert(KillModel killModel);

    @Query("DELETE FROM KillModel WHERE kill = :kill")
    void delete(String kill);
}
