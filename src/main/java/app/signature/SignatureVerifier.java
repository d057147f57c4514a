/*
 * Checks whether a package file is signed by one accepted certificate, and also holds static
 * attribute-id arrays, small integer tables, a pending counter and shared instances.
 * verifySignature reads the signer certificates for the file's path and requires exactly one
 * signer. It hashes that signer's first certificate with SHA-256 and accepts it if it matches the
 * release digest, or, on builds whose type is not "user", the second digest. getSignature and
 * getVersionCode are thin adapters over java.security.Signature and ConfigHolder, and dispatch
 * forwards an object to its DelegatingListener.
 */
package app.signature;

import apk.ExtraAnimationFactory;

import android.os.Build;

import app.animation2.ListenerAction;
import app.animation2.ChangeHandler;
import app.animation2.MultiAction;
import app.animation2.CertificateCheck;
import app.animation2.DelegatingListener;
import app.animation2.EngineFactory;

import com.obnotra.storymaker.R;
import com.google.android.gms.internal.ads.zzafv;

import common.FileVerifier;

import config.ConfigHolder;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import events.Dispatcher;

import registry.Deserializer;
import registry.TypeRegistry;
import registry.RegistryHolder;

public class SignatureVerifier implements EngineFactory, CertificateCheck, FileVerifier, ListenerAction, ChangeHandler, Deserializer
{
    public static List pending;
    /**
     * Lowered only by releaseOne in this class, which never takes it below zero.
     */
    public static int pendingCount;
    /**
     * These arrays are position-sensitive, so reordering entries changes which attribute any index
     * refers to.
     */
    public static final int[] COLOR_PICKER_ATTRS = {R.attr.baseColor, R.attr.transparentInPicker, R.attr.withCustom,
            R.attr.withTransparent};
    public static final int[] STICKER_ATTRS = {R.attr.defTintColor, R.attr.predefinedStickerHideAfter, R.attr.predefinedStickerId,
            R.attr.predefinedStickerRepeat, R.attr.predefinedStickerTag};
    public static final int[] ANIMATED_VIEW_ATTRS = {R.attr.animDelay, R.attr.animDuration, R.attr.animName, R.attr.animPreHide,
            R.attr.borderColor, R.attr.borderWidth, R.attr.markupColor, R.attr.markupWidth, R.attr.typefaceName};
    public static final int[] TEMPLATE_ATTRS = {R.attr.defaultZoom, R.attr.itemElevation, R.attr.maxFreeImagesCount,
            R.attr.maxImagesCount, R.attr.overlaySrc, R.attr.populateCount, R.attr.previewSrc, R.attr.previewSrc1,
            R.attr.previewSrc2, R.attr.previewSrc3, R.attr.previewVidSrc, R.attr.previewVidSrc1, R.attr.previewVidSrc2,
            R.attr.previewVidSrc3, R.attr.shape_cut, R.attr.shape_cut_border_color, R.attr.shape_cut_border_width,
            R.attr.shape_cut_round_size};
    public static final int[] OVERLAY_SEEK_BAR_ATTRS = {R.attr.ov_isb_overlayStaticText, R.attr.ov_isb_overlayTextColor,
            R.attr.ov_isb_overlayTextDivider, R.attr.ov_isb_overlayTextFormatter,
            R.attr.ov_isb_overlayTextPaddingBottom, R.attr.ov_isb_overlayTextPaddingLeft, R.attr.ov_isb_overlayTextSize,
            R.attr.ov_isb_overlayTextTypefaceName};
    public static final int[] BACKGROUND_ATTRS = {R.attr.back, R.attr.backId, R.attr.readOnly};
    public static final int[] TIME_BAR_ATTRS = {R.attr.barGap, R.attr.barRadius, R.attr.barWidth, R.attr.marksTextBackColor,
            R.attr.marksTextColor, R.attr.marksTextSize, R.attr.marksVerticalPadding, R.attr.timeBarWidth,
            R.attr.tooltipBoxCornerRadius, R.attr.tooltipHorizontalPadding, R.attr.tooltipLeftOffset,
            R.attr.tooltipLineDashGap, R.attr.tooltipLineDashSolid, R.attr.tooltipLineWidth, R.attr.tooltipTextSize,
            R.attr.tooltipVerticalPadding};
    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    /**
     * Values repeat (2, 3 and 4 each appear twice), so different indices can give the same count.
     */
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final Dispatcher DISPATCHER = new Dispatcher(1);
    /**
     * The class has no instance fields, so INSTANCE, VERIFIER_INSTANCE and SHARED_INSTANCE behave
     * the same and differ only by identity.
     */
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    public static final MultiAction ACTION = new MultiAction(1);
    // SHA-256 digest of the release signing certificate.
    public static final byte[] RELEASE_CERT_DIGEST = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5,
            79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    // SHA-256 digest of the certificate accepted on non-user builds.
    public static final byte[] DEBUG_CERT_DIGEST = {16, 57, 56, -18, 69, 55, -27, -98, -114, -25, -110, -10, 84, 80, 79, -72, 52, 111,
            -58, -77, 70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114, -63};
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final SignatureVerifier VERIFIER_INSTANCE = new SignatureVerifier();
    public static final SignatureVerifier SHARED_INSTANCE = new SignatureVerifier();

    // Decrements the pending counter while it is positive; always returns zero.
    public static float releaseOne(final String s)
    {
        // The counter is read once into a local, so the test and the decrement use the same value.
        int count = pendingCount;
        if (count > 0)
        {
            count--;
            pendingCount = count;
        }
        return 0.0f;
    }

    /**
     * Returns true only for a single-signer file whose first certificate hashes to an accepted
     * digest. Every read or parse failure is raised as a GeneralSecurityException, and a mismatch
     * returns false.
     */
    public boolean verifySignature(final File file) throws GeneralSecurityException {
        final String absolutePath = file.getAbsolutePath();
        final X509Certificate[][] certificates;
        try {
            // The outer array is indexed per signer in the checks below, and only its [0][0] entry
            // is hashed.
            certificates = ExtraAnimationFactory.readSignerCertificates(absolutePath);
        }
        catch (zzafv e) {
            // A zzafv from the reader is reported as an unsigned package, keeping the cause
            // attached.
            throw new GeneralSecurityException("Package is not signed", e);
        }
        catch (RuntimeException | IOException ex) {
            // Runtime and I/O failures from the reader are wrapped too, so callers only need to
            // handle the declared checked exception.
            throw new GeneralSecurityException("Failed to verify signatures", ex);
        }
        // Any count other than one, zero included, is rejected here before certificates[0] is
        // read.
        if (certificates.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        final X509Certificate x509Certificate = certificates[0][0];
        // getEncoded and getInstance throw subclasses of GeneralSecurityException, so they
        // propagate as the declared exception.
        final byte[] digest = MessageDigest.getInstance("SHA-256").digest(x509Certificate.getEncoded());
        // A match with the release digest is accepted on every build type.
        if (Arrays.equals(RELEASE_CERT_DIGEST, digest)) {
            return true;
        }
        // The second certificate is only accepted on builds other than "user".
        if (!"user".equals(Build.TYPE)) {
            // For example, on a build whose type is "userdebug" the result is true only if the
            // digest equals DEBUG_CERT_DIGEST.
            return Arrays.equals(DEBUG_CERT_DIGEST, digest);
        }
        else {
            return false;
        }
    }

    /**
     * With a null provider the JCA picks the most preferred installed provider that supports the
     * algorithm. An unknown algorithm name throws NoSuchAlgorithmException in both branches.
     */
    @Override
    public Object getSignature(final String s, final Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Signature.getInstance(s);
        }
        return Signature.getInstance(s, provider);
    }

    /**
     * The int cast keeps only the low 32 bits if versionCode() returns a wider type, and the value
     * is returned boxed.
     */
    @Override
    public Object getVersionCode() {
        TypeRegistry registry = RegistryHolder.registry;
        return (int) ConfigHolder.INSTANCE.get().versionCode();
    }

    /**
     * Any object that is not a DelegatingListener throws ClassCastException.
     */
    @Override
    public void dispatch(final Object o) {
        ((DelegatingListener) o).notifyDelegate();
    }
}
