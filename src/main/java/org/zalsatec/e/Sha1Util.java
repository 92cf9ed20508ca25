/*
 * Gives the SHA-1 of the text's UTF-8 bytes, as lowercase hex.
 */
package org.zalsatec.e;

import java.nio.charset.StandardCharsets;

public class Sha1Util {

    public static String sha1(String text) {
        return DigestUtil.hex("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }
}
