/*
 * Keeps the running Application in a static field and builds the Room database "killer.db" in
 * onCreate. Fragments and tests reach it through getBelado().getKillerDB().
 */
package zalvazo.modo.ttt.application;

import android.app.Application;

import androidx.room.Room;

import zalvazo.modo.ttt.tesaract.KillerDB;

public class Belado extends Application {

    private static Belado belado;
    private KillerDB killerDB;

    @Override
    public void onCreate() {
        super.onCreate();
        belado = this;
        // KillerViewModel.getSaver reads it on the UI thread.
        killerDB = Room.databaseBuilder(this, KillerDB.class, "killer.db").allowMainThreadQueries().build();
    }

    /**
     * This is null until onCreate has run.
     */
    public static Belado getBelado() {
        return belado;
    }

    public KillerDB getKillerDB() {
        return killerDB;
    }
}
