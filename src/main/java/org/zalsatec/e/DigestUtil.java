/*
 * Hashes bytes with a named MessageDigest algorithm and returns lowercase hex; Sha1Util reuses
 * hex.
 */
package org.zalsatec.e;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static String md5(byte[] data) {
        return hex("MD5", data);
    }

    static String hex(String algorithm, byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            // Pads to two digits per byte so leading zero bytes survive, and a 16-byte MD5 becomes
            // 32 characters.
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
