/*
 * Bundles unrelated callbacks into one class whose final int kind, fixed at construction, picks
 * the branch taken in each switch. One branch set is a Firebase component factory that returns a
 * registrar or an executor, another is a Tink primitive constructor that turns a key into an Aead,
 * and another is an ExoPlayer bundle creator that restores ad playback state. Frame filtering and
 * failure logging ignore the kind. The static helpers build a message with StringBuilder and
 * throw, and the security ones go through sneakyRethrow so the checked GeneralSecurityException
 * escapes without a throws clause.
 */
package okio;


import android.os.Bundle;
import android.util.Log;

import app.explorer.home.ExplorerFragment;

import app.explorer.home.ExplorerHomeFragment;


import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.util.Bytes;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;


import com.google.firebase.concurrent.UiExecutor;



import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledExecutorService;


import com.squareup.moshi.JsonDataException;








import util.bytes.BytesValue;

public final class a_2 implements Id3Decoder.FramePredicate, ComponentFactory, OnFailureListener, Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction {
    /**
     * Always throws, using the path as the exception message.
     */
    public static void h(String path) throws FileNotFoundException {
        throw new FileNotFoundException(path);
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked Throwable leaves here without the caller
     * declaring it. The RuntimeException return type only lets callers write throw
     * sneakyRethrow(...), and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Appends the index and then c narrowed to a char before throwing; with a builder holding "bad
     * ", index 3 and c = 'q', the message is "bad 3q".
     */
    public static void k(StringBuilder builder, int index, int c) {
        builder.append(index);
        builder.append((char) c);
        String value = builder.toString();
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Joins the prefix and the three values in order; StringBuilder.append renders a null argument
     * as "null".
     */
    public static void j(String prefix, Object a, Object b, Object c) throws IOException {
        String value = new StringBuilder(prefix).append(a).append(b).append(c).toString();
        throw new IOException(value);
    }

    /**
     * Unlike the other helpers, throws without a message.
     */
    public static void l() {
        throw new NoSuchElementException();
    }

    /**
     * Moshi's JsonDataException is unchecked, so this method needs no throws clause.
     */
    public static void i(String prefix, Object a, Object b) {
        throw new JsonDataException(new StringBuilder(prefix).append(a).append(b).toString());
    }

    /**
     * Appends the value to whatever the caller already put in the builder, then throws the whole
     * text as the message.
     */
    public static void g(int value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Raises a checked GeneralSecurityException through sneakyRethrow, so callers see no declared
     * exception.
     */
    public static void p(String prefix, Object a, Object b) {
        throw sneakyRethrow(new GeneralSecurityException(new StringBuilder(prefix).append(a).append(b).toString()));
    }

    /**
     * The message reads prefix, value, " at path ", path; for example, prefix "Expected ", value 2
     * and path "$.a" give "Expected 2 at path $.a".
     */
    public static void n(String prefix, Object value, Object path) {
        String message = new StringBuilder(prefix).append(value).append(" at path ").append(path).toString();
        throw new JsonDataException(message);
    }

    /**
     * Same as p, but takes a ready-made message.
     */
    public static void m(String message) {
        throw sneakyRethrow(new GeneralSecurityException(message));
    }

    public static void f() {
        throw new IllegalArgumentException();
    }

    /**
     * Builds its message like j, but throws an unchecked IllegalArgumentException.
     */
    public static void o(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).append(c).toString());
    }

    /**
     * Kind selector read by create, constructPrimitive and fromBundle; because it is final, an
     * instance keeps one behaviour for its whole life.
     */
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    public void a() {
        int i = ExplorerFragment.ZERO;
    }

    public void d(Object event) {
    }

    @Override
    public Object create(ComponentContainer it) {
        // Kinds 8 to 11 each pick a registrar value; any other kind yields
        // UiExecutor.INSTANCE.
        switch (a) {
            case 8:
                return FirebaseInstallationsRegistrar.create(it);
            case 9:
                // get() yields the held executor, and the cast fixes its type as a scheduled
                // executor.
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.get();
            default:
                {
                    Lazy lazy = ExecutorsRegistrar.BG_EXECUTOR;
                    return UiExecutor.INSTANCE;
                }
        }
    }

    public void c() {
        int i = ExplorerHomeFragment.DEFAULT_MODE;
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Every kind not listed below falls to the default branch, which casts the key to an
        // XChaCha20Poly1305Key.
        int kind = a;
        Object result = null;
        switch (kind) {
            case 22:
                {
                    // InsecureSecretKeyAccess grants a serialization that includes the raw key
                    // bytes, which the registry needs to rebuild the primitive.
                    ProtoKeySerialization b = ((LegacyProtoKey) key).getSerialization(InsecureSecretKeyAccess.get());
                    // Null when the key carries no id. Only the RAW branch avoids unboxing it, so
                    // every prefixed type needs a non-null id or intValue() throws
                    // NullPointerException.
                    Integer keyId = b.getIdRequirementOrNull();
                    KeyData.Builder builder = KeyData.newBuilder();
                    String typeName = b.getTypeUrl();
                    builder.setTypeUrl(typeName);
                    com.google.crypto.tink.shaded.protobuf.ByteString value = b.getValue();
                    builder.setValue(value);
                    KeyData.KeyMaterialType materialType = b.getKeyMaterialType();
                    builder.setKeyMaterialType(materialType);
                    // Builds a KeyData from the key's type URL, value and material type, then
                    // asks the registry for an Aead from it.
                    Aead primitive = Registry.getPrimitive(builder.build(), Aead.class);
                    // Read after the primitive is built, so an unknown prefix type fails only
                    // after the registry lookup has succeeded.
                    OutputPrefixType prefixType = b.getOutputPrefixType();
                    // Ordinal 1 (TINK) gives a 5-byte prefix led by 1, ordinals 2 and 4 (LEGACY,
                    // CRUNCHY) one led by 0, ordinal 3 (RAW) none; any other ordinal throws.
                    int ordinal = prefixType.ordinal();
                    byte[] prefix;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                // Empty prefix: ciphertexts carry no key id, so keyId may be null
                                // on this path.
                                prefix = new byte[0];
                            } else {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("unknown output prefix type " + prefixType);
                                }
                                prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(keyId.intValue()).array();
                            }
                        } else {
                            prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(keyId.intValue()).array();
                        }
                    } else {
                        // ByteBuffer writes big-endian, so id 0x01020304 yields the bytes 01 01 02
                        // 03 04.
                        prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(keyId.intValue()).array();
                    }
                    // Combines the Aead and its prefix bytes into one LegacyFullAead.
                    result = LegacyFullAead.create(primitive, Bytes.copyFrom(prefix));
                    return result;
                }
            case 23:
                {
                    // AES-CTR with the parameters' IV size, then an HMAC tag over the ciphertext,
                    // prefixed with the key's output prefix.
                    return EncryptThenAuthenticate.create((AesCtrHmacAeadKey) key);
                }
            case 24:
                {
                    // Only a 16-byte tag is accepted, and AES-EAX is refused in FIPS mode.
                    return AesEaxJce.create((AesEaxKey) key);
                }
            case 25:
                {
                    // Only a 12-byte IV and a 16-byte tag pass.
                    return AesGcmJce.create((AesGcmKey) key);
                }
            case 26:
                {
                    // AES-GCM-SIV over the key bytes, prefixed with the key's output prefix.
                    return com.google.crypto.tink.aead.subtle.AesGcmSiv.create((com.google.crypto.tink.aead.AesGcmSivKey) key);
                }
            case 28:
                {
                    // Uses the provider-backed cipher when one is available.
                    return com.google.crypto.tink.subtle.ChaCha20Poly1305.create((com.google.crypto.tink.aead.ChaCha20Poly1305Key) key);
                }
            default:
                {
                    // A key that is not an XChaCha20Poly1305Key fails here with ClassCastException.
                    return com.google.crypto.tink.subtle.XChaCha20Poly1305.create((com.google.crypto.tink.aead.XChaCha20Poly1305Key) key);
                }
        }
    }

    @Override
    public boolean evaluate(int command, int subcommand, int commandExtra, int length, int totalBytesInAssembler) {
        // Ignores the kind and passes all five values on unchanged, returning whatever
        // NO_FRAMES_PREDICATE returns for them.
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(command, subcommand, commandExtra, length, totalBytesInAssembler);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 20 restores a whole AdPlaybackState; every other kind restores a single AdGroup.
        switch (a) {
            case 20:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception it) {
        // Logs under the FirebaseCrashlytics tag and swallows the exception, so the settings
        // failure goes no further.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", it);
    }
}
