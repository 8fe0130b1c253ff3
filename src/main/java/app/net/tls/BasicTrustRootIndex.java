/*
 * Indexes a fixed set of CA certificates by subject name, so that a certificate's issuer can be
 * looked up and then confirmed by signature. The constructor fills the map once, and
 * findByIssuerAndSignature only reads it. Equality and hashing depend only on that map's contents.
 */
package app.net.tls;

import java.security.cert.X509Certificate;
import okhttp3.internal.tls.TrustRootIndex;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Each subject maps to every supplied certificate with that subject, in the order given; a
     * certificate passed twice is stored once because the value is a set.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        LinkedHashMap map = new LinkedHashMap();
        for (X509Certificate cert : caCerts) {
            X500Principal subjectX500Principal = cert.getSubjectX500Principal();
            Set set = (Set) map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subjectX500Principal, set);
            }
            Set $this$getOrPut$iv = set;
            $this$getOrPut$iv.add(cert);
        }
        certsBySubject = map;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerPrincipal = cert.getIssuerX500Principal();
        // If no CA has a subject equal to the certificate's issuer, there is no trusted issuer and
        // null is returned.
        Set possibleIssuers = certsBySubject.get(issuerPrincipal);
        if (possibleIssuers == null) {
            return null;
        }
        for (Object possibleIssuer : possibleIssuers) {
            X509Certificate candidate = (X509Certificate) possibleIssuer;
            try {
                // verify throws unless the candidate's public key checks the certificate's
                // signature, so the first candidate that passes is returned. If two CAs share a
                // subject but hold different keys, only the one that signed matches.
                cert.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // Not signed by this candidate; try the next one.
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object that) {
        return that == this || ((that instanceof BasicTrustRootIndex) && Objects.equals(((BasicTrustRootIndex) that).certsBySubject, certsBySubject));
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
