package co.quavinia.syremex.services.interfaces

import java.io.FileDescriptor

/**
 * What the language services ask of the typing engine about a language pack: its version, its
 * default keyboard and the keyboards it holds, by path or by file descriptor.
 */
interface ServicesEngineInterface {
    fun languagePackVersion(path: String): String?
    fun languagePackVersionFD(fd: FileDescriptor, fdOffset: Long, length: Long): String?
    fun defaultKeyboardName(path: String): String?
    fun defaultKeyboardFDName(fd: FileDescriptor, fdOffset: Long, length: Long): String?
    fun resourceKeyboardNames(path: String): Array<String>?
    fun resourceKeyboardFDNames(fd: FileDescriptor, fdOffset: Long, length: Long): Array<String>?
}
