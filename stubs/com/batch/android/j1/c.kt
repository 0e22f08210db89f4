// Stand-in for an internal interface of the Batch push SDK (com.batch.android.j1.c, not served by any registry): a listener for SDK event results.
package com.batch.android.j1

interface c {
    fun a(value: b)
}
