package wedge3

import app.user.User
import com.belritra.configs.Config
import com.google.gson.annotations.SerializedName

/** The config server's answer for one project: the project's user data plus its config. */
class WedgeDeployment(
    @SerializedName("config")
    val config: Config? = null,
) : User()
