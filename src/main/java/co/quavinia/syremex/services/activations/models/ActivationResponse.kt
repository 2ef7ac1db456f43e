package co.quavinia.syremex.services.activations.models

import F5.c_2

data class ActivationResponse(
  @c_2("rid") val rid: String,
  @c_2("cid") val cid: String,
  @c_2("valid_for") val validFor: Long,
  @c_2("valid_until") val validUntil: Long,
  @c_2("capabilities") val capabilities: List<Capability>
) {
  /**
   * Wire names come from the annotations and can differ from the constant names; for example,
   * STRESS is "monitorstress".
   */
  enum class Capability {
    @c_2("themes") THEMES,
    @c_2("health") HEALTH,
    @c_2("coresdk") CORESDK,
    @c_2("monitorstress") STRESS,
    @c_2("fleksyapp_ads_tiles") ADS_TILES,
    @c_2("store_data") STORE_DATA;

    companion object {
      /**
       * ADS_TILES is excluded, so granting all features leaves it out.
       */
      val allFeaturesUnlocked = setOf(THEMES, HEALTH, CORESDK, STRESS, STORE_DATA)
    }
  }
}
