/*
 * Decides whether a server chain is accepted by pinning it to the certificate from
 * NetClient.loadCertificate. The chain must hold exactly two certificates; the second must carry
 * the same public key as the loaded certificate. The first must be signed by that key and lie
 * within its validity period. Each failed check ends in a CertificateException.
 */
package com.zx.net;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import unnamed.StringDecoder;

public class PinnedCertTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        // A single certificate or a chain with an extra intermediate, for example three entries,
        // is rejected before any key comparison.
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode(""));
        }

        X509Certificate caCert = NetClient.loadCertificate();

        if (caCert == null) {
            throw new CertificateException(StringDecoder.decode(""));
        }

        // Both keys go through the same unsigned BigInteger-to-hex conversion, so equal encoded
        // keys yield equal strings.
        String pubkey = new BigInteger(1, caCert.getPublicKey().getEncoded()).toString(16);

        PublicKey serverPubKey = chain[1].getPublicKey();

        // the issuer in the chain must carry the same public key as the bundled certificate
        if (!pubkey.equals(new BigInteger(1, serverPubKey.getEncoded()).toString(16))) {
            throw new CertificateException(StringDecoder.decode(""));
        }

        try {
            // Any failure of the signature check, such as a signature made by another key, is
            // turned into a CertificateException.
            chain[0].verify(caCert.getPublicKey());
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }

        //check cert time
        try {
            // Only the first certificate's dates are checked against the current time.
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
