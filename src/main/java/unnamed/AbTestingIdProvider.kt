/*
 * Draws an A/B testing number from 1 to 1000 on first read, stores it, and returns the stored
 * value after that.
 */
package unnamed

class AbTestingIdProvider(
  private val defaultStorageService: DefaultStorageService,
) : ABTestingDataSource {
  private val abTestingIdKey = StorageKeys.concat(defaultStorageService.getKeyPrefix(), ".foundation.ab_testing_id")

  override val abTestingId: Int
    get() {
      var id: Int =
          defaultStorageService.get(abTestingIdKey, -1, Int::class) ?: -1

      // -1 marks an unset value, since real ids start at 1.
      if (id == -1) {
        id = (1..1000).random()
        defaultStorageService.putValue(abTestingIdKey, id)
      }

      return id
    }
}
