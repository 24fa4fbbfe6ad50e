/*
 * Lists the ad formats, each with a name resource and up to three label resources, and picks the
 * label to display by asking AdBucketResolver which bucket the format is in. Only INTRO has a C
 * label, so every other format shows its A label in bucket C.
 */
package app.ads;

import android.content.Context;

import com.dorvira.tortedor.R;

/**
 * Every ad format the app shows, with the string resources of its variant labels.
 */
public enum AdFormat {

    INTRO(R.string.ad_variant_intro, R.string.intro_variant_a, R.string.intro_variant_b, R.string.app_open_variant_c),
    INTERSTITIAL(R.string.ad_variant_interstitial, R.string.itst_variant_a, R.string.itst_variant_b, null),
    REWARD(R.string.ad_variant_reward, R.string.reward_variant_a, R.string.reward_variant_b, null),
    BANNER(R.string.ad_variant_banner, R.string.banner_variant_a, R.string.banner_variant_b, null),
    MREC(R.string.ad_variant_mrec, R.string.mrec_variant_a, R.string.mrec_variant_b, null),
    NATIVE_MAIN(R.string.ad_variant_native_main, R.string.native_variant_a, R.string.native_variant_b, null),
    /**
     * Shares the native labels with NATIVE_MAIN but resolves its bucket separately, because
     * AdBucketResolver caches buckets per format.
     */
    NATIVE_FSEL(R.string.ad_variant_native_fsel, R.string.native_variant_a, R.string.native_variant_b, null);

    public final int nameRes;

    public final int primaryLabelRes;

    public final int secondaryLabelRes;

    /** Label for this format's {@link AdBucket#C} bucket, or {@code null} when the
     *  format has no C label -> falls back to its {@link AdBucket#A} label. */
    public final Integer fallbackLabelRes;

    AdFormat(final int nameRes, final int variantARes, final int variantBRes,
             final Integer fallbackLabelRes) {
        this.nameRes = nameRes;
        this.primaryLabelRes = variantARes;
        this.secondaryLabelRes = variantBRes;
        this.fallbackLabelRes = fallbackLabelRes;
    }

    /**
     * The label text of the bucket this format resolves to.
     */
    public final String getLabel(final Context context) {
        // Starts from the A label, so bucket A needs no change; for example MREC in bucket C keeps
        // R.string.mrec_variant_a.
        int labelRes = this.primaryLabelRes;
        switch (AdBucketResolver.resolveBucket(this)) {
            case A:
                break;
            case B:
                labelRes = this.secondaryLabelRes;
                break;
            case C:
                // A format without its own C label keeps its A label.
                final Integer fallbackLabelRes = this.fallbackLabelRes;
                if (fallbackLabelRes != null) {
                    labelRes = fallbackLabelRes;
                }
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // AdBucketResolver caches the bucket per format, so repeated calls for one format return
        // the text of the same resource.
        String label = context.getString(labelRes);
        return label;
    }
}
