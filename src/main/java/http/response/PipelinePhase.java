/*
 * Pipeline subclass whose phase list depends on the constructor argument. Kind 1 runs Receive,
 * Parse, Transform, State and After, in that order. Any other value runs Before, State and After.
 * The phase objects are static, so every instance of the same kind shares them. STATE_SECONDARY
 * and AFTER_SECONDARY are separate objects from STATE and AFTER, even though they carry the same
 * names.
 */
package http.response;

import pipeline.Pipeline;

public final class PipelinePhase extends Pipeline {
    public static final com.google.gson.internal.e_2 BEFORE = new com.google.gson.internal.e_2("Before", 4);
    public static final com.google.gson.internal.e_2 STATE = new com.google.gson.internal.e_2("State", 4);
    public static final com.google.gson.internal.e_2 AFTER = new com.google.gson.internal.e_2("After", 4);
    public static final com.google.gson.internal.e_2 RECEIVE = new com.google.gson.internal.e_2("Receive", 4);
    public static final com.google.gson.internal.e_2 PARSE = new com.google.gson.internal.e_2("Parse", 4);
    public static final com.google.gson.internal.e_2 TRANSFORM = new com.google.gson.internal.e_2("Transform", 4);
    public static final com.google.gson.internal.e_2 STATE_SECONDARY = new com.google.gson.internal.e_2("State", 4);
    public static final com.google.gson.internal.e_2 AFTER_SECONDARY = new com.google.gson.internal.e_2("After", 4);
    public final boolean ordered;
    public final int phaseKind;
    public PipelinePhase(int phaseKind) {
        // Only exactly 1 selects the five-phase list. Every other value gets the three-phase list.
        super(phaseKind == 1 ? new com.google.gson.internal.e_2[] {RECEIVE, PARSE, TRANSFORM, STATE_SECONDARY, AFTER_SECONDARY} : new com.google.gson.internal.e_2[] {BEFORE, STATE, AFTER});
        this.phaseKind = phaseKind;
        this.ordered = true;
    }

    @Override
    public final boolean isOrdered() {
        // Both branches return the same field, and it is always true, so every instance reports
        // itself as ordered.
        switch (phaseKind) {
            case 0 -> {
                return this.ordered;
            }
            default -> {
                return this.ordered;
            }
        }

    }
}
