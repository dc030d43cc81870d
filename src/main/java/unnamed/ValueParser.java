package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Lottie 的值解析接口（库里的同名接口只在其包内可见）：从 json 读出一个值，scale 为屏幕缩放
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
