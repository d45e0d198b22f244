package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

public class CertPathFactory {
    private static final String providerName;

    private static final BouncyCastleProvider bcProvider;

    private static final String[] encodedStrings;

    static {
        // The table's data is not in the sources: it stays empty, so the first look-up fails at load.
        encodedStrings = new String[0];
        bcProvider = new BouncyCastleProvider();
        // The one id of the table that buildPath does not use.
        providerName = decodeString(-1183824240 + -(char) -17088, 0, 0);
    }

    private final byte[] crlBytes;

    private final Collection<byte[]> rootCertificates;

    private final boolean checkCommonName;

    public CertPathFactory(final byte[] crlBytes, final Collection<byte[]> rootCertificates, final boolean checkCommonName) {
        this.crlBytes = crlBytes;
        this.rootCertificates = rootCertificates;
        this.checkCommonName = checkCommonName;
    }

    /** Entry {@code id} of the encoded table; the table holds no data, so every look-up fails. */
    private static String decodeString(final int id, final int key, final int seed) {
        return encodedStrings[id];
    }

    /**
     * Builds and validates a certification path for the target certificate.
     *
     * What this routine does:
     *   - Load the certificate revocation lists and the trusted root certificates.
     *   - Check the validity dates of the target certificate, or validate the path as
     *     of the target's start date.
     *   - Set up a certification path builder using the selector, trust-anchors, and a
     *     certificate store that contains the target and the expected intermediate
     *     certificates.
     *   - Build the certification path.
     *   - Validate the certification path.
     *   - Optionally require a CA certificate in the path with the expected common name.
     *   - Verify that none of the certificates in the store are listed on any of the
     *     certificate revocation lists.
     *
     * @param targetCert The binary DER encoding of the target certificate.
     * @param expectedIntermediateCerts A collection of the binary DERs for the target's
     * expected intermediate certificates.
     * @param requireRevocationCheck If 'true' then the target certificate must be valid at
     * the current time; otherwise the path is validated as of the target's start date.
     * @return A 'ValidatedCertPath' object that contains the target certificate and
     * its validated certification path.
     */
    @NotNull
    public final ValidatedCertPath buildPath(final byte[] targetCert, final Collection<byte[]> expectedIntermediateCerts, final boolean requireRevocationCheck) throws CertPathException {
        final long key = 82024101552656L;
        try {
            final CertificateFactory certFactory = CertificateFactory.getInstance(
                    decodeString(-1183824240 + -(char) -17079, 1183824240 + (char) -29672, (int) key));

            // Get any certificate revocation lists.
            final Collection<? extends CRL> crls = certFactory.generateCRLs(new ByteArrayInputStream(this.crlBytes));

            // Extract the target certificate.
            X509Certificate target = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(targetCert));

            // Create an X509CertSelector to be used to specify the target certificate
            // which the built certification path must end in.
            final X509CertSelector selector = new X509CertSelector();
            selector.setCertificate(target);

            // Load the built-in trusted root certificates.
            final Set<X509Certificate> rootCerts = new HashSet<>();
            for (final byte[] rootCertBytes : this.rootCertificates) {
                // A root that is not X.509 throws ClassCastException here, which the final catch
                // turns into a CertPathException.
                rootCerts.add((X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(rootCertBytes)));
            }

            // Create the parameters for the builder.
            PKIXBuilderParameters builderParams = new PKIXBuilderParameters(rootCerts.stream()
                    .map(certificate -> new TrustAnchor(certificate, null)).collect(Collectors.toSet()), selector);

            // Built-in revocation checking is turned off because revocation is checked by hand
            // against the CRLs once the path has been built and validated. Without this, the
            // builder would demand revocation data for every certificate.
            builderParams.setRevocationEnabled(false);
            // When false, the check date is the target's notBefore, so a target that has since
            // expired still validates.
            if (!requireRevocationCheck) {
                // Validate the path as of the moment the target certificate became valid.
                builderParams.setDate(target.getNotBefore());
            } else {
                final Date now = new Date();
                final Date notBefore = target.getNotBefore();
                // A null notBefore skips this check. A time equal to notBefore passes, because
                // before() is strict.
                if (notBefore != null && now.before(notBefore)) {
                    throw new CertPathException(decodeString(-1183824240 + -(char) -17078, 1183824240 + 24578, (int) key));
                }
                final Date notAfter = target.getNotAfter();
                // The end date is exclusive: if now equals notAfter exactly, the target is
                // rejected.
                if (notAfter != null && !now.before(notAfter)) {
                    throw new CertPathException(decodeString(-1183824240 + -(char) -17081, -1183824240 - 24545, (int) key));
                }
            }

            // Load certificate store of the (expected) certification path between the
            // target and root.
            final Set<Certificate> storeCerts;
            // The target is always in the store, so the builder can find the end certificate. The
            // singleton set is immutable, and nothing adds to it later.
            if (expectedIntermediateCerts.isEmpty()) {
                storeCerts = Collections.singleton(target);
            } else {
                storeCerts = new HashSet<>();
                storeCerts.add(target);
                for (byte[] expIntermediateCertBytes : expectedIntermediateCerts) {
                    Certificate expIntermediateCert = certFactory.generateCertificate(new ByteArrayInputStream(expIntermediateCertBytes));

                    // Exclude any root certificates.
                    if (!rootCerts.contains(expIntermediateCert)) {
                        storeCerts.add(expIntermediateCert);
                    }
                }
            }
            final CollectionCertStoreParameters collCertStoreParam = new CollectionCertStoreParameters(storeCerts);
            final CertStoreCollectionSpi certStoreCollSpi = new CertStoreCollectionSpi(collCertStoreParam);
            final CertStoreProvider collCertStoreProvider = new CertStoreProvider(this, certStoreCollSpi, bcProvider,
                    decodeString(-1183824240 + -(char) -17080, 1183824240 + 32532, (int) key), collCertStoreParam);
            builderParams.addCertStore(collCertStoreProvider);

            // Build it!
            final PKIXCertPathBuilderSpi certPathBuilder = new PKIXCertPathBuilderSpi();
            final CertPathBuilderProvider certPathBuilderProvider = new CertPathBuilderProvider(this, certPathBuilder, bcProvider,
                    decodeString(-1183824240 + -(char) -17083, 1183824240 + (char) -26469, (int) key));
            final PKIXCertPathValidatorSpi certPathValidator = new PKIXCertPathValidatorSpi();
            final CertPathValidatorProvider certPathValidatorProvider = new CertPathValidatorProvider(this, certPathValidator, bcProvider,
                    decodeString(-1183824240 + -(char) -17082, 1183824240 + (char) -22985, (int) key));
            final CertPathBuilderResult builderResult = certPathBuilderProvider.build(builderParams);
            final CertPath certPath = builderResult.getCertPath();

            // Validate it!
            final CertPathValidatorResult validatorResult =
                    certPath != null ? certPathValidatorProvider.validate(certPath, builderParams) : null;
            // A null path and a null validation result both fail here. Validation reuses the
            // builder parameters, so it uses the same anchors, date and disabled revocation.
            if (validatorResult == null) {
                throw new CertPathException(decodeString(-1183824240 + -(char) -17085, -1183824240 + -(char) -30133, (int) key));
            }

            // Require a CA certificate in the path whose common name matches the expected one.
            if (this.checkCommonName) {
                boolean requiring = false;
                for (final Certificate cert : certPath.getCertificates()) {
                    if (cert instanceof X509Certificate) {
                        X509Certificate x509Cert = (X509Certificate) cert;
                        boolean[] keyUsage = x509Cert.getKeyUsage();
                        // keyUsage[5] is the keyCertSign bit.
                        boolean isSignedByCaOrAuth = keyUsage != null && keyUsage[5];
                        // getBasicConstraints returns -1 for a non-CA certificate, so both tests
                        // are needed to pick out CAs.
                        int pathLength = x509Cert.getBasicConstraints();
                        // Only certificate authorities are inspected.
                        if (!isSignedByCaOrAuth || pathLength < 0) {
                            continue;
                        }

                        X500Principal x500Principal = x509Cert.getSubjectX500Principal();
                        byte[] bytes = x500Principal.getEncoded();
                        // The subject is re-parsed with Bouncy Castle so that CN attributes can be
                        // read from every RDN, including multi-valued ones.
                        X500Name bcX500Name = X500Name.getInstance(ASN1Primitive.fromByteArray(bytes));

                        RDN[] rdns = bcX500Name.getRDNs(BCStyle.CN);
                        for (RDN rdn : rdns) {
                            for (AttributeTypeAndValue atvn : rdn.getTypesAndValues()) {
                                ASN1Encodable value = atvn.getValue();
                                if (value instanceof ASN1String) {
                                    String expectedName = decodeString(-1183824240 + -(char) -17084,
                                            -1183824240 - 22685, (int) key);
                                    // The match is exact and case-sensitive, and one matching CA
                                    // anywhere in the path is enough. The PKIX path excludes the
                                    // trust anchor, so a root's CN never satisfies this.
                                    if (expectedName.equals(((ASN1String) value).getString())) {
                                        requiring = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!requiring)
                    throw new CertPathException(decodeString(-1183824240 + -(char) -17087, 1183824240 + 28071, (int) key));
            }

            // Check and make sure none of the certificates in the store are marked as
            // revoked in any of the certificate revocation lists.
            for (final CRL crl : crls) {
                for (final Certificate cert : storeCerts) {
                    // Only certificates in the store, meaning the target plus the non-root
                    // intermediates, are checked. One hit in any CRL rejects the whole path. When
                    // crlBytes yields no CRLs, this loop does nothing.
                    if (!crl.isRevoked(cert)) {
                        continue;
                    }

                    throw new CertPathException(decodeString(-1183824240 + -(char) -17086, -1183824240 + -(char) -27295, (int) key));
                }
            }

            // Valid!
            return new ValidatedCertPath(target, certPath);
        } catch (final CertPathException exception) {
            // This is rethrown unchanged so that our own failures are not wrapped a second time
            // with the generic prefix.
            throw exception;
        } catch (final Throwable throwable) {
            // Throwable also catches parse errors and ClassCastException from non-X.509 input. If
            // getMessage() is null, the word "null" is appended to the text.
            final String errMsg = throwable.getMessage();
            throw new CertPathException(decodeString(-1183824240 + -(char) -17089, 1183824240 + (char) -20058, (int) key) + errMsg, throwable);
        }
    }

    private static final class CertStoreProvider extends CertStore {
        CertStoreProvider(final CertPathFactory owner, final CertStoreSpi spi, final Provider provider, final String type,
                          final CertStoreParameters params) {
            super(spi, provider, type, params);
        }
    }

    private static final class CertPathBuilderProvider extends CertPathBuilder {
        CertPathBuilderProvider(final CertPathFactory owner, final CertPathBuilderSpi spi, final Provider provider, final String algorithm) {
            super(spi, provider, algorithm);
        }
    }

    private static final class CertPathValidatorProvider extends CertPathValidator {
        CertPathValidatorProvider(final CertPathFactory owner, final CertPathValidatorSpi spi, final Provider provider, final String algorithm) {
            super(spi, provider, algorithm);
        }
    }
}
