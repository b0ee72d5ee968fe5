package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A main-thread handler that keeps a copy of every message it has pending, so that its owner can
 * take the messages off the queue on pause and send them again on resume. While paused, sends are
 * kept and not queued. The copies matter: the queue recycles the messages it removes.
 */
public class PausableHandler {

    public final Handler handler;
    public boolean paused;
    public final Pending pending = new Pending();

    public PausableHandler(final Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                pending.messages.add(new PendingMessage(Message.obtain(msg), uptimeMillis));
                if (paused) {
                    return true;
                }
                return super.sendMessageAtTime(msg, uptimeMillis);
            }

            @Override
            public void dispatchMessage(Message msg) {
                for (PendingMessage pendingMessage : pending.messages) {
                    if (pendingMessage.message.what == msg.what && pendingMessage.dueTime == msg.getWhen()) {
                        pending.messages.remove(pendingMessage);
                        break;
                    }
                }
                super.dispatchMessage(msg);
            }
        };
    }

    public static class Pending {
        public ArrayList<PendingMessage> messages = new ArrayList<>();
    }

    public static class PendingMessage {
        public final Message message;
        /** Uptime at which the message is due. */
        public final long dueTime;
        /** How long it still has to wait; set when the handler pauses. */
        public long remaining;

        public PendingMessage(Message message, long dueTime) {
            this.message = message;
            this.dueTime = dueTime;
            this.remaining = dueTime - SystemClock.uptimeMillis();
        }
    }
}
