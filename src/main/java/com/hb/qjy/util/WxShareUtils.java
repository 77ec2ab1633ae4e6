package com.hb.qjy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to WeChat through the WeChat open SDK
 * (com.tencent.mm.opensdk:wechat-sdk-android).
 * scene: SendMessageToWX.Req.WXSceneSession (0, a chat), WXSceneTimeline (1, Moments),
 * WXSceneFavorite (2, favourites). Without WeChat installed the SDK refuses and nothing is sent.
 */
public class WxShareUtils {

    private static final String TAG = "WxShareUtils";
    private static final int THUMB_SIZE = 150;

    /** @return whether the SDK accepted the request (false when WeChat is missing or refuses). */
    public static boolean shareWeb(Activity activity, String appId, String url, String title,
                                   String description, Bitmap bitmap, int scene) {
        // true asks the SDK to verify WeChat's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        // Registered on every call, before checking or sending.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Log.w(TAG, "WeChat is not installed");
            return false;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // on white, as JPEG has no transparency
            Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);
            canvas.drawColor(Color.WHITE);
            // A null source rect draws the whole bitmap stretched to 150x150, ignoring aspect
            // ratio. The filter smooths the scaling.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, THUMB_SIZE, THUMB_SIZE),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            // THUMB_LENGTH_LIMIT is the SDK's byte limit for thumbnails.
            msg.thumbData = toJpeg(thumb, WXMediaMessage.THUMB_LENGTH_LIMIT);
            // Only this copy is recycled. The caller's bitmap is left untouched.
            thumb.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction differ between requests. The SDK echoes it back in
        // the response.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // True means the SDK accepted the request, not that the user completed the share.
        return api.sendReq(req);
    }

    /** JPEG bytes of the bitmap, lowering the quality until they fit in maxBytes. */
    private static byte[] toJpeg(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            // Reset so each attempt replaces the previous bytes.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 10);
        return out.toByteArray();
    }
}
