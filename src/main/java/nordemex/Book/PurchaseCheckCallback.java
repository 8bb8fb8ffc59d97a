/*
 * Setup listener that looks for an earlier, already acknowledged purchase and sets
 * PurchaseStatus.adsDisabled when one with a valid signature is found. On a successful setup it
 * queues the purchase query from a new single-thread executor. It then posts a step to the main
 * thread that waits one second and calls fetchProductDetails, which opens another connection for
 * the price query. That posted step does not wait for the purchase results.
 */
package nordemex.Book;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.SignatureVerifier;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryPurchasesParams;

class PurchaseCheckCallback implements BillingClientStateListener {


    final MainActivity mainActivity;

    PurchaseCheckCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // In-App Purchase License Signature Verification
    private boolean verifySignature(Purchase purchase) {
        try {
            String base64Key = mainActivity.getResources().getString(R.string.xycdfppquchfkjz);
            return SignatureVerifier.verifyPurchase(base64Key, purchase.getOriginalJson(), purchase.getSignature());
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Check if the item has already been purchased

        if (billingResult.getResponseCode() == 0) {

            ExecutorService executorService = Executors.newSingleThreadExecutor();

            executorService.execute(() -> {
                            try {
                                System.out.println("button Pressed = 5");
                                mainActivity.billingClient.queryPurchasesAsync(
                                        QueryPurchasesParams.newBuilder()
                                                .setProductType("inapp")
                                                .build(),
                                        (billingResult12, purchaseList) -> {
                                            // All four conditions must hold: the purchase is
                                            // non-null, acknowledged, in the PURCHASED state and
                                            // correctly signed. The loop only ever sets the flag
                                            // to true, so a list with no match leaves an earlier
                                            // true value in place.
                                            for (Purchase purchase : purchaseList) {

                                                if (purchase != null && purchase.isAcknowledged()
                                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                                        && verifySignature(purchase)) {
                                                    // The item has already been purchased

                                                        PurchaseStatus.adsDisabled = true;

                                                }

                                            }
                                        });
                            } catch (Exception e) {

                                // Reached only if starting the query throws; exceptions inside the
                                // result callback are not caught here.
                                PurchaseStatus.adsDisabled = false;
                            }
                            mainActivity.runOnUiThread(() -> {

                                try {
                                    Thread.sleep(1000); // Sleep for 1 second (1000 milliseconds)
                                } catch (InterruptedException e) {
                                    Log.e("ThreadSleep", "Thread was interrupted", e);
                                    Thread.currentThread().interrupt(); // Restore the interrupted status
                                }
                                mainActivity.fetchProductDetails();


                            });
                        });
        }
    }


    @Override
    public void onBillingServiceDisconnected() {

    }
}
