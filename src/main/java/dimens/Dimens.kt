/*
 * Declares shared size and alpha values built from calls into w_2.
 */
package dimens

import a1.w_2

val IconSize = w_2.e(22)

val LabelSize = w_2.e(28)

val FillAlpha = w_2.c(0.35)

val PaddingSize = w_2.e(22)
