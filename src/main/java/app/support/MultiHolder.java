/*
 * Bundles many unrelated jobs into one holder whose meaning depends on the constructor used. That
 * constructor fixes `type` and fills the three untyped slots. Each method casts the slots to the
 * types it needs, so it only works on an instance built for that role. The roles are binding three
 * dialog buttons, deleting spans, and reading, writing, parsing and using encrypted keysets. They
 * also cover building AES keys, segmenting emoji with a cached glyph check, per-track vector
 * animation, and JSON body conversion. The rest handle an Analytics event wait with a latch,
 * SystemIdInfo database access and upload job scheduling. Only `get` and `toString` branch on
 * `type`.
 */
package app.support;

import android.app.Activity;
import android.app.Fragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import app.ads.rewards.LibraryInternals;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;

import androidx.viewbinding.ViewBindings;

import com.dorvira.example.view.OnEncodingChangedListener;
import app.util.MiscUtils;
import app.util3.AppUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.DndListView;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.datatransport.runtime.time.Clock;
import app.events.ThumnailLayoutParams;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.internal.ads.fk_2;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetReader;
import com.google.crypto.tink.KeysetWriter;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveSet;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.monitoring.MonitoringAnnotations;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.SecretBytes;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;


import app.events.MultiTypeProvider;
import app.transfer.callbacks.RequestCallback;
import app.util2.CommonUtils;
import app.explorer.home.SelectItemFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.Adler32;



import kotlinx.serialization.KSerializer;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

/**
 * One object serves many roles, and the constructor picks which one. Since only get() and
 * toString() check `type`, every other method trusts its caller to use an instance whose slots
 * hold the right types, or a ClassCastException follows.
 */
public final class MultiHolder implements javax.inject.Provider, retrofit2.Converter, androidx.work.impl.utils.taskexecutor.TaskExecutor, RequestCallback, AnalyticsEventReceiver, AnalyticsEventLogger, VectorizedFiniteAnimationSpec, OnEncodingChangedListener {
  /**
   * Set once by the constructor. get() treats 0 specially and everything else alike. toString()
   * treats 16 and 18 specially.
   */
  public final int type;
  public Object first;
  public Object second;
  public Object third;

  /**
   * Finds the negative, neutral and positive buttons in that order and returns a type-13 holder
   * with them in first, second and third. If one is missing, it logs the resource name of that id
   * and returns null.
   */
  public static MultiHolder bind(View view) {
    // id is updated before each lookup, so after a failed lookup it names the button that was not
    // found.
    int id = R.id.btnNegative;
    Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnNegative);
    if (button != null) {
      id = R.id.btnNeutral;
      Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnNeutral);
      if (button2 != null) {
        id = R.id.btnPositive;
        Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.btnPositive);
        if (button3 != null) {
          LinearLayout root = (LinearLayout) view;
          return new MultiHolder(13, button, button2, button3);
        }
      }
    }
    // getResourceName turns the failing id into its full resource name for the log line.
    String missingId = view.getResources().getResourceName(id);
    Log.e("MultiHolder", "Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Deletes the first span that starts or ends at the collapsed cursor, or contains it.
   */
  public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean isForward) {
    // Any held modifier makes this return false, leaving the key event for other handling.
    if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
      return false;
    }
    int selectionStart = Selection.getSelectionStart(editable);
    int selectionEnd = Selection.getSelectionEnd(editable);
    // Only a collapsed cursor qualifies: no selection (-1) or a range selection returns false.
    if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
      return false;
    }
    androidx.emoji2.text.EmojiSpan[] spans = (androidx.emoji2.text.EmojiSpan[]) editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan.class);
    if (spans != null) {
      for (androidx.emoji2.text.EmojiSpan span : spans) {
        int spanStart = editable.getSpanStart(span);
        int spanEnd = editable.getSpanEnd(span);
        // Example with a span over 5..9: forward delete at cursor 5 matches on the start,
        // backspace matches only at 9, and a cursor at 7 matches in either direction.
        if ((isForward && spanStart == selectionStart)
            || (!isForward && spanEnd == selectionStart)
            || (selectionStart > spanStart && selectionStart < spanEnd)) {
          // Removes the whole span's text at once and stops at the first matching span.
          editable.delete(spanStart, spanEnd);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Reads a keyset encrypted with {@code masterKey} from the reader's input stream.
   */
  public static final MultiHolder readKeyset(
      KeysetReader inputStreamReader, Aead masterKey)
      throws IOException, GeneralSecurityException {
    // The associated data must be the same empty array that writeKeyset uses, or decryption of the
    // stored ciphertext fails.
    byte[] emptyAssociatedData = new byte[0];

    EncryptedKeyset encryptedKeyset = null;

    // The reader parses the stored message; a binary reader closes its stream whether parsing
    // succeeds or throws.
    encryptedKeyset = inputStreamReader.readEncrypted();

    // An enclosing message with no encrypted bytes throws "empty keyset" before any decryption.
    if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
      throw new GeneralSecurityException("empty keyset");
    }
    Keyset keyset = null;
    try {
      // masterKey decrypts. writeKeyset encrypts with masterKey and checks the round trip with
      // this same call.
      byte[] plaintext = masterKey.decrypt(
          encryptedKeyset.getEncryptedKeyset().toByteArray(), emptyAssociatedData);

      keyset = Keyset.parseFrom(plaintext, ExtensionRegistryLite.getEmptyRegistry());
      // A decrypted keyset with zero keys throws GeneralSecurityException too.
      if (keyset.getKeyCount() <= 0) {
        throw new GeneralSecurityException("empty keyset");
      }

      return MultiHolder.fromKeyset(keyset);
    } catch (InvalidProtocolBufferException e) {
      throw new GeneralSecurityException("invalid keyset, corrupted key material");
    }
  }

  /**
   * Pairs the keyset with one entry per key in keyset order. getPrimitive depends on entry i
   * belonging to key i.
   */
  public static final MultiHolder fromKeyset(Keyset keyset) throws GeneralSecurityException {
    if (keyset.getKeyCount() > 0) {
      List<Key> entriesList = new ArrayList<>(keyset.getKeyCount());

      for (Keyset.Key element : keyset.getKeyList()) {
        try {
          Key parsedKey = parseKey(element);

          // Keys with any other status are stored as null entries
          int ordinal = element.getStatus().ordinal();
          // Only ordinals 1, 2 and 3 are accepted. Any other status, like a parse failure, stores
          // null at that index instead of dropping it, so indexes stay aligned.
          if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            throw new GeneralSecurityException("Unknown key status");
          }
          entriesList.add(parsedKey);
        } catch (GeneralSecurityException e) {
          entriesList.add(null);
        }
      }

      // The list is unmodifiable, so callers cannot add or remove entries and break the index
      // pairing with the keyset.
      List<Key> keyEntries = Collections.unmodifiableList(entriesList);
      // The two-argument constructor gives type 18 and sets third to the empty monitoring
      // annotations, which getPrimitive uses.
      return new MultiHolder(keyset, keyEntries);
    } else {
      throw new GeneralSecurityException("empty keyset");
    }
  }

  /**
   * Parses the key data of a keyset entry; without a registered parser the serialization is only
   * wrapped.
   */
  public static Key parseKey(Keyset.Key element)
      throws GeneralSecurityException {
    // Keys with a RAW prefix have no ID requirement (null). Any other prefix uses the key id, so
    // key 42 with a non-RAW prefix gives 42.
    Integer idRequirement =
        element.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(element.getKeyId());
    ProtoKeySerialization protoKey;
    try {
      protoKey = ProtoKeySerialization.create(
          element.getKeyData().getTypeUrl(),
          element.getKeyData().getValue(),
          element.getKeyData().getKeyMaterialType(),
          element.getOutputPrefixType(),
          idRequirement);
    } catch (GeneralSecurityException e) {
      // Failure to build the serialization is rethrown wrapped in TinkBugException, keeping the cause.
      throw new TinkBugException("Creating a protokey serialization failed", e);
    }
    MutableSerializationRegistry serializationRegistry = MutableSerializationRegistry.globalInstance();
    // With no parser registered for this key's type, the serialization is wrapped unparsed in a
    // LegacyProtoKey instead of failing.
    if (!serializationRegistry.hasParserForKey(protoKey)) {
      return new LegacyProtoKey(protoKey, InsecureSecretKeyAccess.get());
    }
    return serializationRegistry.parseKey(protoKey, InsecureSecretKeyAccess.get());
  }

  public void writeKeyset(
      KeysetWriter keysetWriter,
      Aead masterKey)
      throws GeneralSecurityException, IOException {
    // This empty associated data must match what readKeyset passes when decrypting.
    byte[] emptyAssociatedData = new byte[0];
    // Needs a type-18 instance, whose first slot holds the plaintext keyset.
    Keyset keyset = (Keyset) first;
    // masterKey encrypts the keyset's serialized bytes.
    byte[] ciphertext = masterKey.encrypt(
        keyset.toByteArray(), emptyAssociatedData);

    // The round trip runs before anything is stored, so ciphertext that cannot be read back is
    // never written.
    try {
      // Decrypting the ciphertext must give back the same keyset
      Keyset decryptedKeyset =
          Keyset.parseFrom(
              masterKey.decrypt(ciphertext, emptyAssociatedData),
              ExtensionRegistryLite.getEmptyRegistry());
      // A keyset that decrypts but differs from the original throws instead of being stored.
      if (!decryptedKeyset.equals(keyset)) {
        throw new GeneralSecurityException("cannot encrypt keyset");
      }
    } catch (InvalidProtocolBufferException e) {
      throw new GeneralSecurityException("invalid keyset, corrupted key material");
    }
    // The enclosing message holds two things: the ciphertext and the keyset's info. Neither holds
    // plaintext key bytes.
    EncryptedKeyset.Builder enclosingKeysetBuilder = EncryptedKeyset.newBuilder();
    ByteString ciphertextBytes =
        ByteString.copyFrom(ciphertext, 0, ciphertext.length);

    enclosingKeysetBuilder.setEncryptedKeyset(ciphertextBytes);

    KeysetInfo keysetInfo = CleartextKeysetHandle.fromKeyset(keyset).getKeysetInfo();
    enclosingKeysetBuilder.setKeysetInfo(keysetInfo);

    EncryptedKeyset enclosingKeyset = enclosingKeysetBuilder.build();

    // The writer stores the enclosing message (a shared-preferences writer hex-encodes it under
    // its name and throws IOException when the commit fails).
    keysetWriter.write(enclosingKeyset);
  }

  /**
   * For the type-11 instance: first is the activity, second its WindowManager, and third the
   * loading view while one is shown.
   */
  public void hideLoading() {
    Log.i("HsdpLoadingPanel", "try to hideLoading");
    // A null third means no loading view is attached, so there is nothing to hide.
    if (third == null) {
      return;
    }
    // The view change runs through h1 posted with runOnUiThread, because this method may be called
    // off the main thread.
    View loadingView = (View) third;
    ((Activity) first)
        .runOnUiThread(
            () -> { ((WindowManager) second).removeViewImmediate(loadingView); third = null; });
  }

  public boolean isDarkMode() {
    // Example: uiMode 0x21 masks with 48 to 32, giving true. 0x11 masks to 16, giving false.
    Configuration configuration = ((Activity) first).getResources().getConfiguration();

    // Night mode bits of uiMode set to "yes"
    return (configuration.uiMode & 48) == 32;
  }

  /**
   * Listing callback used with a fragment-holding instance: first is the path, second the name of
   * the item to select, and third the SelectItemFragment.
   */
  @Override
  public void onSuccess(Object fileObject) {
    FileItem result = (FileItem) fileObject;
    String selectItem = (String) second;

    SelectItemFragment selectItemFragment = (SelectItemFragment) third;
    // A null result skips the list refresh, but the presenter update and the progress bar hiding
    // below still run.
    if (result != null) {

      // Counting with getChildCount(true) decides between showing the sorted list and showing the
      // empty-folder placeholder.
      if (result.getChildCount(true) > 0) {
        selectItemFragment.emptyContainer.setVisibility(View.GONE);
        // Sorting comes before the adapter refresh and viewModel.submit so both see the new order.
        selectItemFragment.fileManager.sort(
            selectItemFragment.sortType, selectItemFragment.sortAscending);
        selectItemFragment.adapter.notifyDataSetChanged();
        selectItemFragment.viewModel.submit(
            selectItemFragment.fileModel.getCurrentItem(), null);
        selectItemFragment.listView.setSelection(0);
      } else {

        selectItemFragment.emptyContainer.setVisibility(View.VISIBLE);
        selectItemFragment.emptyText.setText(R.string.explorer_msg_folder_empty);
        selectItemFragment.emptyImage.setImageResource(R.drawable.ic_empty_folder);
        selectItemFragment.adapter.notifyDataSetChanged();
        selectItemFragment.viewModel.submit(
            selectItemFragment.fileModel.getCurrentItem(), null);
      }
    }

    // The presenter always gets the model's current item, even when no new result arrived.
    FileItem currentItem = selectItemFragment.fileModel.getCurrentItem();

    selectItemFragment.presenter.setPath(currentItem.path, currentItem.isDirectory());

    selectItemFragment.progressBar.setVisibility(View.GONE);

    // An empty name scrolls to the top. Otherwise the item's position comes from t(selectItem,
    // false).
    if (!selectItem.isEmpty()) {
      int selectPosition = selectItemFragment.fileManager.indexOf(selectItem, false);
      DndListView listView = selectItemFragment.listView;
      // A found position is selected through a runnable posted with a 100 ms delay. -1 means the
      // item was not found, so the list scrolls to the top instead.
      if (selectPosition != -1) {
        listView.postDelayed(() -> listView.setSelection(selectPosition), 100);
      } else {
        listView.setSelection(0);
      }
    } else {
      selectItemFragment.listView.setSelection(0);
    }
  }

  /**
   * On failure only the progress bar is hidden. The list keeps whatever it showed before.
   */
  @Override
  public void onFailure2(Object fileObject) {
    FileItem item = (FileItem) fileObject;
    SelectItemFragment ctx = (SelectItemFragment) third;
    ctx.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onError(Object error) {
  }

  /**
   * messageId is mapped through MiscUtils.getErrorMessageRes to a string resource, and that text is shown
   * in an error dialog together with a description of the path from first.
   */
  @Override
  public void onProgress(int messageId) {
    String contextDescription;
    String errorMessage;

    SelectItemFragment callbackDelegate = (SelectItemFragment) third;
    String mPath = (String) first;
    // The root path "/" gives an empty description. Any other path gives its last segment.
    contextDescription =
        (!mPath.equalsIgnoreCase("/"))
            ? AppUtils.getBaseName(true, mPath, File.separatorChar)
            : "";

    messageId = MiscUtils.getErrorMessageRes(messageId);
    errorMessage = callbackDelegate.getActivity().getString(messageId);
    callbackDelegate.showErrorDialog(errorMessage, contextDescription);

    Activity currentActivity = callbackDelegate.getActivity();
    // Only a MainActivity host has the encoding button, so other hosts skip hiding it.
    if (currentActivity instanceof MainActivity) {
      MainActivity main = (MainActivity) currentActivity;
      main.encodingMenuVisibility = View.GONE;
      main.encodingButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the progress bar. onSuccess and onFailure2 hide it again.
   */
  @Override
  public void onComplete() {
    SelectItemFragment callbackDelegate = (SelectItemFragment) third;
    callbackDelegate.progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * For the type-20 instance: first lists one track per vector component. The duration is the
   * latest end over all components. Example: tracks ending at 400 and 550 give 550.
   */
  @Override
  public long getDurationNanos(
      AnimationVector initialPositionVector,
      AnimationVector initialVelocityVector,
      AnimationVector initialAccelerationVector) {
    int size = initialPositionVector.getSize$animation_core();
    long duration = 0L;
    for (int index = 0; index < size; index++) {
      Animations trackList = (Animations) first;
      FloatAnimationSpec track = trackList.get(index);

      float initialPosition = initialPositionVector.get$animation_core(index);
      float initialVelocity = initialVelocityVector.get$animation_core(index);
      float initialAcceleration = initialAccelerationVector.get$animation_core(index);

      duration = Math.max(duration, track.getDurationNanos(initialPosition, initialVelocity, initialAcceleration));
    }
    return duration;
  }

  /**
   * Fills the value vector with each track's value at {@code playTimeNanos}.
   */
  @Override
  public AnimationVector getValueFromNanos(
      long playTimeNanos,
      AnimationVector initialPositionVector,
      AnimationVector initialVelocityVector,
      AnimationVector initialAccelerationVector) {
    // The result vector is made once from initialPositionVector and reused on every call, so a
    // caller that keeps it across frames sees it overwritten.
    if (second == null) {
      second = initialPositionVector.newVector$animation_core();
    }
    AnimationVector result = (AnimationVector) second;
    int size = result.getSize$animation_core();
    for (int index = 0; index < size; index++) {
      Animations trackList = (Animations) first;
      FloatAnimationSpec track = trackList.get(index);

      float initialPosition = initialPositionVector.get$animation_core(index);
      float initialVelocity = initialVelocityVector.get$animation_core(index);
      float initialAcceleration = initialAccelerationVector.get$animation_core(index);

      // Each component is computed on its own by the track at the same index.
      result.set$animation_core(
          index,
          track.getValueFromNanos(
              playTimeNanos,
              initialPosition,
              initialVelocity,
              initialAcceleration));
    }
    return result;
  }

  /**
   * Fills the velocity vector with each track's velocity.
   */
  @Override
  public AnimationVector getVelocityFromNanos(
      long playTimeNanos,
      AnimationVector initialPositionVector,
      AnimationVector initialVelocityVector,
      AnimationVector initialAccelerationVector) {
    // Lazily created from the acceleration vector and reused across calls, like second in
    // getValueFromNanos.
    if (third == null) {
      third = initialAccelerationVector.newVector$animation_core();
    }
    AnimationVector result = (AnimationVector) third;
    int size = result.getSize$animation_core();
    for (int index = 0; index < size; index++) {
      Animations trackList = (Animations) first;
      FloatAnimationSpec track = trackList.get(index);

      float initialPosition = initialPositionVector.get$animation_core(index);
      float initialVelocity = initialVelocityVector.get$animation_core(index);
      float initialAcceleration = initialAccelerationVector.get$animation_core(index);

      // Each component's velocity comes from the track at the same index.
      float result1 = track.getVelocityFromNanos(
          playTimeNanos, initialPosition, initialVelocity, initialAcceleration);

      result.set$animation_core(index, result1);
    }
    return result;
  }

  /**
   * Serializes value with the serializer in second, using the format in d.b, and returns a request
   * body carrying the content type from first.
   */
  @Override
  public Object convert(Object value) {
    fk_2 d = (fk_2) third;
    okhttp3.MediaType contentType = (okhttp3.MediaType) first;
    KSerializer serializer = (KSerializer) second;

    String json = ((kotlinx.serialization.StringFormat) d.b).encodeToString(serializer, value);

    // charset(null) returns the charset declared in the media type, or null when none is declared.
    Charset charset = contentType.charset(null);
    // With no declared charset, UTF-8 encodes the text and the type string gains ";
    // charset=utf-8". For example, "application/json" becomes "application/json; charset=utf-8".
    if (charset == null) {
      charset = kotlin.text.Charsets.UTF_8;

      // Without a charset, use the default one and add charset=utf-8 to the content type
      String stringToParse = contentType + "; charset=utf-8";
      contentType = null;
      try {
        // If the rebuilt type fails to parse, contentType stays null and the body is built without
        // a type.
        contentType = okhttp3.MediaType.get(stringToParse);
      } catch (IllegalArgumentException ignored) {
      }
    }

    byte[] bytes = json.getBytes(charset);
    // Checks offset 0 and the length against the array size before the bytes are wrapped.
    okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, bytes.length);

    return okhttp3.RequestBody.create(
        bytes, contentType);
  }

  /**
   * Checks whether the font draws the sequence itself; the result is kept in the metadata flags.
   */
  public boolean hasGlyph(CharSequence text, int start, int end,
      androidx.emoji2.text.TypefaceEmojiRasterizer metadata) {
    // The low two bits of metadata's glyph cache keep the answer: 0 means not checked yet, 1 means no glyph,
    // 2 means glyph present. Bit 4 is kept as it was, so each sequence hits Paint only once.
    androidx.emoji2.text.EmojiCompat.GlyphChecker emojiCompat;
    if (metadata.getHasGlyph() == 0) {
      boolean hasGlyph;
      emojiCompat = (androidx.emoji2.text.EmojiCompat.GlyphChecker) third;
      int versionValue = metadata.getSdkAdded();

      ThreadLocal stringInstance = (ThreadLocal) LibraryInternals.get(emojiCompat, "sStringBuilder");
      // Reuses one StringBuilder per thread, so each check avoids a new allocation. It is cleared
      // before use.
      if (stringInstance.get() == null) {
        stringInstance.set(new StringBuilder());
      }

      StringBuilder builder = (StringBuilder) stringInstance.get();
      builder.setLength(0);
      // Copies chars from start to end - 1, so the checked text is exactly the matched range.
      for (int index = start; index < end; index++) {
        char c = text.charAt(index);
        builder.append(c);
      }

      Paint paint = (Paint) LibraryInternals.get(emojiCompat, "mTextPaint");
      String sequence = builder.toString();
      int flags = android.os.Build.VERSION.SDK_INT;

      // Paint.hasGlyph asks whether the paint's typeface has a glyph for the whole string.
      hasGlyph = paint.hasGlyph(sequence);

      // Example: with a cache of 4, a found glyph gives 6 and a missing one gives 5. With c = 0 they give
      // 2 and 1.
      metadata.setHasGlyph(hasGlyph);
    }
    return metadata.getHasGlyph() == 2;
  }

  /**
   * Walks the emoji trie over {@code input} from {@code start} to {@code end} and hands each
   * matched emoji to {@code listener}, at most {@code maxEmojiPerRequest} of them. Unless
   * {@code inclusive}, sequences the font already draws are skipped.
   *
   * @return the listener's result
   */
  public Object segmentEmoji(
      final CharSequence input,
      int start,
      int end,
      final int maxEmojiPerRequest,
      final boolean inclusive,
      Object listener) {
    // Fresh walk state starting from the node held by the repo in second. It is reset by reset()
    // whenever a candidate fails or is emitted.
    // emoji2's walk state (EmojiProcessor.ProcessorSm) and trie nodes are package-private, so
    // their members are reached through LibraryInternals.
    Object metadataRepoState;
    try {
      java.lang.reflect.Constructor<?> processorSm = Class.forName(
          "androidx.emoji2.text.EmojiProcessor$ProcessorSm").getDeclaredConstructors()[0];
      processorSm.setAccessible(true);
      metadataRepoState = processorSm.newInstance(
          LibraryInternals.call(second, "getRootNode"), false, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // The first code point is read before the loop. Each step advances by Character.charCount, so
    // a surrogate pair counts as one step.
    int codePoint = Character.codePointAt(input, start);
    int emojiCount = 0;
    boolean includeEmoji = true;

    // Each pass of the outer loop starts a new candidate at nextStart. The inner loop extends it
    // one code point at a time.
    outer:
    while (true) {
      int nextStart = start;
      // The scan stops at the end of the range, after maxEmojiPerRequest emojis, or once the
      // listener returns false.
      while (start < end && emojiCount < maxEmojiPerRequest && includeEmoji) {
        SparseArray children = (SparseArray) LibraryInternals.get(
            LibraryInternals.get(metadataRepoState, "mCurrentNode"), "mChildren");
        Object node;
        if (children == null) {
          node = null;
        } else {
          node = children.get(codePoint);
        }
        int matchState;
        // Outside a match, a child node for this code point starts a match with count 1. Otherwise
        // the state is reset and the code point is skipped (state 1).
        if ((int) LibraryInternals.get(metadataRepoState, "mState") != 2) {
          if (node == null) {
            LibraryInternals.call(metadataRepoState, "reset");
            matchState = 1;
          } else {
            LibraryInternals.set(metadataRepoState, "mState", 2);
            LibraryInternals.set(metadataRepoState, "mCurrentNode", node);
            LibraryInternals.set(metadataRepoState, "mCurrentDepth", 1);
            matchState = 2;
          }
        } else if (node != null) {
          LibraryInternals.set(metadataRepoState, "mCurrentNode", node);
          LibraryInternals.set(metadataRepoState, "mCurrentDepth",
              (int) LibraryInternals.get(metadataRepoState, "mCurrentDepth") + 1);
          matchState = 2;
        } else if (codePoint == 65038) {
          // U+FE0E, text presentation selector
          LibraryInternals.call(metadataRepoState, "reset");
          matchState = 1;
        } else if (codePoint != 65039) {
          // Any other code point ends the match. It is emitted (state 3) if currentNode.b is set.
          // A one-code-point match additionally needs the emoji presentation check to be true, and a
          // longer match is always emitted.
          Object currentNode = LibraryInternals.get(metadataRepoState, "mCurrentNode");
          if (LibraryInternals.get(currentNode, "mData") != null) {
            if ((int) LibraryInternals.get(metadataRepoState, "mCurrentDepth") == 1) {
              if (!(boolean) LibraryInternals.call(metadataRepoState,
                  "shouldUseEmojiPresentationStyleForSingleCodepoint")) {
                LibraryInternals.call(metadataRepoState, "reset");
                matchState = 1;
              } else {
                LibraryInternals.set(metadataRepoState, "mFlushNode", currentNode);
                LibraryInternals.call(metadataRepoState, "reset");
                matchState = 3;
              }
            } else {
              LibraryInternals.set(metadataRepoState, "mFlushNode", currentNode);
              LibraryInternals.call(metadataRepoState, "reset");
              matchState = 3;
            }
          } else {
            LibraryInternals.call(metadataRepoState, "reset");
            matchState = 1;
          }
        } else {
          // U+FE0F, emoji presentation selector
          matchState = 2;
        }
        // Records the code point just seen, before acting on the state.
        LibraryInternals.set(metadataRepoState, "mLastCodepoint", codePoint);

        // State 3 emits without consuming the current code point, so the next outer pass retries
        // it as the start of a new candidate.
        if (matchState != 1) {
          if (matchState != 2) {
            if (matchState != 3) {
              continue;
            }
            // In non-inclusive mode, a sequence the font already draws is skipped without calling
            // the listener or raising the count.
            androidx.emoji2.text.TypefaceEmojiRasterizer flushed =
                (androidx.emoji2.text.TypefaceEmojiRasterizer) LibraryInternals.call(
                    metadataRepoState, "getFlushMetadata");
            if (!inclusive && hasGlyph(input, nextStart, start, flushed)) {
              continue outer;
            }
            includeEmoji = (boolean) LibraryInternals.call(listener, "handleEmoji", input, nextStart,
                start, flushed);
            emojiCount++;
            continue outer;
          }
          // State 2 consumes the code point and stays in the inner loop to try extending the
          // match.
          start = Character.charCount(codePoint) + start;
          if (start < end) {
            codePoint = Character.codePointAt(input, start);
          }
          continue;
        }
        // State 1 resumes one code point after the candidate's start, not after the failing point.
        // A broken prefix A B C is therefore rescanned from B.
        start = Character.charCount(Character.codePointAt(input, nextStart)) + nextStart;
        if (start < end) {
          codePoint = Character.codePointAt(input, start);
        }
        continue outer;
      }

      // At the end of the range, a match still pending is emitted under the same rules as a
      // mid-text emission, including the count limit and the glyph check.
      androidx.emoji2.text.TypefaceEmojiRasterizer current =
          (androidx.emoji2.text.TypefaceEmojiRasterizer) LibraryInternals.call(
              metadataRepoState, "getCurrentMetadata");
      if ((int) LibraryInternals.get(metadataRepoState, "mState") == 2 && current != null
          && ((int) LibraryInternals.get(metadataRepoState, "mCurrentDepth") > 1
              || (boolean) LibraryInternals.call(metadataRepoState,
                  "shouldUseEmojiPresentationStyleForSingleCodepoint"))
          && emojiCount < maxEmojiPerRequest
          && includeEmoji && (inclusive
              || !hasGlyph(input, nextStart, start, current))) {
        LibraryInternals.call(listener, "handleEmoji", input, nextStart, start, current);
      }
      // Whatever the listener's getResult() builds from its collected calls is the method's result.
      return LibraryInternals.call(listener, "getResult");
    }
  }

  /**
   * Counts down only when logAnalyticsEvent has a latch in third and the event's origin is "_ae".
   * Any other event, or one that arrives with no wait pending, does nothing.
   */
  @Override
  public void onEvent(Bundle event, String origin) {
    CountDownLatch countDownLatch = (CountDownLatch) third;
    if (countDownLatch != null && "_ae".equals(origin)) {
      countDownLatch.countDown();
    }
  }

  /**
   * Builds the key with the data set.
   */
  public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
    // Expects first to hold AesEaxParameters, second the key bytes (SecretBytes), and third an
    // optional Integer ID requirement. Each failed check throws GeneralSecurityException.
    Object params = first;
    if (params == null || second == null) {
      throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }
    // The parameters' key size must equal the key material length, so parameters saying 16 with 32
    // bytes of material fail here.
    if (((AesEaxParameters) first).getKeySizeBytes() != ((SecretBytes) second).size()) {
      throw new GeneralSecurityException("Key size mismatch");
    }

    // An ID requirement must be given exactly when the parameters say one is needed, and
    // these two checks enforce both directions.
    if (((AesEaxParameters) first).hasIdRequirement() && third == null) {
      throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
    }

    if (!((AesEaxParameters) first).hasIdRequirement() && third != null) {
      throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
    }

    // The builder computes the output prefix from the parameters' variant and the ID.
    return AesEaxKey.builder()
        .setParameters((AesEaxParameters) first)
        .setKeyBytes((SecretBytes) second)
        .setIdRequirement((Integer) third)
        .build();
  }

  /**
   * Builds the key.
   */
  public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
    // Same checks as buildAesEaxKey, with AesGcmParameters.
    Object params = first;
    if (params == null || second == null) {
      throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }
    if (((AesGcmParameters) first).getKeySizeBytes() != ((SecretBytes) second).size()) {
      throw new GeneralSecurityException("Key size mismatch");
    }

    if (((AesGcmParameters) first).hasIdRequirement() && third == null) {
      throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
    }

    if (!((AesGcmParameters) first).hasIdRequirement() && third != null) {
      throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
    }

    // The builder computes the output prefix from the parameters' variant and the ID.
    return AesGcmKey.builder()
        .setParameters((AesGcmParameters) first)
        .setKeyBytes((SecretBytes) second)
        .setIdRequirement((Integer) third)
        .build();
  }

  /**
   * Same checks as the other two builders, with AesGcmSivParameters.
   */
  public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
    Object params = first;
    if (params == null || second == null) {
      throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }
    if (((AesGcmSivParameters) first).getKeySizeBytes() != ((SecretBytes) second).size()) {
      throw new GeneralSecurityException("Key size mismatch");
    }

    if (((AesGcmSivParameters) first).hasIdRequirement() && third == null) {
      throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
    }

    if (!((AesGcmSivParameters) first).hasIdRequirement() && third != null) {
      throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
    }

    // The builder computes the output prefix from the parameters' variant and the ID.
    return AesGcmSivKey.builder()
        .setParameters((AesGcmSivParameters) first)
        .setKeyBytes((SecretBytes) second)
        .setIdRequirement((Integer) third)
        .build();
  }

  /**
   * Firebase's protobuf encoding (ProtobufEncoder.encode): first maps classes to encoders, and all
   * three slots are passed into the library's ProtobufDataEncoderContext (package-private, so made
   * by reflection). Only the encoder registered for exactly the input's class is used, and if there
   * is none, EncodingException is thrown.
   */
  public void encodeTo(Object input, ByteArrayOutputStream stream) throws IOException {
    HashMap objectEncoders = (HashMap) first;
    com.google.firebase.encoders.ObjectEncoderContext context =
        protobufContext(
            stream, objectEncoders, (HashMap) second, (com.google.firebase.encoders.ObjectEncoder) third);
    com.google.firebase.encoders.ObjectEncoder objectEncoder = (com.google.firebase.encoders.ObjectEncoder) objectEncoders.get(input.getClass());
    if (objectEncoder != null) {
      objectEncoder.encode(input, context);
    } else {
      throw new com.google.firebase.encoders.EncodingException("No encoder for " + input.getClass());
    }
  }

  private static com.google.firebase.encoders.ObjectEncoderContext protobufContext(
      java.io.OutputStream stream, java.util.Map objectEncoders, java.util.Map valueEncoders,
      com.google.firebase.encoders.ObjectEncoder fallback) {
    try {
      java.lang.reflect.Constructor<?> constructor =
          Class.forName("com.google.firebase.encoders.proto.ProtobufDataEncoderContext")
              .getDeclaredConstructor(java.io.OutputStream.class, java.util.Map.class, java.util.Map.class,
                  com.google.firebase.encoders.ObjectEncoder.class);
      constructor.setAccessible(true);
      return (com.google.firebase.encoders.ObjectEncoderContext)
          constructor.newInstance(stream, objectEncoders, valueEncoders, fallback);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Logs an app exception event to Analytics and waits up to 500 ms for the listener to receive
   * it.
   */
  @Override
  public void logAnalyticsEvent(Bundle value) {
    // Locks on the object the type-19 constructor put in second, so only one latch lives in third
    // at a time.
    synchronized (second) {
      Logger logger = Logger.getLogger();
      logger.d("Logging event _ae to Firebase Analytics with params " + value);

      final CountDownLatch countDownLatch = new CountDownLatch(1);
      // The latch is stored before the event is sent, so an onEvent that arrives at once still
      // finds it.
      third = countDownLatch;

      // first forwards the bundle to Analytics. The matching callback arrives through
      // onEvent.
      AnalyticsEventLogger analyticsConnector = (AnalyticsEventLogger) first;
      analyticsConnector.logAnalyticsEvent(value);

      logger.d("Awaiting app exception callback from Analytics...");
      try {

        // The wait is capped at 500 ms. A timeout only logs, and the call returns either way.
        if (countDownLatch.await(500, TimeUnit.MILLISECONDS)) {
          logger.d(
              "App exception callback received from Analytics listener.");
        } else {
          logger.w(
              "Timeout exceeded while awaiting app exception callback from Analytics listener.",
              null);
        }
      } catch (InterruptedException e) {
        Log.e(
            "FirebaseCrashlytics",
            "Interrupted while awaiting app exception callback from Analytics listener.", null);
      }

      // Cleared so that a callback arriving after a timeout finds no latch to count down.
      third = null;
    }
  }

  /**
   * Type 0 builds a SQLiteEventStore from the three providers in the slots plus new clocks. Any other type
   * builds a type-15 holder of Context, SQLiteEventStore and SchedulerConfig, the slot layout scheduleJob reads. Each
   * call creates new objects.
   */
  @Override
  public Object get() {
    switch (type) {
      case 0:
        {
          Clock arg0 = new ThumnailLayoutParams(29, false);
          Clock arg1 = android.os.SystemClock::elapsedRealtime;
          EventStoreConfig arg2 = (EventStoreConfig) ((javax.inject.Provider) first).get();
          SchemaManager arg3 = (SchemaManager) ((javax.inject.Provider) second).get();
          javax.inject.Provider arg4 = (javax.inject.Provider) third;
          return new SQLiteEventStore(arg0, arg1, arg2, arg3, arg4);
        }
      default:
        Context arg0 = (Context) ((javax.inject.Provider) first).get();
        SQLiteEventStore arg1 = (SQLiteEventStore) ((javax.inject.Provider) second).get();
        SchedulerConfig arg2 =
            (SchedulerConfig)
                ((MultiTypeProvider) third).get();
        return new MultiHolder(15, arg0, arg1, arg2);
    }
  }

  /**
   * Obtains a primitive of the given {@code wrappedPrimitiveClass} that uses the underlying
   * keyset.
   */
  public Object getPrimitive(Class wrappedPrimitiveClass) {
    // Resolves the wrapper, checks the keyset, builds a primitive for each enabled key, then lets
    // the wrapper combine them. Checked exceptions leave through sneakyThrow.
    try {
      Class primitiveClass;
      try {
        // The wrapper registered for the requested class names the raw primitive class that each
        // key must produce.
        primitiveClass = MutablePrimitiveRegistry.globalInstance().getInputPrimitiveClass(wrappedPrimitiveClass);
      } catch (GeneralSecurityException e) {
        primitiveClass = null;
      }
      if (primitiveClass == null) {
        throw new GeneralSecurityException(
            "No wrapper found for ".concat(wrappedPrimitiveClass.getName()));
      }
      List entries = (List) second;
      Keyset keyset = (Keyset) first;

      // Check the enabled keys: key data, known prefix and status, at most one primary
      int primaryKeyId = keyset.getPrimaryKeyId();
      int enabledCount = 0;
      boolean hasPrimary = false;
      boolean allPublic = true;
      for (Keyset.Key key : keyset.getKeyList()) {
        // Keys that are not ENABLED are skipped in both this check and the build loop below.
        if (key.getStatus() != KeyStatusType.ENABLED) {
          continue;
        }
        if (!key.hasKeyData()) {
          throw new GeneralSecurityException(
              String.format("key %d has no key data", Integer.valueOf(key.getKeyId())));
        }
        if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
          throw new GeneralSecurityException(
              String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId())));
        }
        if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
          throw new GeneralSecurityException(
              String.format("key %d has unknown status", Integer.valueOf(key.getKeyId())));
        }
        // Two enabled keys whose id equals the primary id stop the method with "multiple primary
        // keys".
        if (key.getKeyId() == primaryKeyId) {
          if (hasPrimary) {
            throw new GeneralSecurityException("keyset contains multiple primary keys");
          }
          hasPrimary = true;
        }
        // A keyset made only of public keys is still accepted without a primary.
        if (key.getKeyData().getKeyMaterialType() != KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC) {
          allPublic = false;
        }
        enabledCount++;
      }
      if (enabledCount == 0) {
        throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
      }
      if (!hasPrimary && !allPublic) {
        throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
      }

      // The set's builder takes the annotations kept in third.
      PrimitiveSet.Builder builder = PrimitiveSet.newBuilder(primitiveClass);
      builder.setAnnotations((MonitoringAnnotations) third);
      // Looping by index pairs entries.get(i) with keyset.getKey(i), the pairing fromKeyset set up.
      for (int i = 0; i < entries.size(); i++) {
        Keyset.Key entry = keyset.getKey(i);
        if (entry.getStatus()
            .equals(KeyStatusType.ENABLED)) {
          Key parsedKey =
              (Key) entries.get(i);
          // A null entry comes from a parse failure or an unknown status in fromKeyset. It is
          // fatal only for an enabled key.
          if (parsedKey == null) {
            throw new GeneralSecurityException(
                new StringBuilder("Key parsing of key with index ").append(i).append(" and type_url ")
                        .append(entry.getKeyData().getTypeUrl())
                        .append(" failed, unable to get primitive")
                        .toString());
          }
          Object primitive;
          try {
            primitive = MutablePrimitiveRegistry.globalInstance().getPrimitive(parsedKey, primitiveClass);
          } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException(
                "Unable to get primitive "
                    + primitiveClass
                    + " for key of type "
                    + entry.getKeyData().getTypeUrl()
                    + ", see https://developers.google.com/tink/faq/registration_errors",
                e);
          }
          // The key whose id equals the keyset's primary id is added as the primary, and every
          // other key as non-primary.
          if (entry.getKeyId()
              == (keyset.getPrimaryKeyId())) {
            builder.addPrimaryFullPrimitive(
                primitive, parsedKey, entry);
          } else {

            builder.addFullPrimitive(
                primitive, parsedKey, entry);
          }
        }
      }

      // The registry's wrapper for the requested class combines the set; it checks that its input
      // class is the set's primitive class.
      PrimitiveSet primitiveSet = builder.build();
      return MutablePrimitiveRegistry.globalInstance().wrap(primitiveSet, wrappedPrimitiveClass);
    } catch (Throwable thrown) {
      // sneakyThrow rethrows GeneralSecurityException and any other checked exception, even though
      // this method declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Obtains the system ID information corresponding to the {@code workSpecId}.
   */
  public SystemIdInfo getSystemIdInfo(String workSpecId) {
    // Only the first row of generation 0 is read; an empty result returns null.
    WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) first;
    return workDatabase_Impl.systemIdInfoDao().getSystemIdInfo(workSpecId, 0);
  }

  /**
   * Needs the type-5 instance: first is the database, whose DAO writes the row inside a
   * transaction.
   */
  public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
    WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) first;
    workDatabase_Impl.systemIdInfoDao().insertSystemIdInfo(systemIdInfo);
  }

  public void deleteSystemIdInfo(String workSpecId) {
    WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) first;
    workDatabase_Impl.systemIdInfoDao().removeSystemIdInfo(workSpecId);
  }

  public void scheduleJob(
      TransportContext backend, int attemptNumber, boolean cancelCurrent) {
    // Used on the type-15 instance that get() builds: first is the Context, second the event store's
    // database, and third the scheduler config.
    SchedulerConfig schedulerConfig =
        (SchedulerConfig) third;
    Context context = (Context) first;
    ComponentName componentName =
        new ComponentName(context, JobInfoSchedulerService.class);
    JobScheduler jobScheduler =
        (JobScheduler) context.getSystemService("jobscheduler");

    // The job id is a checksum of the package name and the transport context
    Adler32 checksum = new Adler32();
    checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
    String backendName = backend.getBackendName();
    checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
    ByteBuffer priorityBytes = ByteBuffer.allocate(4);
    Priority priority = backend.getPriority();
    // Priority goes into the checksum as a 4-byte big-endian int, so each priority gets its own
    // job id.
    checksum.update(priorityBytes.putInt(PriorityMapping.toInt(priority)).array());
    byte[] backendExtras = backend.getExtras();
    if (backendExtras != null) {
      checksum.update(backendExtras);
    }
    // The cast keeps the low 32 bits of the checksum, so the id can be negative. The same inputs
    // always give the same id, and a new schedule() with it replaces the earlier job.
    int jobId = (int) checksum.getValue();

    // Without cancelCurrent, a pending job with this id and an equal or higher attempt number is
    // left alone and the method returns. A lower attempt number is replaced.
    if (!cancelCurrent) {
      for (JobInfo pendingJob : jobScheduler.getAllPendingJobs()) {
        int pendingAttemptNumber = pendingJob.getExtras().getInt("attemptNumber");
        if (pendingJob.getId() == jobId) {
          if (pendingAttemptNumber >= attemptNumber) {
            CommonUtils.logDebug(
                "JobInfoScheduler",
                backend,
                "Upload for context %s is already scheduled. Returning...");
            return;
          }
          break;
        }
      }
    }

    // Reads the backend's next allowed request time for this priority. No row counts as 0.
    Cursor cursor = ((SQLiteEventStore) second).getDb()
        .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            new String[] {backendName, String.valueOf(PriorityMapping.toInt(priority))});
    Long nextCallTime;
    try {
      if (cursor.moveToNext()) {
        nextCallTime = cursor.getLong(0);
      } else {
        nextCallTime = 0L;
      }
    } finally {
      cursor.close();
    }
    long nextCallTimeValue = nextCallTime;

    JobInfo.Builder builder =
        new JobInfo.Builder(jobId, componentName);
    // The config computes the delay from priority, the next request time and the attempt number.
    builder.setMinimumLatency(schedulerConfig.getScheduleDelay(priority, nextCallTimeValue, attemptNumber));
    SchedulerConfig.ConfigValue schedulerBackendConfig =
        (SchedulerConfig.ConfigValue) schedulerConfig.values.get(priority);
    Set constraints = schedulerBackendConfig.flags;

    // 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so every job needs some
    // network.
    if (constraints.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
      builder.setRequiredNetworkType(2);
    } else {
      builder.setRequiredNetworkType(1);
    }

    if (constraints.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
      builder.setRequiresCharging(true);
    }
    if (constraints.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
      builder.setRequiresDeviceIdle(true);
    }

    // The extras carry the attempt number, backend name, priority and Base64 extras. The
    // attemptNumber value is what the pending-job check above reads back.
    PersistableBundle extras = new PersistableBundle();
    extras.putInt("attemptNumber", attemptNumber);
    extras.putString("backendName", backendName);
    extras.putInt(
        "priority", PriorityMapping.toInt(priority));
    if (backendExtras != null) {
      extras.putString(
          "extras", Base64.encodeToString(backendExtras, 0));
    }
    builder.setExtras(extras);
    // The delay is computed again with the same inputs only for the log message.
    Object[] args = {
            backend,
            jobId,
            schedulerConfig.getScheduleDelay(priority, nextCallTimeValue, attemptNumber),
            nextCallTime,
            attemptNumber,
    };
    String tag = "TRuntime.".concat("JobInfoScheduler");
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(
          "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d)."
              + " Attempt %d",
          args));
    }
    jobScheduler.schedule(builder.build());
  }

  /**
   * Type 6: third keeps the Lottie mask list. first and second are index-aligned with it, holding a
   * ShapeKeyframeAnimation of each mask path's keyframes and each opacity's animation.
   */
  public MultiHolder(List items) {
    this.type = 6;
    this.third = items;
    this.first = new ArrayList<>(items.size());
    this.second = new ArrayList<>(items.size());
    for (int i = 0; i < items.size(); i++) {
      ArrayList firstValues = (ArrayList) first;
      com.airbnb.lottie.model.animatable.AnimatableShapeValue info = ((com.airbnb.lottie.model.content.Mask) items.get(i)).getMaskPath();
      firstValues.add(new com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation((List) info.getKeyframes()));
      com.airbnb.lottie.model.animatable.AnimatableIntegerValue source = ((com.airbnb.lottie.model.content.Mask) items.get(i)).getOpacity();
      ((ArrayList) second).add(source.createAnimation());
    }
  }

  /**
   * The fragment goes in third, where the SelectItemFragment callbacks read it. first then serves
   * as the path and second as the name to select.
   */
  public MultiHolder(Fragment fragment, Object first, Object second, int type) {
    this.type = type;
    this.third = fragment;
    this.first = first;
    this.second = second;
  }

  // Type 8 and type 7 below only hold their arguments (no method reads them); their library types
  // are not identified, so they are taken as Object.
  public MultiHolder(Object first) {
    this.type = 8;
    this.first = first;
    this.second = new ConcurrentHashMap();
    this.third = new HashMap();
  }

  /**
   * Type 2: second must be set before the loop, because segmentEmoji reads it. Each code-point
   * sequence is then scanned inclusively with a limit of one emoji into emoji2's exclusion marker
   * (EmojiProcessor.MarkExclusionCallback, package-private, so made by reflection).
   */
  public MultiHolder(androidx.emoji2.text.MetadataRepo metadataRepo,
      androidx.emoji2.text.EmojiCompat.SpanFactory factory,
      androidx.emoji2.text.EmojiCompat.GlyphChecker glyphChecker, Set codePointSequences) {
    this.type = 2;
    this.first = factory;
    this.second = metadataRepo;
    this.third = glyphChecker;
    if (!codePointSequences.isEmpty()) {
      for (int[] codePoints : (Set<int[]>) codePointSequences) {
        String sequence = new String(codePoints, 0, codePoints.length);
        Object collector;
        try {
          java.lang.reflect.Constructor<?> marker = Class.forName(
              "androidx.emoji2.text.EmojiProcessor$MarkExclusionCallback").getDeclaredConstructors()[0];
          marker.setAccessible(true);
          collector = marker.newInstance(sequence);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
        segmentEmoji(
            sequence,
            0,
            sequence.length(),
            1,
            true,
            collector);
      }
    }
  }

  /**
   * third starts as null, which hideLoading reads as no loading view shown.
   */
  public MultiHolder(Activity activity) {
    this.type = 11;
    this.third = null;
    this.first = activity;
    this.second = (WindowManager) activity.getSystemService("window");
  }

  /**
   * Type 19: second is a new lock object for logAnalyticsEvent, and third stays null until a wait
   * is pending.
   */
  public MultiHolder(AnalyticsEventLogger first) {
    this.type = 19;
    this.second = new Object();
    this.first = first;
  }

  public MultiHolder(int type) {
    this.type = type;
  }

  /**
   * The executor is wrapped in s5.i_2 for execute2. second posts to the main looper.
   */
  public MultiHolder(ExecutorService first) {
    this.type = 9;
    this.second = new Handler(Looper.getMainLooper());
    this.third = (java.util.concurrent.Executor) command -> ((Handler) second).post(command);
    this.first = new androidx.work.impl.utils.SerialExecutorImpl(first);
  }

  public MultiHolder(int type, Object first, Object second, Object third) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Type 20 for the animation methods. second and third stay null until getValueFromNanos and
   * getVelocityFromNanos create them.
   */
  public MultiHolder(FloatAnimationSpec track) {
    this.type = 20;
    // The same track serves every vector component.
    Animations executorSupplier = index -> track;
    this.first = executorSupplier;
  }

  /**
   * Type 18 keyset holder. third defaults to the empty MonitoringAnnotations, which getPrimitive passes to the builder.
   */
  public MultiHolder(Keyset first, List second) {
    this.type = 18;
    this.first = first;
    this.second = second;
    this.third = MonitoringAnnotations.EMPTY;
  }

  /**
   * Type 5: second and third hold the database's SystemIdInfo DAO.
   */
  public MultiHolder(WorkDatabase_Impl first) {
    this.type = 5;
    this.first = first;
    this.second = first.systemIdInfoDao();
    this.third = this.second;
  }

  /**
   * Type 16: second and third start as the same node, and toString walks the chain starting at
   * second.c.
   */
  public MultiHolder(String first) {
    this.type = 16;
    com.google.crypto.tink.internal.a_2 valueHolder = new com.google.crypto.tink.internal.a_2(22, false);
    this.third = valueHolder;
    this.second = valueHolder;
    this.first = first;
  }

  public MultiHolder(Object source, Object errorSource) {
    this.type = 7;
    this.first = source;
    this.second = errorSource;
    this.third = new ConcurrentHashMap();
  }

  public void execute2(Runnable command) {
    ((androidx.work.impl.utils.SerialExecutorImpl) first).execute(command);
  }

  @Override
  public java.util.concurrent.Executor getMainThreadExecutor() {
    return (java.util.concurrent.Executor) third;
  }

  @Override
  public androidx.work.impl.utils.SerialExecutorImpl getSerialTaskExecutor() {
    return (androidx.work.impl.utils.SerialExecutorImpl) first;
  }

  @Override
  public String toString() {
    // Type 16 prints first followed by the chained values in braces. An array is printed with
    // deepToString and its outer brackets trimmed, so int[]{1, 2} shows as [1, 2].
    switch (type) {
      case 16:
        StringBuilder stringBuilder = new StringBuilder(32);
        stringBuilder.append((String) first);
        stringBuilder.append('{');
        String valuesString = "";
        com.google.crypto.tink.internal.a_2 node =
            (com.google.crypto.tink.internal.a_2) ((com.google.crypto.tink.internal.a_2) second).c;
        while (node != null) {
          Object value = node.b;
          stringBuilder.append(valuesString);
          // The separator is empty before the first value and ", " after that.
          valuesString = ", ";
          if (value != null && value.getClass().isArray()) {

            String subValueString = Arrays.deepToString(
                new Object[] {value});
            stringBuilder.append(subValueString, 1, subValueString.length() - 1);
          } else {
            stringBuilder.append(value);
          }
          node = (com.google.crypto.tink.internal.a_2) node.c;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
      case 18:
        Keyset keyset = (Keyset) first;
        // Type 18 prints the keyset's info, the same data writeKeyset stores beside the
        // ciphertext.
        try {
          return CleartextKeysetHandle.fromKeyset(keyset).getKeysetInfo().toString();
        } catch (GeneralSecurityException e) {
          throw sneakyThrow(e);
        }
      default:
        return super.toString();
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, the cast does nothing at run time and the throwable is thrown
    // unchanged. The RuntimeException return type only lets callers write "throw
    // sneakyThrow(...)".
    throw (T) thrown;
  }
}
