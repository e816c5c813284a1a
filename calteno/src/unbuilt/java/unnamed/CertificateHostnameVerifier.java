/*
 * Decides whether a TLS peer certificate is valid for a hostname. verify takes the session's first
 * peer certificate, and verifyHostnameWithCertificate routes by hostname kind. Address literals
 * are compared case-insensitively with subject alternative names of one type tag. Other names go
 * through matchesHostPattern against names of another tag, and fall back to the common name parsed
 * from the subject DN only when that list is empty. getSubjectAltNames filters by tag for both
 * paths and for getAllSubjectAltNames. The class keeps no state, so the shared INSTANCE can serve
 * every caller.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;
import okhttp3.internal.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * A hostname that Util.verifyAsIpAddress accepts as an address is only compared with
     * address-type alternative names and is never checked against the subject common name.
     */
    public boolean verifyHostnameWithCertificate(String hostname, X509Certificate certificate) {
        return Util.verifyAsIpAddress(hostname) ? this.verifyIpAddress(hostname, certificate) : this.verifyHostname(hostname, certificate);
    }

    /**
     * Plain case-insensitive equality with each alternative name of the given tag, with no
     * wildcard handling; an empty list gives false.
     */
    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> altNames = getSubjectAltNames(certificate, 7);
        int i = 0;

        for(int size = altNames.size(); i < size; ++i) {
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    private boolean verifyHostname(String hostname, X509Certificate certificate) {
        // The hostname is lowercased here because matchesHostPattern lowercases only the pattern.
        // Locale.US keeps the result independent of the device locale, for example Turkish dotless
        // i.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hadDns = false;
        List<String> altNames = getSubjectAltNames(certificate, 2);
        int i = 0;

        for(int size = altNames.size(); i < size; ++i) {
            if (this.matchesHostPattern(hostname, altNames.get(i))) {
                return true;
            }
            // Set after any entry fails to match, so the subject common name is consulted only
            // when the certificate has no alternative names of this tag. A single non-matching DNS
            // name rules out the fallback.
            hadDns = true;
        }

        if (!hadDns) {
            X500Principal subject = certificate.getSubjectX500Principal();
            DistinguishedNameParser subjectParser = new DistinguishedNameParser(subject);
            // The cursor fields are reset and dn is copied into chars, which the loop below
            // rewrites in place as it unescapes values and lowercases hex digits. pos is the read
            // cursor, beg and end bound the decoded value, and cur marks where a run of spaces
            // starts.
            subjectParser.pos = 0;
            subjectParser.beg = 0;
            subjectParser.end = 0;
            subjectParser.cur = 0;
            subjectParser.chars = subjectParser.dn.toCharArray();
            String attType = subjectParser.nextAT();
            String dn;
            // Walks the attributes of the subject DN until the "cn" value is found
            findCommonName:
            {
                if (attType != null) {
                    while (true) {
                        int pos = subjectParser.pos;
                        // An attribute type with nothing after it ends the walk without a common
                        // name.
                        if (pos == subjectParser.length) {
                            break;
                        }
                        char first = subjectParser.chars[pos];
                        if (first == '"') {
                            // Quoted value
                            pos++;
                            subjectParser.pos = pos;
                            subjectParser.beg = pos;
                            subjectParser.end = pos;
                            // Characters up to the closing quote are copied down to index end,
                            // with backslash escapes decoded by getEscaped, so the value is
                            // compacted in place. Reaching the end of the DN before a closing
                            // quote throws.
                            while (true) {
                                int p = subjectParser.pos;
                                if (p == subjectParser.length) {
                                    throw new IllegalStateException("Unexpected end of DN: " + subjectParser.dn);
                                }
                                char[] chars = subjectParser.chars;
                                if (chars[p] == '"') {
                                    // Spaces after the closing quote are skipped, so pos lands on
                                    // the separator checked below.
                                    do {
                                        p++;
                                        subjectParser.pos = p;
                                    } while (p < subjectParser.length && subjectParser.chars[p] == ' ');
                                    dn = new String(subjectParser.chars, subjectParser.beg, subjectParser.end - subjectParser.beg);
                                    break;
                                }
                                if (chars[p] == '\\') {
                                    chars[subjectParser.end] = subjectParser.getEscaped();
                                } else {
                                    chars[subjectParser.end] = chars[p];
                                }
                                subjectParser.pos++;
                                subjectParser.end++;
                            }
                        } else if (first == '#') {
                            // Hex-encoded value
                            if (pos + 4 >= subjectParser.length) {
                                throw new IllegalStateException("Unexpected end of DN: " + subjectParser.dn);
                            }
                            subjectParser.beg = pos;
                            while (true) {
                                pos++;
                                subjectParser.pos = pos;
                                if (pos == subjectParser.length) {
                                    subjectParser.end = pos;
                                    break;
                                }
                                char[] chars = subjectParser.chars;
                                if (chars[pos] == '+' || chars[pos] == ',' || chars[pos] == ';') {
                                    subjectParser.end = pos;
                                    break;
                                }
                                if (chars[pos] == ' ') {
                                    subjectParser.end = pos;
                                    do {
                                        pos++;
                                        subjectParser.pos = pos;
                                    } while (pos < subjectParser.length && subjectParser.chars[pos] == ' ');
                                    break;
                                }
                                // Uppercase hex digits are lowercased in chars by adding the ASCII
                                // case offset 32, so 'A' becomes 'a'.
                                if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                                    chars[pos] += 32;
                                }
                            }
                            // hexLength counts the '#', so '#' plus an even number of digits gives
                            // an odd length. For example "#0c0a" has length 5 and passes, while
                            // "#0c0a1" (6) throws.
                            int hexLength = subjectParser.end - subjectParser.beg;
                            if (hexLength < 5 || (hexLength & 1) == 0) {
                                throw new IllegalStateException("Unexpected end of DN: " + subjectParser.dn);
                            }
                            // Decoding rejects values that are not valid hex
                            int byteCount = hexLength / 2;
                            byte[] encoded = new byte[byteCount];
                            int hexPos = subjectParser.beg + 1;
                            // getByte reads two digits per byte starting just past the '#'. For
                            // "#0c0a", byteCount is 2 and the pairs start at beg+1 and beg+3.
                            for (int j = 0; j < byteCount; j++) {
                                encoded[j] = (byte) subjectParser.getByte(hexPos);
                                hexPos += 2;
                            }
                            // The value kept is the lowercased hex text including the '#', not the
                            // bytes read above.
                            dn = new String(subjectParser.chars, subjectParser.beg, hexLength);
                        } else if (first != '+' && first != ',' && first != ';') {
                            // Unquoted value, trailing spaces are dropped
                            subjectParser.beg = pos;
                            subjectParser.end = pos;
                            while (true) {
                                int p = subjectParser.pos;
                                if (p >= subjectParser.length) {
                                    dn = new String(subjectParser.chars, subjectParser.beg, subjectParser.end - subjectParser.beg);
                                    break;
                                }
                                char[] chars = subjectParser.chars;
                                char c = chars[p];
                                // A run of spaces is copied as-is, with cur marking where it
                                // starts. If the run is followed by the end of the DN or a
                                // separator, the value is cut at cur so trailing spaces are
                                // dropped; otherwise parsing continues and the spaces stay inside.
                                // For "cn=a b ,o=x" the space after a is kept and the one after b
                                // is dropped, giving "a b".
                                if (c == ' ') {
                                    int spaceStart = subjectParser.end;
                                    subjectParser.cur = spaceStart;
                                    subjectParser.pos = p + 1;
                                    subjectParser.end = spaceStart + 1;
                                    chars[spaceStart] = ' ';
                                    while (subjectParser.pos < subjectParser.length
                                            && subjectParser.chars[subjectParser.pos] == ' ') {
                                        subjectParser.chars[subjectParser.end++] = ' ';
                                        subjectParser.pos++;
                                    }
                                    int next = subjectParser.pos;
                                    if (next == subjectParser.length || subjectParser.chars[next] == ','
                                            || subjectParser.chars[next] == '+' || subjectParser.chars[next] == ';') {
                                        dn = new String(subjectParser.chars, subjectParser.beg, subjectParser.cur - subjectParser.beg);
                                        break;
                                    }
                                    continue;
                                }
                                // An escape is decoded by getEscaped and written at end, which
                                // keeps compacting the value in place.
                                if (c == '\\') {
                                    chars[subjectParser.end++] = subjectParser.getEscaped();
                                    subjectParser.pos++;
                                    continue;
                                }
                                // An unescaped separator ends the value without being consumed, so
                                // the separator check below sees it.
                                if (c == ';' || c == '+' || c == ',') {
                                    dn = new String(subjectParser.chars, subjectParser.beg, subjectParser.end - subjectParser.beg);
                                    break;
                                }
                                chars[subjectParser.end++] = chars[p];
                                subjectParser.pos = p + 1;
                            }
                        } else {
                            // A value that starts directly with a separator is empty.
                            dn = "";
                        }
                        // The first attribute whose type equals cn in any case ends the search.
                        // With several cn attributes, only the leftmost in the DN string is used.
                        if ("cn".equalsIgnoreCase(attType)) {
                            break findCommonName;
                        }
                        int separator = subjectParser.pos;
                        if (separator >= subjectParser.length) {
                            break;
                        }
                        char[] chars = subjectParser.chars;
                        // After a value, pos must sit at the end or on a separator; anything else
                        // throws IllegalStateException. verify does not catch it, because it only
                        // handles SSLException.
                        if (chars[separator] != ',' && chars[separator] != ';' && chars[separator] != '+') {
                            throw new IllegalStateException("Malformed DN: " + subjectParser.dn);
                        }
                        subjectParser.pos = separator + 1;
                        attType = subjectParser.nextAT();
                        // A separator must be followed by another attribute type, so a trailing
                        // comma throws.
                        if (attType == null) {
                            throw new IllegalStateException("Malformed DN: " + subjectParser.dn);
                        }
                    }
                }
                // Reached only when the walk ends without a cn attribute; a found cn jumps past
                // this through the labelled break.
                dn = null;
            }
            // A missing common name gives false. An empty one still goes to matchesHostPattern,
            // which rejects empty patterns.
            if (dn != null) {
                return this.matchesHostPattern(hostname, dn);
            }
        }

        return false;
    }

    /**
     * Address-type names come first, then DNS-type names, in a new mutable list sized for both.
     * Each call reads the certificate's alternative names twice.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> altIpaNames = getSubjectAltNames(certificate, 7);
        List<String> altDnsNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNames);
        return result;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list holding the Integer type tag first and
     * the value second. Entries shorter than two, or with a null tag, another tag or a null value,
     * are skipped. A certificate without the extension, or whose extension fails to parse, gives
     * an immutable empty list; otherwise a new ArrayList is returned.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();

        try {
            Collection<?> altNameEntries = certificate.getSubjectAlternativeNames();
            if (altNameEntries == null) {
                return Collections.emptyList();
            }
            for (Object entry : altNameEntries) {
                List<?> subjectAltNameList = (List<?>) entry;
                if (subjectAltNameList == null || subjectAltNameList.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltNameList.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                String altName = (String) subjectAltNameList.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Both names must be non-empty, must not start with a dot and must not end with two dots. A
     * trailing dot is then added to each, so "example.com" and "example.com." compare equal. Only
     * the pattern is lowercased, so callers must pass a lowercased hostname, as verifyHostname
     * does.
     */
    public boolean matchesHostPattern(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }

                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }

                pattern = pattern.toLowerCase(Locale.US);
                // Without a wildcard the match is exact. Hostname "example.com" and pattern
                // "Example.COM" both become "example.com." and match.
                if (!pattern.contains("*")) {
                    return hostname.equals(pattern);
                } else if (pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1) {
                    // A hostname at least as long as the pattern leaves at least one character in
                    // front of the suffix for the wildcard to cover.
                    if (hostname.length() < pattern.length()) {
                        return false;
                    } else if ("*.".equals(pattern)) {
                        return false;
                    } else {
                        // The suffix keeps the dot after the wildcard, for example ".example.com."
                        // from "*.example.com.". The hostname must end with it, and the part in
                        // front is then searched with lastIndexOf.
                        String suffix = pattern.substring(1);
                        if (!hostname.endsWith(suffix)) {
                            return false;
                        } else {
                            int suffixStartIndexInHostname = hostname.length() - suffix.length();
                            return suffixStartIndexInHostname <= 0 || hostname.lastIndexOf(46, suffixStartIndexInHostname - 1) == -1;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // getPeerCertificates lists the peer's own certificate first, and that is the one
            // checked. SSLPeerUnverifiedException is an SSLException, so an unverified peer gives
            // false, while other exceptions such as a failed cast reach the caller.
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate)certs[0];
            return this.verifyHostnameWithCertificate(hostname, x509);
        } catch (SSLException e) {
            return false;
        }
    }
}
