/*
 * Holds two static helpers. One starts collecting a flow tied to a lifecycle owner, and the other
 * reads a serialized built-ins package from a stream. loadBuiltIns reads a version header and
 * parses the package proto only when that version is compatible. It closes the stream on every
 * path and wraps the result in a BuiltInsPackagePart. Every throwable leaves through sneakyThrow,
 * so checked exceptions propagate without being declared.
 */
package app.builtins;

import androidx.compose.runtime.s1_2;
import androidx.fragment.app.h0_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.a1_2;

import closing.Closeables;

import coroutines.Launcher;

import descriptors.ModuleInfo;

import flows.FlowSource;

import fragments.BuiltInsPackagePart;

import java.io.InputStream;

import kotlin.jvm.functions.Function2;

import metadata.BuiltInsExtensions;
import metadata.BuiltInsVersion;

import names.QualifiedName;

import proto.PackageFragmentProto;
import proto.ProtoParser;

import protolite.CodedInput;
import protolite.ExtensionRegistry;
import protolite.InvalidProtoException;
import protolite.MessageBase;

import storage.StorageProvider;

import streams.StreamUtil;

import versioning.BinaryVersionInfo;

public abstract class BuiltInsLoader {
    public static void collectWithLifecycle(FlowSource flow, a0_2 owner, Function2 collector1) {
        // Packs owner, flow and collector into an s1_2 and hands it to Launcher.launch, together
        // with a value taken from the owner through a1_2.e.
        Launcher.launch(a1_2.e(owner), null, null, new s1_2(owner, flow, collector1, null, 17), 3);
    }

    public static BuiltInsPackagePart loadBuiltIns(QualifiedName nameResolver, StorageProvider packageProto, ModuleInfo container, InputStream stream) {
        try {
            BuiltInsVersion version;
            BinaryVersionInfo expected;
            PackageFragmentProto proto;
            try {
                version = StreamUtil.readBuiltInsVersion(stream);
                expected = BuiltInsVersion.INSTANCE;
                int actualMinor = version.minor;
                int expectedMinor = expected.minor;
                int actualMajor = version.major;
                int expectedMajor = expected.major;
                // Major 0 needs an exact match; otherwise the major must match and the minor may not be newer
                if (actualMajor == 0 ? expectedMajor == 0 && actualMinor == expectedMinor : actualMajor == expectedMajor && actualMinor <= expectedMinor) {
                    ExtensionRegistry registry = new ExtensionRegistry();
                    BuiltInsExtensions.register(registry);
                    ProtoParser parser = PackageFragmentProto.PARSER;
                    // The proto is read from the same stream, straight after the version header.
                    CodedInput input = new CodedInput(stream);
                    MessageBase message = (MessageBase) parser.parsePartialFrom(input, registry);
                    try {
                        // Checks that parsing stopped at a clean end of input; on failure, the
                        // partly built message is attached to the exception.
                        input.checkLastTagWas(0);
                    } catch (InvalidProtoException parseError) {
                        parseError.unfinishedMessage = message;
                        throw parseError;
                    }
                    // Rejects messages with unset required fields, again attaching the partial
                    // message.
                    if (!message.isInitialized()) {
                        Throwable error = new h0_2();
                        InvalidProtoException parseError = new InvalidProtoException(error.getMessage());
                        parseError.unfinishedMessage = message;
                        throw parseError;
                    }
                    proto = (PackageFragmentProto) message;
                } else {
                    // An incompatible version skips parsing, and the error is raised only after
                    // the stream has been closed.
                    proto = null;
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // Closes the stream on any failure while reading, passing the original error
                    // along before it is rethrown.
                    Closeables.closeFinally(stream, e);
                }
            }
            stream.close();
            if (proto == null) {
                throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + expected + ", actual " + version + ". Please update Kotlin");
            }
            return new BuiltInsPackagePart(nameResolver, packageProto, container, proto, version);
        } catch (Throwable thrown) {
            // The UnsupportedOperationException raised above also passes through here and is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
