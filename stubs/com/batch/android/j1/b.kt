// Stand-in for an internal class of the Batch push SDK (com.batch.android.j1.b, not served by any registry): an SDK event result.
package com.batch.android.j1

open class b
