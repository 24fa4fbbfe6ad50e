/*
 * Wraps another adapter so nulls bypass it in both directions, reading and writing. The delegate
 * only ever handles non-null tokens and values.
 */
package app.json.types;

import ih.k_2;
import ih.n_2;
import ih.o_2;

/// Adapter wrapper that always deserializes JSON datatype {@code null} to
/// `null`
public final class NullSafeTypeAdapter extends k_2 {
	public final k_2 delegate;

	public NullSafeTypeAdapter(k_2 delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object a(n_2 reader) {
		// token 9 is a JSON null
		if (reader.K() == 9) {
			reader.E();
			return null;
		}
		return delegate.a(reader);
	}

	@Override
	public void c(o_2 writer, Object value) {
		if (value == null) {
			// A null value is written by the writer itself, so the delegate never receives null.
			writer.m();
		} else {
			delegate.c(writer, value);
		}
	}

	@Override
	public String toString() {
		return delegate + ".nullSafe()";
	}
}
