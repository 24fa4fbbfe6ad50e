/*
 * Reads one shape object from a JSON token stream into a PathShape made of cubic segments. Keys c,
 * v, i and o select a closed flag and three point lists read at the given scale; other keys are
 * skipped. Each vertex after the first ends a segment whose control points are the previous vertex
 * plus its o offset and this vertex plus its i offset. A closed shape adds one more segment back
 * to the first vertex.
 */
package shapedata;

import android.graphics.PointF;

import com.google.crypto.tink.internal.e0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import curve.BezierSegment;
import job.state.ImageLog;
import json.JsonTokenReader;
import model.PathShape;
import utils.PointMath;

public final class ShapeDataParser implements ValueReader {

    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * selectName returns the position in this table (c 0, v 1, i 2, o 3) and any other value for
     * an unknown key.
     */
    public static final e0_2 NAMES = e0_2.n("c", "v", "i", "o");

    @Override
    public final Object read(JsonTokenReader reader, float scale) {
        // The object may come wrapped in an array: token 1 is consumed with beginArray, and token
        // 2 after the object is consumed with endArray.
        if (reader.peekToken() == 1) {
            reader.beginArray();
        }
        reader.beginObject();
        List list = null;
        List list2 = null;
        List list3 = null;
        boolean flag = false;
        while (reader.hasNext()) {
            int i = reader.selectName(NAMES);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            list3 = PointListReader.readPoints(reader, scale);
                        }
                    } else {
                        list2 = PointListReader.readPoints(reader, scale);
                    }
                } else {
                    list = PointListReader.readPoints(reader, scale);
                }
            } else {
                flag = reader.nextBoolean();
            }
        }
        reader.endObject();
        if (reader.peekToken() == 2) {
            reader.endArray();
        }
        // All three lists are required, while the closed flag defaults to false when c is absent.
        // A missing list logs a warning and returns null.
        if (list == null || list2 == null || list3 == null) {
            ImageLog.warn("Shape data was missing information.");
            return null;
        }
        // An empty vertex list gives a shape at the origin with no segments and closed set to
        // false, even when c was true.
        if (list.isEmpty()) {
            return new PathShape(new PointF(), false, Collections.EMPTY_LIST);
        }
        int size = list.size();
        PointF pointF = (PointF) list.get(0);
        ArrayList arrayList = new ArrayList(size);
        // Example with vertices v0, v1 and v2: the segments are (v0+o0, v1+i1, v1) and (v1+o1,
        // v2+i2, v2). The i and o lists need at least as many entries as v.
        for (int i2 = 1; i2 < size; i2++) {
            PointF pointF2 = (PointF) list.get(i2);
            int i3 = i2 - 1;
            PointF pointF3 = (PointF) list.get(i3);
            PointF pointF4 = (PointF) list3.get(i3);
            PointF pointF5 = (PointF) list2.get(i2);
            PointF pointF6 = PointMath.add(pointF3, pointF4);
            PointF pointF7 = PointMath.add(pointF2, pointF5);
            arrayList.add(new BezierSegment(pointF6, pointF7, pointF2));
        }
        // In that example, closing adds (v2+o2, v0+i0, v0), so a closed three-vertex shape has
        // three segments.
        if (flag) {
            PointF pointF8 = (PointF) list.get(0);
            int i4 = size - 1;
            PointF pointF9 = (PointF) list.get(i4);
            PointF pointF10 = (PointF) list3.get(i4);
            PointF pointF11 = (PointF) list2.get(0);
            PointF pointF12 = PointMath.add(pointF9, pointF10);
            PointF pointF13 = PointMath.add(pointF8, pointF11);
            arrayList.add(new BezierSegment(pointF12, pointF13, pointF8));
        }
        return new PathShape(pointF, flag, arrayList);
    }
}
