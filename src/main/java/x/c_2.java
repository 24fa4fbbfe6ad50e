/*
 * Produces a result for one in-memory value, chosen by the kind passed in. A Bitmap is wrapped in
 * a BitmapDrawable, a ByteBuffer is copied into an okio Buffer and passed on with the options'
 * Context, and any other value is treated as a Drawable. Every branch tags its result with
 * v.f.MEMORY, and any exception is rethrown unchanged.
 */
package x;

import app.lambda.r_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import d0.n;

import java.nio.ByteBuffer;

import okio.Buffer;

import auth.p_2;

public final class c_2 implements g {
    // 0: bitmap, 1: byte buffer, anything else: drawable
    public final int a;
    public final Object c;
    public final n b;

    public c_2(Object data, n options, int kind) {
        a = kind;
        c = data;
        b = options;
    }

    @Override
    public final Object a(kotlin.coroutines.Continuation continuation) {
        try {
            int kind = this.a;
            v.f dataSource = v.f.MEMORY;
            boolean isVector = false;
            Object data = c;
            n options = this.b;
            switch (kind) {
                case 0:
                    {
                        Bitmap bitmap = (Bitmap) data;
                        Resources resources = options.a.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        return new d_2(drawable, false, dataSource);
                    }
                case 1:
                    {
                        ByteBuffer byteBuffer = (ByteBuffer) data;
                        Buffer buffer;
                        // okio's Buffer.write consumes the ByteBuffer's remaining bytes, so the
                        // finally block rewinds position to 0 even when the copy fails, leaving
                        // the ByteBuffer readable from its start again.
                        try {
                            buffer = new Buffer();
                            buffer.write(byteBuffer);
                        } finally {
                            ((java.nio.Buffer) byteBuffer).position(0);
                        }
                        Context context = options.a;
                        r_2 provider = new r_2(context, 5);
                        p_2 source = new p_2(buffer, provider, null);
                        return new m(source, null, dataSource);
                    }
                default:
                    {
                        Drawable drawable = (Drawable) data;
                        Bitmap.Config[] configs = h0.f.a;
                        // Only VectorDrawable and VectorDrawableCompat are rasterized, with the
                        // options' fields passed to eg.a_2.p; other drawables are returned as
                        // given, and isVector, passed as the second argument, tells which
                        // happened.
                        if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
                            isVector = true;
                        }
                        if (isVector) {
                            Bitmap bitmap = eg.a_2.p(drawable, options.b, options.d, options.e, options.f_2);
                            Resources resources = options.a.getResources();
                            drawable = new BitmapDrawable(resources, bitmap);
                        }
                        return new d_2(drawable, isVector, dataSource);
                    }
            }
        } catch (Throwable e) {
            // sneakyThrow's generic cast lets checked exceptions leave a() unwrapped even though
            // a() declares none.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
