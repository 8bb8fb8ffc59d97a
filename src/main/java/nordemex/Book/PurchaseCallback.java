/*
 * Setup listener started by the purchase button: once connected, it queries the product "book100"
 * and launches the billing dialog for each detail returned. The dialog's outcome is not seen here.
 * The billing client delivers it to MainActivity's purchasesListener, which passes each purchase
 * to handlePurchase.
 */
package nordemex.Book;

import com.google.common.collect.ImmutableList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.android.billingclient.api.BillingClientStateListener;

class PurchaseCallback implements BillingClientStateListener {

    final MainActivity mainActivity;

    PurchaseCallback(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {


        // The flow starts only on OK; any other setup result does nothing visible.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			System.out.println("button Pressed = 3");

            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("book100")
                            .setProductType("inapp")
                            .build());

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList).build();
            // The product is queried again on every press because launching the flow needs a
            // ProductDetails object, not just the ID.
            mainActivity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, prodDetailsList) -> {
                for (ProductDetails productDetail : prodDetailsList) {
                    // Process the result.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // productDetail comes from queryProductDetailsAsync()
                                    .setProductDetails(productDetail)
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();

                    // The activity is passed so the billing dialog is shown over it.
                    mainActivity.billingClient.launchBillingFlow(mainActivity, billingFlowParams);

                }
            });
        }
}

    @Override
    public void onBillingServiceDisconnected() {
		// Only logs; the next press starts a new connection anyway.
		System.out.println("button Pressed = 2");

    }
}
