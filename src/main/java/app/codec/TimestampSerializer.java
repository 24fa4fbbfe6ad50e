/*
 * Serializes in two modes set by kind. Kind 1 uses a descriptor named "LongDate" and stores a Date
 * as whole seconds through encoder.l, reading it back with decoder.j. Kind 0 writes and reads a
 * structure with no elements and decodes to mf.a0_2.a. Its descriptor comes from getValue on an
 * mf.h_2 built around an initializer that receives this serializer.
 */
package app.codec;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class TimestampSerializer implements KSerializer {
    public final int kind;
    public final Object value;

    public TimestampSerializer(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1:
                this.value = eg.a_2.a("LongDate", dh.d_2.i);
                return;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d0_2 initializer = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d0_2(this);
                this.value = mf.a_2.c(mf.i.PUBLICATION, initializer);
                return;
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        switch(this.kind) {
            case 0: {
                SerialDescriptor descriptor = this.getDescriptor();
                eh.a_2 compositeDecoder = decoder.b(descriptor);
                while (true) {
                    int index = compositeDecoder.m(this.getDescriptor());
                    // Only the end marker -1 is accepted; any real element index raises bh.i with
                    // a message that contains that index.
                    if (index == -1) {
                        break;
                    }
                    throw new bh.i(android.support.v4.media.session.f.l(index, "Unexpected index "));
                }

                // Closes the composite decoder with the same descriptor that was passed to
                // decoder.b.
                compositeDecoder.c(descriptor);
                return mf.a0_2.a;
            }
            default: {
                // Stored as seconds since the epoch
                return new Date(decoder.j() * 1000);
            }
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        switch(this.kind) {
            case 0: {
                return (SerialDescriptor)((mf.h_2)this.value).getValue();
            }
            default: {
                return (fh.f1_2) this.value;
            }
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        switch(this.kind) {
            case 0: {
                // Opens a composite for the descriptor and closes it at once, writing no elements.
                encoder.b(this.getDescriptor()).c(this.getDescriptor());
                return;
            }
            default: {
                Date date = (Date) value;
                // Integer division truncates toward zero: 1500 ms is written as 1 and read back as
                // 1000 ms, and -1500 ms is written as -1.
                encoder.l(date.getTime() / 1000);
            }
        }
    }
}
