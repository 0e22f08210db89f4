/*
 * A key pairing a content package id with a publication id, and compared, hashed and printed from
 * those two numbers only.
 */
package unnamed

class IssueKey(val contentPackageId: Int, val publicationId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueKey) return false
        return contentPackageId == other.contentPackageId && publicationId == other.publicationId
    }

    override fun hashCode(): Int {
        // The hash starts at 17 and folds in each id with factor 31; ids 3 and 5 give
        // 31*(31*17+3)+5 = 16435.
        var result = 17
        result = 31 * result + contentPackageId
        result = 31 * result + publicationId
        return result
    }

    override fun toString(): String {
        // For example, content package 3 and publication 5 print as "3_5".
        return "${contentPackageId}_$publicationId"
    }
}
