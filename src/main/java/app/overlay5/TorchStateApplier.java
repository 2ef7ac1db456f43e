/*
 * Applies a TorchState to a TorchController, always passing the shared TorchOptions instance.
 */
package app.overlay5;

import com.belritra.datacapture.core.source.TorchState;
import torch.TorchController;

public abstract class TorchStateApplier {
    public static void applyTorchState(TorchController controller, TorchState state) {
        controller.setTorchState(state, TorchOptions.instance);
    }
}
