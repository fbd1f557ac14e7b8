/*
 * Walks matcher.input and yields the index ranges of the text between delimiter matches. Each
 * range is computed lazily: hasNext and next call computeNext only while state is -1, and next
 * resets state so the following call searches again. The last range runs from the end of the last
 * match to the end of the input and may be empty.
 */
package unnamed

class MatchIterator(private val matcher: DelimitedMatcher) : Iterator<IntRange> {
    private var state = -1 // -1 = to be calculated, 0 = end, 1 = next exists
    private var nextIndex = matcher.startIndex.coerceIn(0, matcher.input.length)
    private var searchStart = nextIndex
    private var nextMatch: IntRange? = null
    private var matchCount = 0

    fun computeNext() {
        if (nextIndex < 0) {
            state = 0
            nextMatch = null
            return
        }
        // With a positive limit, at most limit ranges are produced, because once the count reaches
        // the limit the rest of the input becomes the last range. With a comma delimiter and limit
        // 2, "a,b,c" gives "a" and "b,c".
        if (matcher.limit > 0) {
            matchCount++
            if (matchCount >= matcher.limit) {
                finishLast()
                state = 1
                return
            }
        }

        if (nextIndex > matcher.input.length) {
            finishLast()
            state = 1
            return
        }

        val match = matcher.find(matcher.input, nextIndex)
        if (match == null) {
            finishLast()
        } else {
            val (index, length) = match
            nextMatch = searchStart until index
            searchStart = index + length
            // after an empty match, start the next search one char further so the search advances
            nextIndex = searchStart + if (length == 0) 1 else 0
        }
        state = 1
    }

    private fun finishLast() {
        nextMatch = IntRange(searchStart, matcher.input.lastIndex)
        nextIndex = -1
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = nextMatch as IntRange
        nextMatch = null
        state = -1
        return result
    }
}
