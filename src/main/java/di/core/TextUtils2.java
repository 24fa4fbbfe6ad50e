/*
 * Static text helpers that compose a key from a class and two qualifiers, and read a Reader fully
 * into a string.
 */
package di.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.ext.KClassExtKt;

public abstract class TextUtils2 {
    public static final String createKey(KClass kClass, Qualifier qualifier, Qualifier qualifier2) {
        kClass.getClass();
        qualifier2.getClass();
        // Example: full name "a.B", a null qualifier and a qualifier2 printing "q" give "a.B::q";
        // a null kClass or qualifier2 throws NullPointerException.
        String value = qualifier != null ? qualifier.getValue() : null;
        if (value == null) {
            value = "";
        }
        return KClassExtKt.getFullName(kClass) + ':' + value + ':' + qualifier2;
    }

    public static final String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] cArr = new char[8192];
        // Reads 8192-char chunks until read returns -1; the reader is left open.
        for (int read = reader.read(cArr); read >= 0; read = reader.read(cArr)) {
            stringWriter.write(cArr, 0, read);
        }
        String stringWriter2 = stringWriter.toString();
        return stringWriter2;
    }
}
