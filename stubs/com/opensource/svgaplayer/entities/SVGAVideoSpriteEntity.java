// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): one sprite of a movie, the
// image it shows (by key) and its state in every frame.
package com.opensource.svgaplayer.entities;

import com.opensource.svgaplayer.proto.ProtoReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SVGAVideoSpriteEntity {
    public String imageKey;
    public String matteKey;
    public List<SVGAVideoSpriteFrameEntity> frames = new ArrayList<>();

    public static SVGAVideoSpriteEntity fromProto(ProtoReader reader) throws IOException {
        SVGAVideoSpriteEntity sprite = new SVGAVideoSpriteEntity();
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    sprite.imageKey = reader.readString();
                    break;
                case 2:
                    sprite.frames.add(SVGAVideoSpriteFrameEntity.fromProto(reader.readMessage()));
                    break;
                case 3:
                    sprite.matteKey = reader.readString();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        sprite.resolveKeptShapes();
        return sprite;
    }

    public static SVGAVideoSpriteEntity fromJson(JSONObject object) {
        SVGAVideoSpriteEntity sprite = new SVGAVideoSpriteEntity();
        sprite.imageKey = object.optString("imageKey", null);
        sprite.matteKey = object.optString("matteKey", null);
        JSONArray frames = object.optJSONArray("frames");
        if (frames != null) {
            for (int i = 0; i < frames.length(); i++) {
                JSONObject frame = frames.optJSONObject(i);
                sprite.frames.add(frame != null ? SVGAVideoSpriteFrameEntity.fromJson(frame) : new SVGAVideoSpriteFrameEntity());
            }
        }
        sprite.resolveKeptShapes();
        return sprite;
    }

    /**
     * A frame whose first shape is "keep" shows the shapes of the frame before it.
     */
    private void resolveKeptShapes() {
        List<SVGAVideoShapeEntity> previous = new ArrayList<>();
        for (SVGAVideoSpriteFrameEntity frame : frames) {
            if (!frame.shapes.isEmpty() && frame.shapes.get(0).isKeep()) {
                frame.shapes = previous;
            }
            previous = frame.shapes;
        }
    }
}
