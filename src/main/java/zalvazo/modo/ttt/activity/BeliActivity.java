/*
 * Runs a two-page ViewPager under a tab bar made of two clickable layouts, each with an icon and a
 * label. Whether the user swipes or taps a tab, the active tab gets a blue label and its own icon,
 * and the other tab gets the ioefhonf color. A KillerViewModel scoped to this activity is fetched
 * once, and getSaver is called on it whenever a page other than 0 is selected. PageAdapter
 * supplies KillFragment on page 0 and LifeFragment on page 1.
 */
package zalvazo.modo.ttt.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import zalvazo.modo.ttt.R;
import zalvazo.modo.ttt.fragment.KillFragment;
import zalvazo.modo.ttt.fragment.LifeFragment;
import zalvazo.modo.ttt.viewm.KillerViewModel;

public class BeliActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beli);

        // ViewModelProvider(this) ties the model to this activity, so it survives configuration
        // changes and is the same instance for anything that asks for it through this activity.
        KillerViewModel viewModel = new ViewModelProvider(this).get(KillerViewModel.class);

        ViewPager pager = findViewById(R.id.sidhbgSUfb);

        // The page is set before an adapter or page listener exists, so no onPageSelected call
        // follows and the starting tab styling comes from the layout itself.
        pager.setCurrentItem(0);
        pager.setAdapter(new PageAdapter(getSupportFragmentManager()));

        loadListeners(viewModel, pager);
    }

    private void loadListeners(KillerViewModel viewModel, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab. Any other position, which with two pages
                // can only be 1, highlights the second tab.
                if (position == 0) {
                    ((ImageView) findViewById(R.id.djgbdgIV)).setImageDrawable(getResources().getDrawable(R.drawable.kfdsnfasd));
                    ((TextView) findViewById(R.id.djbgjgbTV)).setTextColor(getResources().getColor(R.color.blue));

                    ((ImageView) findViewById(R.id.djbjdgbIV)).setImageDrawable(getResources().getDrawable(R.drawable.jsbafj123));
                    ((TextView) findViewById(R.id.djbgjdgbTV)).setTextColor(getResources().getColor(R.color.ioefhonf));
                } else {
                    // The return value is dropped, so only what the call does inside the view
                    // model matters here.
                    viewModel.getSaver();

                    ((ImageView) findViewById(R.id.djgbdgIV)).setImageDrawable(getResources().getDrawable(R.drawable.asjbf1234));
                    ((TextView) findViewById(R.id.djbgjgbTV)).setTextColor(getResources().getColor(R.color.ioefhonf));

                    ((ImageView) findViewById(R.id.djbjdgbIV)).setImageDrawable(getResources().getDrawable(R.drawable.ksafn12));
                    ((TextView) findViewById(R.id.djbgjdgbTV)).setTextColor(getResources().getColor(R.color.blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The tab click handlers are wired only after the page listener is in place.
        pagerSett(pager);
    }

    private void pagerSett(ViewPager pager) {
        // The tab styling is set here directly and not left to onPageSelected, because
        // setCurrentItem on the page already shown may not fire that callback.
        findViewById(R.id.dkgngLL).setOnClickListener(view -> {
            pager.setCurrentItem(0);

            ((ImageView) findViewById(R.id.djgbdgIV)).setImageDrawable(getResources().getDrawable(R.drawable.kfdsnfasd));
            ((TextView) findViewById(R.id.djbgjgbTV)).setTextColor(getResources().getColor(R.color.blue));

            ((ImageView) findViewById(R.id.djbjdgbIV)).setImageDrawable(getResources().getDrawable(R.drawable.jsbafj123));
            ((TextView) findViewById(R.id.djbgjdgbTV)).setTextColor(getResources().getColor(R.color.ioefhonf));
        });

        // This handler does not call getSaver itself. That call only happens through
        // onPageSelected when the pager actually moves to page 1.
        findViewById(R.id.bdsjgbLL).setOnClickListener(view -> {
            pager.setCurrentItem(1);

            ((ImageView) findViewById(R.id.djgbdgIV)).setImageDrawable(getResources().getDrawable(R.drawable.asjbf1234));
            ((TextView) findViewById(R.id.djbgjgbTV)).setTextColor(getResources().getColor(R.color.ioefhonf));

            ((ImageView) findViewById(R.id.djbjdgbIV)).setImageDrawable(getResources().getDrawable(R.drawable.ksafn12));
            ((TextView) findViewById(R.id.djbgjdgbTV)).setTextColor(getResources().getColor(R.color.blue));
        });
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager. getItem is called
     * only when no fragment exists yet for that position.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        private static final int PAGE_COUNT = 2;

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new KillFragment();
                case 1:
                    return new LifeFragment();
            }

            // Only reached for positions outside 0 and 1, which the pager never requests because
            // getCount is 2.
            return null;
        }
    }
}
