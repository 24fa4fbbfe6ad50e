/*
 * Reads one shape path from a JSON token stream and builds a ShapeOutline made of cubic segments.
 * parse accepts the object either bare or wrapped in an array. It collects the closed flag and
 * three point lists, all read with the given scale: vertices, in tangents and out tangents. It
 * then joins consecutive vertices into segments. A missing list is logged and yields null, and an
 * empty vertex list yields an open outline at the origin with no segments.
 */
package app.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import curve.CubicSegment;

import geometry.PointMath;

import json.JsonTokenReader;

import jsonkeys.KeyOptions;

import model.ShapeOutline;

import util.DialogHelper;

public final class ShapeParser implements ValueParser {
    /**
     * Position in this list is the index selectName returns, so the switch cases below must keep
     * this order.
     */
    public static final KeyOptions NAMES = KeyOptions.of("c", "v", "i", "o");

    public static final ShapeParser INSTANCE = new ShapeParser();

    @Override
    public Object parse(JsonTokenReader jsonReader, float scale) {
        // 1 is the token that opens an array
        if (jsonReader.peek() == 1) {
            jsonReader.beginArray(); // Skip array list start
        }

        jsonReader.beginObject(); // Object begins
        boolean closed = false;
        List<PointF> points = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:  //"c"
                    closed = jsonReader.nextBoolean();
                    break;
                case 1: // "v"
                    points = JsonUtil.readPoints(jsonReader, scale);
                    break;
                case 2: // "i"
                    inTangents = JsonUtil.readPoints(jsonReader, scale);
                    break;
                case 3: // "o"
                    outTangents = JsonUtil.readPoints(jsonReader, scale);
                    break;
                // Unknown keys have both name and value skipped, so the reader stays aligned on
                // the next key.
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject(); // Object ends

        // 2 is the token that closes an array
        if (jsonReader.peek() == 2) {
            jsonReader.endArray(); // Skip array list end
        }

        if (points == null || inTangents == null || outTangents == null) {
            DialogHelper.logError("Shape data was missing information.");
            return null;
        }

        if (points.isEmpty()) {
            return new ShapeOutline(new PointF(), false, Collections.<CubicSegment>emptyList());
        }

        int length = points.size();
        PointF vertex = points.get(0);
        // The tangent lists are read by vertex index, so each must hold at least as many points as
        // the vertex list, or get throws IndexOutOfBoundsException.
        List<CubicSegment> cubicCurves = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            PointF vertex2 = points.get(i);
            PointF previousVertex = points.get(i - 1);
            // Each segment runs from the previous vertex to this one. Its first control point is
            // the previous vertex plus that vertex's out tangent, and its second is this vertex
            // plus its in tangent. Example: vertices (0,0) and (10,0) with out[0]=(3,0) and
            // in[1]=(-3,0) give control points (3,0) and (7,0), ending at (10,0).
            PointF cp1 = PointMath.add(previousVertex, outTangents.get(i - 1));
            PointF cp2 = PointMath.add(vertex2, inTangents.get(i));
            cubicCurves.add(new CubicSegment(cp1, cp2, vertex2));
        }

        // A closed path adds one more segment from the last vertex back to the first, so n
        // vertices give n segments instead of n-1.
        if (closed) {
            PointF vertex2 = points.get(0);
            PointF previousVertex = points.get(length - 1);
            PointF cp1 = PointMath.add(previousVertex, outTangents.get(length - 1));
            PointF cp2 = PointMath.add(vertex2, inTangents.get(0));
            cubicCurves.add(new CubicSegment(cp1, cp2, vertex2));
        }

        return new ShapeOutline(vertex, closed, cubicCurves);
    }
}
