/*
 * Clickable FrameLayout that keeps a scanner reference, a DraggableTouchListener as presenter and
 * a pulse animator built by GradientOverlays, with a square icon centered on top. bind hands data
 * to the presenter, setAnimating starts or stops the animator, and setEnabled keeps touch state
 * and icon opacity in step. A FloatingTouchListener registered at construction receives this
 * view's attach and detach events.
 */
package app.overlay5;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import units.DefaultArgs;

public final class BarcodeFrameView extends FrameLayout {

    private final com.belritra.datacapture.barcode.Db_2 scanner;
    private final DraggableTouchListener presenter;
    private int heightPx;
    private int widthPx;
    private final PulseAnimator animator;
    private final ImageView iconView;

    public BarcodeFrameView(Context context, int widthPx, int heightPx, com.belritra.datacapture.barcode.Db_2 scanner, int flags) {
        // Passes the first four arguments on to the private constructor.
        this(context, widthPx, heightPx, scanner);
    }

    private BarcodeFrameView(Context context, int widthPx, int heightPx, com.belritra.datacapture.barcode.Db_2 scanner) {
        super(context);
        this.scanner = scanner;
        this.presenter = new DraggableTouchListener();
        // Sizes are resolved before the animator and icon are built, since both read these
        // resolved fields.
        this.heightPx = DefaultArgs.resolveSize(heightPx, null, 1, null);
        this.widthPx = DefaultArgs.resolveSize(widthPx, null, 1, null);
        setClickable(true);
        setFocusable(true);
        this.animator = GradientOverlays.createGradientOverlay(this, this.heightPx, this.widthPx, -1);
        this.iconView = createIconView();
        registerAttachListener();
    }

    private ImageView createIconView() {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(DrawableResourceIds.drawableRes6);
        icon.setAdjustViewBounds(true);
        // The icon's box is widthPx on both sides; heightPx plays no part in the icon's size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, widthPx);
        params.gravity = Gravity.CENTER;
        addView(icon, params);
        return icon;
    }

    public static final com.belritra.datacapture.barcode.Db_2 getScanner(BarcodeFrameView view) {
        return view.scanner;
    }

    public static final DraggableTouchListener getPresenter(BarcodeFrameView view) {
        return view.presenter;
    }

    private void registerAttachListener() {
        addOnAttachStateChangeListener(new FloatingTouchListener(this));
    }

    public final void bind(BarcodeData data) {
        presenter.setListener(data);
    }

    /**
     * true starts the animator and false stops it; each call goes straight through with no state
     * kept here.
     */
    public final void setAnimating(boolean animate) {
        if (animate) animator.start();
        else animator.stop();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Clickable and focusable follow enabled, and the icon drops to half alpha while disabled.
        super.setEnabled(enabled);
        setClickable(enabled);
        setFocusable(enabled);
        iconView.setAlpha(enabled ? 1f : 0.5f);
    }

    public static final int DEFAULT_STATE = 0;

}
