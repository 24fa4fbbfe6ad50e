/*
 * Reads an ApiErrorResponse from a JSON string through an okio Buffer and an adapter obtained from
 * the moshi field.
 */
package ui.lifecycle;

import c0.f;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;

import id.l;
import id.o_2;
import id.x_2;

import cache.config.Logger2;

import okio.Buffer;

public final class ApiErrorParser {
    public final x_2 moshi;

    public ApiErrorParser(x_2 moshi) {
        this.moshi = moshi;
    }

    public final Object fromJson(String json) {
        // A null string fails here with NullPointerException before any parsing.
        json.getClass();
        l adapter = this.moshi.a(ApiErrorResponse.class);
        Buffer buffer = new Buffer().writeUtf8(json);

        o_2 reader = new o_2(buffer);
        Object result = adapter.a(reader);
        // anything left after the parsed value is an error
        if (!adapter.b() && reader.h0() != 10) {
            throw new f("JSON document was not fully consumed.", 5);
        } else {
            Object parsed;
            // A null parse result is logged as a warning and returned as null instead of throwing.
            if (result != null) {
                parsed = result;
            } else {
                Logger2.warn("result is null data");
                parsed = null;
            }
            return parsed;
        }
    }
}
