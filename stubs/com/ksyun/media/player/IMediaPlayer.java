// Stand-in for the KSY media player (com.ksyun.media.player), which no registry serves: the player
// as its listeners see it.
package com.ksyun.media.player;

public interface IMediaPlayer {
    void start();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
