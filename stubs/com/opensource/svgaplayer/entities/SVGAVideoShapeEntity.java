// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): one vector shape of a
// sprite frame (a path, rectangle or ellipse with fill and stroke), read from the protobuf
// ShapeEntity of SVGA 2.x or the JSON of SVGA 1.x. A "keep" shape stands for the shapes of the
// frame before.
package com.opensource.svgaplayer.entities;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.opensource.svgaplayer.proto.ProtoReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

public class SVGAVideoShapeEntity {

    public enum Type {
        shape, rect, ellipse, keep
    }

    public static class Styles {
        public int fill = Color.TRANSPARENT;
        public int stroke = Color.TRANSPARENT;
        public float strokeWidth;
        public String lineCap = "butt";
        public String lineJoin = "miter";
        public int miterLimit;
        public float[] lineDash = new float[0];
    }

    public Type type = Type.shape;
    public String pathData;
    public float x, y, width, height, cornerRadius, radiusX, radiusY;
    public Styles styles;
    public Matrix transform;
    private Path shapePath;

    public boolean isKeep() {
        return type == Type.keep;
    }

    /**
     * The outline in the sprite's coordinates, without the shape's own transform.
     */
    public Path getShapePath() {
        if (shapePath != null) {
            return shapePath;
        }
        switch (type) {
            case shape:
                shapePath = new SVGAPath(pathData).getPath();
                break;
            case rect:
                shapePath = new Path();
                shapePath.addRoundRect(new RectF(x, y, x + width, y + height), cornerRadius, cornerRadius, Path.Direction.CW);
                break;
            case ellipse:
                shapePath = new Path();
                shapePath.addOval(new RectF(x - radiusX, y - radiusY, x + radiusX, y + radiusY), Path.Direction.CW);
                break;
            default:
                shapePath = new Path();
                break;
        }
        return shapePath;
    }

    static SVGAVideoShapeEntity fromProto(ProtoReader reader) throws IOException {
        SVGAVideoShapeEntity shape = new SVGAVideoShapeEntity();
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1: {
                    int value = reader.readInt();
                    shape.type = value >= 0 && value < Type.values().length ? Type.values()[value] : Type.shape;
                    break;
                }
                case 2:
                    shape.readShapeArgs(reader.readMessage());
                    break;
                case 3:
                    shape.readRectArgs(reader.readMessage());
                    break;
                case 4:
                    shape.readEllipseArgs(reader.readMessage());
                    break;
                case 10:
                    shape.styles = readStyles(reader.readMessage());
                    break;
                case 11:
                    shape.transform = SVGAVideoSpriteFrameEntity.readTransform(reader.readMessage());
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return shape;
    }

    private void readShapeArgs(ProtoReader reader) throws IOException {
        int field;
        while ((field = reader.nextField()) != -1) {
            if (field == 1) {
                pathData = reader.readString();
            } else {
                reader.skip();
            }
        }
    }

    private void readRectArgs(ProtoReader reader) throws IOException {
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
                case 5:
                    cornerRadius = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
    }

    private void readEllipseArgs(ProtoReader reader) throws IOException {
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
                    radiusX = reader.readFloat();
                    break;
                case 4:
                    radiusY = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
    }

    private static Styles readStyles(ProtoReader reader) throws IOException {
        Styles styles = new Styles();
        float dash1 = 0, dash2 = 0, dash3 = 0;
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    styles.fill = readColor(reader.readMessage());
                    break;
                case 2:
                    styles.stroke = readColor(reader.readMessage());
                    break;
                case 3:
                    styles.strokeWidth = reader.readFloat();
                    break;
                case 4: {
                    int cap = reader.readInt();
                    styles.lineCap = cap == 1 ? "round" : cap == 2 ? "square" : "butt";
                    break;
                }
                case 5: {
                    int join = reader.readInt();
                    styles.lineJoin = join == 1 ? "round" : join == 2 ? "bevel" : "miter";
                    break;
                }
                case 6:
                    styles.miterLimit = (int) reader.readFloat();
                    break;
                case 7:
                    dash1 = reader.readFloat();
                    break;
                case 8:
                    dash2 = reader.readFloat();
                    break;
                case 9:
                    dash3 = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        if (dash1 > 0 || dash2 > 0 || dash3 > 0) {
            styles.lineDash = new float[]{dash1, dash2, dash3};
        }
        return styles;
    }

    private static int readColor(ProtoReader reader) throws IOException {
        float r = 0, g = 0, b = 0, a = 0;
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    r = reader.readFloat();
                    break;
                case 2:
                    g = reader.readFloat();
                    break;
                case 3:
                    b = reader.readFloat();
                    break;
                case 4:
                    a = reader.readFloat();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    static SVGAVideoShapeEntity fromJson(JSONObject object) {
        SVGAVideoShapeEntity shape = new SVGAVideoShapeEntity();
        String type = object.optString("type", "shape");
        switch (type) {
            case "rect":
                shape.type = Type.rect;
                break;
            case "ellipse":
                shape.type = Type.ellipse;
                break;
            case "keep":
                shape.type = Type.keep;
                break;
            default:
                shape.type = Type.shape;
                break;
        }
        JSONObject args = object.optJSONObject("args");
        if (args != null) {
            shape.pathData = args.optString("d", null);
            shape.x = (float) args.optDouble("x", 0);
            shape.y = (float) args.optDouble("y", 0);
            shape.width = (float) args.optDouble("width", 0);
            shape.height = (float) args.optDouble("height", 0);
            shape.cornerRadius = (float) args.optDouble("cornerRadius", 0);
            shape.radiusX = (float) args.optDouble("radiusX", 0);
            shape.radiusY = (float) args.optDouble("radiusY", 0);
        }
        JSONObject styles = object.optJSONObject("styles");
        if (styles != null) {
            Styles s = new Styles();
            s.fill = jsonColor(styles.optJSONArray("fill"));
            s.stroke = jsonColor(styles.optJSONArray("stroke"));
            s.strokeWidth = (float) styles.optDouble("strokeWidth", 0);
            s.lineCap = styles.optString("lineCap", "butt");
            s.lineJoin = styles.optString("lineJoin", "miter");
            s.miterLimit = styles.optInt("miterLimit", 0);
            JSONArray dash = styles.optJSONArray("lineDash");
            if (dash != null) {
                s.lineDash = new float[dash.length()];
                for (int i = 0; i < dash.length(); i++) {
                    s.lineDash[i] = (float) dash.optDouble(i, 0);
                }
            }
            shape.styles = s;
        }
        JSONObject transform = object.optJSONObject("transform");
        if (transform != null) {
            shape.transform = SVGAVideoSpriteFrameEntity.jsonTransform(transform);
        }
        return shape;
    }

    /**
     * [r, g, b, a] with components in 0..1, or in 0..255 when any of r, g, b is above 1.
     */
    private static int jsonColor(JSONArray array) {
        if (array == null || array.length() != 4) {
            return Color.TRANSPARENT;
        }
        double r = array.optDouble(0, 0), g = array.optDouble(1, 0), b = array.optDouble(2, 0), a = array.optDouble(3, 0);
        double mul = r <= 1 && g <= 1 && b <= 1 ? 255.0 : 1.0;
        return Color.argb((int) (a * 255), (int) (r * mul), (int) (g * mul), (int) (b * mul));
    }
}
