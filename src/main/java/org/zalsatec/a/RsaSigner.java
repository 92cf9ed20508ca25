/*
 * Produces a Base64 RSA signature over a string with SHA1withRSA, for callers that hold a PKCS#8
 * private key as Base64 text.
 */
package org.zalsatec.a;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    /**
     * Encodes the content as UTF-8 before hashing and returns single-line Base64 (NO_WRAP); if the
     * key cannot be decoded or signing fails, it prints the stack trace and returns null.
     */
    public static String sign(String content, String pkcs8Base64Key) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(pkcs8Base64Key, Base64.DEFAULT))));
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
