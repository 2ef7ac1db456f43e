/*
 * Dagger factory that builds a new EmojiPanelController on every get call. It passes in a Context,
 * EmojiCompatHelper, ThemeManager and SyremexServicesEngine. Each dependency is resolved from its
 * provider at that moment, in constructor order, and nothing is cached here.
 */
package app.keyboard.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import app.syremex.engine.SyremexServicesEngine;
import app.themes.ThemeManager;
import co.quavinia.syremex.core.emoji.EmojiCompatHelper;

public final class PanelProvider implements Factory<EmojiPanelController> {

    private final Provider<android.content.Context> contextProvider;

    private final Provider<EmojiCompatHelper> emojiCompatProvider;

    private final Provider<ThemeManager> themeManagerProvider;

    private final Provider<SyremexServicesEngine> engineProvider;

    /**
     * Providers are only stored, not called, so nothing is resolved until get runs.
     */
    public PanelProvider(Provider context,
                         Provider emojiCompat,
                         Provider themeManager,
                         Provider engine) {

        this.contextProvider = context;
        this.emojiCompatProvider = emojiCompat;
        this.themeManagerProvider = themeManager;
        this.engineProvider = engine;
    }

    @Override
    public EmojiPanelController get() {
        return new EmojiPanelController(contextProvider.get(), emojiCompatProvider.get(), themeManagerProvider.get(), engineProvider.get());
    }
}
