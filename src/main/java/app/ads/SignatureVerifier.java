package app.ads;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class SignatureVerifier {

    public static PublicKey parsePublicKey(String publicKey) throws IOException {
        try {
            // The key is Base64 text of an X.509 SubjectPublicKeyInfo; bad Base64 throws
            // IllegalArgumentException, which is not caught here.
            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // Thrown if the algorithm is not supported for keys (RSA in this case)
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // Thrown if the ASN.1 decoder didn't like our key bytes and anything else
            // unexpected went wrong in the parsing of the key.
            throw new IOException("Invalid key specification: " + e);
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Malformed Base64 counts as a failed verification rather than an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signed bytes must match that
            // encoding.
            signatureAlgorithm.update(signedData.getBytes());
            boolean isVerified = signatureAlgorithm.verify(signatureBytes);
            if (!isVerified) {
                return false;
            }
        } catch (NoSuchAlgorithmException e) {
            // This shouldn't happen; the algorithm name cannot be invalid and we don't specify
            // a signature provider, we rely on the defaults.
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // The key is invalid or the signature is invalid or the data to be signed is invalid,
            // all of which are not verified.
            return false;
        }
        // Reached only when verify returned true.
        return true;
    }

    public static boolean verifyPurchase(String publicKey, String signedData, String signature) throws IOException {
        // Any empty input fails verification before the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        // An unparsable key throws IOException instead of returning false.
        return verifySignature(parsePublicKey(publicKey), signedData, signature);
    }
}
