/*
 * Combines several unrelated roles in one class, chosen by the int kind set at construction; the
 * four Object fields mean something different in each role, and every method casts them to the
 * types its own role expects. Kind 15 is a string cipher whose encrypt and decrypt share a Cipher
 * pair built in the constructor, while kind 7 becomes an AES-GCM helper only after initKeyStore
 * loads or creates a keystore key. Kind 6 tracks a current and a next Pending, times them out
 * through a main-looper Handler and posts results to ScaleGestureListener.handler. Kind 8 answers
 * a file delete by driving a progress dialog and then refreshing an ExplorerFragment, and the
 * remaining roles register parsers, build AEAD and HMAC parameter objects, or act as provider
 * bindings.
 */
package app.secure;

import app.aead.AesGcmKeyParameters;
import app.aead.AesGcmParameters;
import app.aead.CtrHmacKey;
import app.aead.CtrHmacParameters;
import app.aead.Validator;
import app.aead.Variant;
import app.appinfo.AppContextProvider;
import app.cipher.StringCipher;
import app.config.Cache;
import app.config.Limiter;
import app.config.Source;
import app.config.UpdateClient;
import app.delete.DeleteCallback;
import app.dispatch.Dispatcher;
import app.error.ErrorMessages;
import app.guard.Guard;
import app.helper.CipherHelper;
import app.identity.ProviderConfig;
import app.ignite.IgniteLoggerHolder;
import app.inject.Binding;
import app.inject.Factory;
import app.inject.Holder;
import app.keys.KeyStatus;
import app.lambda.SessionEvent;
import app.lambda.SessionInitializer;
import app.notice.HandlerCallback;
import app.notice.Pending;
import app.notice.ScaleGestureListener;
import app.notice.Subscriber;
import app.provider.Provider;
import app.text.Charsets;
import app.toast.ToastUtils;
import app.work.WorkContext;
import app.wrapper.Wrapper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Pair;

import app.extract.callback.ExtractListener;
import app.dialog2.ProgressAlertDialog;
import app.dialog2.ProgressDialogFragment;
import app.explorer2.ExplorerFragment;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.support.SupportHelper;
import app.timestamp.TimestampInfo;
import app.ui.ListenerAdapter;
import app.util3.AppUtils;

import cache.config.HashType;
import cache.config.HmacParameters;
import cache.config.TagVariant;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import com.google.crypto.tink.internal.c0_2;
import com.google.crypto.tink.internal.d0_2;
import com.google.crypto.tink.internal.e0_2;
import com.google.crypto.tink.internal.e_2;
import com.google.crypto.tink.internal.i0_2;
import com.google.crypto.tink.internal.k0_2;
import com.google.crypto.tink.internal.u_2;
import com.kakao.sdk.common.model.ApplicationContextInfo;

import db.SessionConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import util.bytes.BytesValue;

/**
 * Calling a method meant for another role can fail with a ClassCastException, or a
 * NullPointerException on fields that role leaves unset.
 */
public final class SecureStorage implements Binding, ExtractListener, DeleteCallback, StringCipher {
    /**
     * Set lazily by getInstance to a kind-6 instance.
     */
    public static SecureStorage instance;
    // Selects which of the shared roles this instance serves
    public final int kind;
    /**
     * Role meanings: kind 6 uses a lock, a Handler and the current and next Pending; kind 15 uses
     * a charset, the encrypt and decrypt Ciphers and the IV; parameter builders hold sizes and a
     * variant.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Builds only the roles that can be made from a kind number alone; any kind not listed gets
     * four empty HashMaps.
     */
    public SecureStorage(int kind) {
        try {
            this.kind = kind;
            switch (kind) {
                case 6:
                    first = new Object();
                    // This Handler receives the timeout messages scheduleDelayed posts and pause
                    // and postResult remove.
                    this.second = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
                    return;
                case 7:
                    first = null;
                    IgniteLoggerHolder.log("%s : create specs", "KeyGeneratorSpecCreator");
                    // Purpose 3 combines the encrypt and decrypt purposes; leaving randomized
                    // encryption off lets encryptWithIv pass its own GCM nonce to the keystore
                    // key.
                    fourth = new KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3).setBlockModes("GCM")
                            .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build();
                    return;
                case 15: {
                    ApplicationContextInfo contextInfo = AppContextProvider.get();
                    String keyAlgorithm = decodeBase64Xor("");
                    String transformation = decodeBase64Xor("");
                    first = Charsets.DEFAULT;
                    IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{});
                    fourth = ivSpec;
                    String keySource = contextInfo.b();
                    // Derives the key with PBKDF from at most the first 16 characters of
                    // contextInfo.b(), salted with contextInfo.f(), with 2 iterations and a
                    // 256-bit length, i.e. 32 key bytes.
                    Key key = SecretKeyFactory.getInstance(keyAlgorithm)
                            .generateSecret(new PBEKeySpec(keySource.substring(0,
                            Math.min(keySource.length(), 16)).toCharArray(), contextInfo.f(), 2, 256));
                    SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), "AES");
                    // Two separate Cipher objects let encrypt and decrypt each keep their own mode
                    // without re-initialising between calls.
                    Cipher encryptCipher = Cipher.getInstance(transformation);
                    this.second = encryptCipher;
                    Cipher decryptCipher = Cipher.getInstance(transformation);
                    third = decryptCipher;
                    try {
                        // If either init throws InvalidKeyException, the catch below
                        // re-initialises both ciphers; the 32-byte derived key is cut to 16 bytes,
                        // giving AES-128.
                        encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                        decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                    } catch (InvalidKeyException e) {
                        // Falls back to the first half of the derived key when the full key is rejected
                        SecretKeySpec halfKeySpec = new SecretKeySpec(Arrays.copyOfRange(key.getEncoded(), 0,
                                key.getEncoded().length / 2), "AES");
                        ((Cipher) this.second).init(Cipher.ENCRYPT_MODE, halfKeySpec, (IvParameterSpec) fourth);
                        ((Cipher) third).init(Cipher.DECRYPT_MODE, halfKeySpec, (IvParameterSpec) fourth);
                    }
                    return;
                }
                // registerParserFor fills the second map and registerParser the fourth.
                default:
                    first = new HashMap<>();
                    this.second = new HashMap<>();
                    third = new HashMap<>();
                    fourth = new HashMap<>();
                    return;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from key derivation or cipher setup escape although the
            // constructor declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores a lookup map in first, which lookupByHash reads; cls is ignored.
     */
    public SecureStorage(Map map, List list, c0_2 parserHolder, KeyStatus keyStatus, Class cls) {
        kind = 3;
        first = map;
        second = list;
        third = parserHolder;
        fourth = keyStatus;
    }

    /**
     * Copies the registry's four maps into new HashMaps so later registrations here leave the
     * source maps untouched.
     */
    public SecureStorage(k0_2 parserRegistry) {
        kind = 4;
        first = new HashMap(parserRegistry.a);
        second = new HashMap(parserRegistry.b);
        third = new HashMap(parserRegistry.c);
        fourth = new HashMap(parserRegistry.d);
    }

    /**
     * Leaves all four fields null, which is the starting state the setters and build methods
     * expect.
     */
    public SecureStorage(int i, boolean z) {
        kind = i;
    }

    /**
     * The listener set is shared with the UpdateClient it creates, so listeners added through
     * first are seen by that client.
     */
    public SecureStorage(TimestampInfo timestampInfo, ProviderConfig providerConfig, Source source, Cache cache, Context context, Limiter limiter, ScheduledExecutorService scheduledExecutorService) {
        kind = 16;
        LinkedHashSet listeners = new LinkedHashSet();
        this.first = listeners;
        this.third = new UpdateClient(timestampInfo, providerConfig, source, cache, context, listeners, limiter, scheduledExecutorService);
        this.second = context;
        this.fourth = scheduledExecutorService;
    }

    public SecureStorage(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * The delete handler: fourth is the fragment, third the deleted items, second the path to
     * reload, or empty for the current folder.
     */
    public SecureStorage(ExplorerFragment explorerFragment, ArrayList arrayList, String str) {
        kind = 8;
        this.fourth = explorerFragment;
        this.third = arrayList;
        this.second = str;
    }

    // Decodes Base64 and XORs the characters with a repeating key
    public static String decodeBase64Xor(String str) {
        // Flag 0 is Base64.DEFAULT, which accepts line breaks in the input.
        byte[] decode = Base64.decode(str, 0);
        decode.getClass();
        String s = new String(decode, Charsets.DEFAULT);
        try {
            char[] charArray = "".toCharArray();
            charArray.getClass();
            char[] charArray2 = s.toCharArray();
            charArray2.getClass();
            int length = charArray2.length;
            int length2 = charArray.length;
            char[] cArr = new char[length];
            // Each output char is the input char XORed with the key char at i modulo the key
            // length; a 3-char input with a 2-char key uses key positions 0, 1, 0.
            for (int i = 0; i < length; i++) {
                cArr[i] = (char) (charArray2[i] ^ charArray[i % length2]);
            }
            return new String(cArr);
        } catch (Exception e) {
            // Any failure here yields null instead of an exception.
            return null;
        }
    }

    /**
     * The first call creates the kind-6 instance; later calls return the same object.
     */
    public static SecureStorage getInstance() {
        if (instance == null) {
            instance = new SecureStorage(6);
        }
        return instance;
    }

    @Override
    public void onProgress(ProgressCounter progressCounter) {
        // The dialog exists only after showDeleteDialog stored it in first; before that every
        // progress update is dropped.
        if (getDialog() != null) {
            // The count is cast to int for the dialog, and progress restarts at 0 for the new
            // maximum.
            getDialog().setMax((int) progressCounter.skipCount);
            getDialog().setProgress(0);
        }
    }

    @Override
    public void onStart(ProgressCounter progressCounter) {
    }

    @Override
    public void onComplete(ProgressCounter progressCounter, FileNode fileNode) {
    }

    @Override
    public void onProgressMessage(ProgressCounter progressCounter, FileNode fileNode) {
        if (getDialog() != null) {
            getDialog().setMessage(fileNode.sourceItem.getName());
        }
    }

    public HmacParameters buildHmacParameters() {
        try {
            // Checks run in order key size, tag size, hash type, variant; the first missing one
            // calls okio.a_2.m with its message and returns null.
            if (((Integer) this.first) == null) {
                okio.a_2.m("key size is not set");
                return null;
            } else if (((Integer) this.second) == null) {
                okio.a_2.m("tag size is not set");
                return null;
            } else if (((HashType) this.third) == null) {
                okio.a_2.m("hash type is not set");
                return null;
            } else if (((TagVariant) this.fourth) != null) {
                // Example: a 12-byte key fails here before any tag check.
                if (((Integer) this.first).intValue() < 16) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", ((Integer) this.first)));
                }
                int intValue = ((Integer) this.second).intValue();
                HashType hashType = (HashType) this.third;
                // Tag size must be at least 10 bytes and at most the digest length of the hash:
                // 20, 28, 32, 48 or 64 bytes; e.g. SHA256 with 33 throws, with 32 passes.
                if (intValue < 10) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(intValue)));
                } else if (hashType == HashType.SHA1) {
                    if (intValue > 20) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", Integer.valueOf(intValue)));
                    }
                } else if (hashType == HashType.SHA224) {
                    if (intValue > 28) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", Integer.valueOf(intValue)));
                    }
                } else if (hashType == HashType.SHA256) {
                    if (intValue > 32) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", Integer.valueOf(intValue)));
                    }
                } else if (hashType == HashType.SHA384) {
                    if (intValue > 48) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", Integer.valueOf(intValue)));
                    }
                } else if (hashType != HashType.SHA512) {
                    okio.a_2.m("unknown hash type; must be SHA256, SHA384 or SHA512");
                    return null;
                } else if (intValue > 64) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", Integer.valueOf(intValue)));
                }
                // The constructor takes variant before hash type, the reverse of the field order.
                return new HmacParameters((Integer) this.first, (Integer) this.second, (TagVariant) this.fourth, (HashType) this.third);
            } else {
                okio.a_2.m("variant is not set");
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String decrypt(String str) throws BadPaddingException, IllegalBlockSizeException {
        // Flag 2 is Base64.NO_WRAP, matching encrypt, so the input must be a single unbroken
        // Base64 string.
        byte[] doFinal = ((Cipher) this.third).doFinal(Base64.decode(str, 2));
        doFinal.getClass();
        Charset charset = (Charset) this.first;
        return new String(doFinal, charset);
    }

    /**
     * Counterpart of encryptWithIv: str is its Base64 ciphertext and bArr the raw nonce, so the
     * caller must Base64-decode the pair's first element first.
     */
    public String decryptWithIv(String str, byte[] bArr) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A null CipherHelper means initKeyStore has not stored a key, so null is returned without
        // decrypting.
        if (((CipherHelper) this.third) != null) {
            SecretKey secretKey = (SecretKey) this.first;
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length must equal the one used by encryptWithIv, or decryption
            // fails.
            instance.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, bArr));
            byte[] decode = Base64.decode(str, 0);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
            CipherInputStream cipherInputStream = new CipherInputStream(byteArrayInputStream, instance);
            ArrayList arrayList = new ArrayList();
            while (true) {
                // Reads one byte at a time into boxed Bytes and then copies them into a plain
                // array for decoding as UTF-8.
                int read = cipherInputStream.read();
                if (read == -1) {
                    break;
                }
                arrayList.add(Byte.valueOf((byte) read));
            }
            byte[] bArr2 = new byte[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                bArr2[i] = ((Byte) arrayList.get(i)).byteValue();
            }
            return new String(bArr2, "UTF-8");
        }
        return null;
    }

    @Override
    public String encrypt(String str) {
        try {
            // Fails fast on a null input; any cipher exception is rethrown unchecked.
            str.getClass();
            Cipher cipher = (Cipher) this.second;
            byte[] bytes = str.getBytes((Charset) this.first);
            bytes.getClass();
            // NO_WRAP keeps the result on one line, which decrypt requires.
            String encodeToString = Base64.encodeToString(cipher.doFinal(bytes), 2);
            encodeToString.getClass();
            return encodeToString;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Pair encryptWithIv(String str) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The SupportHelper is set only after initKeyStore stored a key, so before that null is
        // returned.
        if (((SupportHelper) this.second) != null) {
            SecretKey secretKey = (SecretKey) this.first;
            // A fresh 12-byte nonce per call; reusing a nonce with the same key would break GCM.
            byte[] generateSeed = new SecureRandom().generateSeed(12);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            instance.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, generateSeed));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, instance);
            cipherOutputStream.write(str.getBytes("UTF-8"));
            // Closing the stream finalises GCM and appends the 16-byte tag, so 5 bytes of UTF-8
            // give 21 bytes before Base64.
            cipherOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            String encodeToString = Base64.encodeToString(byteArray, 0);
            // Returns the nonce first and the ciphertext second, both Base64 with the default
            // flags.
            return new Pair(Base64.encodeToString(generateSeed, 0), encodeToString);
        }
        return null;
    }

    @Override
    public void showDeleteDialog() {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.fourth;
        // Storing the dialog in first is what enables getDialog and lets the outcome callbacks
        // dismiss it.
        this.first = explorerFragment.showProgressDialog(explorerFragment.getActivity().getString(R.string.dialog_delete_title), explorerFragment.getActivity().getString(R.string.dialog_delete_message));
    }

    @Override
    public void onSuccess(Object obj) {
        Long l = (Long) obj;
        if (getDialog() != null) {
            // Jumps the bar to its maximum before dismissing, so a fast finish still ends full.
            getDialog().setProgress(getDialog().getMax());
        }
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.first;
        if (progressDialogFragment != null) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved.
            progressDialogFragment.dismissAllowingStateLoss();
        }
        refreshFileList();
    }

    @Override
    public void onFailure(Object obj) {
        Long l = (Long) obj;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.fourth;
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.first;
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
        // The cancel toast uses duration -1.
        ToastUtils.make(explorerFragment.getActivity(), explorerFragment.getActivity().getString(R.string.toast_cancel_delete), -1).show();
        refreshFileList();
    }

    @Override
    public void onError(int i) {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.fourth;
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.first;
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
        // Maps the error code to a string resource for the alert body.
        int messageRes = ErrorMessages.getMessageRes(i);
        explorerFragment.showAlertDialog(explorerFragment.getString(R.string.dialog_title_delete_fail), explorerFragment.getString(messageRes), null);
        refreshFileList();
    }

    @Override
    public void onUpdate(Object obj) {
    }

    @Override
    public void onUpdateProgress(ProgressCounter progressCounter, FileNode fileNode) {
        if (getDialog() != null) {
            getDialog().setProgress((int) progressCounter.fileCount);
        }
    }

    public void initKeyStore() {
        try {
            // Kind 0 registers a property-change receiver; every other kind runs the keystore
            // setup.
            switch (kind) {
                case 0:
                    IgniteLoggerHolder.log("%s : start", "OneDTPropertyWatchdog");
                    Context context = (Context) this.second;
                    if (context != null) {
                        com.digitalturbine.ignite.authenticator.receiver.a_2 igniteReceiver = (com.digitalturbine.ignite.authenticator.receiver.a_2) this.first;
                        // The code sets the receiver's b to true after registering and skips when
                        // it is already true, so repeated calls register once.
                        if (igniteReceiver != null && !igniteReceiver.b) {
                            IntentFilter intentFilter = new IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED");
                            if (Build.VERSION.SDK_INT >= 33) {
                                // From API 33 the flags argument 4 is
                                // Context.RECEIVER_NOT_EXPORTED; older versions use the
                                // two-argument overload.
                                context.registerReceiver(igniteReceiver, intentFilter, 4);
                            } else {
                                context.registerReceiver(igniteReceiver, intentFilter);
                            }
                            ((com.digitalturbine.ignite.authenticator.receiver.a_2) this.first).b = true;
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    IgniteLoggerHolder.log("%s : init", "EncryptionManager");
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    instance.load(null);
                    // Creates the key only when the alias is absent, using the spec the kind-7
                    // constructor put in fourth, so that constructor must run first.
                    if (!instance.containsAlias("dtx_ignite_service_storage")) {
                        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        instance2.init((KeyGenParameterSpec) this.fourth);
                        instance2.generateKey();
                    }
                    Key key = instance.getKey("dtx_ignite_service_storage", null);
                    // If the entry is not a SecretKey, no field changes and encryptWithIv and
                    // decryptWithIv keep returning null.
                    if (key instanceof SecretKey) {
                        this.first = (SecretKey) key;
                        this.second = new SupportHelper(25);
                        this.third = new CipherHelper(24);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isCurrent(Subscriber subscriber) {
        Pending pending = (Pending) this.third;
        // True only when a current Pending exists and its subscriber is the same object as the
        // argument, by reference.
        return (pending == null || subscriber == null || pending.subscriber.get() != subscriber) ? false : true;
    }

    public List lookupByHash(byte[] bArr) {
        // Arrays compare by identity as map keys, so the bytes go through BytesValue.copyOf to
        // look up by content; a miss yields an empty list.
        List list = (List) ((Map) this.first).get(BytesValue.copyOf(bArr));
        return list != null ? list : Collections.emptyList();
    }

    public void pause(Subscriber subscriber) {
        Object obj = this.first;
        // pause and resume hold the lock in first while they read and change the current Pending.
        synchronized (obj) {
            if (isCurrent(subscriber)) {
                Pending pending = (Pending) this.third;
                if (!pending.paused) {
                    pending.paused = true;
                    ((Handler) this.second).removeCallbacksAndMessages(pending);
                }
            }
        }
    }

    public void refreshFileList() {
        String str = (String) this.second;
        ArrayList arrayList = (ArrayList) this.third;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.fourth;
        // Leaves select mode first so the refreshed list is shown normally.
        explorerFragment.setSelectMode(false);
        for (int i = 0; i < arrayList.size(); i++) {
            FileItem fileItem = (FileItem) arrayList.get(i);
            // Each deleted item's parent folder is invalidated so it is read again instead of
            // served from cache.
            String parentPath = AppUtils.getParentPath(fileItem.path, File.separatorChar);
            explorerFragment.fileSystem.invalidatePath(parentPath);
            // In search mode the entries are not in one folder, so each path is removed and its
            // parent refreshed one by one.
            if (explorerFragment.searchMode) {
                explorerFragment.fileSystem.removePath(fileItem.path);
                explorerFragment.fileSystem.refreshPath(parentPath);
            }
        }
        if (!explorerFragment.searchMode) {
            // An empty path reloads the current folder; otherwise that path is loaded while
            // keeping the scroll position.
            if (str.isEmpty()) {
                explorerFragment.reloadCurrent();
                return;
            }
            explorerFragment.loadPathKeepScroll(str, true);
            return;
        }
        // Search results are resubmitted from the file system's entries, and the empty state is
        // updated.
        explorerFragment.viewModel.submit(explorerFragment.fileSystem.getEntries(), null);
        explorerFragment.updateEmptyState();
    }

    public void registerParser(u_2 parser) {
        parser.getClass();
        // The key pairs the parser's a value with e0_2.class; the same key in the second map uses
        // d0_2.class instead.
        i0_2 parserKey = new i0_2(e0_2.class, parser.a);
        HashMap map = (HashMap) this.fourth;
        if (map.containsKey(parserKey)) {
            u_2 parser2 = (u_2) map.get(parserKey);
            // Re-registering a parser equal to the stored one in both directions is a no-op; any
            // other parser under the same key goes to Validator.fail and nothing is replaced.
            if (!parser2.equals(parser) || !parser.equals(parser2)) {
                Validator.fail(parserKey, "Attempt to register non-equal parser for already existing object of type: ");
                return;
            }
            return;
        }
        map.put(parserKey, parser);
    }

    public void registerParserFor(e_2 keyParser) {
        keyParser.getClass();
        i0_2 parserKey = new i0_2(d0_2.class, keyParser.a);
        HashMap map = (HashMap) this.second;
        if (map.containsKey(parserKey)) {
            e_2 keyParser2 = (e_2) map.get(parserKey);
            if (!keyParser2.equals(keyParser) || !keyParser.equals(keyParser2)) {
                Validator.fail(parserKey, "Attempt to register non-equal parser for already existing object of type: ");
                return;
            }
            return;
        }
        map.put(parserKey, keyParser);
    }

    public void restoreCallback() {
        // Promotes the next Pending to current and posts message 0 with the subscriber's owner to
        // the shared handler.
        Pending pending = (Pending) this.fourth;
        if (pending != null) {
            this.third = pending;
            this.fourth = null;
            Subscriber subscriber = (Subscriber) pending.subscriber.get();
            if (subscriber != null) {
                Handler handler = ScaleGestureListener.handler;
                handler.sendMessage(handler.obtainMessage(0, subscriber.owner));
            } else {
                // When pending.subscriber.get() returns null, nothing is shown and no current
                // Pending is left.
                this.third = null;
            }
        }
    }

    public void resume(Subscriber subscriber) {
        Object obj = this.first;
        synchronized (obj) {
            if (isCurrent(subscriber)) {
                Pending pending = (Pending) this.third;
                if (pending.paused) {
                    pending.paused = false;
                    // Resuming restarts the full duration instead of the time left at pause.
                    scheduleDelayed(pending);
                }
            }
        }
    }

    // A duration of -2 never times out; -1 and other non-positive values use the short and long defaults
    public void scheduleDelayed(Pending pending) {
        Handler handler = (Handler) this.second;
        int i = pending.duration;
        // Examples: 0 and -3 become 2750 ms, 4000 stays 4000 ms, and -2 posts nothing.
        if (i != -2) {
            if (i <= 0) {
                if (i == -1) {
                    i = 1500;
                } else {
                    i = 2750;
                }
            }
            // Clearing earlier messages first leaves one timeout pending per Pending.
            handler.removeCallbacksAndMessages(pending);
            handler.sendMessageDelayed(Message.obtain(handler, 0, pending), i);
        }
    }

    public AesGcmParameters buildParameters() {
        // Checks key size, IV size, variant, then tag size; buildKeyParameters checks variant
        // before IV size, which only changes which message is given first.
        if (((Integer) this.first) == null) {
            okio.a_2.m("Key size is not set");
            return null;
        } else if (((Integer) this.second) == null) {
            okio.a_2.m("IV size is not set");
            return null;
        } else if (((Variant) this.fourth) == null) {
            okio.a_2.m("Variant is not set");
            return null;
        } else if (((Integer) this.third) != null) {
            return new AesGcmParameters((Integer) this.first, (Integer) this.second, (Integer) this.third, (Variant) this.fourth);
        } else {
            okio.a_2.m("Tag size is not set");
            return null;
        }
    }

    public AesGcmKeyParameters buildKeyParameters() {
        if (((Integer) this.first) == null) {
            okio.a_2.m("Key size is not set");
            return null;
        } else if (((Variant) this.fourth) == null) {
            okio.a_2.m("Variant is not set");
            return null;
        } else if (((Integer) this.second) == null) {
            okio.a_2.m("IV size is not set");
            return null;
        } else if (((Integer) this.third) != null) {
            return new AesGcmKeyParameters((Integer) this.first, (Integer) this.second, (Integer) this.third, (Variant) this.fourth);
        } else {
            okio.a_2.m("Tag size is not set");
            return null;
        }
    }

    /**
     * Cancels the Pending's timeout and posts message 1 with i as arg1; false means
     * pending.subscriber.get() returned null and nothing was posted.
     */
    public boolean postResult(Pending pending, int i) {
        Subscriber subscriber = (Subscriber) pending.subscriber.get();
        if (subscriber != null) {
            ((Handler) this.second).removeCallbacksAndMessages(pending);
            Handler handler = ScaleGestureListener.handler;
            handler.sendMessage(handler.obtainMessage(1, i, 0, subscriber.owner));
            return true;
        }
        return false;
    }

    @Override
    public Object get() {
        // Each call builds a new object; kind 1 makes a SessionInitializer and every other kind a
        // new kind-10 instance from four resolved dependencies.
        switch (kind) {
            case 1:
                return new SessionInitializer((TimestampInfo) ((Holder) this.first).instance, (SessionConfig) ((Provider) this.second).get(), (WorkContext) ((Provider) this.third).get(), (SessionEvent) ((Factory) this.fourth).get());
            default:
                return new SecureStorage((Executor) ((Provider) this.first).get(), (Wrapper) ((Provider) this.second).get(), (Dispatcher) ((Dispatcher) this.third).get(), (Guard) ((Provider) this.fourth).get(), 10);
        }
    }

    public CtrHmacKey buildAesCtrHmacKey() {
        // Needs parameters in first, AES and HMAC key material in second and third, and the
        // optional ID in fourth.
        if (((CtrHmacParameters) this.first) == null) {
            okio.a_2.m("Cannot build without parameters");
            return null;
        } else if (((ListenerAdapter) this.second) == null || ((ListenerAdapter) this.third) == null) {
            okio.a_2.m("Cannot build without key material");
            return null;
        } else if (((CtrHmacParameters) this.first).aesKeySize != ((BytesValue) ((ListenerAdapter) this.second).delegate).array.length) {
            okio.a_2.m("AES key size mismatch");
            return null;
        } else if (((CtrHmacParameters) this.first).hmacKeySize != ((BytesValue) ((ListenerAdapter) this.third).delegate).array.length) {
            okio.a_2.m("HMAC key size mismatch");
            return null;
        } else if (((CtrHmacParameters) this.first).hasIdRequirement() && ((Integer) this.fourth) == null) {
            okio.a_2.m("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (((CtrHmacParameters) this.first).hasIdRequirement() || ((Integer) this.fourth) == null) {
            Variant variant = ((CtrHmacParameters) this.first).variant;
            BytesValue outputPrefix;
            // The output prefix depends on the variant: NO_PREFIX takes t_2.a, CRUNCHY takes t_2.a
            // with the ID and TINK t_2.b with the ID.
            if (variant == Variant.NO_PREFIX) {
                outputPrefix = com.google.crypto.tink.internal.t_2.a;
            } else if (variant == Variant.CRUNCHY) {
                outputPrefix = com.google.crypto.tink.internal.t_2.a((Integer) this.fourth);
            } else if (variant == Variant.TINK) {
                outputPrefix = com.google.crypto.tink.internal.t_2.b((Integer) this.fourth);
            } else {
                androidx.media3.common.t_2.g(((CtrHmacParameters) this.first).variant, "Unknown AesCtrHmacAeadParameters.Variant: ");
                return null;
            }
            return new CtrHmacKey((CtrHmacParameters) this.first, (ListenerAdapter) this.second, (ListenerAdapter) this.third, outputPrefix, (Integer) this.fourth);
        } else {
            okio.a_2.m("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
    }

    public ProgressAlertDialog getDialog() {
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.first;
        // Returns null until showDeleteDialog has stored a dialog fragment in first.
        if (progressDialogFragment == null) {
            return null;
        }
        return (ProgressAlertDialog) progressDialogFragment.getDialog();
    }

    public void setIvSize(int i) {
        try {
            // Only 12 or 16 are accepted; e.g. 8 throws GeneralSecurityException, rethrown
            // unchecked.
            if (i != 12 && i != 16) {
                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(i)));
            }
            this.second = Integer.valueOf(i);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setKeySize(int i) {
        try {
            // Kinds 13 and others apply the same check: only 16, 24 or 32 bytes; 20 throws.
            switch (this.kind) {
                case 13:
                    if (i != 16 && i != 24 && i != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(i)));
                    }
                    this.first = Integer.valueOf(i);
                    return;
                default:
                    if (i != 16 && i != 24 && i != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(i)));
                    }
                    this.first = Integer.valueOf(i);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void useDefaultIvSize() {
        // 12 bytes is the IV size used when none is set explicitly.
        this.second = 12;
    }

    public void useDefaultTagSize() {
        switch (this.kind) {
            case 13:
                // Both kinds default the tag to 16 bytes.
                this.third = 16;
                return;
            default:
                this.third = 16;
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast makes the compiler treat the checked exception as unchecked, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the branch
        // ends.
        throw (T) thrown;
    }
}
