/*
 * Pulls strings from source until the first empty one, handing each earlier string to result.b;
 * the character budget shrinks across every readHeaders call on one instance and is never reset.
 */
package app.net.headers

import fa.q_2
import java.io.EOFException
import ta.i_2

internal class HeadersReader(private val source: i_2) {
    // Total number of characters all header lines may take together.
    private var remainingLimit: Long = 256L * 1024

    @Throws(EOFException::class)
    fun readHeaders(): q_2 {
        val result = q_2.a_2()
        while (true) {
            val line = source.O(remainingLimit)
            remainingLimit -= line.length

            if (line.isEmpty()) {
                break
            }

            result.b(line)
        }

        return result.d()
    }
}
