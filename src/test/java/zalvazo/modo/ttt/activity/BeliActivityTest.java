/*
 * Robolectric tests of the splash screen, the tab bar and favourite toggling. The splash must
 * start BeliActivity within five seconds. The tab rows must move the ViewPager and swap label
 * colours. Taps on rows must add items to the second page and remove them from it.
 */
package zalvazo.modo.ttt.activity;

import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zalvazo.modo.ttt.R;
import zalvazo.modo.ttt.application.Belado;
import zalvazo.modo.ttt.assetDTO.MainPOJO;
import zalvazo.modo.ttt.tesaract.KillModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeliActivityTest {

    @Test
    public void theSplashOpensBeliAfterThreeSeconds() throws Exception {
        NoerisActivity activity = Robolectric.buildActivity(NoerisActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Polls at most 50 times at 100 ms intervals, 5 s in all, and stops as soon as the splash
        // is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++)
            Thread.sleep(100);

        assertEquals(BeliActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchPagesAndPageTwoListsStoredFavourites() {
        // The row is inserted before the activity is built, so the second page's first load
        // already sees Trout.
        Belado.getBelado().getKillerDB().killDao().insert(new KillModel("Trout"));
        BeliActivity activity = Robolectric.buildActivity(BeliActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.sidhbgSUfb);
        TextView one = activity.findViewById(R.id.djbgjgbTV);
        TextView two = activity.findViewById(R.id.djbgjdgbTV);

        // After this tap the pager shows index 1; that tab's label turns blue and the other label
        // takes ioefhonf.
        activity.findViewById(R.id.bdsjgbLL).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of getFragments() is taken as the second page.
        assertEquals(List.of("Trout"), names((ListView) activity.getSupportFragmentManager().getFragments().get(1).getView()));
        assertEquals(activity.getColor(R.color.ioefhonf), one.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.blue), two.getCurrentTextColor());

        activity.findViewById(R.id.dkgngLL).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.blue), one.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.ioefhonf), two.getCurrentTextColor());
    }

    private static List<String> names(ListView list) {
        // Idles the main looper so that work posted to it, such as LiveData postValue deliveries,
        // reaches the adapter before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((MainPOJO) list.getItemAtPosition(i)).getFishFilef());
        return names;
    }

    @Test
    public void itemsAreMarkedAndUnmarkedAsFavourites() {
        BeliActivity activity = Robolectric.buildActivity(BeliActivity.class).setup().get();
        ListView all = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        ListView saved = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(List.of("Pike", "Perch", "Carp", "Trout", "Salmon"), names(all));

        // Position 2 is Carp, which is not yet marked, so the tap goes to killOne and stores it.
        all.performItemClick(null, 2, 0);
        assertEquals(List.of("Carp"), names(saved));
        // getChildAt counts visible children, which match positions here because the list has not
        // been scrolled.
        assertTrue(((CheckedTextView) all.getChildAt(2)).isChecked());

        // Carp is now marked, so this tap reaches killTwo, which deletes it by name and leaves the
        // page empty.
        saved.performItemClick(null, 0, 0);
        assertEquals(List.of(), names(saved));
    }
}
