/*
 * The Room database with the single KillModel table at version 1, handing out KillDao.
 */
package zalvazo.modo.ttt.tesaract;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {KillModel.class}, version = 1, exportSchema = false)
public abstract class KillerDB extends RoomDatabase {

    public abstract KillDao killDao();
}
