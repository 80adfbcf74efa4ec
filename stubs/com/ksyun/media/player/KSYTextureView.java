// Stand-in for the KSY media player (com.ksyun.media.player), which no registry serves: a
// TextureView that plays through android.media.MediaPlayer. Scaling mode 2 fills the view keeping
// the video's aspect (cropping); other modes stretch it. After release() the next call starts a
// fresh player, so the view can play again.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * The player is built lazily by the first call that needs it, and the prepared, error and
 * video-size listeners are set on each new one. Before that, stop() and reset() do nothing and
 * isPlaying() gives false. Losing the surface detaches the player rather than stopping it.
 */
public class KSYTextureView extends TextureView implements IMediaPlayer {
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private OnPreparedListener mPreparedListener;
    private OnErrorListener mErrorListener;
    private int mScalingMode;
    private int mVideoWidth;
    private int mVideoHeight;

    public KSYTextureView(Context context) {
        this(context, null);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mPlayer != null) mPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mPlayer != null) mPlayer.setSurface(null);
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    private MediaPlayer player() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mPreparedListener != null) mPreparedListener.onPrepared(KSYTextureView.this);
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return mErrorListener != null && mErrorListener.onError(KSYTextureView.this, what, extra);
                }
            });
            mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    applyScaling();
                }
            });
            if (mSurface != null) mPlayer.setSurface(mSurface);
        }
        return mPlayer;
    }

    // The texture is stretched over the view; mode 2 scales it back to the video's aspect, filling
    // the view and cropping the rest.
    private void applyScaling() {
        int width = getWidth();
        int height = getHeight();
        if (mScalingMode != 2 || width == 0 || height == 0 || mVideoWidth == 0 || mVideoHeight == 0) {
            setTransform(null);
            return;
        }
        float scale = Math.max((float) width / mVideoWidth, (float) height / mVideoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(mVideoWidth * scale / width, mVideoHeight * scale / height, width / 2f, height / 2f);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScaling();
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    public void setVolume(float left, float right) {
        player().setVolume(left, right);
    }

    public void setVideoScalingMode(int mode) {
        this.mScalingMode = mode;
        applyScaling();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mErrorListener = listener;
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        player().setDataSource(fd, offset, length);
    }

    public void setDataSource(String path) throws IOException {
        player().setDataSource(path);
    }

    public void prepareAsync() {
        player().prepareAsync();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void start() {
        player().start();
    }

    public void stop() {
        if (mPlayer != null) mPlayer.stop();
    }

    public void reset() {
        if (mPlayer != null) mPlayer.reset();
    }

    public void release() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
    }
}
