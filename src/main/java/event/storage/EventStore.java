/*
 * Writes session events to disk as UTF-8 JSON files, one directory per session, and lists stored
 * report files and session ids. persistEvent encodes the event, names the file from a per-instance
 * counter, writes it, and then trims the session's non-crash event files down to the maxEvents
 * limit from the settings. The eventCounter is shared by every persistEvent call on one instance.
 * Because it is atomic, concurrent calls get distinct numbers. The static readFile and writeFile
 * helpers do the byte-level I/O.
 */
package event.storage;

import android.support.v4.media.session.f;
import android.util.Log;

import executors.ExecutorPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import report.SessionEvent;

import serialization.EventSerializer;

import settings.SettingsProvider;

public final class EventStore{
  public static final int MAX_EVENT_FILES = 15;
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  public static final EventSerializer eventSerializer = new EventSerializer();
  public static final androidx.compose.ui.node.a_2 fileComparator = new androidx.compose.ui.node.a_2(6);
  public static final EventFileFilter eventFilter = new EventFileFilter(0);

  public final PathUtils fileStore;
  public final SettingsProvider sessionStore;
  public final ExecutorPool logger;
  public final AtomicInteger eventCounter = new AtomicInteger(0);

  public EventStore(PathUtils fileStore, SettingsProvider sessionStore, ExecutorPool logger) {
    this.fileStore = fileStore;
    this.sessionStore = sessionStore;
    this.logger = logger;
  }

  public static void deleteFiles(List files) {
    Iterator i = ((List) files).iterator();
    while (i.hasNext()) ((File) i.next()).delete();
  }

  /**
   * Reads the whole file in 8 KB chunks and decodes it only once at the end. That way, a
   * multi-byte UTF-8 character split across two chunks is still decoded correctly.
   */
  public static String readFile(File file) throws IOException {
    byte[] bytes = new byte[8192];
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try (FileInputStream fileInputStream = new FileInputStream(file)) {
      int read;
      while ((read = fileInputStream.read(bytes)) > 0) buffer.write(bytes, 0, read);
    }
    return new String(buffer.toByteArray(), UTF8_CHARSET);
  }

  /**
   * FileOutputStream replaces any existing content. Closing the writer through try-with-resources
   * flushes the buffered characters.
   */
  public static void writeFile(File file, String content) throws IOException {
    try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
      outputStreamWriter.write(content);
    }
  }

  /**
   * Files from the first two report directories are merged and then sorted together. The third
   * directory is sorted on its own and appended, so its files always come after the others,
   * whatever the comparator says.
   */
  public final ArrayList listAllFiles() {
    ArrayList files = new ArrayList();
    PathUtils fileStore = this.fileStore;
    files.addAll(PathUtils.toList(((File) fileStore.reportsDir).listFiles()));
    files.addAll(PathUtils.toList(((File) fileStore.secondaryReportsDir).listFiles()));
    androidx.compose.ui.node.a_2 comparator = fileComparator;
    Collections.sort(files, comparator);
    List sessionFiles = PathUtils.toList(((File) fileStore.trailingReportsDir).listFiles());
    Collections.sort(sessionFiles, comparator);
    files.addAll(sessionFiles);
    return files;
  }

  public final NavigableSet listSessionIds() {
    // Natural String order, reversed, puts the lexicographically greatest session id first.
    return new TreeSet(PathUtils.toList(((File) fileStore.sessionsDir).list())).descendingSet();
  }

  public final void persistEvent(SessionEvent event, String sessionId, boolean isCrash) {
    PathUtils fileStore = this.fileStore;
    int eventCapacity = sessionStore.getSettings().sessionLimits.maxEvents;
    String json = EventSerializer.jsonEncoder.encode(event);
    // For example, counter value 42 gives the digits "0000000042"; crash events also get a
    // trailing "_". Locale.US keeps the digits ASCII. The counter starts at 0 for each new
    // EventStore.
    String fileName = f.q("event", String.format(Locale.US, "%010d", new Object[]{this.eventCounter.getAndIncrement()}), isCrash ? "_" : "");
    try {
      File sessionDir = fileStore.sessionFile(sessionId, fileName);
      writeFile(sessionDir, json);
    } catch (IOException e) {
      // A failed write is only logged. The method still goes on to trim the directory.
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }
    // Mode 1 leaves out names ending in "_", so crash events are neither counted nor deleted by
    // the trimming below.
    EventFileFilter eventFilter = new EventFileFilter(1);
    File sessionFilesDir = new File((File) fileStore.sessionsDir, sessionId);
    // mkdirs makes sure the directory exists, because listFiles returns null for a missing
    // directory.
    sessionFilesDir.mkdirs();
    List eventFiles = PathUtils.toList(sessionFilesDir.listFiles(eventFilter));
    Collections.sort(eventFiles, new androidx.compose.ui.node.a_2(7));
    int len = eventFiles.size();
    Iterator i = eventFiles.iterator();
    while (true) {
      // Deletes from the front of the sorted list until at most eventCapacity files remain. For
      // example, with 12 files and a limit of 10, the first 2 are removed. len is decremented
      // whether or not the delete succeeds.
      if (!i.hasNext() || len <= eventCapacity) break;
      File f = (File) i.next();
      PathUtils.deleteFile(f);
      --len;
    }
  }
}
