// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android; JitPack only): reads
// .svga data from assets, a URL or a stream on a worker thread and hands the SVGAVideoEntity (or the
// error) to the ParseCompletion on the main thread, as the real parser does. SVGA 2.x data is a
// zlib-packed protobuf MovieEntity; SVGA 1.x data is a zip holding movie.binary or movie.spec and
// the images.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                complete(callback, decode(readAll(in)));
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    /**
     * Each call opens the URL and downloads the file again, since this stub keeps no cache, unlike
     * the real parser, which reuses a cached copy for a URL it has already fetched.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                complete(callback, decode(readAll(in)));
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    /**
     * The cacheKey argument is ignored here, so every call reads and decodes the stream again,
     * unlike the real parser, which uses the key to store and reuse the decoded files.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                complete(callback, decode(readAll(inputStream)));
            } catch (Exception e) {
                error(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // nothing more to do with the stream
                    }
                }
            }
        });
    }

    /**
     * Parses one .svga file's bytes.
     */
    public static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            Map<String, byte[]> files = unzip(data);
            byte[] binary = files.get("movie.binary");
            if (binary != null) {
                return SVGAVideoEntity.fromProto(binary, files);
            }
            byte[] spec = files.get("movie.spec");
            if (spec != null) {
                return SVGAVideoEntity.fromJson(new String(spec, StandardCharsets.UTF_8), files);
            }
            throw new IOException("no movie.binary or movie.spec in the svga zip");
        }
        return SVGAVideoEntity.fromProto(inflate(data), null);
    }

    private static Map<String, byte[]> unzip(byte[] data) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                String name = entry.getName();
                if (name.contains("../")) {
                    continue;
                }
                int slash = name.lastIndexOf('/');
                files.put(slash >= 0 ? name.substring(slash + 1) : name, readAll(zip));
            }
        }
        return files;
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated svga data");
                }
                out.write(buffer, 0, count);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void complete(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(entity));
        }
    }

    private static void error(final ParseCompletion callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onError);
        }
    }
}
