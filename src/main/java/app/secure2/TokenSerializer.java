package app.secure2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.b1_2;

import app.auth.AuthToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import mf.a0_2;
import app.util3.NaturalOrder;

/**
 * Stores an AuthToken encrypted with the given cipher. Every record is bound to the same
 * associated data, so changing that string makes existing files fail to decrypt.
 */
public final class TokenSerializer implements Serializer {
    public static final byte[] associatedData;
    public final t8.a_2 cipher;
    public final AuthToken defaultValue;

    static {
        // The encrypt and decrypt calls both receive this value, and the two must match byte for
        // byte.
        byte[] bytes = "SecureTokens-v1".getBytes(kg.a_2.a);
        bytes.getClass();
        associatedData = bytes;
    }

    public TokenSerializer(t8.a_2 cipher) {
        this.cipher = cipher;

        AuthToken defaultToken = AuthToken.getDefaultInstance();
        defaultToken.getClass();

        this.defaultValue = defaultToken;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object writeTo(Object o, OutputStream outputStream, rf.c_2 continuation) throws IOException, GeneralSecurityException {
        AuthToken obj = (AuthToken) o;
        byte[] plaintext = obj.toByteArray();
        byte[] ciphertext = cipher.a(plaintext, associatedData);
        outputStream.write(ciphertext);
        return a0_2.a;
    }

    @Override
    public Object readFrom(InputStream inputStream, rf.c_2 continuation) throws CorruptionException {
        byte[] ctBytes = NaturalOrder.readStream(inputStream);
        // An empty stream means nothing has been written yet, so the default token is returned
        // instead of attempting decryption.
        if (ctBytes.length == 0)
            return defaultValue;

        // Decryption and parse failures both become CorruptionException, so DataStore can hand
        // them to a configured corruption handler.
        try {
            byte[] ptBytes = cipher.b(ctBytes, associatedData);
            return AuthToken.parseFrom(ptBytes);
        } catch (GeneralSecurityException ex) {
            throw new CorruptionException("SecureTokens ciphertext decryption failed", ex);
        } catch (b1_2 ex) {
            throw new CorruptionException("SecureTokens proto is malformed after decryption", ex);
        }
    }
}
