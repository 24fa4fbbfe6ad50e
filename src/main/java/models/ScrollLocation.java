/*
 * Immutable record of a list position, an offset and the name of the request it belongs to, with
 * value equality over all three fields.
 */
package models;

import java.util.Objects;

public final class ScrollLocation {
	public final int position;
	public final int offset;
	public final String requestName;

	public ScrollLocation(final int position, final int offset, final String requestName) {
		// getClass rejects a null requestName with NullPointerException, which lets hashCode call
		// requestName.hashCode without a check.
		requestName.getClass();
		this.position = position;
		this.offset = offset;
		this.requestName = requestName;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ScrollLocation)) {
			return false;
		} else {
			final ScrollLocation scrollLocation = (ScrollLocation) other;
			if (this.position != scrollLocation.position) {
				return false;
			} else if (this.offset != scrollLocation.offset) {
				return false;
			} else {
				// The two ints are compared first, so the name comparison runs only when position
				// and offset both match.
				return Objects.equals(this.requestName, scrollLocation.requestName);
			}
		}
	}

	@Override
	public int hashCode() {
		int i = Integer.hashCode(this.position) * 31;
		int combined = (i + Integer.hashCode(this.offset)) * 31;
		return this.requestName.hashCode() + combined;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ScrollLocation(position=");
		sb.append(this.position);
		sb.append(", offset=");
		sb.append(this.offset);
		sb.append(", requestName=");
		return sb.append(this.requestName).append(")").toString();
	}

}
