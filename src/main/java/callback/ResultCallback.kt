/*
 * Single-method callback that receives a non-null result of type T.
 */
package callback

interface ResultCallback<T : Any> {

    fun onResult(result: T)

}
