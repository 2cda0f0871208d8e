/*
 * Robolectric tests of the subscription screen, driven through BillingClient's static store, which
 * is reset before each test. They cover the offer with its price in three texts and the site,
 * privacy and terms links. They also cover errors shown as toasts, and opening NoerisActivity
 * after an acknowledged purchase or when a subscription is already owned.
 */
package zalvazo.modo.ttt.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zalvazo.modo.ttt.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FusActivityTest {

    @Before
    public void emptyStore() {
        // The store is static, so without this reset one test's products, purchases or answer
        // could carry into the next test.
        BillingClient.products.clear();
        BillingClient.owned.clear();
        BillingClient.checkout = null;
        BillingClient.answer = BillingClient.BillingResponseCode.OK;
    }

    private FusActivity launch() {
        return Robolectric.buildActivity(FusActivity.class).setup().get();
    }

    private String opened(FusActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Links open through an action intent whose data is the URL. Screens start through an
        // explicit component with no action, so for those the class name is returned.
        return intent.getAction() == null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void unpaidShowsTheOfferAndItsLinks() {
        BillingClient.products.add(new SkuDetails("might_be_the_same", "$2.99"));
        FusActivity activity = launch();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.start).getVisibility());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.fusTrial).getBackground()).isRunning());
        assertTrue(shadowOf((android.widget.VideoView) activity.findViewById(R.id.fusVideo)).getVideoURIString().endsWith("/" + R.raw.fistfuckingvideo));
        for (int id : new int[]{R.id.djsklnfg1, R.id.dosbjdsgb2, R.id.sdjlkgbg3})
            assertTrue(((TextView) activity.findViewById(id)).getText().toString().contains(" $2.99 "));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.sidbf213).performClick();
        assertEquals(activity.getString(R.string.url), opened(activity));
        activity.findViewById(R.id.policasd).performClick();
        assertEquals("https://docs.example/document/privacy", opened(activity));
        ViewGroup links = (ViewGroup) activity.findViewById(R.id.policasd).getParent();
        // The terms link is taken to be the last child of the privacy link's parent.
        links.getChildAt(links.getChildCount() - 1).performClick();
        assertEquals("https://docs.example/document/terms", opened(activity));
    }

    @Test
    public void aLostServiceAFailedQueryOrNoProductShowsError() {
        BillingClient.answer = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        launch();
        BillingClient.answer = BillingClient.BillingResponseCode.ERROR;
        launch().findViewById(R.id.fusTrial).performClick();

        // The three toasts come from the lost connection, the failed query on the second launch,
        // and the tap with no product loaded.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseThroughTheFlowIsAcknowledgedThenOpensNoeris() {
        BillingClient.products.add(new SkuDetails("might_be_the_same", "$2.99"));
        FusActivity activity = launch();
        // With ERROR set, the flow still buys the purchase but its acknowledgement fails, so an
        // Error toast shows and no screen opens.
        BillingClient.answer = BillingClient.BillingResponseCode.ERROR;
        BillingClient.checkout = new Purchase("might_be_the_same", "token");
        activity.findViewById(R.id.fusTrial).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        BillingClient.answer = BillingClient.BillingResponseCode.OK;
        // Each flow clears checkout, so it is set again here; this time the acknowledgement
        // answers OK.
        BillingClient.checkout = new Purchase("might_be_the_same", "token");
        activity.findViewById(R.id.fusTrial).performClick();

        assertEquals(NoerisActivity.class.getName(), opened(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOwnedSubscriptionOpensNoerisAtLaunch() {
        // The purchase is owned before launch, so queryPurchases finds it at startup and no tap is
        // needed.
        BillingClient.owned.add(new Purchase("might_be_the_same", "token"));
        FusActivity activity = launch();

        assertEquals(NoerisActivity.class.getName(), opened(activity));
        assertTrue(activity.isFinishing());
    }
}
