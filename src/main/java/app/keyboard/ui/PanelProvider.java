package app.keyboard.ui;

import android.content.Context;

import app.syremex.engine.SyremexServicesEngine;
import app.themes.ThemeManager;
import co.quavinia.syremex.core.emoji.EmojiCompatHelper;

/**
 * Every get() builds a new EmojiPanelController; nothing is cached here.
 */
public final class PanelProvider implements uc.d_2<EmojiPanelController> {

    private final id.a_2<android.content.Context> contextProvider;

    private final id.a_2<EmojiCompatHelper> emojiCompatProvider;

    private final id.a_2<ThemeManager> themeManagerProvider;

    private final id.a_2<SyremexServicesEngine> engineProvider;

    public PanelProvider(id.a_2 context,
                         id.a_2 emojiCompat,
                         id.a_2 themeManager,
                         id.a_2 engine) {

        this.contextProvider = context;
        this.emojiCompatProvider = emojiCompat;
        this.themeManagerProvider = themeManager;
        this.engineProvider = engine;
    }

    @Override
    public EmojiPanelController get() {
        // Each dependency is fetched from its provider at call time, left to right in
        // constructor-argument order.
        return new EmojiPanelController(contextProvider.get(), emojiCompatProvider.get(), themeManagerProvider.get(), engineProvider.get());
    }
}
