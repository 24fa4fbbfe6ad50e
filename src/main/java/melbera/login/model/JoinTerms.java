/*
 * Holds three joining agreements, age, document and marketing, with value equality over all three.
 * hashCode and toString also include a fourth, the collect agreement, which is fixed at true and
 * stored in no field, so it never changes equality.
 */
package melbera.login.model;

/** 약관 동의 상태 */
public final class JoinTerms {
    public final boolean agreeAge;
    public final boolean agreeDocument;
    public final boolean agreeMarketing;

    public JoinTerms(boolean agreeAge, boolean agreeDocument, boolean agreeMarketing) {
        super();
        this.agreeAge = agreeAge;
        this.agreeDocument = agreeDocument;
        this.agreeMarketing = agreeMarketing;
    }

    /**
     * Mask bit 1 takes agreeAge from source, bit 2 takes agreeDocument and bit 8 takes
     * agreeMarketing; other arguments are used as passed, so mask 9 keeps source's age and
     * marketing but uses the given document value.
     */
    public static JoinTerms copy$default(JoinTerms source, boolean agreeAge, boolean agreeDocument, boolean agreeMarketing, int mask) {
        if((mask & 1) != 0) {
            agreeAge = source.agreeAge;
        }

        if((mask & 2) != 0) {
            agreeDocument = source.agreeDocument;
        }

        if((mask & 8) != 0) {
            agreeMarketing = source.agreeMarketing;
        }

        JoinTerms copy = new JoinTerms(agreeAge, agreeDocument, agreeMarketing);
        return copy;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof JoinTerms ? this.agreeAge == ((JoinTerms)other).agreeAge && this.agreeDocument == ((JoinTerms)other).agreeDocument && this.agreeMarketing == ((JoinTerms)other).agreeMarketing : false;
    }

    @Override
    public final int hashCode() {
        // The collect agreement is always true
        return (Boolean.hashCode(this.agreeMarketing) + (Boolean.hashCode(true) + (Boolean.hashCode(this.agreeDocument) + Boolean.hashCode(this.agreeAge) * 0x1F) * 0x1F) * 0x1F);
    }

    @Override
    public final String toString() {
        return "JoinTerms(age=" + this.agreeAge + ", document=" + this.agreeDocument + ", collect=true, marketing=" + this.agreeMarketing + ")";
    }
}
