/*
 * Activation request body whose fields Gson serializes under short names. sign fills s with a hex
 * HMAC of the other fields.
 */
package co.quavinia.syremex.services.activations.models

import com.google.gson.annotations.SerializedName
import app.encoding.HexEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

data class ActivationRequest(
  @SerializedName("rid") val rid: String,
  @SerializedName("key") val key: String,
  @SerializedName("cid") val cid: String,
  @SerializedName("aid") val aid: String,
  @SerializedName("v") val v: String,
  @SerializedName("s") val s: String = ""
) {
  private fun getPayload(): String {
    // Fields are joined with no separator and s is left out, so re-signing a signed copy gives the
    // same signature.
    return rid + key + cid + aid + v
  }

  /**
   * Returns a copy whose [s] holds the HMAC-SHA256 of the payload, keyed with [secret].
   */
  @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
  fun sign(secret: String): ActivationRequest {
    val hmac = Mac.getInstance("HmacSHA256")
    // toByteArray encodes as UTF-8 for both the key and the payload.
    val secretKey = SecretKeySpec(secret.toByteArray(), "HmacSHA256")
    hmac.init(secretKey)
    return copy(s = HexEncoder.encode(hmac.doFinal(getPayload().toByteArray())))
  }
}
