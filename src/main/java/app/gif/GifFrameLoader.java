/*
 * Runs GIF playback on the main thread. loadNextFrame reads the current frame's delay, calls
 * gifDecoder.b() and starts a Glide request for the next frame bitmap. The request's FrameTarget
 * posts message 1 at the target uptime, and onFrameLoaded then publishes the frame and calls
 * loadNextFrame again, forming a loop while isRunning is true. isLoading limits the loop to one
 * request in flight. Frames that arrive while stopped wait in pendingTarget. Replaced or unusable
 * targets go through message 2 to requestManager.l.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import l6.m_2;

import n6.l_2;

public final class GifFrameLoader {
    public final RequestManager requestManager;
    public final k6.e_2 gifDecoder;
    public final Handler handler;
    public boolean isRunning;
    /**
     * Set when a request starts and cleared in onFrameLoaded; while true, loadNextFrame returns
     * without starting another request.
     */
    public boolean isLoading;
    public boolean isDestroyed;
    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * Target whose bitmap listeners were last told about; the previous one is sent to message 2
     * after the swap.
     */
    public FrameTarget currentFrame;
    public FrameTarget loadingTarget;
    /**
     * A frame that arrived while not running; it is delivered by the next loadNextFrame call made
     * while running.
     */
    public FrameTarget pendingTarget;
    /**
     * Initial bitmap given to setTransformation; it goes back to the bitmap pool once the first
     * loaded frame replaces it.
     */
    public Bitmap firstFrame;
    public m_2<Bitmap> frameTransformation;
    public int byteSize;
    public int frameWidth;
    public int frameHeight;
    /**
     * Raw list; entries are cast to OnFrameReadyListener when notified.
     */
    public final ArrayList frameCallbacks;
    public final o6.d_2 bitmapPool;

    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // 1 delivers a loaded frame, 2 clears a target that is no longer shown
            if (message.what == 1) {
                FrameTarget frameTarget = (FrameTarget) message.obj;
                onFrameLoaded(frameTarget);
                return true;
            } else if (message.what == 2) {
                FrameTarget frameTarget2 = (FrameTarget) message.obj;
                requestManager.l(frameTarget2);
            }
            // Message 2 and any unknown what value return false, even though message 2 was acted
            // on.
            return false;
        }
    }

    public GifFrameLoader(Glide glide, k6.e_2 gifDecoder, int width, int height,
                          t6.c_2 transformation, Bitmap firstFrame) {
        this.frameCallbacks = new ArrayList<>();
        o6.d_2 bitmapPool = glide.c;
        RequestManager requestManager = Glide.c(glide.e.getBaseContext()).f(glide.e.getBaseContext());
        RequestBuilder<Bitmap> requestBuilder = Glide.c(glide.e.getBaseContext()).f(glide.e.getBaseContext()).k().a(((d7.g_2) ((d7.g_2) new d7.g_2()
                .e(l_2.a).u()).q()).j(width, height));
        // The handler is bound to the main looper, so frame delivery and message 2 always run on
        // the main thread, whatever thread the request callback uses.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.requestManager = requestManager;
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        setTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        // Returns at once when stopped or when a request is already in flight.
        if (this.isRunning && !this.isLoading) {
            // A parked frame is delivered before any new request, and this call starts no request
            // itself.
            if (this.pendingTarget != null) {
                FrameTarget frameTarget = this.pendingTarget;
                this.pendingTarget = null;
                onFrameLoaded(frameTarget);
                return;
            }
            this.isLoading = true;
            int delay;

            // Delay of the decoder's current index k: 0 when there are no frames or k is negative,
            // -1 when k is past the end, otherwise the i field of header.e at k. Example: k = 2
            // with e[2].i = 100 gives a target time of now + 100.
            k6.c_2 header = this.gifDecoder.l;
            int frameCount = header.c;
            if (frameCount <= 0) {
                delay = 0;
            } else {
                int index = gifDecoder.k;
                if (index < 0) {
                    delay = 0;
                } else if (index < 0 || index >= frameCount) {
                    delay = -1;
                } else {
                    delay = ((k6.b_2) header.e.get(index)).i;
                }
            }
            // The delay is read before gifDecoder.b() is called, while the new target records k
            // after that call.
            long targetTime = SystemClock.uptimeMillis() + (long) delay;
            gifDecoder.b();
            this.loadingTarget = new FrameTarget(this.handler, this.gifDecoder.k, targetTime);
            // Each request gets options built around a fresh Math.random() value, so consecutive
            // requests never carry the same option value.
            RequestBuilder<Bitmap> apply = this.requestBuilder.a((d7.g_2) new d7.g_2().p(new g7.b_2(Math.random())));
            RequestBuilder<Bitmap> load = apply.A(this.gifDecoder);
            // loadingTarget is passed to the request; its b callback stores the bitmap and posts
            // message 1 at targetTime.
            load.z(this.loadingTarget, load);
        }
    }

    public final void onFrameLoaded(FrameTarget frameTarget) {
        // isLoading is cleared first so the loadNextFrame call at the end can start the next
        // request.
        this.isLoading = false;
        // After destroy the frame is never shown; its target goes straight to message 2.
        if (this.isDestroyed) {
            this.handler.obtainMessage(2, frameTarget).sendToTarget();
        } else if (!this.isRunning) {
            this.pendingTarget = frameTarget;
        } else {
            // A target whose frame was dropped by i has a null frame; it is not published, but the
            // loop still continues below.
            if (frameTarget.frame != null) {
                // The initial bitmap is returned to the pool only once, because the field is
                // nulled right after.
                if (this.firstFrame != null) {
                    this.bitmapPool.d(this.firstFrame);
                    this.firstFrame = null;
                }
                FrameTarget frameTarget2 = this.currentFrame;
                this.currentFrame = frameTarget;
                // Listeners are walked from the end, so one that removes itself during
                // onFrameReady does not cause another to be skipped.
                for (int i = this.frameCallbacks.size() - 1; i >= 0; i--) {
                    ((OnFrameReadyListener) this.frameCallbacks.get(i)).onFrameReady();
                }
                // The old target is sent for clearing only after every listener has been told
                // about the new frame.
                if (frameTarget2 != null) {
                    this.handler.obtainMessage(2, frameTarget2).sendToTarget();
                }
            }
            this.loadNextFrame();
        }
    }

    /**
     * Both arguments must be non-null. The transformation is added to the request builder through
     * s(transformation, true), so every later frame request carries it. The size fields and
     * byteSize (from h7.m_2.c) are taken from the given bitmap.
     */
    public final void setTransformation(m_2<Bitmap> transformation, Bitmap firstFrame) {
        h7.l_2.c("Argument must not be null", transformation);
        this.frameTransformation = transformation;
        h7.l_2.c("Argument must not be null", firstFrame);
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.a(new d7.g_2().s(transformation, true));
        this.byteSize = h7.m_2.c(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }

    /**
     * Receives one frame request's bitmap and reposts itself to the handler as message 1 at
     * targetTime. Because targetTime comes from SystemClock.uptimeMillis, the same clock
     * sendMessageAtTime uses, onFrameLoaded runs no earlier than the frame's delay.
     */
    public static final class FrameTarget extends e7.c_2<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap frame;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void b(Object resource) {
            this.frame = (Bitmap) resource;
            this.handler.sendMessageAtTime(this.handler.obtainMessage(1, this), this.targetTime);
        }

        @Override
        public final void i(Drawable placeholder) {
            // After i the bitmap reference is dropped, so a later onFrameLoaded with this target
            // skips the frame.
            this.frame = null;
        }
    }

    /**
     * Called on the main thread each time onFrameLoaded sets a new current frame, in reverse
     * registration order.
     */
    public interface OnFrameReadyListener {
        void onFrameReady();
    }
}
