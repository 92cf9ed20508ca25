/*
 * Checks the MD5 and SHA-1 hex helpers against the well-known digests of abc. It also checks that
 * RsaSigner.sign, given a Base64 PKCS#8 private key, returns a Base64 SHA1withRSA signature that
 * the matching public key verifies.
 */
package org.zalsatec.e;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.zalsatec.a.RsaSigner;

public class SignatureTest {

    @Test
    public void digestsAndRsaSignature() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.md5("abc".getBytes()));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1Util.sha1("abc"));
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String sign = RsaSigner.sign("a=\"1\"", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(keys.getPublic());
        verify.update("a=\"1\"".getBytes());
        assertTrue(verify.verify(Base64.getDecoder().decode(sign)));
    }
}
