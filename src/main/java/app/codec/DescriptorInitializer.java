/*
 * Stores the inputs for one of two values and builds it only when invoke runs. The count-first
 * constructor yields an array of count descriptors, each named by name, a dot and the matching
 * entry of the source's e array. The name-first constructor yields a q.c_2 over the database
 * returned by the source's d().
 */
package app.codec;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Deferred initializer; {@code kind} selects which value is built.
 */
public final class DescriptorInitializer implements cg.a_2 {
    public final int kind;
    public final int count;
    public final String name;
    public final Object source;

    public DescriptorInitializer(int count, String name, fh.y_2 source) {
        super();
        this.kind = 0;
        this.count = count;
        this.name = name;
        this.source = source;
    }

    public DescriptorInitializer(String name, q.g source, int count) {
        super();
        this.kind = 1;
        this.name = name;
        this.source = source;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                fh.b1_2 enumDescriptor = (fh.y_2)this.source;
                int elementCount = this.count;
                SerialDescriptor[] descriptors = new SerialDescriptor[elementCount];
                int i;
                // Reads e[0] to e[count-1], so e needs at least count entries; count 0 gives an
                // empty array.
                for(i = 0; i < elementCount; ++i) {
                    descriptors[i] = eg.a_2.i( this.name + "." + enumDescriptor.e[i], dh.k.f, new SerialDescriptor[0]);
                }

                return descriptors;
            }
            default: {
                SupportSQLiteDatabase database = ((q.g)this.source).d();
                return new q.c_2(this.name, database, this.count);
            }
        }
    }
}
