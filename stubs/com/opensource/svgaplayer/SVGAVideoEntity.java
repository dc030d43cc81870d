// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android; JitPack only): a
// parsed movie: its view box, frame rate, frame count, sprites and images. SVGAParser makes it
// from SVGA 2.x (zlib-packed protobuf) or SVGA 1.x (zip with movie.binary or movie.spec) data.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.opensource.svgaplayer.entities.SVGARect;
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity;
import com.opensource.svgaplayer.proto.ProtoReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    private String version = "";
    private SVGARect videoSize = new SVGARect(0, 0, 0, 0);
    private int fps = 15;
    private int frames;
    private final List<SVGAVideoSpriteEntity> spriteList = new ArrayList<>();
    private final Map<String, Bitmap> imageMap = new HashMap<>();

    public String getVersion() {
        return version;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public List<SVGAVideoSpriteEntity> getSpriteList() {
        return Collections.unmodifiableList(spriteList);
    }

    public Map<String, Bitmap> getImageMap() {
        return Collections.unmodifiableMap(imageMap);
    }

    /**
     * A MovieEntity message. An image value is PNG (or JPEG, WebP) data, or, in a zip, the name of
     * the zip entry that holds it.
     */
    static SVGAVideoEntity fromProto(byte[] movie, Map<String, byte[]> files) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        ProtoReader reader = new ProtoReader(movie);
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    entity.version = reader.readString();
                    break;
                case 2:
                    entity.readParams(reader.readMessage());
                    break;
                case 3:
                    entity.readImage(reader.readMessage(), files);
                    break;
                case 4:
                    entity.spriteList.add(SVGAVideoSpriteEntity.fromProto(reader.readMessage()));
                    break;
                // Audio entries of the movie (field 5) reach this branch and are skipped in this
                // stub, unlike the library, which loads them as sounds that play along with the
                // movie.
                default:
                    reader.skip();
                    break;
            }
        }
        return entity;
    }

    private void readParams(ProtoReader reader) throws IOException {
        float width = 0, height = 0;
        int field;
        while ((field = reader.nextField()) != -1) {
            switch (field) {
                case 1:
                    width = reader.readFloat();
                    break;
                case 2:
                    height = reader.readFloat();
                    break;
                case 3:
                    fps = reader.readInt();
                    break;
                case 4:
                    frames = reader.readInt();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        videoSize = new SVGARect(0, 0, width, height);
    }

    private void readImage(ProtoReader reader, Map<String, byte[]> files) throws IOException {
        String key = null;
        byte[] value = null;
        int field;
        while ((field = reader.nextField()) != -1) {
            if (field == 1) {
                key = reader.readString();
            } else if (field == 2) {
                value = reader.readBytes();
            } else {
                reader.skip();
            }
        }
        if (key == null || value == null) {
            return;
        }
        if (!isImageData(value)) {
            value = findFile(files, new String(value, StandardCharsets.UTF_8));
        }
        putImage(key, value);
    }

    /**
     * The JSON of movie.spec: {"ver", "movie": {"viewBox": {width, height}, fps, frames},
     * "images": {key: entry name}, "sprites": [...]}.
     */
    static SVGAVideoEntity fromJson(String json, Map<String, byte[]> files) throws JSONException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        JSONObject object = new JSONObject(json);
        entity.version = object.optString("ver", "");
        JSONObject movie = object.optJSONObject("movie");
        if (movie != null) {
            JSONObject viewBox = movie.optJSONObject("viewBox");
            if (viewBox != null) {
                entity.videoSize = new SVGARect(0, 0, viewBox.optDouble("width", 0), viewBox.optDouble("height", 0));
            }
            entity.fps = movie.optInt("fps", 20);
            entity.frames = movie.optInt("frames", 0);
        }
        JSONObject images = object.optJSONObject("images");
        if (images != null) {
            Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                entity.putImage(key, findFile(files, images.optString(key)));
            }
        }
        JSONArray sprites = object.optJSONArray("sprites");
        if (sprites != null) {
            for (int i = 0; i < sprites.length(); i++) {
                JSONObject sprite = sprites.optJSONObject(i);
                if (sprite != null) {
                    entity.spriteList.add(SVGAVideoSpriteEntity.fromJson(sprite));
                }
            }
        }
        return entity;
    }

    private static byte[] findFile(Map<String, byte[]> files, String name) {
        if (files == null || name == null) {
            return null;
        }
        byte[] data = files.get(name);
        if (data == null) {
            data = files.get(name + ".png");
        }
        return data;
    }

    private void putImage(String key, byte[] data) {
        if (data == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            imageMap.put(key, bitmap);
        }
    }

    static boolean isImageData(byte[] data) {
        if (data.length >= 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return true;
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return true;
        }
        if (data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return true;
        }
        return data.length >= 12 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P';
    }
}
