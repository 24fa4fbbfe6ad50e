/*
 * DataStore serializer that keeps an AuthToken encrypted with a Tink Aead. writeTo serializes the
 * proto and writes only the ciphertext; readFrom decrypts it and parses the result. Every
 * encryption and decryption uses the same fixed associated data, so a ciphertext decrypts only
 * with that label. An empty stream yields the default token, and a bad ciphertext or proto
 * surfaces as CorruptionException.
 */
package app.secure2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.crypto.tink.Aead;
import com.google.protobuf.InvalidProtocolBufferException;

import app.auth.AuthToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.util3.NaturalOrder;

public final class TokenSerializer implements Serializer<AuthToken> {
    /**
     * Fixed associated data bound into each ciphertext. Changing it makes every stored token fail
     * to decrypt.
     */
    public static final byte[] associatedData;
    public final Aead cipher;
    public final AuthToken defaultValue;

    static {
        byte[] bytes = "SecureTokens-v1".getBytes(StandardCharsets.UTF_8);
        bytes.getClass();
        associatedData = bytes;
    }

    public TokenSerializer(Aead cipher) {
        this.cipher = cipher;

        AuthToken defaultToken = AuthToken.getDefaultInstance();
        defaultToken.getClass();

        this.defaultValue = defaultToken;
    }

    @Override
    public AuthToken getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object writeTo(AuthToken o, OutputStream outputStream, Continuation<? super Unit> continuation) {
        byte[] plaintext = o.toByteArray();
        try {
            byte[] ciphertext = cipher.encrypt(plaintext, associatedData);
            outputStream.write(ciphertext);
        } catch (GeneralSecurityException | IOException ex) {
            // Checked exceptions pass through unchanged, so DataStore sees the IOException or
            // GeneralSecurityException itself.
            throw rethrow(ex);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation<? super AuthToken> continuation) {
        // The bytes NaturalOrder.readStream returns are treated as the whole ciphertext.
        byte[] ctBytes = NaturalOrder.readStream(inputStream);
        // No stored bytes, as with a new file, gives the default token rather than a decryption
        // error.
        if (ctBytes.length == 0)
            return defaultValue;

        try {
            byte[] ptBytes = cipher.decrypt(ctBytes, associatedData);
            return AuthToken.parseFrom(ptBytes);
        } catch (GeneralSecurityException ex) {
            // DataStore treats CorruptionException as corrupt data, which lets a configured
            // corruption handler replace it.
            throw rethrow(new CorruptionException("SecureTokens ciphertext decryption failed", ex));
        } catch (InvalidProtocolBufferException ex) {
            throw rethrow(new CorruptionException("SecureTokens proto is malformed after decryption", ex));
        }
    }

    /**
     * The Kotlin interface declares no checked exceptions; the cast to T lets DataStore receive
     * them unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
