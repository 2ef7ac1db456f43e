/*
 * EmojiCompat initialization callback. On success it installs the helper's getTryEmojiCompat
 * result as its emoji compat, then runs an optional callback. On failure it logs a warning under
 * the KeyboardSdk tag and still runs the callback, so waiting code continues either way.
 */
package app.keyboard.ui;

import android.util.Log;

import androidx.emoji2.text.EmojiCompat;

import co.quavinia.syremex.core.emoji.EmojiCompatHelper;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override
    public void onInitialized() {
        EmojiCompatHelper emojiCompatHelper = EmojiCompatHelper.INSTANCE;
        // Done before the callback runs, so code the callback triggers already sees the updated
        // EmojiCompat.
        emojiCompatHelper.setEmojiCompat(emojiCompatHelper.getTryEmojiCompat());
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = callback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public EmojiInitCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(Throwable th) {
        String message;
        StringBuilder builder = new StringBuilder("Emoji compat library failed initializing: ");
        // With a null throwable the message is null, and StringBuilder appends the text "null" to
        // the log line.
        if (th != null) {
            message = th.getMessage();
        } else {
            message = null;
        }
        builder.append(message);
        String msg = builder.toString();
        Log.w("KeyboardSdk", msg);
        // Without the emoji font the system's emoji are shown, so whoever waits still goes on.
        if (callback != null) {
            callback.invoke();
        }
    }
}
