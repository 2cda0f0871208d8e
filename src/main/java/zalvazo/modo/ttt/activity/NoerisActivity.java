/*
 * Shows a splash layout, waits three seconds on an AsyncTask worker thread, then starts
 * BeliActivity and closes itself.
 */
package zalvazo.modo.ttt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zalvazo.modo.ttt.R;

public class NoerisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noeris);

        new SplashTask().execute();
    }

    private class SplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The sleep runs off the main thread, so the splash layout still draws while it
                // waits.
                Thread.sleep(3000);
                startActivity(new Intent(NoerisActivity.this, BeliActivity.class));
                finish();
            } catch (InterruptedException e) {
                // If the wait is interrupted, neither startActivity nor finish runs, and the
                // splash stays on screen.
                e.printStackTrace();
            }

            return null;
        }
    }
}
