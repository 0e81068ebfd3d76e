/*
 * Decides whether an installed package's signing certificate matches a list of accepted hashes.
 * The hash of the package's first signature is compared case-insensitively against each entry of
 * either a caller-supplied list or the four built-in values. Any match passes, and a missing
 * signature fails. The async variant runs the same check for the app's own package on a shared
 * background pool.
 */
package oms.mmc.security;

import android.content.Context;
import android.content.pm.Signature;
import android.os.AsyncTask;

import oms.mmc.fileutil.FileUtils;

public class SignatureVerifier {

    public static final String SIGNATURE_HASH_1 = "D4DED8EC2787459479F4325DA6AD8E2C9993F702";
    public static final String SIGNATURE_HASH_2 = "C861143660C3428FEC1AB60479C8B244EBFA6710";
    public static final String SIGNATURE_HASH_3 = "30077724CFC8CAB51E48C954285C7D783AD01E46";
    public static final String SIGNATURE_HASH_4 = "67F9AFC6729316FEDFBE540A68BD481774CDB695";

    /**
     * Default list for the two-argument checkPackageSignature and for isSignatureAllowed. Order
     * does not change results, because any match returns true.
     */
    public static final String[] ALLOWED_SIGNATURE_HASHES = new String[]{
            SIGNATURE_HASH_4, SIGNATURE_HASH_3,
            SIGNATURE_HASH_2,
            SIGNATURE_HASH_1};

    public static boolean checkPackageSignature(Context context, String packageName) {
        return checkPackageSignature(context, packageName, ALLOWED_SIGNATURE_HASHES);
    }

    public static boolean checkPackageSignature(Context context, String packageName, String[] validHashes) {
        String signatureHash = getSignatureHash(context, packageName);
        // No signatures means nothing to match, so the check fails.
        if (signatureHash == null)
            return false;

        for (int i = 0; i < validHashes.length; i++) {
            if (validHashes[i].equalsIgnoreCase(signatureHash))
                return true;
        }

        return false;
    }

    /**
     * Return signature hash for our package
     *
     * @return null when the package has no signatures, otherwise the hash
     */
    public static String getPackageSignatureHash(Context context) {
        return getSignatureHash(context, context.getPackageName());
    }

    public static boolean isSignatureAllowed(Context context, Signature signature) {
        String signatureHash = HashUtils.hashToHex(signature.toByteArray());
        if (FileUtils.isEmptyString(signatureHash))
            return false;
        for (int i = 0; i < ALLOWED_SIGNATURE_HASHES.length; i++)
            if (ALLOWED_SIGNATURE_HASHES[i].equalsIgnoreCase(signatureHash))
                return true;

        return false;
    }

    // Checks the app's own signature on a background thread and fails there if it is not allowed.
    public static void verifySignatureAsync(final Context appContext) {
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (!checkPackageSignature(appContext, appContext.getPackageName())) {
                        // Thrown on the pool thread, this goes to that thread's uncaught-exception
                        // handler and never reaches the caller of verifySignatureAsync.
                        throw new SecurityException();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Return signature hash
     *
     * @return signature hash for specified packageName, or null when it has no signatures
     */
    public static String getSignatureHash(Context context, String packageName) {
        // Only the first entry of the returned array is hashed. A null array gives null, which
        // checkPackageSignature treats as a failed check.
        Signature[] signatures = PackageUtils.getSignatures(context, packageName);
        if (signatures == null)
            return null;
        return HashUtils.hashToHex(signatures[0].toByteArray());
    }

}
