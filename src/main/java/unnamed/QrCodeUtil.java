/*
 * Draws text as a square QR bitmap with ZXing. QRCodeWriter produces a BitMatrix, which is copied
 * pixel by pixel into an ARGB_8888 bitmap. An optional logo is then painted over the centre of
 * that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QrCodeUtil {

    /**
     * size 为边长（像素）；noMargin 为 true 时不留白边；logo 不为 null 时画在中间（边长的 1/5）。内容为空或生成失败时返回 null
     */
    public static Bitmap createQrBitmap(String content, int size, boolean noMargin, Bitmap logo) {
        if (content == null || content.length() == 0 || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // ZXing measures the margin in modules: 1 keeps a thin quiet zone, and 0 removes it.
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Fills the pixels row by row at index y*size+x: black where the matrix bit is set, white
        // elsewhere.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo is scaled into a centred square. For example, size 500 gives logoSize 100
            // and left 200, so the logo covers 200 to 300 on both axes.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
