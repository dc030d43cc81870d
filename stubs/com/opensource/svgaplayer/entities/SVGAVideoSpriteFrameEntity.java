// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): the state of one sprite in
// one frame: alpha, layout, transform, clip path and shapes.
package com.opensource.svgaplayer.entities;

import android.graphics.Matrix;

import com.opensource.svgaplayer.proto.ProtoReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SVGAVideoSpriteFrameEntity {
    public double alpha;
    public SVGARect layout = new SVGARect(0, 0, 0, 0);
    public Matrix transform = new Matrix();
    public SVGAPath maskPath;
    public List<SVGAVideoShapeEntity> shapes = new ArrayList<>();

    static SVGAVideoSpriteFrameEntity fromProto(ProtoReader reader) throws IOException {
        SVGAVideoSpriteFrameEntity frame = new SVGAVideoSpriteFrameEntity();
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    frame.alpha = reader.readFloat();
                    break;
                case 2:
                    frame.layout = readLayout(reader.readMessage());
                    break;
                case 3:
                    frame.transform = readTransform(reader.readMessage());
                    break;
                case 4: {
                    String clip = reader.readString();
                    if (!clip.isEmpty()) {
                        frame.maskPath = new SVGAPath(clip);
                    }
                    break;
                }
                case 5:
                    frame.shapes.add(SVGAVideoShapeEntity.fromProto(reader.readMessage()));
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return frame;
    }

    private static SVGARect readLayout(ProtoReader reader) throws IOException {
        float x = 0, y = 0, width = 0, height = 0;
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    x = reader.readFloat();
                    break;
                case 2:
                    y = reader.readFloat();
                    break;
                case 3:
                    width = reader.readFloat();
                    break;
                case 4:
                    height = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return new SVGARect(x, y, width, height);
    }

    /**
     * The affine transform a, b, c, d, tx, ty (fields 1 to 6); a and d default to 1.
     */
    static Matrix readTransform(ProtoReader reader) throws IOException {
        float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    a = reader.readFloat();
                    break;
                case 2:
                    b = reader.readFloat();
                    break;
                case 3:
                    c = reader.readFloat();
                    break;
                case 4:
                    d = reader.readFloat();
                    break;
                case 5:
                    tx = reader.readFloat();
                    break;
                case 6:
                    ty = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return matrix(a, b, c, d, tx, ty);
    }

    static Matrix jsonTransform(JSONObject object) {
        return matrix((float) object.optDouble("a", 1), (float) object.optDouble("b", 0),
                (float) object.optDouble("c", 0), (float) object.optDouble("d", 1),
                (float) object.optDouble("tx", 0), (float) object.optDouble("ty", 0));
    }

    private static Matrix matrix(float a, float b, float c, float d, float tx, float ty) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{a, c, tx, b, d, ty, 0, 0, 1});
        return matrix;
    }

    static SVGAVideoSpriteFrameEntity fromJson(JSONObject object) {
        SVGAVideoSpriteFrameEntity frame = new SVGAVideoSpriteFrameEntity();
        frame.alpha = object.optDouble("alpha", 0);
        JSONObject layout = object.optJSONObject("layout");
        if (layout != null) {
            frame.layout = new SVGARect(layout.optDouble("x", 0), layout.optDouble("y", 0),
                    layout.optDouble("width", 0), layout.optDouble("height", 0));
        }
        JSONObject transform = object.optJSONObject("transform");
        if (transform != null) {
            frame.transform = jsonTransform(transform);
        }
        String clip = object.optString("clipPath", "");
        if (!clip.isEmpty()) {
            frame.maskPath = new SVGAPath(clip);
        }
        JSONArray shapes = object.optJSONArray("shapes");
        if (shapes != null) {
            for (int i = 0; i < shapes.length(); i++) {
                JSONObject shape = shapes.optJSONObject(i);
                if (shape != null) {
                    frame.shapes.add(SVGAVideoShapeEntity.fromJson(shape));
                }
            }
        }
        return frame;
    }
}
