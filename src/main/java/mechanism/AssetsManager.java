/*
 * Reads files from the app's bundled assets, either as a UTF-8 string or decoded into a Bitmap.
 */
package mechanism;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetsManager {

    public static final String TAG = "AssetsManager";

    public static String loadFileFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException, including a missing file, is printed and turned into a null return,
            // so callers must check for null.
            return null;
        }
        return json;
    }

    public static Bitmap getBitmapFromAsset(Context context, String imageName) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        // An open failure is printed and rethrown; a file that opens but fails to decode yields
        // null with an error log instead.
        try {
            is = assetManager.open(imageName);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        if (bitmap == null)
            Log.e(TAG, "Image " + imageName + " loading error");

        return bitmap;
    }
}
