package com.belritra.express.mdm

import com.belritra.keyboardwedge.R

/** The keys of the managed configuration (res/xml/app_restrictions.xml), as string resources. */
object BelritraRestrictions {
    val USER_ID = R.string.restriction_user_id
    val CONFIGS = R.string.restriction_configs
    val SERVER_URL = R.string.restriction_server_url
    val LICENSE_KEY = R.string.restriction_license_key
    val DEVICE_NAME = R.string.restriction_device_name
}
