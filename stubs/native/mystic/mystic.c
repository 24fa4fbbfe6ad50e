/*
 * Stand-in for the native archive engine "mystic" (libmystic.so), which is not shipped with the
 * project. It implements the 22 native methods of com.dorvira.mystic.Archive by handing the work
 * on to libarchive. The engine keeps the Java side's protocol: a long handle per archive, odd
 * status = success (1), even status = an error code of MiscUtils.getErrorMessageRes, 3840 = abort.
 * It calls back the EventHandler given to initialize (passwords, source paths, names in the
 * archive, collisions, activity start/finish, progress) and does the extraction's disk writes and
 * the sources' reads through the FileStreamCallback that the call passes (when it passes one).
 * Strings come back from Java through Archive.setString(buf, value), buf being a slot of this
 * library. Formats libarchive cannot write or read (alz, egg) answer ST_NOT_SUPPORTED.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <archive.h>
#include <archive_entry.h>
#include <errno.h>
#include <fcntl.h>
#include <locale.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <unistd.h>
#include <utime.h>

#define ST_OK 1
#define ST_CONTINUE 1
#define ST_NO_MORE 0
#define ST_SKIP 257
#define ST_ABORT 3840
#define ST_UNKNOWN 1792
#define ST_INVALID_FILE 16777472
#define ST_FILE_NOT_FOUND 16777728
#define ST_WRITE_FAIL 16779520
#define ST_READ_FAIL 16779776
#define ST_CRC 33554432
#define ST_PASSWORD 33554688
#define ST_BAD_DATA 33555200
#define ST_NOT_SUPPORTED 33558016
#define ST_NOT_EXIST 100663552

#define ATTR_DIRECTORY 1
#define ATTR_ENCRYPTED 8
#define ATTR_REGULAR 65536

#define CHUNK 65536

typedef struct { char *s; } slot;

typedef struct {
    char *name;
    int64_t size, packed, mtime;
    int attr, crypt;
} entry;

typedef struct {
    jobject handler;        /* global ref to the EventHandler */
    char *path;             /* opened archive */
    char *encoding;         /* name encoding (hdrcharset) */
    char *password;         /* last password that worked */
    int opened, raw, solid;
    int count, cap;
    entry *entries;
    /* state of the running call */
    JNIEnv *env;
    int cur, attempt, aborted;
    char *tried[16];
    int ntried;
} mystic;

static char *tmp_dir;
static locale_t utf8_locale, c_locale;

/* ---------- JNI helpers ---------- */

static char *to_utf8(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    jmethodID gb = (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B");
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray b = (*env)->CallObjectMethod(env, s, gb, cs);
    jsize n = (*env)->GetArrayLength(env, b);
    char *r = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, b, 0, n, (jbyte *)r);
    r[n] = 0;
    (*env)->DeleteLocalRef(env, b);
    (*env)->DeleteLocalRef(env, cs);
    (*env)->DeleteLocalRef(env, sc);
    return r;
}

static jstring from_utf8(JNIEnv *env, const char *s) {
    if (s == NULL) s = "";
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, sc, "<init>", "([BLjava/lang/String;)V");
    jsize n = (jsize)strlen(s);
    jbyteArray b = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, b, 0, n, (const jbyte *)s);
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    jstring r = (*env)->NewObject(env, sc, ctor, b, cs);
    (*env)->DeleteLocalRef(env, b);
    (*env)->DeleteLocalRef(env, cs);
    (*env)->DeleteLocalRef(env, sc);
    return r;
}

static jmethodID method(JNIEnv *env, jobject o, const char *name, const char *sig) {
    if (o == NULL) return NULL;
    jclass c = (*env)->GetObjectClass(env, o);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (m == NULL) (*env)->ExceptionClear(env);
    return m;
}

/* An exception thrown by a callback is cleared and counts as the given answer. */
static int after_call(JNIEnv *env, int r, int onerror) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return onerror;
    }
    return r;
}

static int call_i(mystic *h, const char *name, const char *sig, int dflt, ...) {
    JNIEnv *env = h->env;
    jmethodID m = method(env, h->handler, name, sig);
    if (m == NULL) return dflt;
    va_list ap;
    va_start(ap, dflt);
    int r = (*env)->CallIntMethodV(env, h->handler, m, ap);
    va_end(ap);
    return after_call(env, r, ST_ABORT);
}

static void slot_clear(slot *b) { free(b->s); b->s = NULL; }

/* ---------- FileStreamCallback ---------- */

static int fs_open(JNIEnv *env, jobject cb, const char *path, const char *mode) {
    jmethodID m = method(env, cb, "open", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (m == NULL) return ST_WRITE_FAIL;
    jstring p = from_utf8(env, path), md = from_utf8(env, mode);
    int r = (*env)->CallIntMethod(env, cb, m, p, md);
    (*env)->DeleteLocalRef(env, p);
    (*env)->DeleteLocalRef(env, md);
    return after_call(env, r, ST_WRITE_FAIL);
}

static void fs_close(JNIEnv *env, jobject cb) {
    jmethodID m = method(env, cb, "close", "()V");
    if (m) (*env)->CallVoidMethod(env, cb, m);
    after_call(env, 0, 0);
}

static int fs_write(JNIEnv *env, jobject cb, jbyteArray buf, const void *data, int n) {
    jmethodID m = method(env, cb, "write", "([BI)I");
    if (m == NULL) return -1;
    (*env)->SetByteArrayRegion(env, buf, 0, n, (const jbyte *)data);
    int r = (*env)->CallIntMethod(env, cb, m, buf, n);
    return after_call(env, r, -1);
}

static int fs_read(JNIEnv *env, jobject cb, jbyteArray buf, void *data, int n) {
    jmethodID m = method(env, cb, "read", "([BI)I");
    if (m == NULL) return -1;
    int r = (*env)->CallIntMethod(env, cb, m, buf, n);
    r = after_call(env, r, -1);
    if (r > 0) (*env)->GetByteArrayRegion(env, buf, 0, r, (jbyte *)data);
    return r;
}

static jlong fs_size(JNIEnv *env, jobject cb) {
    jmethodID m = method(env, cb, "getSize", "()J");
    if (m == NULL) return -1;
    jlong r = (*env)->CallLongMethod(env, cb, m);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return -1; }
    return r;
}

static int fs_mkdir(JNIEnv *env, jobject cb, const char *path) {
    jmethodID m = method(env, cb, "mkdir", "(Ljava/lang/String;)Z");
    if (m == NULL) return 0;
    jstring p = from_utf8(env, path);
    jboolean r = (*env)->CallBooleanMethod(env, cb, m, p);
    (*env)->DeleteLocalRef(env, p);
    return after_call(env, r, 0);
}

/* Creates path and its missing parents, through the callback when there is one. */
static int make_dirs(JNIEnv *env, jobject cb, const char *path) {
    char *p = strdup(path);
    size_t n = strlen(p);
    int ok = 1;
    for (size_t i = 1; i <= n && ok; i++) {
        if (p[i] != '/' && p[i] != 0) continue;
        char c = p[i];
        p[i] = 0;
        struct stat st;
        if (stat(p, &st) != 0) ok = cb ? fs_mkdir(env, cb, p) : mkdir(p, 0777) == 0;
        else if (!S_ISDIR(st.st_mode)) ok = 0;
        p[i] = c;
    }
    free(p);
    return ok;
}

/* ---------- handle and reading ---------- */

static void clear_entries(mystic *h) {
    for (int i = 0; i < h->count; i++) free(h->entries[i].name);
    free(h->entries);
    h->entries = NULL;
    h->count = h->cap = 0;
}

static void clear_tried(mystic *h) {
    for (int i = 0; i < h->ntried; i++) free(h->tried[i]);
    h->ntried = 0;
    h->attempt = 0;
}

/* libarchive asks for a password: the handler answers through a slot. */
static const char *pass_cb(struct archive *a, void *data) {
    (void)a;
    mystic *h = data;
    if (h->aborted || h->handler == NULL || h->ntried >= 16) return NULL;
    slot b = {0};
    int r = call_i(h, "onQueryPassword", "(IIJ)I", 0, (jint)h->cur, (jint)++h->attempt, (jlong)(intptr_t)&b);
    if (r == ST_ABORT) h->aborted = 1;
    if (r != ST_CONTINUE || b.s == NULL || !*b.s) { slot_clear(&b); return NULL; }
    for (int i = 0; i < h->ntried; i++)
        if (strcmp(h->tried[i], b.s) == 0) { slot_clear(&b); return NULL; }
    h->tried[h->ntried++] = b.s;
    return b.s;
}

static struct archive *open_reader(mystic *h, const char *path, int raw) {
    struct archive *a = archive_read_new();
    archive_read_support_filter_all(a);
    /* the archive formats only: format_all would also take any text file as an mtree list */
    if (raw) archive_read_support_format_raw(a);
    else {
        archive_read_support_format_zip(a);
        archive_read_support_format_7zip(a);
        archive_read_support_format_tar(a);
        archive_read_support_format_rar(a);
        archive_read_support_format_rar5(a);
        archive_read_support_format_lha(a);
        archive_read_support_format_cab(a);
        archive_read_support_format_cpio(a);
        archive_read_support_format_iso9660(a);
        archive_read_support_format_empty(a);
    }
    /* UTF-8 is the locale's own: names are taken as read, so that one that is not UTF-8 shows as its bytes */
    if (h->encoding && *h->encoding && strcasecmp(h->encoding, "UTF-8")) {
        char opt[128];
        snprintf(opt, sizeof opt, "hdrcharset=%s", h->encoding);
        archive_read_set_options(a, opt);
    }
    archive_read_set_passphrase_callback(a, h, pass_cb);
    if (h->password) archive_read_add_passphrase(a, h->password);
    if (archive_read_open_filename(a, path, CHUNK) != ARCHIVE_OK) {
        archive_read_free(a);
        return NULL;
    }
    return a;
}

static const char *ext_of(const char *path) {
    const char *s = strrchr(path, '/');
    const char *d = strrchr(s ? s : path, '.');
    return d ? d + 1 : "";
}

/* Name of the single member of a plain compressed file (a.txt.gz -> a.txt). */
static char *raw_name(const char *path) {
    const char *s = strrchr(path, '/');
    char *n = strdup(s ? s + 1 : path);
    char *d = strrchr(n, '.');
    if (d && d != n) {
        if (!strcasecmp(d, ".tgz") || !strcasecmp(d, ".tbz") || !strcasecmp(d, ".tbz2")) strcpy(d, ".tar");
        else *d = 0;
    }
    return n;
}

/* Entry name without "./", leading '/' and the trailing '/'. */
static char *clean_name(const char *n) {
    while (n[0] == '.' && n[1] == '/') n += 2;
    while (*n == '/') n++;
    char *r = strdup(n);
    size_t l = strlen(r);
    while (l > 0 && r[l - 1] == '/') r[--l] = 0;
    return r;
}

static int status_of(mystic *h, struct archive *a) {
    if (h->aborted) return ST_ABORT;
    const char *e = archive_error_string(a);
    if (e == NULL) return ST_BAD_DATA;
    if (strcasestr(e, "passphrase") || strcasestr(e, "password") || strcasestr(e, "decrypt")) return ST_PASSWORD;
    if (strcasestr(e, "crc") || strcasestr(e, "checksum")) return ST_CRC;
    if (strcasestr(e, "not supported") || strcasestr(e, "unsupported")) return ST_NOT_SUPPORTED;
    return ST_BAD_DATA;
}

static int unsupported_ext(const char *path) {
    const char *x = ext_of(path);
    return !strcasecmp(x, "alz") || !strcasecmp(x, "egg");
}

static int list_archive(mystic *h, const char *path, int raw) {
    struct archive *a = open_reader(h, path, raw);
    if (a == NULL) return -1;
    struct archive_entry *e;
    int r;
    h->cur = 0;
    while ((r = archive_read_next_header(a, &e)) == ARCHIVE_OK || r == ARCHIVE_WARN) {
        if (raw && archive_filter_count(a) <= 1) { archive_read_free(a); clear_entries(h); return -1; }
        if (h->count == h->cap) {
            h->cap = h->cap ? h->cap * 2 : 64;
            h->entries = realloc(h->entries, h->cap * sizeof(entry));
        }
        entry *en = &h->entries[h->count++];
        memset(en, 0, sizeof *en);
        const char *nm = archive_entry_pathname(e);
        /* NULL: the name does not decode in the encoding set (read again below) */
        en->name = raw ? raw_name(path) : nm ? clean_name(nm) : NULL;
        int dir = archive_entry_filetype(e) == AE_IFDIR || (nm && *nm && nm[strlen(nm) - 1] == '/');
        en->size = archive_entry_size_is_set(e) ? archive_entry_size(e) : 0;
        en->packed = en->size;
        en->mtime = archive_entry_mtime(e);
        en->crypt = archive_entry_is_encrypted(e) ? 1 : 0;
        en->attr = (dir ? ATTR_DIRECTORY : ATTR_REGULAR) | (en->crypt ? ATTR_ENCRYPTED : 0);
        h->cur++;
    }
    int fmt = archive_format(a) & ARCHIVE_FORMAT_BASE_MASK;
    h->solid = fmt == ARCHIVE_FORMAT_7ZIP || fmt == ARCHIVE_FORMAT_TAR || archive_filter_count(a) > 1;
    int st = r == ARCHIVE_EOF ? ST_OK : h->count == 0 && !h->aborted && status_of(h, a) == ST_BAD_DATA ? -1 : status_of(h, a);
    archive_read_free(a);
    /* a name that does not decode in the encoding set is read again without it: it shows as the bytes read, as with UTF-8 */
    struct archive *b = NULL;
    char *enc = h->encoding;
    h->encoding = NULL;
    for (int i = 0, k = 0, tried = 0; i < h->count && st == ST_OK; i++) {
        if (h->entries[i].name) continue;
        if (!tried++) b = open_reader(h, path, 0);
        for (; b && k <= i && ((r = archive_read_next_header(b, &e)) == ARCHIVE_OK || r == ARCHIVE_WARN); k++) {}
        const char *nm = b && k > i ? archive_entry_pathname(e) : NULL;
        h->entries[i].name = clean_name(nm ? nm : "");
        if (nm && *nm && nm[strlen(nm) - 1] == '/') h->entries[i].attr = (h->entries[i].attr & ~ATTR_REGULAR) | ATTR_DIRECTORY;
    }
    h->encoding = enc;
    if (b) archive_read_free(b);
    if (st != ST_OK) clear_entries(h);
    return st;
}

/* ---------- natives: lifecycle and reading ---------- */

#define BEGIN locale_t old_loc = utf8_locale ? uselocale(utf8_locale) : (locale_t)0
#define END if (utf8_locale) uselocale(old_loc)
#define H ((mystic *)(intptr_t)handle)

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_initializeEnv(JNIEnv *env, jclass c, jstring tmp, jstring lib) {
    (void)c; (void)lib;
    if (utf8_locale == 0) utf8_locale = newlocale(LC_ALL_MASK, "C.UTF-8", (locale_t)0);
    free(tmp_dir);
    tmp_dir = to_utf8(env, tmp);
    if (tmp_dir) make_dirs(env, NULL, tmp_dir);
    return ST_OK;
}

JNIEXPORT jlong JNICALL Java_com_dorvira_mystic_Archive_createArchive(JNIEnv *env, jclass c) {
    (void)env; (void)c;
    if (utf8_locale == 0) utf8_locale = newlocale(LC_ALL_MASK, "C.UTF-8", (locale_t)0);
    if (c_locale == 0) c_locale = newlocale(LC_ALL_MASK, "C", (locale_t)0);
    return (jlong)(intptr_t)calloc(1, sizeof(mystic));
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_initialize(JNIEnv *env, jclass c, jlong handle, jobject handler) {
    (void)c;
    if (!handle) return ST_UNKNOWN;
    if (H->handler) (*env)->DeleteGlobalRef(env, H->handler);
    H->handler = handler ? (*env)->NewGlobalRef(env, handler) : NULL;
    return ST_OK;
}

JNIEXPORT void JNICALL Java_com_dorvira_mystic_Archive_setEncoding(JNIEnv *env, jclass c, jlong handle, jstring enc) {
    (void)c;
    if (!handle) return;
    free(H->encoding);
    H->encoding = to_utf8(env, enc);
}

JNIEXPORT void JNICALL Java_com_dorvira_mystic_Archive_setString(JNIEnv *env, jclass c, jlong buf, jstring value) {
    (void)c;
    if (!buf) return;
    slot *b = (slot *)(intptr_t)buf;
    free(b->s);
    b->s = to_utf8(env, value);
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_close(JNIEnv *env, jclass c, jlong handle) {
    (void)env; (void)c;
    if (!handle) return ST_UNKNOWN;
    clear_entries(H);
    free(H->path);
    H->path = NULL;
    free(H->password);
    H->password = NULL;
    H->opened = 0;
    return ST_OK;
}

JNIEXPORT void JNICALL Java_com_dorvira_mystic_Archive_finalize(JNIEnv *env, jclass c, jlong handle) {
    if (!handle) return;
    Java_com_dorvira_mystic_Archive_close(env, c, handle);
    if (H->handler) (*env)->DeleteGlobalRef(env, H->handler);
    H->handler = NULL;
    free(H->encoding);
    H->encoding = NULL;
}

JNIEXPORT void JNICALL Java_com_dorvira_mystic_Archive_freeArchive(JNIEnv *env, jclass c, jlong handle) {
    (void)env; (void)c;
    free(H);
}

JNIEXPORT jboolean JNICALL Java_com_dorvira_mystic_Archive_isOpened(JNIEnv *env, jclass c, jlong handle) {
    (void)env; (void)c;
    return handle && H->opened;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_open(JNIEnv *env, jclass c, jlong handle, jstring jpath, jboolean readOnly) {
    (void)readOnly;
    if (!handle) return ST_UNKNOWN;
    Java_com_dorvira_mystic_Archive_close(env, c, handle);
    char *path = to_utf8(env, jpath);
    struct stat st;
    if (path == NULL || stat(path, &st) != 0) { free(path); return ST_NOT_EXIST; }
    if (unsupported_ext(path)) { free(path); return ST_NOT_SUPPORTED; }
    BEGIN;
    mystic *h = H;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    int r = list_archive(h, path, 0);
    if (r == -1) { h->raw = 1; r = list_archive(h, path, 1); } else h->raw = 0;
    if (r == -1) r = ST_INVALID_FILE;
    if (r == ST_OK) {
        h->opened = 1;
        h->path = path;
        if (h->ntried) h->password = strdup(h->tried[h->ntried - 1]);
    } else free(path);
    clear_tried(h);
    END;
    return r;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_getFileCount(JNIEnv *env, jclass c, jlong handle) {
    (void)env; (void)c;
    return handle && H->opened ? H->count : 0;
}

static void set_field(JNIEnv *env, jobject o, const char *name, const char *sig, ...) {
    jmethodID m = method(env, o, name, sig);
    if (m == NULL) return;
    va_list ap;
    va_start(ap, sig);
    (*env)->CallVoidMethodV(env, o, m, ap);
    va_end(ap);
    after_call(env, 0, 0);
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_getFileInfo(JNIEnv *env, jclass c, jlong handle, jint i, jobject info) {
    (void)c;
    if (!handle || !H->opened) return ST_UNKNOWN;
    if (i < 0 || i >= H->count || info == NULL) return ST_UNKNOWN;
    entry *e = &H->entries[i];
    jstring n = from_utf8(env, e->name);
    set_field(env, info, "setFileName", "(Ljava/lang/String;)V", n);
    (*env)->DeleteLocalRef(env, n);
    set_field(env, info, "setPackedSize", "(J)V", (jlong)e->packed);
    set_field(env, info, "setUnpackedSize", "(J)V", (jlong)e->size);
    set_field(env, info, "setAttributes", "(I)V", (jint)e->attr);
    set_field(env, info, "setModificationTime", "(J)V", (jlong)e->mtime);
    set_field(env, info, "setCryptMethod", "(I)V", (jint)e->crypt);
    return ST_OK;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_getArchiveInfo(JNIEnv *env, jclass c, jlong handle, jobject info) {
    (void)c;
    if (!handle || !H->opened || info == NULL) return ST_UNKNOWN;
    set_field(env, info, "setFileCount", "(I)V", (jint)H->count);
    set_field(env, info, "setSolid", "(Z)V", (jboolean)H->solid);
    set_field(env, info, "setSpanned", "(Z)V", (jboolean)0);
    return ST_OK;
}

JNIEXPORT jboolean JNICALL Java_com_dorvira_mystic_Archive_fileNameExists(JNIEnv *env, jclass c, jlong handle, jstring jname) {
    (void)c;
    if (!handle || !H->opened) return 0;
    char *raw = to_utf8(env, jname);
    if (raw == NULL) return 0;
    char *n = clean_name(raw);
    int found = 0;
    for (int i = 0; i < H->count && !found; i++) found = strcmp(H->entries[i].name, n) == 0;
    free(n);
    free(raw);
    return found;
}

/* ---------- extraction ---------- */

static int progress(mystic *h, int idx, int64_t total, int64_t done) {
    int r = call_i(h, "onNotifyProgress", "(IIJJZ)I", 1, (jint)idx, (jint)0, (jlong)total, (jlong)done, (jboolean)0);
    if (r == ST_ABORT) return r;
    return call_i(h, "onNotifyProgress", "(IIJJZ)I", 1, (jint)idx, (jint)1, (jlong)total, (jlong)done, (jboolean)0);
}

/* Drops the first `strip` components of name; NULL when nothing remains or it leaves the target. */
static const char *strip_name(const char *name, int strip) {
    const char *p = name;
    for (int k = 0; k < strip && p; k++) {
        p = strchr(p, '/');
        if (p) p++;
    }
    if (p == NULL || !*p) return NULL;
    if (!strcmp(p, "..") || !strncmp(p, "../", 3) || strstr(p, "/../") ||
        (strlen(p) >= 3 && !strcmp(p + strlen(p) - 3, "/..")))
        return NULL;
    return p;
}

static int write_entry_data(mystic *h, struct archive *a, jobject cb, jbyteArray jbuf, FILE *f,
                            char *buf, int idx, int64_t total, int64_t *done) {
    JNIEnv *env = h->env;
    for (;;) {
        la_ssize_t n = archive_read_data(a, buf, CHUNK);
        if (n == 0) return ST_OK;
        if (n < 0) return status_of(h, a);
        if (cb ? fs_write(env, cb, jbuf, buf, (int)n) != n : fwrite(buf, 1, n, f) != (size_t)n) return ST_WRITE_FAIL;
        *done += n;
        if (progress(h, idx, total, *done) == ST_ABORT) { h->aborted = 1; return ST_ABORT; }
    }
}

static int do_extract(JNIEnv *env, mystic *h, jstring jtarget, jintArray jidx, jintArray jmodes, jobject cb) {
    if (!h || !h->opened) return ST_UNKNOWN;
    char *target = to_utf8(env, jtarget);
    if (target == NULL) return ST_UNKNOWN;
    int n = h->count;
    int *strip = malloc((n ? n : 1) * sizeof(int)); /* -1: not selected */
    int nsel = 0;
    int64_t total = 0, done = 0;
    for (int i = 0; i < n; i++) strip[i] = jidx ? -1 : 0;
    if (jidx) {
        jsize ni = (*env)->GetArrayLength(env, jidx);
        jsize nm = jmodes ? (*env)->GetArrayLength(env, jmodes) : 0;
        jint *ix = (*env)->GetIntArrayElements(env, jidx, NULL);
        jint *md = jmodes ? (*env)->GetIntArrayElements(env, jmodes, NULL) : NULL;
        for (jsize k = 0; k < ni; k++)
            if (ix[k] >= 0 && ix[k] < n) strip[ix[k]] = k < nm ? md[k] : 0;
        (*env)->ReleaseIntArrayElements(env, jidx, ix, JNI_ABORT);
        if (md) (*env)->ReleaseIntArrayElements(env, jmodes, md, JNI_ABORT);
    }
    for (int i = 0; i < n; i++) if (strip[i] >= 0) { nsel++; total += h->entries[i].size; }
    BEGIN;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    int result = ST_OK, failed = ST_OK, written = 0;
    struct archive *a = open_reader(h, h->path, h->raw);
    if (a == NULL) result = ST_INVALID_FILE;
    char *buf = malloc(CHUNK);
    jbyteArray jbuf = cb ? (*env)->NewByteArray(env, CHUNK) : NULL;
    struct archive_entry *e;
    make_dirs(env, cb, target);
    for (int i = 0; a && i < n && !h->aborted; i++) {
        int r = archive_read_next_header(a, &e);
        if (r != ARCHIVE_OK && r != ARCHIVE_WARN) { result = status_of(h, a); break; }
        if (strip[i] < 0) continue;
        h->cur = i;
        h->attempt = 0;
        int st = call_i(h, "onNotifyActivityStart", "(IIZ)I", 1, (jint)i, (jint)nsel, (jboolean)0);
        if (st == ST_ABORT) { h->aborted = 1; break; }
        const char *rel = strip_name(h->entries[i].name, strip[i]);
        if (rel == NULL) {
            call_i(h, "onNotifyActivityFinish", "(IIIZ)I", 1, (jint)i, (jint)nsel, (jint)ST_SKIP, (jboolean)0);
            continue;
        }
        char *out = malloc(strlen(target) + strlen(rel) + 2);
        sprintf(out, "%s%s%s", target, target[strlen(target) - 1] == '/' ? "" : "/", rel);
        if (h->entries[i].attr & ATTR_DIRECTORY) {
            st = make_dirs(env, cb, out) ? ST_OK : ST_WRITE_FAIL;
        } else {
            char *dir = strdup(out);
            *strrchr(dir, '/') = 0;
            st = make_dirs(env, cb, dir) ? ST_OK : ST_WRITE_FAIL;
            free(dir);
            struct stat sb;
            if (st == ST_OK && stat(out, &sb) == 0) {
                slot b = {0};
                jstring jo = from_utf8(env, out);
                st = call_i(h, "onFileNameCollision", "(Ljava/lang/String;J)I", 1, jo, (jlong)(intptr_t)&b);
                (*env)->DeleteLocalRef(env, jo);
                if (st == ST_CONTINUE && b.s && *b.s) { free(out); out = b.s; b.s = NULL; }
                slot_clear(&b);
                if (st == ST_ABORT) h->aborted = 1;
                else if (st != ST_SKIP) st = ST_OK;
            }
            if (st == ST_OK) {
                FILE *f = NULL;
                if (cb) { int o = fs_open(env, cb, out, "w"); if (o != ST_OK) st = o; }
                else if ((f = fopen(out, "wb")) == NULL) st = ST_WRITE_FAIL;
                if (st == ST_OK) {
                    st = write_entry_data(h, a, cb, jbuf, f, buf, i, total, &done);
                    if (cb) fs_close(env, cb); else fclose(f);
                    if (st != ST_OK) unlink(out);
                    else {
                        struct utimbuf ut = { (time_t)h->entries[i].mtime, (time_t)h->entries[i].mtime };
                        utime(out, &ut);
                    }
                }
            }
        }
        free(out);
        if (st == ST_OK && h->ntried) { free(h->password); h->password = strdup(h->tried[h->ntried - 1]); }
        if (st == ST_OK) written++;
        else if (st != ST_SKIP && st != ST_ABORT && failed == ST_OK) failed = st;
        if (call_i(h, "onNotifyActivityFinish", "(IIIZ)I", 1, (jint)i, (jint)nsel, (jint)st, (jboolean)0) == ST_ABORT || st == ST_ABORT) h->aborted = 1;
        clear_tried(h);
    }
    /* an entry's own error is told by onNotifyActivityFinish; the call fails on it only when nothing was written */
    if (result == ST_OK && !written) result = failed;
    if (h->aborted) result = ST_ABORT;
    if (a) archive_read_free(a);
    if (jbuf) (*env)->DeleteLocalRef(env, jbuf);
    free(buf);
    free(strip);
    free(target);
    clear_tried(h);
    END;
    return result;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_extractEx(JNIEnv *env, jclass c, jlong handle, jstring target, jintArray idx, jintArray modes, jobject cb) {
    (void)c;
    return do_extract(env, H, target, idx, modes, cb);
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_extractAllEx(JNIEnv *env, jclass c, jlong handle, jstring target, jobject cb) {
    (void)c;
    return do_extract(env, H, target, NULL, NULL, cb);
}

/* ---------- writing ---------- */

typedef struct {
    char *src;   /* source file, NULL for an entry copied from the opened archive */
    char *name;  /* name in the archive */
    int skip;
} item;

/* 1 zip, 2 alz, 3 egg (the app's compress types); others follow the source archive's format. */
static struct archive *open_writer(mystic *h, const char *path, int format, int filter, int level, const char *pass) {
    struct archive *w = archive_write_new();
    char opt[160];
    if (format == ARCHIVE_FORMAT_ZIP) {
        archive_write_set_format_zip(w);
        /* with no encoding (a delete) names go as they are read: the locale's UTF-8, flagged where not ASCII */
        if (h->encoding && *h->encoding) {
            snprintf(opt, sizeof opt, "zip:hdrcharset=%s", h->encoding);
            archive_write_set_options(w, opt);
        }
        if (level == 0) archive_write_set_options(w, "zip:compression=store");
        else if (level > 0) {
            static const int map[] = {0, 1, 3, 6, 9};
            snprintf(opt, sizeof opt, "zip:compression-level=%d", map[level > 4 ? 4 : level]);
            archive_write_set_options(w, opt);
        }
        if (pass && *pass) {
            archive_write_set_options(w, "zip:encryption=zipcrypt");
            archive_write_set_passphrase(w, pass);
        }
    } else if (format == ARCHIVE_FORMAT_7ZIP) {
        archive_write_set_format_7zip(w);
    } else {
        archive_write_set_format_pax_restricted(w);
        if (filter != ARCHIVE_FILTER_NONE && archive_write_add_filter(w, filter) != ARCHIVE_OK) {
            archive_write_free(w);
            return NULL;
        }
    }
    if (archive_write_open_filename(w, path) != ARCHIVE_OK) { archive_write_free(w); return NULL; }
    return w;
}

/* Copies a source file into the archive (read through the callback when there is one). */
static int write_file(mystic *h, struct archive *w, jobject cb, jbyteArray jbuf, char *buf, const char *src,
                      const char *name, int idx, int64_t total, int64_t *done) {
    JNIEnv *env = h->env;
    struct stat st;
    if (stat(src, &st) != 0) return ST_FILE_NOT_FOUND;
    struct archive_entry *e = archive_entry_new();
    int dir = S_ISDIR(st.st_mode);
    archive_entry_set_pathname(e, name);
    archive_entry_set_filetype(e, dir ? AE_IFDIR : AE_IFREG);
    archive_entry_set_perm(e, dir ? 0755 : 0644);
    archive_entry_set_size(e, dir ? 0 : st.st_size);
    archive_entry_set_mtime(e, st.st_mtime, 0);
    int r = ST_OK;
    if (archive_write_header(w, e) != ARCHIVE_OK) r = ST_WRITE_FAIL;
    archive_entry_free(e);
    if (r != ST_OK || dir) return r;
    FILE *f = NULL;
    if (cb) { if (fs_open(env, cb, src, "r") != ST_OK) return ST_READ_FAIL; }
    else if ((f = fopen(src, "rb")) == NULL) return ST_READ_FAIL;
    int64_t left = cb ? fs_size(env, cb) : st.st_size;
    if (left < 0) left = st.st_size;
    while (left > 0 && r == ST_OK) {
        int want = left > CHUNK ? CHUNK : (int)left;
        int n = cb ? fs_read(env, cb, jbuf, buf, want) : (int)fread(buf, 1, want, f);
        if (n <= 0) { r = ST_READ_FAIL; break; }
        if (archive_write_data(w, buf, n) != n) { r = ST_WRITE_FAIL; break; }
        left -= n;
        *done += n;
        if (progress(h, idx, total, *done) == ST_ABORT) { h->aborted = 1; r = ST_ABORT; }
    }
    if (cb) fs_close(env, cb); else fclose(f);
    return r;
}

/* Asks the handler for the items to write: source paths (when sources) and names. */
static int query_items(mystic *h, item **out, int *nout, int sources, const char *basePath) {
    int n = 0, cap = 0;
    item *it = NULL;
    for (int i = 0;; i++) {
        slot b = {0}, nb = {0};
        int r = ST_CONTINUE;
        if (sources) {
            r = call_i(h, "onQueryFileName", "(IJJ)I", 0, (jint)i, (jlong)(intptr_t)&b, (jlong)0);
            if (r == ST_CONTINUE && (b.s == NULL || !*b.s)) r = ST_NO_MORE;
        }
        if (r == ST_CONTINUE) r = call_i(h, "onQueryNameInArchive", "(IJ)I", sources ? 1 : 0, (jint)i, (jlong)(intptr_t)&nb);
        if (r == ST_ABORT) { h->aborted = 1; slot_clear(&b); slot_clear(&nb); break; }
        if (r == ST_NO_MORE || (!sources && r != ST_CONTINUE)) { slot_clear(&b); slot_clear(&nb); break; }
        if (n == cap) { cap = cap ? cap * 2 : 32; it = realloc(it, cap * sizeof(item)); }
        it[n].src = b.s;
        it[n].skip = r == ST_SKIP;
        if (nb.s && *nb.s) it[n].name = clean_name(nb.s);
        else if (sources) {
            size_t bl = basePath ? strlen(basePath) : 0;
            const char *s = b.s;
            if (bl && !strncmp(s, basePath, bl)) s += bl;
            else if (strrchr(s, '/')) s = strrchr(s, '/') + 1;
            it[n].name = clean_name(s);
        } else it[n].name = strdup("");
        slot_clear(&nb);
        n++;
    }
    *out = it;
    *nout = n;
    return h->aborted ? ST_ABORT : ST_OK;
}

static void free_items(item *it, int n) {
    for (int i = 0; i < n; i++) { free(it[i].src); free(it[i].name); }
    free(it);
}

/*
 * Writes a new archive at out: the opened archive's entries (those with keep[i], renamed where
 * newname[i] is set), then the source items. A name that is already in the archive asks
 * onNameInArchiveCollision: skip, abort, a new name, or replace the old entry.
 */
static int rewrite(JNIEnv *env, mystic *h, const char *out, int *keep, char **newname,
                   item *it, int nit, jobject cb, int format, int level, const char *pass) {
    int result = ST_OK;
    struct archive *a = NULL;
    int filter = ARCHIVE_FILTER_NONE;
    if (h->opened) {
        if (h->raw) return ST_NOT_SUPPORTED;
        a = open_reader(h, h->path, 0);
        if (a == NULL) return ST_INVALID_FILE;
    }
    struct archive_entry *e = NULL;
    int first = a ? archive_read_next_header(a, &e) : ARCHIVE_EOF;
    if (a) {
        int f = archive_format(a) & ARCHIVE_FORMAT_BASE_MASK;
        filter = archive_filter_code(a, 0);
        if (first == ARCHIVE_EOF) f = !strcasecmp(ext_of(h->path), "7z") ? ARCHIVE_FORMAT_7ZIP : ARCHIVE_FORMAT_ZIP;
        if (f != ARCHIVE_FORMAT_ZIP && f != ARCHIVE_FORMAT_7ZIP && f != ARCHIVE_FORMAT_TAR) { archive_read_free(a); return ST_NOT_SUPPORTED; }
        format = f;
    }
    /* collisions of new names with kept entries and with each other */
    for (int k = 0; k < nit && !h->aborted; k++) {
        if (it[k].skip) continue;
        for (int pass2 = 0; pass2 < 2; pass2++) {
            int clash = -1, earlier = 0;
            for (int i = 0; i < h->count && h->opened; i++) {
                const char *nm = newname && newname[i] ? newname[i] : h->entries[i].name;
                if (keep[i] && !strcmp(nm, it[k].name)) clash = i;
            }
            for (int j = 0; j < k; j++) if (!it[j].skip && !strcmp(it[j].name, it[k].name)) earlier = 1;
            if (clash < 0 && !earlier) break;
            slot b = {0};
            jstring jn = from_utf8(env, it[k].name);
            int r = call_i(h, "onNameInArchiveCollision", "(Ljava/lang/String;J)I", 1, jn, (jlong)(intptr_t)&b);
            (*env)->DeleteLocalRef(env, jn);
            if (r == ST_ABORT) h->aborted = 1;
            else if (r == ST_SKIP) it[k].skip = 1;
            else if (b.s && *b.s) { free(it[k].name); it[k].name = clean_name(b.s); slot_clear(&b); continue; }
            else if (clash >= 0) keep[clash] = 0;
            else it[k].skip = 1;
            slot_clear(&b);
            break;
        }
    }
    int64_t total = 0, done = 0;
    int ntot = 0;
    for (int i = 0; i < h->count && h->opened; i++) if (keep[i]) { total += h->entries[i].size; ntot++; }
    struct stat sst;
    for (int k = 0; k < nit; k++) if (!it[k].skip) { ntot++; if (it[k].src && stat(it[k].src, &sst) == 0 && S_ISREG(sst.st_mode)) total += sst.st_size; }
    struct archive *w = h->aborted ? NULL : open_writer(h, out, format, filter, level, pass);
    if (w == NULL && !h->aborted) result = ST_WRITE_FAIL;
    char *buf = malloc(CHUNK);
    jbyteArray jbuf = cb ? (*env)->NewByteArray(env, CHUNK) : NULL;
    for (int i = 0; w && a && i < h->count && !h->aborted && result == ST_OK; i++) {
        int r = i == 0 ? first : archive_read_next_header(a, &e);
        if (r != ARCHIVE_OK && r != ARCHIVE_WARN) { result = status_of(h, a); break; }
        if (!keep[i]) continue;
        h->cur = i;
        h->attempt = 0;
        if (newname && newname[i]) {
            const char *old = archive_entry_pathname(e);
            int slash = old && *old && old[strlen(old) - 1] == '/';
            char *nn = malloc(strlen(newname[i]) + 2);
            sprintf(nn, "%s%s", newname[i], slash ? "/" : "");
            archive_entry_set_pathname(e, nn);
            free(nn);
        }
        /* a kept name that is not UTF-8 keeps its bytes unflagged: its header is written under the C locale */
        const char *nm = archive_entry_pathname(e);
        locale_t loc = nm && c_locale && mbstowcs(NULL, nm, 0) == (size_t)-1 ? uselocale(c_locale) : (locale_t)0;
        r = archive_write_header(w, e);
        if (loc) uselocale(loc);
        if (r != ARCHIVE_OK) { result = ST_WRITE_FAIL; break; }
        for (;;) {
            la_ssize_t n = archive_read_data(a, buf, CHUNK);
            if (n == 0) break;
            if (n < 0) { result = status_of(h, a); break; }
            if (archive_write_data(w, buf, n) != n) { result = ST_WRITE_FAIL; break; }
            done += n;
            if (progress(h, i, total, done) == ST_ABORT) { h->aborted = 1; break; }
        }
        if (result == ST_OK && h->ntried) { free(h->password); h->password = strdup(h->tried[h->ntried - 1]); }
        clear_tried(h);
    }
    for (int k = 0; w && k < nit && !h->aborted && result == ST_OK; k++) {
        if (it[k].skip || it[k].src == NULL) continue;
        if (call_i(h, "onNotifyActivityStart", "(IIZ)I", 1, (jint)k, (jint)ntot, (jboolean)0) == ST_ABORT) { h->aborted = 1; break; }
        int st = write_file(h, w, cb, jbuf, buf, it[k].src, it[k].name, k, total, &done);
        if (call_i(h, "onNotifyActivityFinish", "(IIIZ)I", 1, (jint)k, (jint)ntot, (jint)st, (jboolean)0) == ST_ABORT || st == ST_ABORT) h->aborted = 1;
        if (st != ST_OK && st != ST_ABORT) result = st;
    }
    if (w) { if (archive_write_close(w) != ARCHIVE_OK && result == ST_OK) result = ST_WRITE_FAIL; archive_write_free(w); }
    if (a) archive_read_free(a);
    if (jbuf) (*env)->DeleteLocalRef(env, jbuf);
    free(buf);
    if (h->aborted) result = ST_ABORT;
    if (result != ST_OK) unlink(out);
    return result;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_createEx(JNIEnv *env, jclass c, jlong handle, jstring jpath, jstring jbase,
                                                             jint format, jint level, jint flags, jint option, jobject cb, jboolean append) {
    (void)c; (void)flags; (void)append;
    if (!handle) return ST_UNKNOWN;
    if (format != 1) return ST_NOT_SUPPORTED; /* alz and egg cannot be written */
    mystic *h = H;
    BEGIN;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    char *path = to_utf8(env, jpath), *base = to_utf8(env, jbase);
    char *pass = NULL;
    int result = ST_OK;
    if (option) {
        slot b = {0};
        int r = call_i(h, "onQueryPassword", "(IIJ)I", 1, (jint)0, (jint)1, (jlong)(intptr_t)&b);
        if (r == ST_ABORT) result = ST_ABORT;
        pass = b.s;
    }
    item *it = NULL;
    int nit = 0;
    if (result == ST_OK) result = query_items(h, &it, &nit, 1, base);
    if (result == ST_OK) {
        int opened = h->opened;
        h->opened = 0; /* a new archive: nothing copied */
        result = rewrite(env, h, path, NULL, NULL, it, nit, cb, ARCHIVE_FORMAT_ZIP, level, pass);
        h->opened = opened;
    }
    free_items(it, nit);
    free(pass);
    free(path);
    free(base);
    clear_tried(h);
    END;
    return result;
}

static int *keep_all(mystic *h) {
    int *keep = malloc((h->count ? h->count : 1) * sizeof(int));
    for (int i = 0; i < h->count; i++) keep[i] = 1;
    return keep;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_addEx(JNIEnv *env, jclass c, jlong handle, jstring jpath, jint mode, jint flags, jint index, jobject cb) {
    (void)c; (void)mode; (void)flags; (void)index;
    if (!handle || !H->opened) return ST_UNKNOWN;
    mystic *h = H;
    BEGIN;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    char *path = to_utf8(env, jpath);
    item *it = NULL;
    int nit = 0;
    int result = query_items(h, &it, &nit, 1, NULL);
    int *keep = keep_all(h);
    if (result == ST_OK) result = rewrite(env, h, path, keep, NULL, it, nit, cb, 0, -1, NULL);
    free(keep);
    free_items(it, nit);
    free(path);
    clear_tried(h);
    END;
    return result;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_deleteEx(JNIEnv *env, jclass c, jlong handle, jstring jpath, jintArray jidx, jobject cb) {
    (void)c;
    if (!handle || !H->opened) return ST_UNKNOWN;
    mystic *h = H;
    BEGIN;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    char *path = to_utf8(env, jpath);
    int *keep = keep_all(h);
    if (jidx) {
        jsize ni = (*env)->GetArrayLength(env, jidx);
        jint *ix = (*env)->GetIntArrayElements(env, jidx, NULL);
        for (jsize k = 0; k < ni; k++) if (ix[k] >= 0 && ix[k] < h->count) keep[ix[k]] = 0;
        (*env)->ReleaseIntArrayElements(env, jidx, ix, JNI_ABORT);
    }
    int result = rewrite(env, h, path, keep, NULL, NULL, 0, cb, 0, -1, NULL);
    free(keep);
    free(path);
    clear_tried(h);
    END;
    return result;
}

JNIEXPORT jint JNICALL Java_com_dorvira_mystic_Archive_renameEx(JNIEnv *env, jclass c, jlong handle, jstring jpath, jintArray jidx, jobject cb) {
    (void)c;
    if (!handle || !H->opened) return ST_UNKNOWN;
    mystic *h = H;
    BEGIN;
    h->env = env;
    h->aborted = 0;
    clear_tried(h);
    char *path = to_utf8(env, jpath);
    int *keep = keep_all(h);
    char **newname = calloc(h->count ? h->count : 1, sizeof(char *));
    int result = ST_OK;
    if (jidx) {
        jsize ni = (*env)->GetArrayLength(env, jidx);
        jint *ix = (*env)->GetIntArrayElements(env, jidx, NULL);
        for (jsize k = 0; k < ni && result == ST_OK; k++) {
            slot b = {0};
            int r = call_i(h, "onQueryNameInArchive", "(IJ)I", 0, (jint)k, (jlong)(intptr_t)&b);
            if (r == ST_ABORT) result = ST_ABORT;
            else if (r == ST_CONTINUE && b.s && *b.s && ix[k] >= 0 && ix[k] < h->count) {
                free(newname[ix[k]]);
                newname[ix[k]] = clean_name(b.s);
            }
            slot_clear(&b);
        }
        (*env)->ReleaseIntArrayElements(env, jidx, ix, JNI_ABORT);
    }
    /* a new name that another entry holds asks onNameInArchiveCollision: skip, abort, a new name, or replace that entry */
    for (int i = 0; i < h->count && result == ST_OK; i++) {
        for (int j = 0; newname[i] && j < h->count && result == ST_OK; j++) {
            if (j == i || !keep[j] || strcmp(newname[j] ? newname[j] : h->entries[j].name, newname[i])) continue;
            slot b = {0};
            jstring jn = from_utf8(env, newname[i]);
            int r = call_i(h, "onNameInArchiveCollision", "(Ljava/lang/String;J)I", 1, jn, (jlong)(intptr_t)&b);
            (*env)->DeleteLocalRef(env, jn);
            if (r == ST_ABORT) result = ST_ABORT;
            else if (r == ST_SKIP) { free(newname[i]); newname[i] = NULL; }
            else if (b.s && *b.s) { free(newname[i]); newname[i] = clean_name(b.s); j = -1; }
            else keep[j] = 0;
            slot_clear(&b);
        }
    }
    if (result == ST_OK) result = rewrite(env, h, path, keep, newname, NULL, 0, cb, 0, -1, NULL);
    for (int i = 0; i < h->count; i++) free(newname[i]);
    free(newname);
    free(keep);
    free(path);
    clear_tried(h);
    END;
    return result;
}
