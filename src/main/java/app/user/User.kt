/*
 * Models a user that is read from stored JSON with Gson, with the name held in an ObservableField
 * for data binding and an active flag kept outside the JSON. UserFactory builds users: parseUser
 * turns JSON into a User and fills in license from the plain licenseKey when needed, and
 * withBaseDeploymentUrl copies a user with another deployment URL.
 */
package app.user

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class User(
    @SerializedName("uuid")
    val id: String = "0",
    @SerializedName("name")
    val name: ObservableField<String> = ObservableField(),
    @SerializedName("pin")
    val pin: String = "",
    @SerializedName("subscription")
    val subscription: Subscription? = null,
    @SerializedName("licenseKey")
    val licenseKey: String = "",
    @SerializedName("license")
    var license: License? = null,
    @SerializedName("usage")
    val usage: Usage = Usage(),
    @SerializedName("baseDeploymentUrl")
    val baseDeploymentUrl: String? = null,
    @SerializedName("minimumSupportedVersion")
    var minimumSupportedVersion: MinimumSupportedVersion? = null,
) {
    // Whether this is the active user; stored in its own column, not in the JSON.
    @Transient
    val changeRegistry = ObservableBoolean(false)

    companion object {}

    /**
     * An id of "0", the constructor default, marks a user that is not registered.
     */
    val isRegistered get() = id != "0"

    class UserFactory(private val gson: Gson) {
        fun parseUser(json: String): User {
            val user = gson.fromJson(json, User::class.java)
            // When the JSON carries only licenseKey, a License is built from it, so
            // {"licenseKey":"K"} yields License("K", [], ""); symbologies and expiryDate are kept
            // from a license object that has no key.
            if (user.license?.key == null && user.licenseKey.isNotEmpty()) {
                user.license = License(
                    user.licenseKey,
                    user.license?.symbologies ?: emptyList(),
                    user.license?.expiryDate ?: ""
                )
            }
            return user
        }
        /**
         * Builds a new User instead of changing the given one; usage is reset to an empty Usage
         * and changeRegistry starts false, so the copy is inactive.
         */
        fun withBaseDeploymentUrl(user: User, baseDeploymentUrl: String?): User {
            return User(
                id = user.id,
                name = user.name,
                pin = user.pin,
                subscription = user.subscription,
                licenseKey = user.licenseKey,
                license = user.license,
                usage = Usage(),
                baseDeploymentUrl = baseDeploymentUrl,
                minimumSupportedVersion = user.minimumSupportedVersion
            )
        }
    }
}
