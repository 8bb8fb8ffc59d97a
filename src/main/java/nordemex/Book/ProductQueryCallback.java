/*
 * Setup listener that, once a billing connection is ready, queries the details of the product
 * "book100" and stores a "name Price: price\nid" line in MainActivity.productInfo. The query is
 * issued from a new single-thread executor. A separate step posted to the main thread waits one
 * second and then resets the status text to the greeting, and that step runs whatever the setup
 * result was.
 */
package nordemex.Book;

import com.google.common.collect.ImmutableList;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.billingclient.api.BillingClientStateListener;

class ProductQueryCallback implements BillingClientStateListener {

    final MainActivity mainActivity;

    ProductQueryCallback(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(() -> {
            // Any setup result other than OK skips the query.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("book100")
                                .setProductType("inapp")
                                .build());

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList).build();
                // Each returned product overwrites productInfo, so only the last one is kept, and
                // only one ID is requested. A product without one-time offer details makes
                // requireNonNull throw.
                mainActivity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, prodDetailsList) -> {
                    for (ProductDetails productDetails : prodDetailsList) {
                        // Process the result.
                        String productName = productDetails.getName();
                        String id = productDetails.getProductId();
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                        Objects.requireNonNull(oneTimePurchaseOfferDetails);
                        String formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                        mainActivity.productInfo = productName + " Price: " +formattedPrice + "\n"+id;
                    }
                });
            }
        });

        // This step is posted right after the query is handed to the executor, so it does not wait
        // for the product details. The one-second sleep runs on the main thread before the text is
        // set.
        mainActivity.runOnUiThread(() -> {

            try {
                Thread.sleep(1000); // Sleep for 1 second (1000 milliseconds)

            } catch (InterruptedException e) {
                Log.e("ThreadSleep", "Thread was interrupted", e);
                Thread.currentThread().interrupt(); // Restore the interrupted status
            }

            mainActivity.statusText.setText(R.string.greetings);
        });
    }

    /**
     * Nothing reconnects here; a later call to fetchProductDetails opens a new connection.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }
}
