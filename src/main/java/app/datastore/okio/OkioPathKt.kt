/*
 * Converts a path by passing the string form of its m() result to n_2.a.
 */
package app.datastore.okio

import P1.m_2
import P1.n_2
import yf.S_2

internal fun toFilePath(path: S_2): m_2 = n_2.a(path.m().toString())
