// Stand-in for com.batch.android.BatchPushRegistration of the Batch push SDK (not served by any registry).
package com.batch.android

/** A push registration: the provider's token of this installation. */
class BatchPushRegistration(val token: String?)
