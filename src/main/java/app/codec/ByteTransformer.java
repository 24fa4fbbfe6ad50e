/*
 * Maps a byte array to new bytes, with mode selecting the transform.
 */
package app.codec;

public interface ByteTransformer {
	public abstract byte[] transform(int mode, byte[] bytes);
}
