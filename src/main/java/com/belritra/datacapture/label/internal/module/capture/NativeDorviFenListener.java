package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * There is no nested proxy here. Java code implements this class and passes it to
 * NativeDorviFen.addListenerAsync.
 */
@DjinniGenerated
public abstract class NativeDorviFenListener {

    public abstract void onObservationStarted(NativeDorviFen dorviFen);

    public abstract void onObservationStopped(NativeDorviFen dorviFen);

    public abstract void onSessionUpdated(NativeDorviFen dorviFen, NativeDorviFenSession session, NativeFrameData frameData);


}
