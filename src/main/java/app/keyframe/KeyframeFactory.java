/*
 * Keeps a keyframe list in a ValueStore and builds one of three animator families from it, picked
 * by kind2.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimator;
import animation.KeyframeListAnimator;
import animation.KeyframeModeAnimator;
import animation.SimpleKeyframeAnimator;
import media.parser.ValueStore;

public final class KeyframeFactory extends ValueStore {
    // Selects which animator createAnimator builds for the keyframe list.
    public final int kind2;

    public KeyframeFactory(List list, int kind) {
        // The kind passed to the superclass is always 3; the constructor's kind argument goes only
        // to kind2.
        super(list, 3);
        kind2 = kind;
    }

    @Override
    public final KeyframeAnimator createAnimator() {
        // Cases 0, 2, and any value outside 0 to 5 give KeyframeListAnimator with 0, 1 and 2.
        // Cases 1, 3 and 4 give KeyframeModeAnimator with 0, 1 and 2. Case 5 gives
        // SimpleKeyframeAnimator.
        switch (kind2) {
            case 0:
                return new KeyframeListAnimator((List)holder, 0);
            case 1:
                return new KeyframeModeAnimator((List)holder, 0);
            case 2:
                return new KeyframeListAnimator((List)holder, 1);
            case 3:
                return new KeyframeModeAnimator((List)holder, 1);
            case 4:
                return new KeyframeModeAnimator((List)holder, 2);
            case 5:
                return new SimpleKeyframeAnimator((List)holder);
            default:
                return new KeyframeListAnimator((List)holder, 2);
        }
    }
}
