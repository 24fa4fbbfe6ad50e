/*
 * Decodes an error response body string into an ApiErrorResponse with a Moshi adapter, logging
 * through w0_2 and returning null when the JSON decodes to null.
 */
package app.api;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.w0_2;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;

import ih.j_2;

import moshi.JsonAdapter;
import moshi.JsonUtf8Reader;
import moshi.Moshi;

import moshiutil.Util;

import okio.Buffer;

public final class ApiErrorParser {
    public final Moshi moshi;

    public ApiErrorParser(Moshi moshi) {
        this.moshi = moshi;
    }

    public final Object parse(String responseBodyString) {
        JsonAdapter<ApiErrorResponse> jsonAdapter = moshi.adapter(ApiErrorResponse.class, Util.NO_ANNOTATIONS, null);
        Buffer buffer = new Buffer();
        buffer.writeUtf8(responseBodyString);
        // The body is copied into an okio Buffer so the adapter can read it through a
        // JsonUtf8Reader.
        JsonUtf8Reader reader = new JsonUtf8Reader(buffer);
        ApiErrorResponse result = jsonAdapter.fromJson(reader);
        // Unless the adapter is lenient, the whole document must be consumed (10 = end of document).
        if (!(jsonAdapter instanceof j_2) && reader.peek() != 10) {
            throw new h0_2("JSON document was not fully consumed.", 3);
        }
        // A literal JSON null decodes to a null result here rather than failing.
        if (result != null) {
            return result;
        }
        w0_2.i("result is null data");
        return null;
    }

}
