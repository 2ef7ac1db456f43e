/*
 * Persists one activation record per set of credentials as an encrypted file in a private
 * activations directory. save serializes the record to JSON with Gson, encrypts it with AES-GCM
 * under an Android Keystore key chosen by the credentials' key, and writes the IV followed by the
 * ciphertext; load reverses these steps. getSecretKey creates the key on first use, so the first
 * save or load for a credential key generates it. delete removes both the file and the key, and a
 * file left behind for the same key can no longer be decrypted.
 */
package activation.client

import android.annotation.SuppressLint
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import app.context.deviceContext
import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ValidActivationDomain
import com.google.gson.Gson
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class ActivationStorage(context: Context) : ActivationStore {
    /**
     * Created in init so that writeFile's createNewFile always has an existing parent directory.
     */
    val activationsDir = File(context.deviceContext.filesDir, "/activations")

    init {
        if (!activationsDir.exists()) {
            activationsDir.mkdirs()
        }
    }

    /**
     * Returns null both when no file exists and when reading, decrypting or parsing fails, so
     * callers cannot tell a missing record from a damaged one.
     */
    override fun load(credentials: ActivationCredentials): ValidActivationDomain? {
        val activation = getFilePath(credentials)

        return try {
            val fileContent = File(activation)
                .takeIf { it.exists() }
                ?.inputStream()
                ?.buffered()
                ?.use { it.readBytes() }

            // Reverses save: split the IV off, decrypt, decode as UTF-8, then parse the JSON.
            fileContent?.let { encrypted ->
                decrypt(encrypted, credentials)
                    .let { String(it, Charsets.UTF_8) }
                    .let { Gson().fromJson(it, ValidActivationDomain::class.java) }
            }
        } catch (e: Exception) {
            // A deleted or different Keystore key, a file shorter than 12 bytes or a failed GCM
            // tag check all end here.
            null
        }
    }

    override fun save(credentials: ActivationCredentials, lastActivation: ValidActivationDomain) {
        try {
            // The path depends only on key and secret, so saving again for the same credentials
            // replaces the earlier record.
            val (encryptedContent, destinationAsString) = getFilePath(credentials)
                .let { destination ->
                    Gson().toJson(lastActivation)
                        .encodeToByteArray()
                        .let { encrypt(it, credentials) } to destination
                }

            writeFile(encryptedContent, destinationAsString)
        } catch (e: Exception) {
            // Failures are only logged, so a caller never learns that the record was not stored.
            Log.d("ActivationStorage.class", e.message ?: e.toString())
        }
    }

    @SuppressLint("GetInstance")
    fun decrypt(data: ByteArray, credentials: ActivationCredentials): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The first 12 bytes hold the GCM IV, the rest is the ciphertext
        val iv = data.copyOfRange(0, 12)
        val encrypted = data.copyOfRange(12, data.size)
        // 128-bit authentication tag; decryption fails if the stored data was produced with
        // another tag length.
        val spec = GCMParameterSpec(128, iv)

        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(credentials), spec)
        return cipher.doFinal(encrypted)
    }

    @SuppressLint("GetInstance")
    fun encrypt(data: ByteArray, credentials: ActivationCredentials): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher generates a fresh one on each call.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(credentials))
        val encrypted = cipher.doFinal(data)
        // The layout is IV, then ciphertext with tag, which is the layout decrypt splits at byte
        // 12.
        return cipher.iv + encrypted
    }

    /**
     * The same key and secret always give the same name, and the colon keeps pairs apart: key "ab"
     * with secret "c" gives "ab:c", while key "a" with secret "bc" gives "a:bc".
     */
    private fun fileNameFor(credentials: ActivationCredentials): String =
        "${credentials.key}:${credentials.secret}".md5Hex()

    fun getFilePath(credentials: ActivationCredentials): String {
        return "${activationsDir.absolutePath}/${fileNameFor(credentials)}"
    }

    override fun delete(credentials: ActivationCredentials) {
        File(getFilePath(credentials)).run {
            if (exists()) delete()
        }

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // An empty key falls back to the shared default alias, so all credentials with an empty
        // key use one key entry.
        val alias = when (credentials.key.isEmpty()) {
            true -> DEFAULT_KEY_ALIAS
            else -> credentials.key
        }

        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(
                when (credentials.key.isEmpty()) {
                    true -> DEFAULT_KEY_ALIAS
                    else -> credentials.key
                }
            )
        }
    }

    companion object {
        private const val DEFAULT_KEY_ALIAS = "DEFAULT_KEY_ALIAS"

        /**
         * Uses the same alias rule as delete, so credentials that differ only in their secret
         * share one key.
         */
        fun getSecretKey(credentials: ActivationCredentials): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            val alias = when (credentials.key.isEmpty()) {
                true -> DEFAULT_KEY_ALIAS
                else -> credentials.key
            }

            // On first use, generates a 256-bit AES key limited to GCM without padding; later
            // calls reuse it.
            if (!keyStore.containsAlias(alias)) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )

                val keySpec = KeyGenParameterSpec.Builder(
                    when (credentials.key.isEmpty()) {
                        true -> DEFAULT_KEY_ALIAS
                        else -> credentials.key
                    },
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()

                keyGenerator.init(keySpec)
                keyGenerator.generateKey()
            }

            // Keystore entries here have no password, hence null.
            return keyStore.getKey(
                when (credentials.key.isEmpty()) {
                    true -> DEFAULT_KEY_ALIAS
                    else -> credentials.key
                },
                null
            ) as SecretKey
        }

        /**
         * Replaces any existing content, because the output stream writes from the start of the
         * file.
         */
        fun writeFile(data: ByteArray, pathString: String) {
            val destination = File(pathString)

            if (destination.exists().not()) {
                destination.createNewFile()
            }
            destination
                .outputStream()
                .buffered()
                .use { it.write(data) }
        }
    }
}
