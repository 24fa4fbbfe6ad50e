/*
 * Packs many unrelated no-argument computations into one class: each instance holds a payload and
 * an integer kind, and invoke switches on kind, casts payload to the type that branch expects and
 * returns that branch's value. Branches cover scope computation, renderer option copying, session
 * teardown, override grouping, annotation argument mapping and input method lookups, and the
 * default branch builds classpath roots from directories and jar files. LazyScopeHolder, for
 * instance, passes itself with kind 0 into a storage.LazyValue. A payload whose type does not
 * match its kind fails with ClassCastException, and every throwable is rethrown as is through
 * sneakyThrow.
 */
package app.descriptor.scope;

import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.ads.q1_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SwitchLambda extends jvm.Lambda implements functions.Presenter {
    /**
     * Selects the branch of invoke; values 0 to 18 have their own case, and any other value runs
     * the classpath scan.
     */
    public final int kind;
    /**
     * Input for the selected branch; its required runtime type depends on kind, and a mismatch
     * surfaces as ClassCastException inside invoke.
     */
    public final Object payload;

    public SwitchLambda(Object obj, int i) {
        super(0);
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    LazyScopeHolder holder = (LazyScopeHolder) this.payload;
                    // Applies the holder's stored function to refinement.NoArgs.DEFAULT and casts
                    // the result to ScopeValue; the holder must have been given a Function1, or
                    // the cast fails.
                    return (scopes.ScopeValue) ((functions.Function1) holder.scopeComputation).invoke(refinement.NoArgs.DEFAULT);
                }
                case 1: {
                    renderer.RendererOptions options = ((renderer.FieldsHolder) this.payload).options;
                    renderer.RendererOptions copy = new renderer.RendererOptions();
                    // Builds the copy by walking every declared field of RendererOptions through
                    // reflection, so any instance field added to that class is covered without
                    // changes here.
                    Field[] declaredFields = renderer.RendererOptions.class.getDeclaredFields();
                    for (Field field : declaredFields) {
                        // static fields are not copied
                        if ((field.getModifiers() & 8) == 0) {
                            // setAccessible lets private fields be read and written; without it
                            // field.get and field.set would throw IllegalAccessException.
                            field.setAccessible(true);
                            Object value = field.get(options);
                            // Only fields holding an OptionProperty are replaced; other instance
                            // fields of copy keep what its no-argument constructor gave them.
                            renderer.OptionProperty property = value instanceof renderer.OptionProperty ? (renderer.OptionProperty) value : null;
                            if (property != null) {
                                String name = field.getName();
                                text.StringsKt.startsWith(name, "is", false);
                                reflect.KClass kClass = jvm.Reflection.factory.getKClass(renderer.RendererOptions.class);
                                field.getName();
                                String getterName = field.getName();
                                if (getterName.length() > 0) {
                                    getterName = Character.toUpperCase(getterName.charAt(0)) + getterName.substring(1);
                                }
                                "get".concat(getterName);
                                ((jvm.ClassReference) kClass).getJClass();
                                // Each option gets a new OptionProperty built from the source
                                // property's current value and tied to copy, so copy keeps the
                                // changed settings and shares no property objects with options.
                                field.set(copy, new renderer.OptionProperty(property.getValue(options,
                                        new jvm.PropertyReference1Impl(kClass, field.getName(), "get".concat(getterName))), copy));
                            }
                        }
                    }
                    // Unions the copy's excluded annotations with the two StandardNames
                    // annotations, then writes the union back through the option's setter, which
                    // takes the property metadata as its second argument.
                    LinkedHashSet excluded = collections.Sets.plus(copy.getExcludedAnnotations(),
                            base.Collections.setOf(new names.FqName[]{builtins.StandardNames.defaultExcludedAnnotation, builtins.StandardNames.extraExcludedAnnotation}));
                    reflect.KProperty excludedProperty = renderer.RendererOptions.PROPERTIES[35];
                    copy.excludedAnnotationsOption.setValue(excluded, excludedProperty);
                    // The lock flag is set only after every option, including the excluded
                    // annotations, has been written to copy.
                    copy.locked = true;
                    // The result wraps the copy, never the original options.
                    return new renderer.FieldsHolder(copy);
                }
                case 2: {
                    annotations.Lookup lookup = (annotations.Lookup) this.payload;
                    // Finds the entry for the lookup's key in its service and resolves it; any
                    // failure from find or resolve propagates through the outer catch.
                    return lookup.service.find(lookup.key).resolve();
                }
                case 3:
                    return ((types.Provider) this.payload).get();
                case 4:
                    return (List) ((impl.LazyHolder) this.payload).members.getValue();
                case 5: {
                    layout.Dispatcher dispatcher = (layout.Dispatcher) this.payload;
                    // The pending reference is cleared before dispatching, so a pending value set
                    // during dispatch is not wiped by this clear.
                    dispatcher.pending = null;
                    // The trace section brackets only the dispatch call, and the finally block
                    // closes it even when dispatch throws, keeping begin and end calls paired.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        dispatcher.dispatch();
                        return core.Unit.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                }
                case 6: {
                    // Closes a session: logs at DEBUG, empties its handlers, drops current and
                    // marks it closed, then removes it from the registry cache.
                    koinscope.Session session = (koinscope.Session) this.payload;
                    koin.SessionContext ctx = session.context;
                    ctx.logger.log(loglevels.Level.DEBUG);
                    for (callbacks.Handler it : (ArrayList<callbacks.Handler>) session.handlers) {
                        it.getClass();
                    }
                    // Handlers are cleared only after the loop above has finished iterating them,
                    // so the list is not modified during iteration.
                    session.handlers.clear();
                    session.current = null;
                    session.closed = true;
                    scoperegistry.RegistryHolder registry = ctx.registry;
                    registry.getClass();
                    app.support.MultiHolder multiHolder = registry.inner.multi;
                    multiHolder.getClass();
                    Iterable values = ((ConcurrentHashMap) multiHolder.second).values();
                    ArrayList collected = new ArrayList<>();
                    for (Object element : values) {
                    }
                    Iterator iterator = collected.iterator();
                    if (iterator.hasNext()) {
                        throw errors.ArchiveFormats.wrap(iterator);
                    }
                    // Removing the session's key from the registry cache is the last step, after
                    // the session state has already been reset.
                    registry.cache.remove(session.key);
                    return core.Unit.INSTANCE;
                }
                case 7: {
                    params.Parameters parameters = (params.Parameters) this.payload;
                    // Produces debug text of the form "| >> parameters P " where P is the
                    // parameters' toString.
                    return "| >> parameters " + parameters + " ";
                }
                case 8:
                    ((disposal.Disposable) this.payload).dispose();
                    // Unit is returned so disposal fits the same no-argument function shape as the
                    // other branches.
                    return core.Unit.INSTANCE;
                case 9: {
                    // Builds a scope's member list: callables from every class in the module's
                    // package view are grouped by name and then by whether they are
                    // MemberDescriptor instances, each group goes to the override resolver, and
                    // whatever the resolver emits into combined is placed before the context's own
                    // ordered list.
                    scopes.ScopeContext context = (scopes.ScopeContext) this.payload;
                    List ordered = context.getList();
                    // Resolver output accumulates here through ScopeCollector; the capacity of 3
                    // is only an initial size.
                    ArrayList combined = new ArrayList<>(3);
                    impl.ModuleDescriptor module = context.module;
                    Collection supertypes = module.getPackageView().getMembers();
                    ArrayList members = new ArrayList<>();
                    for (types.ClassDescriptor supertype : (Iterable<types.ClassDescriptor>) supertypes) {
                        // Descriptors of every class are flattened into one members list, so
                        // same-named callables from different classes are kept and end up in the
                        // same name group below.
                        collections.CollectionUtils.addAll((Iterable) scopeutil.Flattener.flatten(supertype.getDescriptors(), null, 3), members);
                    }
                    ArrayList callables = new ArrayList<>();
                    for (Object element : members) {
                        // Only ShortCutAdapter instances take part in override resolution; all
                        // other descriptors are dropped.
                        if (element instanceof ShortCutAdapter) {
                            callables.add(element);
                        }
                    }
                    // LinkedHashMap keeps names in the order they were first met, so resolve is
                    // called in that order.
                    LinkedHashMap byName = new LinkedHashMap<>();
                    for (Object element : callables) {
                        names.Name key = ((ShortCutAdapter) element).getName();
                        Object group = byName.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            byName.put(key, group);
                        }
                        ((List) group).add(element);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                        names.Name name = (names.Name) entry.getKey();
                        Iterable sameName = (List) entry.getValue();
                        LinkedHashMap byKind = new LinkedHashMap<>();
                        for (Object element : sameName) {
                            // The key is true for MemberDescriptor instances and false otherwise,
                            // so each name yields at most two groups; for example three callables
                            // named foo, two of them MemberDescriptor, give true with two items
                            // and false with one, and resolve runs twice for foo.
                            Boolean key = ((ShortCutAdapter) element) instanceof MemberDescriptor;
                            Object group = byKind.get(key);
                            if (group == null) {
                                group = new ArrayList<>();
                                byKind.put(key, group);
                            }
                            ((List) group).add(element);
                        }
                        for (Map.Entry entry2 : (Set<Map.Entry>) byKind.entrySet()) {
                            boolean isOwner = (Boolean) entry2.getKey();
                            List overrides = (List) entry2.getValue();
                            overriding.Resolver resolver = overriding.Resolver.INSTANCE;
                            Collection candidates;
                            // Only the MemberDescriptor group is compared with same-named declared
                            // members from the ordered list; the other group is resolved against
                            // an empty candidate list.
                            if (isOwner) {
                                // declared members with the same name
                                ArrayList matching = new ArrayList<>();
                                candidates = matching;
                                Iterator iterator = ordered.iterator();
                                while (iterator.hasNext()) {
                                    Object declared = iterator.next();
                                    // Every element of the ordered list is cast to
                                    // MemberDescriptor and DescriptorImpl, so the list must hold
                                    // only such objects or a ClassCastException is raised.
                                    if (jvm.ObjectEquality.equal(((impl.DescriptorImpl) (MemberDescriptor) declared).getName(), name)) {
                                        matching.add(declared);
                                    }
                                }
                            } else {
                                candidates = collections.EmptyCollections.emptyList;
                            }
                            // The results used by this branch come back only through the
                            // ScopeCollector, which holds combined and the context.
                            resolver.resolve(name, overrides, candidates, module, new scopes.ScopeCollector(combined, context));
                        }
                    }
                    // Resolver output comes first, frozen as an unmodifiable list, followed by
                    // ordered; when members holds no ShortCutAdapter, resolve is never called and
                    // combined stays empty.
                    return collections.ListUtils.plus(compact.Collections.toUnmodifiableList(combined), ordered);
                }
                case 10: {
                    scopes.ScopeValue value = (scopes.ScopeValue) ((functions.Presenter) this.payload).invoke();
                    // Unwraps one layer only: a ScopeWrapper becomes its unwrap result, and any
                    // other ScopeValue is returned unchanged.
                    return value instanceof scopes.ScopeWrapper ? ((scopes.ScopeWrapper) value).unwrap() : value;
                }
                case 11: {
                    scopes.ScopeRequest request = (scopes.ScopeRequest) this.payload;
                    // The scope is flattened with the same null and 3 arguments as in the member
                    // grouping branch before the request resolves it.
                    return request.resolve(scopeutil.Flattener.flatten(request.scope, null, 3));
                }
                case 12:
                    // The new Wrapper receives the same delegate reference, so both wrappers share
                    // one delegate object.
                    return new types.Wrapper(((types.Wrapper) this.payload).delegate);
                case 13: {
                    Object systemService = ((input.Holder) this.payload).view.getContext().getSystemService("input_method");
                    // getClass acts as a null check: when the view's context returns no input
                    // method service, a NullPointerException is thrown here instead of after the
                    // cast.
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
                case 14:
                    // The payload's b field must hold a View; false is passed as fullEditor, the
                    // BaseInputConnection mode that does not act as a full text editor.
                    return new BaseInputConnection((View) ((com.google.crypto.tink.internal.b0_2) this.payload).b, false);
                case 15: {
                    settings.ModuleInfo moduleInfo = (settings.ModuleInfo) this.payload;
                    // Example: global description strict, migration description warn and one user
                    // level x with description ignore give the array strict, under-migration:warn,
                    // @x:ignore, in that order.
                    builders.StringList infoStrings = base.Collections.newStringList();
                    infoStrings.add(moduleInfo.globalLevel.description);
                    settings.Migration migrationInfo = moduleInfo.migrationLevel;
                    // The migration entry is optional; when migrationLevel is null only the global
                    // and user levels appear.
                    if (migrationInfo != null) {
                        infoStrings.add("under-migration:".concat(migrationInfo.description));
                    }
                    // User levels follow in the map's iteration order, each written as "@" plus
                    // key plus ":" plus description.
                    for (Map.Entry entry3 : (Set<Map.Entry>) moduleInfo.userLevels.entrySet()) {
                        infoStrings.add("@" + entry3.getKey() + ":" + ((settings.Migration) entry3.getValue()).description);
                    }
                    return (String[]) base.Collections.build(infoStrings).toArray(new String[0]);
                }
                case 16: {
                    // Maps a Java enum annotation argument to a target enum value: the entry name
                    // is looked up in targetsByName, and a hit becomes an EnumValue of the
                    // StandardNames target enum named after the matched target.
                    javamodel.AnnotationArgument argument = ((javaannotations.EnumValueAnnotation) this.payload).argument;
                    javamodel.EnumArgument enumArgument = argument instanceof javamodel.EnumArgument ? (javamodel.EnumArgument) argument : null;
                    annotations.TargetKind target;
                    // A non-enum argument and an entry name missing from targetsByName both lead
                    // to null here and to the empty map below.
                    constants.EnumValue enumValue = (enumArgument == null
                            || (target = (annotations.TargetKind) ((Map) javaannotations.Mappings.targetsByName).get(names.Name.identifier(enumArgument.entry.name()).asString())) == null)
                            ? null
                            : new constants.EnumValue(names.ClassId.topLevel(builtins.StandardNames.targetEnumFqName), names.Name.identifier(target.name()));
                    Map mapOf = enumValue != null ? Collections.singletonMap(javaannotations.Keys.ENUM_VALUE, enumValue) : null;
                    // The result is never null: either a single-entry map under ENUM_VALUE or the
                    // empty map.
                    return mapOf != null ? mapOf : collections.EventParams.emptyMap;
                }
                case 17: {
                    javamodel.AnnotationArgument argument = ((javaannotations.ArrayValueAnnotation) this.payload).argument;
                    constants.ArrayValue arrayValue;
                    if (argument instanceof javamodel.ArrayArgument) {
                        arrayValue = javaannotations.Mappings.toArrayValue(((javamodel.ArrayArgument) argument).getElements());
                    } else if (argument instanceof javamodel.EnumArgument) {
                        // A single enum argument is wrapped in a one-element list, so it yields
                        // the same kind of array value as an array argument holding that one
                        // entry.
                        arrayValue = javaannotations.Mappings.toArrayValue(base.Collections.singletonList(argument));
                    } else {
                        // Any other argument kind yields no value, and the branch returns the
                        // empty map.
                        arrayValue = null;
                    }
                    Map mapOf = arrayValue != null ? Collections.singletonMap(javaannotations.Keys.ARRAY_VALUE, arrayValue) : null;
                    return mapOf != null ? mapOf : collections.EventParams.emptyMap;
                }
                case 18: {
                    // Collects fully qualified names of top-level classes in the deserialization
                    // context's class index, following the index's key order.
                    Iterable classIds = ((LinkedHashMap) ((deserialization.Context) this.payload).classIndex.byClassId).keySet();
                    ArrayList topLevel = new ArrayList<>();
                    for (Object element : classIds) {
                        names.ClassId clsId = (names.ClassId) element;
                        // A class is top level when the parent of its relative name is the root:
                        // relative name A passes, while A.B has parent A and is skipped; entries
                        // in the exclusion set are dropped even when top level.
                        if (clsId.relativeName.parent().isRoot() && !builtinclasses.Exclusions.excluded.contains(clsId)) {
                            topLevel.add(element);
                        }
                    }
                    ArrayList fqNames = new ArrayList<>(collections.Iterables.collectionSizeOrDefault(topLevel, 10));
                    for (names.ClassId id : (ArrayList<names.ClassId>) topLevel) {
                        fqNames.add(id.toFqName());
                    }
                    return fqNames;
                }
                default: {
                    // Builds the roots the scanner can read from: one per file-protocol classpath
                    // directory and one per jar found through its manifest.
                    zipfs.ClasspathScanner scanner = (zipfs.ClasspathScanner) this.payload;
                    ClassLoader classLoader = scanner.classLoader;
                    files.FileSystem fileSystem = scanner.fileSystem;
                    // Resources for the empty name give the loader's root locations; only those
                    // with the file protocol become roots on fileSystem, and the rest are skipped.
                    Enumeration<URL> resources = classLoader.getResources("");
                    resources.getClass();
                    ArrayList<URL> enumeration = Collections.list(resources);
                    ArrayList directoryRoots = new ArrayList<>();
                    for (URL url : enumeration) {
                        url.getClass();
                        core.Root root;
                        if (!jvm.ObjectEquality.equal(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            // url.toURI throws URISyntaxException for a malformed URL, which
                            // leaves the branch through the outer catch unwrapped.
                            files.Path path = files.PathUtils.of(new File(url.toURI()));
                            root = new core.Root(fileSystem, path);
                        }
                        if (root != null) {
                            directoryRoots.add(root);
                        }
                    }
                    // Jars are found through their manifests, so a jar without
                    // META-INF/MANIFEST.MF yields no URL here and no root.
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    resources2.getClass();
                    ArrayList<URL> enumeration2 = Collections.list(resources2);
                    ArrayList jarRoots = new ArrayList<>();
                    for (URL url2 : enumeration2) {
                        url2.getClass();
                        String urlString = url2.toString();
                        urlString.getClass();
                        core.Root jarRoot = null;
                        // Only manifest URLs starting with "jar:file:" are opened; any other URL,
                        // or one without "!", gives no jar root.
                        if (text.StringsKt.startsWith(urlString, "jar:file:", false)) {
                            int bangIndex = text.StringSearch.indexOf(6, urlString, "!");
                            if (bangIndex != -1) {
                                // Example: "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF" cut from
                                // index 4 up to the "!" gives "file:/lib/a.jar", which becomes the
                                // zip path.
                                files.Path zipPath = files.PathUtils.of(new File(URI.create(urlString.substring(4, bangIndex))));
                                // The handle is closed on every path below: on failure a close
                                // error is attached as suppressed, on success a close error is
                                // ignored.
                                files.FileHandle fileHandle = fileSystem.openReadOnly(zipPath);
                                files.ZipFileSystem zipFileSystem;
                                try {
                                    // The end of central directory record is at least 22 bytes, so
                                    // the scan starts 22 bytes before the end and a file shorter
                                    // than 22 bytes is rejected at once.
                                    long eocdOffset = fileHandle.size() - 22;
                                    if (eocdOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.size());
                                    }
                                    // A trailing comment has a 16-bit length, so the scan goes
                                    // back at most 65536 bytes further and never below 0; for a
                                    // 100-byte file it starts at 78 and fails after testing offset
                                    // 0.
                                    long stopOffset = Math.max(eocdOffset - 65536L, 0L);
                                    files.BufferedSource eocdSource;
                                    int diskNumber;
                                    int diskWithCentralDirectory;
                                    long entryCount;
                                    long totalEntryCount;
                                    // scan backwards for the end of central directory record
                                    while (true) {
                                        // Each probe opens a new source at the candidate offset
                                        // and closes it before moving one byte back; a matching
                                        // signature leaves the loop with that source still open.
                                        eocdSource = new files.BufferedSource(fileHandle.source(eocdOffset));
                                        try {
                                            if (eocdSource.readIntLe() == 101010256) {
                                                // Masking with 0xffff keeps 16-bit values above
                                                // 32767 from being read as negative.
                                                diskNumber = eocdSource.readShortLe() & 0xffff;
                                                diskWithCentralDirectory = eocdSource.readShortLe() & 0xffff;
                                                entryCount = eocdSource.readShortLe() & 0xffff;
                                                totalEntryCount = eocdSource.readShortLe() & 0xffff;
                                                break;
                                            }
                                        } catch (Throwable e) {
                                            eocdSource.close();
                                            throw e;
                                        }
                                        eocdSource.close();
                                        eocdOffset += -1L;
                                        if (eocdOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    int commentLength;
                                    q1_2 record;
                                    try {
                                        // Archives split across disks, or whose per-disk and total
                                        // entry counts differ, are rejected.
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                            throw new IOException("unsupported zip: spanned");
                                        }
                                        // Skips the four-byte central directory size so the next
                                        // read lands on the central directory offset.
                                        eocdSource.skip(4L);
                                        // Masking with 0xffffffffL reads the offset as unsigned,
                                        // so offsets of 2 GiB and above stay positive.
                                        long centralDirectoryOffset = eocdSource.readIntLe() & 0xffffffffL;
                                        commentLength = eocdSource.readShortLe() & 0xffff;
                                        record = new q1_2(entryCount, centralDirectoryOffset, commentLength);
                                        // The comment is read only to consume it; its text is not
                                        // kept.
                                        eocdSource.readUtf8(commentLength);
                                    } catch (Throwable e) {
                                        eocdSource.close();
                                        throw e;
                                    }
                                    eocdSource.close();
                                    // a zip64 locator directly precedes the end of central directory record
                                    long locatorOffset = eocdOffset - 20;
                                    if (locatorOffset > 0L) {
                                        files.BufferedSource locatorSource = new files.BufferedSource(fileHandle.source(locatorOffset));
                                        try {
                                            // When this signature does not match, the record from
                                            // the classic end of central directory stays in use.
                                            if (locatorSource.readIntLe() == 117853008) {
                                                int zip64Disk = locatorSource.readIntLe();
                                                long zip64RecordOffset = locatorSource.readLongLe();
                                                // The total disk count must be 1 and the zip64
                                                // record must be on disk 0, otherwise the archive
                                                // counts as spanned.
                                                if (locatorSource.readIntLe() != 1 || zip64Disk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // The zip64 record is read with its own source,
                                                // starting at the absolute position the locator
                                                // gives.
                                                files.BufferedSource zip64Source = new files.BufferedSource(fileHandle.source(zip64RecordOffset));
                                                q1_2 zip64Record;
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + zipfs.ZipFiles.toHex(101075792) + " but was "
                                                                + zipfs.ZipFiles.toHex(signature));
                                                    }
                                                    // Skips the 12 bytes of record size and version
                                                    // fields to reach the disk numbers.
                                                    zip64Source.skip(12L);
                                                    int zip64DiskNumber = zip64Source.readIntLe();
                                                    int zip64CentralDirectoryDisk = zip64Source.readIntLe();
                                                    long zip64EntryCount = zip64Source.readLongLe();
                                                    if (zip64EntryCount != zip64Source.readLongLe()
                                                            || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 8-byte central directory size to reach
                                                    // its 64-bit offset.
                                                    zip64Source.skip(8L);
                                                    long zip64CentralDirectoryOffset = zip64Source.readLongLe();
                                                    // The zip64 values replace the classic ones, while
                                                    // the comment length is carried over from the
                                                    // classic record.
                                                    zip64Record = new q1_2(zip64EntryCount, zip64CentralDirectoryOffset, commentLength);
                                                } catch (Throwable e) {
                                                    try {
                                                        zip64Source.close();
                                                    } catch (Throwable closeError) {
                                                        // A close failure is attached to the original error
                                                        // as suppressed, so the first error is the one that
                                                        // propagates.
                                                        core.ExceptionUtils.addSuppressed(e, closeError);
                                                    }
                                                    throw e;
                                                }
                                                zip64Source.close();
                                                record = zip64Record;
                                            }
                                        } catch (Throwable e) {
                                            try {
                                                locatorSource.close();
                                            } catch (Throwable closeError) {
                                                core.ExceptionUtils.addSuppressed(e, closeError);
                                            }
                                            throw e;
                                        }
                                        locatorSource.close();
                                    }
                                    ArrayList entries = new ArrayList<>();
                                    // Central directory entries are read one after another from
                                    // record.b, for record.a entries.
                                    files.BufferedSource centralDirectory = new files.BufferedSource(fileHandle.source(record.b));
                                    try {
                                        long total = record.a;
                                        for (long entryIndex = 0L; entryIndex < total; entryIndex += 1L) {
                                            zipfs.ZipEntry entry = zipfs.ZipFiles.readEntry(centralDirectory);
                                            // Each entry's local header must start before
                                            // record.b; one entry claiming otherwise aborts the
                                            // whole jar.
                                            if (entry.localHeaderOffset >= record.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Entries the filter rejects are still read, so the
                                            // source stays positioned at the next entry, but they
                                            // are left out of the index.
                                            if (files.EntryFilter.accepts(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            centralDirectory.close();
                                        } catch (Throwable closeError) {
                                            core.ExceptionUtils.addSuppressed(e, closeError);
                                        }
                                        throw e;
                                    }
                                    centralDirectory.close();
                                    // The index covers only the accepted entries and is handed,
                                    // with zipPath and the outer fileSystem, to the new
                                    // ZipFileSystem.
                                    LinkedHashMap entryIndex = zipfs.ZipFiles.buildIndex(entries);
                                    zipFileSystem = new files.ZipFileSystem(zipPath, fileSystem, entryIndex);
                                } catch (Throwable e) {
                                    try {
                                        fileHandle.close();
                                    } catch (Throwable closeError) {
                                        core.ExceptionUtils.addSuppressed(e, closeError);
                                    }
                                    throw e;
                                }
                                try {
                                    // A close failure after a successful parse is swallowed, since
                                    // the ZipFileSystem has already been built.
                                    fileHandle.close();
                                } catch (Throwable ignored) {
                                }
                                // Each jar root points at the scanner's ROOT path inside that
                                // jar's own ZipFileSystem.
                                jarRoot = new core.Root(zipFileSystem, zipfs.ClasspathScanner.ROOT);
                            }
                        }
                        if (jarRoot != null) {
                            jarRoots.add(jarRoot);
                        }
                    }
                    // Jar roots come first in the result, followed by directory roots, each group
                    // in class loader order.
                    return collections.ListUtils.plus(jarRoots, directoryRoots);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from any branch, checked or not, is rethrown unwrapped; sneakyThrow
            // always throws, so this throw is never reached and only marks the statement as ending
            // the method.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
