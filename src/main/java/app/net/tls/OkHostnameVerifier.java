/*
 * Decides whether a TLS peer certificate is valid for the host being contacted. verify takes the
 * first peer certificate. IP literals go to an exact comparison against IP-address subject
 * alternative names, and other hosts are matched against DNS-name entries, which may use a single
 * leftmost wildcard label. The subject's common name is never consulted, so a certificate without
 * matching alternative names fails. Non-ASCII hosts are rejected before any certificate is read.
 */
package app.net.tls;

import kotlin.collections.CollectionsKt;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal._HostnamesCommonKt;

public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; the class holds no other state.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        // Hosts must be ASCII, so internationalized names pass only in their ASCII (punycode)
        // form.
        if (!isAscii(host)) {
            return false;
        }
        try {
            // Index 0 is the peer's own certificate. getPeerCertificates throws
            // SSLPeerUnverifiedException, an SSLException, when the peer was not verified, which
            // yields false.
            Certificate certificate = session.getPeerCertificates()[0];
            return verifyHostname(host, (X509Certificate) certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        return _HostnamesCommonKt.canParseAsIpAddress(hostname) ? verifyIpAddress(hostname, certificate) : verifyDnsName(hostname, certificate);
    }

    private static boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // Both sides are canonicalized so that different spellings of one address, such as IPv6
        // with or without zero compression, compare equal.
        String canonical = _HostnamesCommonKt.toCanonicalHost(ipAddress);
        // Type 7 selects iPAddress entries from the subject alternative names.
        Iterator it = allSubjectAltNames(certificate, 7).iterator();
        while (it.hasNext()) {
            if (Objects.equals(canonical, _HostnamesCommonKt.toCanonicalHost((String) it.next()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean verifyDnsName(String hostname, X509Certificate certificate) {
        // Lowercases with a fixed locale so case-only differences match and the result does not
        // depend on the device language.
        String hostname2 = isAscii(hostname) ? hostname.toLowerCase(Locale.US) : hostname;
        // Type 2 selects dNSName entries.
        Iterator it = allSubjectAltNames(certificate, 2).iterator();
        while (it.hasNext()) {
            String pattern = (String) it.next();
            if (matchesPattern(hostname2, pattern)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesPattern(String hostname, String pattern) {
        // An empty name, a leading dot or a trailing empty label makes the name unusable, so it
        // matches nothing.
        if (hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null) {
            return false;
        }
        if (pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Both sides are made absolute with a trailing dot, so example.com and example.com.
        // compare equal.
        String hostname3 = !hostname.endsWith(".") ? hostname + '.' : hostname;
        String cn = !pattern.endsWith(".") ? pattern + '.' : pattern;
        String cn2 = isAscii(cn) ? cn.toLowerCase(Locale.US) : cn;
        if (!cn2.contains("*")) {
            return hostname3.equals(cn2);
        }
        // A wildcard is allowed only as the whole leftmost label, only once, and never as the bare
        // "*." pattern; a host shorter than the pattern cannot match.
        if (!cn2.startsWith("*.") || cn2.indexOf('*', 1) != -1 || hostname3.length() < cn2.length() || "*.".equals(cn2)) {
            return false;
        }
        String suffix = cn2.substring(1);
        if (!hostname3.endsWith(suffix)) {
            return false;
        }
        int suffixStartIndexInHostname = hostname3.length() - suffix.length();
        // The wildcard covers exactly one label. For host a.example.com and pattern *.example.com,
        // the suffix .example.com. starts at index 1 and no dot comes before it, so it matches.
        // For b.a.example.com the part before the suffix contains a dot, so it fails.
        return suffixStartIndexInHostname <= 0 || hostname3.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
    }

    public static List allSubjectAltNames(X509Certificate certificate, int type) {
        try {
            // Null when the certificate has no alternative-name extension, handled below as an
            // empty list.
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames != null) {
                Collection $this$filter$iv = subjectAltNames;
                Collection $this$filterTo$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filter$iv) {
                    List pair = (List) element$iv$iv;
                    // Each entry is a list of an Integer type tag followed by the value; entries
                    // of other types, or with fewer than two elements, are skipped.
                    if (pair != null && pair.size() >= 2 && Objects.equals(pair.get(0), type)) {
                        $this$filterTo$iv$iv.add(element$iv$iv);
                    }
                }
                Collection $this$mapTo$iv$iv = (List) $this$filterTo$iv$iv;
                Collection destination$iv$iv = new ArrayList();
                for (Object item$iv$iv : $this$mapTo$iv$iv) {
                    List pair2 = (List) item$iv$iv;
                    // For the two types requested here, the value is a String.
                    destination$iv$iv.add((String) pair2.get(1));
                }
                Collection $this$filterTo$iv$iv2 = (List) destination$iv$iv;
                Collection destination$iv$iv2 = new ArrayList();
                for (Object element$iv$iv2 : $this$filterTo$iv$iv2) {
                    String str = (String) element$iv$iv2;
                    // Null values are dropped so callers see only real names.
                    if (str != null) {
                        destination$iv$iv2.add(element$iv$iv2);
                    }
                }
                return (List) destination$iv$iv2;
            }
            return CollectionsKt.emptyList();
        } catch (CertificateParsingException e) {
            // An unparseable extension counts as having no names, so verification fails rather
            // than throwing.
            return CollectionsKt.emptyList();
        }
    }

    // Compares the UTF-8 encoded size with the number of chars.
    public static boolean isAscii(String string) {
        int length = string.length();
        long utf8Size = 0L;
        int i = 0;
        while (i < length) {
            char c = string.charAt(i);
            if (c < '\u0080') {
                utf8Size += 1;
            } else if (c < '\u0800') {
                utf8Size += 2;
            } else if (c < '\ud800' || c > '\udfff') {
                utf8Size += 3;
            } else {
                char low = i + 1 < length ? string.charAt(i + 1) : '\0';
                if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                    // An unpaired surrogate counts as one byte.
                    utf8Size += 1;
                    i++;
                } else {
                    utf8Size += 4;
                    i += 2;
                }
                continue;
            }
            i++;
        }
        // For héllo the sum is 6 bytes against 5 chars, so the result is false; any character from
        // U+0080 up, outside the surrogate range, adds at least two bytes.
        return length == (int) utf8Size;
    }
}
