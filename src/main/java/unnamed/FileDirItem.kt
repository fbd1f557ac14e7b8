/*
 * Holds one file or folder entry and orders entries for sorting: directories come before files,
 * and among items of the same kind the sort key comes from the shared companion sortFlags, so
 * changing sortFlags changes how every instance compares. Equality and hashing cover all five
 * constructor fields. Ordering uses only the chosen key, which for dates means reading
 * modification times from disk.
 */
package unnamed

import java.io.File

class FileDirItem(
    val path: String,
    val name: String,
    var isDirectory: Boolean,
    var childCount: Int,
    var size: Long
) : Comparable<FileDirItem> {
    /**
     * Returns a negative value when this item sorts first. If several key bits are set, name (1)
     * wins over size (4), which wins over date (2). If none of them is set, titles are compared.
     */
    override fun compareTo(other: FileDirItem): Int {
        var result: Int
        when {
            isDirectory && !other.isDirectory -> result = -1
            !isDirectory && other.isDirectory -> result = 1
            else -> {
                result = when {
                    sortFlags and 1 != 0 -> {
                        name.lowercase().compareTo(other.name.lowercase())
                    }
                    sortFlags and 4 != 0 -> {
                        when {
                            size == other.size -> 0
                            size > other.size -> 1
                            else -> -1
                        }
                    }
                    sortFlags and 2 != 0 -> {
                        // Modification times are read from disk at every comparison.
                        // File.lastModified returns 0 for a missing file, so such an entry sorts
                        // as oldest.
                        val file = File(path)
                        val otherFile = File(other.path)
                        when {
                            file.lastModified() == otherFile.lastModified() -> 0
                            file.lastModified() > otherFile.lastModified() -> 1
                            else -> -1
                        }
                    }
                    else -> {
                        // A file's title is the text of its path after the last dot, so this
                        // default sorts files by extension, ignoring case. A path with no dot
                        // gives an empty title, which sorts first among files.
                        title.lowercase().compareTo(other.title.lowercase())
                    }
                }

                // Only the same-kind result is flipped, so directories stay ahead of files even in
                // descending order. For example, sizes 10 and 20 give -1, which becomes 1.
                if (sortFlags and 0x400 != 0) {
                    result *= -1
                }
            }
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileDirItem

        if (path != other.path) return false
        if (name != other.name) return false
        if (isDirectory != other.isDirectory) return false
        if (childCount != other.childCount) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isDirectory) 1 else 0)
        result = 31 * result + childCount
        result = 31 * result + size.hashCode()
        return result
    }

    // get the title based on its type
    val title get() = if (isDirectory) name else path.substringAfterLast('.', "")

    override fun toString() =
        "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$childCount, size=$size)"

    companion object {
        // bit flags: 1 = by name, 2 = by date, 4 = by size, 0x400 = descending
        var sortFlags: Int = 0
    }
}
