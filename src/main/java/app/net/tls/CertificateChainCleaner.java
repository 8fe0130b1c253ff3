/*
 * Rebuilds a server's certificate chain from its leaf up to a trust root, dropping certificates
 * the path does not need. clean starts from the first certificate and repeatedly asks the trust
 * index for a trusted issuer of the newest link. When the index has none, it searches the
 * remaining certificates sent by the peer for one that signed that link. It stops on reaching a
 * self-signed trusted certificate, and isSignedBy checks name, CA path length and signature for
 * each link.
 */
package app.net.tls;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List clean(List chain, String hostname) {
        try {
            // Works on a copy of the peer chain so used certificates can be removed without
            // touching the caller's list; an empty chain makes removeFirst throw
            // NoSuchElementException.
            ArrayDeque queue = new ArrayDeque(chain);
            ArrayList result = new ArrayList();
            Object removeFirst = queue.removeFirst();
            result.add((X509Certificate) removeFirst);
            boolean foundTrustAnchor = false;
            int i = 0;
            // At most nine passes add links above the leaf. For example, a leaf, an intermediate
            // and a root take two passes: the first finds the intermediate in the queue, and the
            // second gets the root from the trust index and returns.
            while (i < 9) {
                Object last = result.get(result.size() - 1);
                X509Certificate toVerify = (X509Certificate) last;
                X509Certificate trustedIssuer = trustRootIndex.findByIssuerAndSignature(toVerify);
                if (trustedIssuer != null) {
                    // Skips adding the issuer when the chain is just a leaf that is itself the
                    // trusted certificate, so it is not listed twice.
                    if (result.size() > 1 || !toVerify.equals(trustedIssuer)) {
                        result.add(trustedIssuer);
                    }
                    // A self-signed trusted certificate ends the path; otherwise the loop goes on
                    // looking above it.
                    if (isSignedBy(trustedIssuer, trustedIssuer, result.size() - 2)) {
                        return result;
                    }
                    foundTrustAnchor = true;
                } else {
                    Iterator it = queue.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // Reaching the end of the queue with a trust anchor already found
                            // returns the chain so far; without one the chain is rejected.
                            if (!foundTrustAnchor) {
                                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                            }
                            return result;
                        }
                        Object next = it.next();
                        X509Certificate signingCert = (X509Certificate) next;
                        if (isSignedBy(toVerify, signingCert, result.size() - 1)) {
                            // Removing the signer stops it from being matched again on a later
                            // pass.
                            it.remove();
                            result.add(signingCert);
                            break;
                        }
                    }
                }
                i++;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
        } catch (Throwable e) {
            // Checked exceptions such as SSLPeerUnverifiedException are rethrown unchanged even
            // though clean does not declare them.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean equals(Object that) {
        return that == this || ((that instanceof CertificateChainCleaner) && Objects.equals(((CertificateChainCleaner) that).trustRootIndex, trustRootIndex));
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }

    /**
     * depth is the number of CA links that will sit below the signer. getBasicConstraints returns
     * -1 for a non-CA and the allowed path length otherwise, so a non-CA never passes and a CA
     * with path length 0 can sign only the leaf.
     */
    public static boolean isSignedBy(X509Certificate certificate, X509Certificate x509Certificate, int depth) {
        if (!Objects.equals(certificate.getIssuerDN(), x509Certificate.getSubjectDN()) || x509Certificate.getBasicConstraints() < depth) {
            return false;
        }
        try {
            PublicKey publicKey = x509Certificate.getPublicKey();
            certificate.verify(publicKey);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    // Rethrows checked exceptions that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
