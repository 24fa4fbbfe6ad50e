/*
 * Resolves one view id, chosen by an integer fixed at construction, against holder.root each time
 * invoke is called, and returns the view as Object. No lookup result is kept, so every call
 * searches the view tree again, and an id absent from that tree yields null from findViewById.
 */
package join;

import com.dorvira.tortedor.R;

/**
 * Looks up one signup view in holder.root each time invoke runs. The kind picks the view id, and
 * the numbers must match the kinds LoginBinding passes in.
 */
public final class ViewFinder2 implements kotlin.jvm.functions.Function0 {
    /**
     * Only holder.root is used. Because it is read at call time, the lookup runs against whatever
     * root the holder has when invoke is called.
     */
    public final LoginBinding holder;
    /**
     * Read on every invoke; since it is final, one instance always resolves the same id.
     */
    public final int kind;

    public ViewFinder2(LoginBinding holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // For example, kind 16 returns the alIdEt view and kind 19 the alJoinBtn view; renumbering
        // a case here changes which view every existing caller of that number gets.
        switch (this.kind) {
            case 0:
                // The caller has to cast the Object result to the view class that matches the
                // kind's id.
                return this.holder.root.findViewById(R.id.alToolbarContainer);
            case 1:
                return this.holder.root.findViewById(R.id.alCompletedCertTv);
            case 2:
                return this.holder.root.findViewById(R.id.alToolbarTitle);
            case 3:
                return this.holder.root.findViewById(R.id.alGroupBeforeCert);
            case 4:
                return this.holder.root.findViewById(R.id.alGroupAfterCert);
            case 5:
                return this.holder.root.findViewById(R.id.alIdErrorTv);
            case 6:
                return this.holder.root.findViewById(R.id.alIdEtLayout);
            case 7:
                return this.holder.root.findViewById(R.id.alEmailErrorTv);
            case 8:
                return this.holder.root.findViewById(R.id.alEmailEtLayout);
            case 9:
                return this.holder.root.findViewById(R.id.alPrivacyCard);
            case 10:
                return this.holder.root.findViewById(R.id.alPrivacyHeader);
            case 11:
                return this.holder.root.findViewById(R.id.alCheckAll);
            case 12:
                return this.holder.root.findViewById(R.id.alPrivacyArrowIv);
            case 13:
                return this.holder.root.findViewById(R.id.alPrivacyContent);
            case 14:
                return this.holder.root.findViewById(R.id.alScrollView);
            case 15:
                return this.holder.root.findViewById(R.id.alPrivacyText);
            case 16:
                return this.holder.root.findViewById(R.id.alIdEt);
            case 17:
                return this.holder.root.findViewById(R.id.alCertBtn);
            case 18:
                return this.holder.root.findViewById(R.id.alEmailEt);
            case 19:
                return this.holder.root.findViewById(R.id.alJoinBtn);
            case 20:
                return this.holder.root.findViewById(R.id.alAgeTermTv);
            case 21:
                return this.holder.root.findViewById(R.id.alDocumentTermTv);
            case 22:
                return this.holder.root.findViewById(R.id.alAgeTermCb);
            case 23:
                return this.holder.root.findViewById(R.id.alMarketingTermTv);
            case 24:
                return this.holder.root.findViewById(R.id.alDocumentTermCb);
            case 25:
                return this.holder.root.findViewById(R.id.alMarketingTermCb);
            case 26:
                return this.holder.root.findViewById(R.id.alDocumentTermLinearLayout);
            case 27:
                return this.holder.root.findViewById(R.id.MarketingTermLinearLayout);
            // Cases jump from 27 to 29, so these two ids are reached only by exactly 29 and 30.
            case 29:
                return this.holder.root.findViewById(R.id.alIdCheckBtn);
            case 30:
                return this.holder.root.findViewById(R.id.alAgeLayout);
            // Kind 28 lands here, and so does any number outside 0 to 30, returning the password
            // check view.
            default:
                return this.holder.root.findViewById(R.id.alPasswordCheckView);
        }
    }
}
