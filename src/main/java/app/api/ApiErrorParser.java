/*
 * Decodes an error response body string into an ApiErrorResponse with a Moshi adapter, logging
 * a warning and returning null when the JSON decodes to null.
 */
package app.api;

import android.util.Log;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.Buffer;

public final class ApiErrorParser {
    public final Moshi moshi;

    public ApiErrorParser(Moshi moshi) {
        this.moshi = moshi;
    }

    public final Object parse(String responseBodyString) throws IOException {
        JsonAdapter<ApiErrorResponse> jsonAdapter = moshi.adapter(ApiErrorResponse.class);
        Buffer buffer = new Buffer();
        buffer.writeUtf8(responseBodyString);
        // The body is copied into an okio Buffer so the adapter can read it through a JsonReader.
        JsonReader reader = JsonReader.of(buffer);
        ApiErrorResponse result = jsonAdapter.fromJson(reader);
        // The whole document must be consumed.
        if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            throw new JsonDataException("JSON document was not fully consumed.");
        }
        // A literal JSON null decodes to a null result here rather than failing.
        if (result != null) {
            return result;
        }
        Log.w("ApiErrorParser", "result is null data");
        return null;
    }

}
