/*
 * Reads the app's managed restrictions from Android's RestrictionsManager. It turns them into a
 * user id, server URL, license key, device name and a parsed Config list, and publishes on
 * statusSubject whether enough is set. updateRestrictions runs from init, refresh, onResume and a
 * receiver for restriction-change broadcasts, so every path rewrites the same fields. Each run
 * checks the new values against the current user and against the configs JSON that the previous
 * run stored in private preferences. A mismatch deletes cached users, or changed configs are
 * saved, and then the new JSON is stored.
 */
package com.belritra.express.mdm

import io.reactivex.subjects.BehaviorSubject

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belritra.configs.Config
import config.service.ConfigService
import resources.ResourceResolver
import app.user.UserRepository

class WedgeRestrictionsManagerImpl(
    context: Context,
    private val resResolver: ResourceResolver,
    private val gson: Gson,
    private val userService: UserRepository,
    private val configService: ConfigService,
) : RestrictionsSource {
    override var userId: String? = null
        private set
    override var serverUrl: String? = null
        private set
    override var licenseKey: String? = null
        private set
    override var mdmDeviceName: String? = null
        private set
    /**
     * BehaviorSubject replays the latest status to each new subscriber.
     */
    override val statusSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    override var configs: List<Config> = listOf()
        private set
    private var _restrictions = Bundle()
    /**
     * Keeps the configs JSON from the last update so the next update can detect a change.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("restrictions", Context.MODE_PRIVATE)
    private val systemRestrictions = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

    companion object {
        private const val CONFIGS_PREF_KEY = "configs"
    }

    /**
     * Registering and then reading once means the fields are filled when construction returns, and
     * later changes arrive through the receiver.
     */
    init {
        registerRestrictionsReceiver(context)
        updateRestrictions()
    }

    /**
     * A missing entry reads as "{}", so the first non-null configs string counts as changed unless
     * it is exactly "{}".
     */
    private fun getStoredConfigsJson() = preferences.getString(CONFIGS_PREF_KEY, null) ?: "{}"

    private fun registerRestrictionsReceiver(context: Context) {
        val intentFilter = IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateRestrictions()
            }
        }, intentFilter)
    }

    private fun saveConfigsJson(configs: String?) {
        // A null value removes the key, so the next read falls back to "{}".
        preferences.edit().putString(CONFIGS_PREF_KEY, configs).apply()
    }

    override fun refresh() {
        updateRestrictions()
    }

    fun updateRestrictions() {
        // A null restrictions bundle becomes empty, so every getString below yields null.
        _restrictions = systemRestrictions.applicationRestrictions ?: Bundle()

        userId = _restrictions.getString(resResolver.resolve(BelritraRestrictions.USER_ID))

        val configsJson = _restrictions.getString(resResolver.resolve(BelritraRestrictions.CONFIGS))

        // With configsJson null, fromJson returns null and !! throws, so the catch yields an empty
        // list; malformed JSON also ends up empty.
        configs = try {
            gson.fromJson<List<Config>>(configsJson, object : TypeToken<ArrayList<Config>>() {}.type)!!
        } catch (e: Exception) {
            listOf()
        }

        serverUrl = _restrictions.getString(resResolver.resolve(BelritraRestrictions.SERVER_URL))
        licenseKey = _restrictions.getString(resResolver.resolve(BelritraRestrictions.LICENSE_KEY))
        mdmDeviceName = _restrictions.getString(resResolver.resolve(BelritraRestrictions.DEVICE_NAME))

        // True when both userId and the configs JSON are present, or when serverUrl is set. For
        // example, a userId with no configs and no server gives false.
        statusSubject.onNext(
            (userId != null && configsJson != null) || (serverUrl != null)
        )

        val currentUser = userService.currentUser

        if (currentUser != null) {
            // A different managed user or server drops the cached users
            if (userId != null && configsJson != null) {
                // A license key that differs from the managed userId means another user, so all
                // cached users are deleted and listeners are notified.
                if (currentUser.license?.key != userId) {
                    userService.deleteUsers(userService.getCachedUsers(), notifyChanges = true)
                } else {
                    // Same user: configs are pushed only when the raw JSON differs from what the
                    // last run stored.
                    if (configsJson != getStoredConfigsJson()) {
                        configService.saveCloudConfigs(this.configs)
                    }
                }
            } else if (serverUrl != null && currentUser.id != serverUrl) {
                userService.deleteUsers(userService.getCachedUsers(), notifyChanges = true)
            }
        }

        // Stored on every run, including null and after the comparisons, so the next run compares
        // against this one.
        saveConfigsJson(configsJson)
    }

    override fun onResume() {
        updateRestrictions()
    }
}
