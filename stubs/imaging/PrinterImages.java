// Replacement for an ESC/POS printer library's image encoder: a raster image (GS v 0) in hex.
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import printerror.PrintException;

import thermal.ThermalPrinter;

public final class PrinterImages {

    /** A bit a pixel, dark opaque pixels printed; an image wider than the paper can't be printed. */
    public static String encode(ThermalPrinter printer, Drawable drawable) throws PrintException {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight(), rowBytes = (width + 7) / 8;
        if (width > printer.paperWidth) throw new PrintException("Gambar lebih lebar dari kertas printer", null);
        StringBuilder hex = new StringBuilder();
        // GS v 0 at normal size, then the row's bytes and the rows, low byte first
        for (int b : new int[]{0x1D, 'v', '0', 0, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8}) append(hex, b);
        for (int y = 0; y < height; y++) {
            for (int x0 = 0; x0 < width; x0 += 8) {
                int bits = 0;
                for (int x = x0; x < Math.min(x0 + 8, width); x++) {
                    int p = bitmap.getPixel(x, y);
                    if (Color.alpha(p) > 127 && Color.red(p) + Color.green(p) + Color.blue(p) < 384) bits |= 0x80 >> (x - x0);
                }
                append(hex, bits);
            }
        }
        return hex.toString();
    }

    private static void append(StringBuilder hex, int b) {
        hex.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xF, 16));
    }

}
