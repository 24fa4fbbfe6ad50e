/*
 * Immutable value holding five color ints for the host app's styling, with equality, hashing and
 * text form all derived from every field.
 */
package app.style;

public final class HostAppStyle {
    /**
     * Colors are stored as plain ints; nothing here checks their range or format.
     */
    public final int hostBrandColor;
    public final int textPrimaryColor;
    public final int textSecondaryColor;
    public final int chevronColor;
    public final int homeBackgroundFallbackColor;

    public HostAppStyle(int hostBrandColor, int textPrimaryColor, int textSecondaryColor, int chevronColor, int homeBackgroundFallbackColor) {
        this.hostBrandColor = hostBrandColor;
        this.textPrimaryColor = textPrimaryColor;
        this.textSecondaryColor = textSecondaryColor;
        this.chevronColor = chevronColor;
        this.homeBackgroundFallbackColor = homeBackgroundFallbackColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HostAppStyle)) {
            return false;
        } else {
            HostAppStyle that = (HostAppStyle)other;
            if (this.hostBrandColor != that.hostBrandColor) {
                return false;
            } else if (this.textPrimaryColor != that.textPrimaryColor) {
                return false;
            } else if (this.textSecondaryColor != that.textSecondaryColor) {
                return false;
            } else if (this.chevronColor != that.chevronColor) {
                return false;
            } else {
                return this.homeBackgroundFallbackColor == that.homeBackgroundFallbackColor;
            }
        }
    }

    @Override
    public int hashCode() {

        // Integer.hashCode returns the int itself, so this is the usual base-31 fold; all fields 1
        // gives 32, 993, 30784, then 954305, and larger colors simply wrap on overflow.
        int brandHash = Integer.hashCode(this.hostBrandColor);
        int primaryHash = Integer.hashCode(this.textPrimaryColor);
        int secondaryHash = Integer.hashCode(this.textSecondaryColor);
        int chevronHash = Integer.hashCode(this.chevronColor);
        return (((brandHash * 31 + primaryHash) * 31 + secondaryHash) * 31 + chevronHash) * 31 + Integer.hashCode(this.homeBackgroundFallbackColor);
    }

    @Override
    public String toString() {
        // Produces text like HostAppStyle(hostBrandColor=1, textPrimaryColor=2, ...) with each
        // color as a signed decimal int.
        StringBuilder builder = new StringBuilder("HostAppStyle(hostBrandColor=");
        builder.append(this.hostBrandColor);
        builder.append(", textPrimaryColor=");
        builder.append(this.textPrimaryColor);
        builder.append(", textSecondaryColor=");
        builder.append(this.textSecondaryColor);
        builder.append(", chevronColor=");
        builder.append(this.chevronColor);
        builder.append(", homeBackgroundFallbackColor=");
        builder.append(this.homeBackgroundFallbackColor);
        builder.append(')');
        return builder.toString();
    }
}
