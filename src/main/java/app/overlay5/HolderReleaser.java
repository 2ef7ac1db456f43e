/*
 * One-shot dismiss callback that hands a binding's listener to the binding's session and then
 * drops the binding.
 */
package app.overlay5;

public final class HolderReleaser implements DismissCallback {
    private ListenerBinding holder;

    public HolderReleaser(ListenerBinding binding) {
        super();
        this.holder = binding;
    }

    @Override
    public final void onDismiss() {
        ListenerBinding current = this.holder;
        // Read first, giving null when no binding is held, so handleResult may receive null.
        ScanResult2 result = current != null ? current.getListener() : null;
        ListenerBinding binding = this.holder;
        if (binding != null) {
            ScanSession session = binding.getSubscribable();
            if (session != null) {
                ((SessionController)session).handleResult(result);
            }
        }
        // Clearing the holder makes later onDismiss calls do nothing, so the result is handed over
        // at most once.
        this.holder = null;
    }
}
