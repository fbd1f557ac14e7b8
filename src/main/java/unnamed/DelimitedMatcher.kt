package unnamed

/**
 * Finds the delimiters a [MatchIterator] splits [input] at. [startIndex] is the index the split
 * starts from; at most [limit] pieces are produced when it is positive.
 */
class DelimitedMatcher(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    private val delimiters: List<String>
) {
    /** The first delimiter at or after [startIndex] as (index, length), or null if none is left. */
    fun find(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        for (index in startIndex..text.length) {
            for (delimiter in delimiters) {
                if (text.regionMatches(index, delimiter, 0, delimiter.length)) {
                    return Pair(index, delimiter.length)
                }
            }
        }
        return null
    }
}
