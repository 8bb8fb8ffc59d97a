/*
 * Main screen: hosts the navigation drawer, theme switching and sharing, and sells the one-time
 * product "book100" that turns ads off. onCreate builds the billing client with purchasesListener,
 * and three helper listeners each open their own connection. PurchaseCheckCallback scans owned
 * purchases, ProductQueryCallback reads the price into productInfo, and PurchaseCallback launches
 * the purchase dialog when the button is pressed. Their results meet in the static flag
 * PurchaseStatus.adsDisabled, which onCreate turns into the "ADSHOWN" preference that other
 * screens read before loading ads. Completed purchases reach handlePurchase through
 * purchasesListener; it verifies the signature, acknowledges the purchase and hides the purchase
 * button.
 */
package nordemex.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdManager;
import app.ads.AppOpenManager;
import app.ads.SignatureVerifier;
import databinding.ActivityMainBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    Toolbar toolbar;

	ActivityMainBinding binding;

	BillingClient billingClient;

	TextView statusText;
	Button purchaseButton;
	String productInfo;

    /**
     * Sets the shared ad flag only when the acknowledgement succeeds; any other response leaves
     * the flag as it was.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            PurchaseStatus.adsDisabled = true;
        }
    };

	String purchasedLabel = "Purchased";
	String alreadyPurchasedLabel = "Already_Purchased";
	String pendingLabel = "Purchase_PENDING";
	String unspecifiedLabel = "UNSPECIFIED_STATE";




    /**
     * Receives every purchase update from the billing client. An OK result with a list hands each
     * purchase to handlePurchase, and each known error code shows a short toast with its name. An
     * OK result with a null list matches none of the named branches and ends in the generic toast
     * that carries the debug message.
     */
    private final PurchasesUpdatedListener purchasesListener= (billingResult, list) -> {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(MainActivity.this, "ITEM_ALREADY_Purchased", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            Toast.makeText(MainActivity.this, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            Toast.makeText(MainActivity.this, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(MainActivity.this, "USER_CANCELED", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            Toast.makeText(MainActivity.this, "DEVELOPER_ERROR", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            Toast.makeText(MainActivity.this, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
            Toast.makeText(MainActivity.this, "NETWORK_ERROR", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            Toast.makeText(MainActivity.this, "SERVICE_DISCONNECTED", Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens a new billing connection whose setup listener queries the product price and then sets
     * the status text; nothing is queried until setup finishes.
     */
    final void fetchProductDetails(){

        ProductQueryCallback serviceConnectionListener = new ProductQueryCallback(this);

        billingClient.startConnection(serviceConnectionListener);
    }

    /**
     * Each press starts a fresh connection. The dialog is launched from the setup callback, so if
     * setup fails nothing appears.
     */
    private void startPurchaseFlow(){

			PurchaseCallback serviceConnectionListener = new PurchaseCallback(this);
			billingClient.startConnection(serviceConnectionListener);


    }

    /**
     * After issuing its request, the listener calls fetchProductDetails itself, so one onCreate
     * leads to two product queries.
     */
    private void checkPurchaseState(){

			PurchaseCheckCallback serviceConnectionListener = new PurchaseCheckCallback(this);
			billingClient.startConnection(serviceConnectionListener);

    }


	/**
	 * Builds the share text as the app name and developer each wrapped in asterisks, then the
	 * description, reader name and store link, for example "*App* \n by \n*Dev*\n\n…". The store
	 * link is the googledomain string with the package name appended, and a chooser lets the user
	 * pick the target app.
	 */
	private void shareApp() {
		String app_name = getResources().getString(R.string.app_name);
		String developer_name = getResources().getString(R.string.developer);
		String appDescription = getResources().getString(R.string.appdescription);
		String readerName = getResources().getString(R.string.readerName);
		String googledomain = getResources().getString(R.string.googledomain);
		String appLink = googledomain + getPackageName();

		String shareText = "*" + app_name + "* \n by \n*" + developer_name + "*\n\n" + appDescription + "\n\n" + readerName + "\n" + appLink;


		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "QuillPress");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

    // In-App Purchase License Signature Verification
    private boolean verifySignature(String purchaseData, String signature) {
       try {

          String base64Key =  getResources().getString(R.string.xycdfppquchfkjz);
          return SignatureVerifier.verifyPurchase(base64Key, purchaseData, signature);

       } catch (IOException e) {
          return false;
       }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


	    int id = item.getItemId();
		// Each branch opens one screen or runs one action. Whichever branch runs, the drawer is
		// closed afterwards and true is returned, so the item counts as handled.
		if (id == R.id.subhead2) {
            Intent summary = new Intent(this, digital_1.class);
			summary.putExtra("creatorName1","200");
            startActivity(summary);
		} else
		if (id == R.id.nav_saying) {

            Intent sayings = new Intent(this, quotes.class);
			sayings.putExtra("creatorName1","500");
			startActivity(sayings);
		} else
  	    if (id == R.id.feedback) {

		Intent feedback = new Intent(this, feedback.class);

		startActivity(feedback);
	} else

			if (id == R.id.daytheme) {
				// The theme number is saved in "MyPrefs1" before the restart, and this activity
				// then finishes; this branch writes "0" and the dark branch writes "3".
				SharedPreferences preferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
				SharedPreferences.Editor saver = preferences.edit();
				saver.putString("themenumber", "0");
				saver.apply();
				toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

				Utils.restartWithTheme(this,0);
				finish();

			} else
				if (id == R.id.darktheme) {

					SharedPreferences preferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
					SharedPreferences.Editor saver = preferences.edit();
					saver.putString("themenumber", "3");
					saver.apply();
					toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

					Utils.restartWithTheme(this,3);
					finish();

				} else
		    			    	if (id == R.id.theme) {
		    				// finish() only marks the activity to close, so the theme screen below
		    				// still starts.
		    				finish();
							Intent theme = new Intent(this, nordemex.Book.theme.class);


		    				startActivity(theme);

		    			    } else

					if (id == R.id.developer_p) {

						String developerPageurl = getResources().getString(R.string.developerPage);
						Intent developerPage = new Intent(Intent.ACTION_VIEW);
						developerPage.setData(Uri.parse(developerPageurl));
						startActivity(developerPage);

					} else

							if (id == R.id.nav_share) {
								// Uses the same store link as shareApp but opens it directly in a
								// viewer instead of sharing it.
								String googledomain = getResources().getString(R.string.googledomain);
								String appLink = googledomain + getPackageName();
								Intent storePage = new Intent(Intent.ACTION_VIEW);
								storePage.setData(Uri.parse(appLink));
								startActivity(storePage);


							} else

									if (id == R.id.nav_send) {
										shareApp();

									}


	    	// Runs after every branch, including those that already called finish().
	    	DrawerLayout drawer = findViewById(R.id.drawer_layout);
	    	drawer.closeDrawer(GravityCompat.START);
        return  true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Utils.applyTheme(this, getApplicationContext());
        binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
        toolbar = findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		AdManager.loadAdIds(this); // call this before accessing IDs
		String bannerId = AdManager.getStoredAdId(this, "banner");
		String interstitialId = AdManager.getStoredAdId(this, "interstitial");
		String nativeId = AdManager.getStoredAdId(this, "native");
		String openId = AdManager.getStoredAdId(this, "open");
		// The four stored ad IDs are only printed here; this method uses none of them otherwise.
		System.out.println("bannerID="+bannerId);
		System.out.println("interstitialID="+interstitialId);
		System.out.println("nativeID="+nativeId);
		System.out.println("openID="+openId);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The toggle opens the drawer from the toolbar icon, and syncState makes the icon match
		// the drawer's current state.
		drawer.addDrawerListener(toggle);
		toggle.syncState();
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		statusText = findViewById(R.id.text);
		purchaseButton = findViewById(R.id.button4);

        // Pending purchases are enabled when the client is built, and every purchase update is
        // routed to purchasesListener.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesListener)
                .build();




		// Both calls only start asynchronous connections and return at once.
		checkPurchaseState();
		fetchProductDetails();

		// The checks started above report back later, so this reads whatever value the static flag
		// already holds in this process, for example one set during an earlier visit to this
		// screen.
		if (PurchaseStatus.adsDisabled) {
			purchaseButton.setVisibility(View.GONE);
			statusText.setText(R.string.thank_you_for_purchase);
			// "INVISIBLE" makes Album_main and Notes_edit hide their ad views; "VISIBLE" lets them
			// load ads.
			saveSetting("ADSHOWN", "INVISIBLE");
		}else {

			statusText.setText(R.string.greetings);
			// The app-open ad manager is created only on the path where ads are not disabled.
			new AppOpenManager(this);
			saveSetting("ADSHOWN", "VISIBLE");

		}

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finish();
			}
		});
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

	    getMenuInflater().inflate(R.menu.menu_main, menu);
	    return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection of the client that all helper listeners share.
		if (billingClient !=null){
			System.out.println("button Pressed = 4");
			billingClient.endConnection();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Killing the process ends execution here, so the checks below never run for this item.
		if (id == R.id.menu_exit) {
			moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);

		}
        // Marks this item as consumed without any further action.
        if (id == R.id.nav_send) {
			return true;
		}
        return super.onOptionsItemSelected(item);
	}

    public void purchasebutton(View view) {

		System.out.println("button Pressed = 1");
		startPurchaseFlow();
	}

	/**
	 * Stores one string in "MyPrefs1"; apply updates the in-memory values at once and writes to
	 * disk in the background.
	 */
	public void saveSetting(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
		SharedPreferences.Editor saver = preferences.edit();
		saver.putString(key, value);
		saver.apply();
	}


	public void start(View view) {
		Intent intent = new Intent(MainActivity.this, gridlayout.class);
		startActivity(intent);

	}

	/**
	 * Requests consumption of every purchase passed in, whatever its state, and then branches on
	 * that state. A purchased item with a valid signature is acknowledged if needed, the flag is
	 * set and the button is hidden. A bad signature only shows a toast. Pending and unspecified
	 * states only relabel the button.
	 */
	void handlePurchase(Purchase purchase) {

		// On an OK result this only writes a log line; other results are ignored.
		ConsumeResponseListener consumeResponseListener = (billingResult, s) -> {

			if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

				Log.e("ThreadSleep", "Thread was interrupted");
			}
		};

		// Consume the purchase and call the consumeResponseListener
		ConsumeParams consumeParams = ConsumeParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken())
				.build();
		billingClient.consumeAsync(consumeParams, consumeResponseListener);

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant user access to the content or features they purchased

			if (verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {


                // then Grant user entitlement
				if (!purchase.isAcknowledged()) {
					AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
							.setPurchaseToken(purchase.getPurchaseToken())
							.build();
					billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);

					purchaseButton.setText(purchasedLabel);

				}else
					purchaseButton.setText(alreadyPurchasedLabel);

				// The flag is set for both labels without waiting for the acknowledgement result.
				PurchaseStatus.adsDisabled = true;
				purchaseButton.setVisibility(View.GONE);

			}else
				Toast.makeText(getApplicationContext(), "Error : invalid Purchase", Toast.LENGTH_SHORT).show();

		} else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
			// Handle pending purchases e.g. inform user and prompt to wait
			purchaseButton.setText(pendingLabel);
		} else if (purchase.getPurchaseState()==Purchase.PurchaseState.UNSPECIFIED_STATE){
			// Handle empty purchases, unable to get purchase information
			purchaseButton.setText(unspecifiedLabel);
		}

	}
}
