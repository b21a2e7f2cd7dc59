/*
 * Shared static state and helpers: mutable ad flags and ad unit ids that other classes read and
 * set, and link-marker lists. It also has functions that render a view to a bitmap, encode a
 * bitmap as PNG bytes and classify file names by extension.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class MediaUtils {
    public static String statusFlag = "G";
    public static String interstitialFlag = "no";
    public static String nativeFlag = "yes";
    public static String bannerFlag = "no";
    public static boolean adsEnabled = false;
    public static boolean adsLoaded = false;
    /**
     * Set by the exit screen's yes button; AppOpenManager copies it into skipAppOpenAd on pause.
     */
    public static boolean adsLoad = false;
    public static boolean skipAppOpenAd = false;

    public static String openAppAdUnit = "YOUR_OPENAPP_AD_UNIT_ID";
    public static String interstitialAdUnit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String openAppAdUnitAlt = "YOUR_OPENAPP_AD_UNIT_ID";


    public static String nativeAdUnit = "YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeAdUnitAlt = "YOUR_NATIVE_AD_UNIT_ID";

    public static String bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Dotted suffixes used by isVideoFile; unlike the lists in MediaFormats, they include wmv and
     * leave out vob.
     */
    public static final String[] mediaExtensions = new String[]{".mp4", ".3gp", ".mov", ".mpg",".wmv",".mpeg",".ts"};
    public static final String[] externalLinkMarkers = new String[]{"target=external", "play.google.com/store","youtube.com/watch","whatsapp://"};
    public static final String[] webviewLinkMarkers = new String[]{"target=webview","target=internal", "target=blank","target=_blank"};

    /**
     * Draws the view into a new w by h bitmap with a white background, scaled by w over the view's
     * width; a 540-pixel-wide view drawn at w = 270 is halved. Height gets the same factor, not
     * one derived from h.
     */
    public static Bitmap captureView(View view, float w, float h, Bitmap.Config bitmapConfig) {
        if (!view.isDrawingCacheEnabled()) {
            view.setDrawingCacheEnabled(true);
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Bitmap bitmap = Bitmap.createBitmap((int)w, (int)h, bitmapConfig);
        bitmap.eraseColor(0xffffffff);
        Canvas canvas = new Canvas(bitmap);
        int left = view.getLeft();
        int top = view.getTop();
        int s = canvas.save();
        canvas.translate(-left, -top);
        float k = w/view.getWidth();
        canvas.scale(k,k,left,top);
        view.draw(canvas);
        // Restoring removes the translate and scale, so the edge rectangles below use plain bitmap
        // coordinates.
        canvas.restoreToCount(s);
        Paint paint = new Paint();
        paint.setColor(0x00000000);
        canvas.drawRect(0,0,1,h,paint);
        canvas.drawRect(w-1,0,w,h,paint);
        canvas.drawRect(0,0,w,1,paint);
        canvas.drawRect(0,h-1,w,h,paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Case-insensitive suffix test that stops at the first match: "CLIP.MP4" gives true,
     * "clip.mp4.part" gives false.
     */
    public static boolean isVideoFile(String fileName){
        boolean flag = false;
        String fn = fileName.toLowerCase();
        for (String extension : MediaUtils.mediaExtensions) {
            if (fn.endsWith(extension)){
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static byte[] toPngBytes(Bitmap bm){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Log.d("pppppppppppppppppp", "stream.toByteArray() :::   "+stream.toByteArray());
        return stream.toByteArray();
    }

    /**
     * Returns the first extension whose pattern matches, in the fixed order below, or "novideo" if
     * none does. The dot in each pattern matches any character and text may surround it, so
     * "a.mp4.3gp" yields ".3gp" and "xmp4y" yields ".mp4".
     */
    public static String getVideoExtension(String fileName) {
        String localExtn="novideo";
        if (fileName.matches(".*.3gp.*")){//3gp
            localExtn=".3gp";
        } else if (fileName.matches(".*.mp4.*")){//.mp4
            localExtn=".mp4";
        } else if (fileName.matches(".*.wmv.*")){//.wmv
            localExtn=".wmv";
        } else if (fileName.matches(".*.mpg.*")){//.mpg
            localExtn=".mpg";
        } else if (fileName.matches(".*.mov.*")){//.mov
            localExtn=".mov";
        }else if (fileName.matches(".*.mp3.*")){//.mp3
            localExtn=".mp3";
        }else if (fileName.matches(".*.m4a.*") || fileName.matches(".*.mpeg.*") ){//.m4a
            localExtn=".m4a";
        }else if (fileName.matches(".*.wav.*")){//.wav
            localExtn=".wav";
        }
        return localExtn;
    }
}
