package app.datastore.okio

import P1.A_2
import R1.b_2
import R1.c_2
import yf.L_2
import yf.S_2
import yf.l_2

/**
 * Write scope that serializes values into the storage file through a file handle.
 *
 * @param fileSystem [l_2] that opens the file handle for the path
 * @param serializer [c_2] that writes T to a buffered sink.
 */
class OkioStorage<T>(
    fileSystem: l_2,
    path: S_2,
    serializer: c_2<T>
) : b_2<T>(fileSystem, path, serializer),

    A_2<T> {

    override suspend fun d(value: T) {
        // f() runs before the file handle is opened, so it always comes before any write.
        f()
        // Both the handle and the sink are closed by use, even when the serializer throws.
        g().j(h()).use { handle ->
            L_2.c(handle.z()).use { sink ->
                i().c(value, sink)
                handle.flush()
            }
        }
    }
}
