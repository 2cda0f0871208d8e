/*
 * Runs a subscription paywall on the Play Billing Library. onCreate builds the billing client with
 * a purchase-update listener, wires the buttons, then connects. Once setup succeeds, the activity
 * looks up existing subscriptions. An active purchase of productId leads straight to
 * NoerisActivity. With no purchases, it shows the looping video and animated trial button, then
 * asks for SKU details. Matching details fill arrayList and the three price labels, and the trial
 * button launches billing for the first entry. A new purchase reported through the listener is
 * acknowledged before NoerisActivity opens. Failures along the way show an "Error" toast.
 */
package zalvazo.modo.ttt.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvazo.modo.ttt.R;

public class FusActivity extends AppCompatActivity {

    /**
     * The only SKU that is queried, bought and matched against purchases.
     */
    String productId = "might_be_the_same";
    BillingClient billingClient;
    /**
     * Holds SkuDetails whose SKU equals productId. It stays empty until the details response
     * arrives, so a tap on the trial button before then only shows the error toast.
     */
    ArrayList<SkuDetails> arrayList;
    TextView price1View;
    TextView price2View;
    TextView price3View;

    /**
     * Takes a View so it can serve as a click handler. It opens the terms page in whichever app
     * handles ACTION_VIEW.
     */
    public void kjdsbfS(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/document/terms")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fus);

        // The library requires enablePendingPurchases before build. Purchase updates from launched
        // flows reach the listener, and only OK results are handled, so cancellations and errors
        // are ignored.
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        handlePurchases(list);
                }).build();

        arrayList = new ArrayList<>();

        findViewById(R.id.fusTrial).setOnClickListener(v -> {
            if(!arrayList.isEmpty())
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                        .setSkuDetails(arrayList.get(0)).build());
            else
                error();
        });

        findViewById(R.id.sidbf213).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url))));
        });

        findViewById(R.id.policasd).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/document/privacy")));
        });

        // Connecting comes last because the setup callbacks use arrayList and the views wired
        // above.
        initConnect();
    }

    private void initConnect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                handleSetupResult(billingResult);
            }

            private void handleSetupResult(BillingResult billingResult) {
                // In this library version queryPurchases returns the cached subscriptions at once.
                // If setup fails, nothing further happens.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    handleQueryResult(queryAlreadyPurchasesResult.getPurchasesList());
                }
            }

            private void handleQueryResult(List<Purchase> purchases) {
                // A null or empty list means no subscription, so the paywall is shown.
                if (purchases != null && !purchases.isEmpty())
                    handleOwnedPurchases(purchases);
                else
                    queryDetails();
            }

            private void queryDetails() {
                // runOnUiThread posts the view work to the main thread, or runs it at once if
                // already there. That keeps it correct whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoView videoView = findViewById(R.id.fusVideo);
                        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fistfuckingvideo));
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Looping is set in onPrepared because the MediaPlayer exists only
                                // from that point.
                                mp.setLooping(true);
                                videoView.start();
                            }
                        });

                        hideStartLayout();
                    }
                });

                SkuDetailsParams queryProductDetailsParams =
                        SkuDetailsParams.newBuilder()
                                .setSkusList(Arrays.asList(productId))
                                .setType(BillingClient.SkuType.SUBS)
                                .build();

                billingClient.querySkuDetailsAsync(queryProductDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        handleSkuResponse(billingResult, list);
                    }

                    private void handleSkuResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A non-OK response shows the toast. On OK, checkList keeps only entries
                        // whose SKU is productId.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            checkList(skuDetailsList);
                        else
                            error();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only shows the toast. No reconnect is attempted.
                error();
            }
        });
    }

    private void handleOwnedPurchases(List<Purchase> purchases) {
        // Purchases that are pending or belong to another SKU are skipped.
        for (Purchase purchase : purchases)
            if (purchase.getSku().equals(productId)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                openNoeris();
    }

    private void hideStartLayout() {
        findViewById(R.id.start).setVisibility(View.INVISIBLE);

        startButtonAnimation();
    }

    private void startButtonAnimation() {
        // The fusTrial background must be an animation-list drawable, or this cast throws
        // ClassCastException. Each frame change fades over 400 ms.
        final AnimationDrawable frameAnimation = (AnimationDrawable) findViewById(R.id.fusTrial).getBackground();
        frameAnimation.setEnterFadeDuration(400);
        frameAnimation.setExitFadeDuration(400);

        frameAnimation.start();
    }

    private void checkList(List<SkuDetails> list) {
        if (list != null && !list.isEmpty())
            for (SkuDetails details : list)
                if (details.getSku().equals(productId)){

                    // Appended in response order. The trial button always uses index 0.
                    arrayList.add(details);

                    price1View = findViewById(R.id.djsklnfg1);
                    price2View = findViewById(R.id.dosbjdsgb2);
                    price3View = findViewById(R.id.sdjlkgbg3);

                    // Each label is a prefix string, the price, then a suffix string. For a price
                    // "4.99" the result is "<o1> 4.99 <o2>".
                    price1View.setText(getString(R.string.o1) + " " + details.getPrice() + " " + getString(R.string.o2));

                    price2View.setText(getString(R.string.t1) + " " + details.getPrice() + " " + getString(R.string.t2));

                    price3View.setText(getString(R.string.th1) + " " + details.getPrice() + " " + getString(R.string.th2));
                }

    }

    /**
     * Play refunds purchases that are not acknowledged within three days, so each purchased
     * productId entry is acknowledged before access opens.
     */
    private void handlePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (final Purchase purchase : purchases)
                if (purchase.getSku().equals(productId)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build(), new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                                openNoeris();
                            else
                                error();
                        }
                    });
        }
    }

    /**
     * finish removes the paywall from the back stack, so pressing Back from NoerisActivity does
     * not return here.
     */
    private void openNoeris() {
        Intent main = new Intent(this, NoerisActivity.class);
        startActivity(main);
        finish();
    }

    private void error() {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }
}
