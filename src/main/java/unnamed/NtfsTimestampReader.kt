/*
 * Callback for zip extra fields that reads the NTFS timestamps into the three shared references.
 * Only tag 1 is handled, and any other tag is ignored.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

class NtfsTimestampReader(
    val input: BufferedInput,
    val mtime: Ref.ObjectRef<Long?>,
    val atime: Ref.ObjectRef<Long?>,
    val ctime: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {
  override fun invoke(tag: Int, size: Long) {
    if (tag == 1) {
      // The mtime reference being already set shows that tag 1 was seen before. A second
      // occurrence is rejected.
      if (mtime.element != null) {
        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
      }
      // 24 bytes hold exactly three little-endian 8-byte longs, read as mtime, atime and ctime.
      if (size != 24L) {
        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
      }
      mtime.element = input.readLongLe()
      atime.element = input.readLongLe()
      ctime.element = input.readLongLe()
    }
  }
}
