// Stand-in for the GIF library's GifDrawable: shows the GIF's first frame, decoded with BitmapFactory
// (the stand-in does not animate). A file that cannot be read (FileNotFoundException), is not a GIF (no "GIF" header) or
// cannot be decoded throws IOException.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Here this is a BitmapDrawable, unlike the library's GifDrawable, which extends plain Drawable.
 */
public class GifDrawable extends BitmapDrawable {
    public GifDrawable(String filePath) throws IOException {
        super((Resources) null, decode(filePath));
    }

    private static Bitmap decode(String filePath) throws IOException {
        byte[] header = new byte[3];
        try (FileInputStream in = new FileInputStream(filePath)) {
            if (in.read(header) != 3 || !"GIF".equals(new String(header, "US-ASCII"))) {
                throw new IOException("not a GIF: " + filePath);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        return bitmap;
    }
}
