/*
 * Declares a decoder contract: implementations turn a byte array into a string, guided by a list
 * of encoding ranges passed alongside it.
 */
package com.belritra.datacapture.core.internal.module.data;

import com.belritra.datacapture.core.common.buffer.EncodingRange;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.ArrayList;

@DjinniGenerated()
public abstract class NativeDataDecoding {
  public abstract String decode(byte[] dataArg, ArrayList<EncodingRange> encodingRangeList);
}
