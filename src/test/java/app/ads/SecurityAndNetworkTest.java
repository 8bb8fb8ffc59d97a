/*
 * Checks SignatureVerifier against a freshly generated RSA key pair, and NetworkUtils against
 * Robolectric's connectivity shadow.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityAndNetworkTest {

    private static final String DATA = "{\"productId\":\"book100\",\"purchaseState\":1}";

    @Test
    public void purchaseVerifiesOnlyWithItsOwnValidSignature() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // Signs the UTF-8 bytes of DATA with SHA1withRSA; the public key is passed as Base64 of
        // its X.509 encoding.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(DATA.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        assertTrue(SignatureVerifier.verifyPurchase(key, DATA, signature));
        // Changing the purchase state from 1 to 2 leaves the signature well-formed but no longer
        // matching, so verification fails.
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA.replace("1}", "2}"), signature));
        // A signature that isn't Base64, an empty key and an empty signature each give false
        // rather than an exception.
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA, "not*base64!"));
        assertFalse(SignatureVerifier.verifyPurchase("", DATA, signature));
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA, ""));
        // A key that decodes as Base64 but isn't a valid key throws IOException instead, so
        // callers must handle both outcomes.
        assertThrows(IOException.class, () -> SignatureVerifier.verifyPurchase("AAAA", DATA, signature));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network; clearing the active network info makes the
        // check report none.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }
}
