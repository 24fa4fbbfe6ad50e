/*
 * Deferred action that hands its stored ScaleGestureListener to the fragment's
 * JoinViewModel.handleSnsJoin and returns Unit.
 */
package join;

import kotlin.jvm.functions.Function0;

public final class SnsTypeAction implements Function0 {
    public final JoinFragment fragment;
    /**
     * Must be LINK_COMPLETED, REJOIN_RESTRICTED, SNS_EXPIRED or an ExistingAccountDialog, or
     * handleSnsJoin throws.
     */
    public final ScaleGestureListener type;
    public final int kind;

    public SnsTypeAction(JoinFragment joinFragment, ScaleGestureListener scaleGestureListener, int i) {
        this.kind = i;
        this.fragment = joinFragment;
        this.type = scaleGestureListener;
    }

    @Override
    public final Object invoke() {
        // All four branches make the same call, so kind does not change the result. The view model
        // is fetched when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                ScaleGestureListener scaleGestureListener = this.type;
                this.fragment.getViewModel().handleSnsJoin(scaleGestureListener);
                break;
            case 1:
                ScaleGestureListener scaleGestureListener2 = this.type;
                this.fragment.getViewModel().handleSnsJoin(scaleGestureListener2);
                break;
            case 2:
                ScaleGestureListener scaleGestureListener3 = this.type;
                this.fragment.getViewModel().handleSnsJoin(scaleGestureListener3);
                break;
            default:
                ScaleGestureListener scaleGestureListener4 = this.type;
                this.fragment.getViewModel().handleSnsJoin(scaleGestureListener4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
