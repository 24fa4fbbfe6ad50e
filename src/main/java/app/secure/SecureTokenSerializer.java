/*
 * Stores a TokenResponse protobuf in encrypted form as a DataStore Serializer. readFrom loads the
 * whole stream, decrypts it with the cipher and the constant SALT bytes, and parses the result.
 * writeTo serializes the message into an exactly sized byte array and writes only its encrypted
 * form. An empty stream reads as the default TokenResponse, which getDefaultValue also returns.
 */
package app.secure;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.f0_2;
import com.google.protobuf.h_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.t0_2;
import com.google.protobuf.w_2;

import crypto.AuthenticatedCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;

import streams.StreamUtil;

import app.auth.TokenResponse;

public final class SecureTokenSerializer implements Serializer {

    public final AuthenticatedCipher aead;
    public final TokenResponse defaultInstance;

    /**
     * Passed as the second argument to both encrypt and decrypt, so reads and writes must use the
     * same bytes.
     */
    public static final byte[] SALT;

    static {
        byte[] bytes = "SecureTokens-v1".getBytes(Charsets.UTF_8);
        SALT = bytes;
    }

    public SecureTokenSerializer(AuthenticatedCipher aead) {
        this.aead = aead;
        TokenResponse p = TokenResponse.getDefaultInstance();
        this.defaultInstance = p;
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultInstance;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        byte[] encrypted = StreamUtil.readBytes(inputStream);
        // Zero bytes are never sent to decrypt; they map straight to the default instance.
        if (encrypted.length == 0) {
            return this.defaultInstance;
        }
        try {
            return TokenResponse.parseFrom(aead.decrypt(encrypted, SALT));
        } catch (GeneralSecurityException decryptException) {
            throw new CorruptionException("SecureTokens ciphertext decryption failed", decryptException);
        } catch (w_2 parseException) {
            throw new CorruptionException("SecureTokens proto is malformed after decryption", parseException);
        }
    }

    @Override
    public Object writeTo(Object obj, OutputStream outputStream, Continuation continuation) throws IOException, GeneralSecurityException {
        TokenResponse t = (TokenResponse) obj;
        byte[] byteArray;
        try {
            // The array is sized from t.a(null) and must be filled exactly; a length mismatch
            // after writing raises IllegalStateException.
            byte[] byteArray2 = new byte[t.a(null)];
            h_2 output = new h_2(byteArray2.length, byteArray2);
            r0_2 protobuf = r0_2.c;
            Class<?> aClass = t.getClass();
            t0_2 schema = protobuf.a(aClass);
            f0_2 writer = output.a;
            if (writer == null) {
                writer = new f0_2(output);
            }
            schema.a(t, writer);
            if (byteArray2.length - output.d != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            byteArray = byteArray2;
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + TokenResponse.class.getName() + " to a byte array threw an IOException (should never happen).", e);
        }
        // Only the encrypted bytes reach the output stream; the plaintext array is never written.
        outputStream.write(this.aead.encrypt(byteArray, SALT));
        return Unit.INSTANCE;
    }
}
