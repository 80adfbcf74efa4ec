/*
 * A lazily made singleton with a three-thread daemon pool. load records the url asked for each
 * view; a pool thread downloads and decodes it, optionally cuts it to a circle, and posts the
 * bitmap to the main looper. There the bitmap is set only if the view's recorded url still
 * matches, and the record is then cleared. Because mRequests is touched from load, load must be
 * called on the main thread.
 */
package com.kwai.livepartner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images off the main thread and sets them on it. A failed load leaves what the view shows;
 * a view bound again (a recycled row) only takes the image of its last request.
 */
public class ImageModel {

    public static volatile ImageModel mInstance;

    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Daemon threads, so queued downloads never keep the process alive. At most three run at once
     * and the rest wait in the queue.
     */
    public final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageModel");
            thread.setDaemon(true);
            return thread;
        }
    });

    // The last url asked for each view; read and written on the main thread only.
    public final Map<ImageView, String> mRequests = new WeakHashMap<>();

    public static ImageModel getInstance() {
        if (mInstance == null) {
            synchronized (ImageModel.class) {
                if (mInstance == null) mInstance = new ImageModel();
            }
        }
        return mInstance;
    }

    public void loadImage(ImageView view, String url) {
        load(view, url, false);
    }

    public void loadCirImage(ImageView view, String url) {
        load(view, url, true);
    }

    private void load(final ImageView view, final String url, final boolean circle) {
        if (view == null) return;
        // Clearing the entry makes any download still running for this view fail the match check,
        // so an emptied row is not filled late.
        if (TextUtils.isEmpty(url)) {
            mRequests.remove(view);
            return;
        }
        // Overwrites any earlier url for this view. A row bound to A and then to B ignores A's
        // result even if it arrives last.
        mRequests.put(view, url);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url, circle);
                // On a failed download the view is left as it is, and its entry stays in the map.
                if (bitmap == null) return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The match is by value. If the same url is asked twice, the first result
                        // to arrive sets the image and removes the entry, so the second is
                        // skipped.
                        if (url.equals(mRequests.get(view))) {
                            mRequests.remove(view);
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetch(String url, boolean circle) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data that is not an image; that null is passed through
            // and treated as a failure.
            return bitmap != null && circle ? toCircle(bitmap) : bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on success and failure alike, after try-with-resources has closed the stream.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * The centre square of the image, cut to a circle.
     */
    private Bitmap toCircle(Bitmap source) {
        // For a 300x200 source, size is 200. The shader is shifted 50 px left, so the middle
        // 200x200 fills the output, and a circle of radius 100 is drawn from it.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Pixels outside the circle stay transparent, since a new ARGB_8888 bitmap starts clear.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
