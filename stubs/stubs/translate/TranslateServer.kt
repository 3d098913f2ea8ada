// Stand-in for a public translate web service (path /translate_a/t): a small JDK-only HTTP server
// on 127.0.0.1 that translates French to English word by word from a word list; not the service's code.
package stubs.translate

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale

/**
 * Word list format (UTF-8): one line per French word, `french<TAB>english[<TAB>alternative...]`;
 * blank lines and lines starting with '#' are skipped. The alternatives become the reply's "dict" terms.
 */
class TranslateServer(
    port: Int = 0,
    wordListPath: String = DEFAULT_WORD_LIST
) {
    private class Entry(val main: String, val alternatives: List<String>)

    private val words: Map<String, Entry> = loadWordList(File(wordListPath))
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port actually bound (useful when 0 was asked for). */
    val port: Int
        get() = server.address.port

    /** Query parameters of the last request to /translate_a/t. */
    @Volatile
    var lastQuery: Map<String, String> = emptyMap()

    init {
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start() {
        server.start()
    }

    fun stop() {
        server.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        try {
            ex.requestBody.use { it.readBytes() }
            if (ex.requestURI.path != PATH) {
                send(ex, 404, "text/plain; charset=utf-8", "not found\n")
                return
            }
            val query = parseQuery(ex.requestURI.rawQuery)
            lastQuery = query
            val text = query["text"] ?: ""
            val sl = query["sl"] ?: ""
            val tl = query["tl"] ?: ""
            send(ex, 200, "application/json; charset=utf-8", reply(text, sl, tl) + "\n")
        } catch (e: Exception) {
            send(ex, 500, "text/plain; charset=utf-8", "error: ${e.message}\n")
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, contentType: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", contentType)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun reply(text: String, sl: String, tl: String): String {
        // Only sl=fr with tl=en is translated, word by word from the word list; every other
        // language pair comes back unchanged, unlike the public service, which translates between
        // many languages.
        val translate = sl.equals("fr", ignoreCase = true) && tl.equals("en", ignoreCase = true)
        val out = StringBuilder()
        val dict = LinkedHashMap<String, List<String>>()
        var i = 0
        while (i < text.length) {
            if (!Character.isLetter(text[i])) {
                out.append(text[i])
                i++
                continue
            }
            var j = i
            while (j < text.length && Character.isLetter(text[j])) j++
            val word = text.substring(i, j)
            i = j
            if (!translate) {
                out.append(word)
                continue
            }
            val key = word.lowercase(Locale.ROOT)
            val entry = words[key]
            if (entry == null) {
                out.append(word)
                continue
            }
            out.append(if (word[0].isUpperCase()) entry.main.replaceFirstChar { it.uppercase() } else entry.main)
            if (entry.alternatives.isNotEmpty() && key !in dict) {
                val terms = if (entry.alternatives[0] == entry.main) entry.alternatives
                else listOf(entry.main) + entry.alternatives
                dict[key] = terms
            }
        }
        val json = StringBuilder()
        json.append("{\"sentences\":[{\"trans\":").append(quote(out.toString()))
            .append(",\"orig\":").append(quote(text)).append("}]")
        if (dict.isNotEmpty()) {
            json.append(",\"dict\":[")
            dict.values.forEachIndexed { n, terms ->
                if (n > 0) json.append(',')
                // The "pos" field is always empty here, while the public service names the part of
                // speech for each dictionary group.
                json.append("{\"pos\":\"\",\"terms\":[")
                json.append(terms.joinToString(",") { quote(it) })
                json.append("]}")
            }
            json.append(']')
        }
        // "src" echoes the sl parameter as sent, so sl=auto comes back as "auto", whereas the
        // public service reports the language it detected.
        json.append(",\"src\":").append(quote(sl)).append('}')
        return json.toString()
    }

    companion object {
        const val DEFAULT_WORD_LIST = "stubs/stubs/translate/fr-en.txt"
        const val PATH = "/translate_a/t"

        /** Runs the server by hand: args[0] = port (default 8765), args[1] = word list path. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8765
            val server = TranslateServer(port, args.getOrNull(1) ?: DEFAULT_WORD_LIST)
            server.start()
            println("Translate stand-in listening on http://127.0.0.1:${server.port}$PATH")
        }

        private fun loadWordList(file: File): Map<String, Entry> {
            if (!file.isFile) {
                throw FileNotFoundException("word list not found: ${file.absolutePath}")
            }
            val map = HashMap<String, Entry>()
            for (raw in file.readLines(Charsets.UTF_8)) {
                val line = raw.trimEnd('\r')
                if (line.isBlank() || line.startsWith("#")) continue
                val cols = line.split('\t').map { it.trim() }
                if (cols.size < 2 || cols[0].isEmpty()) continue
                map[cols[0].lowercase(Locale.ROOT)] = Entry(cols[1], cols.drop(2).filter { it.isNotEmpty() })
            }
            return map
        }

        private fun parseQuery(raw: String?): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            if (raw.isNullOrEmpty()) return map
            for (part in raw.split('&')) {
                if (part.isEmpty()) continue
                val eq = part.indexOf('=')
                val name = if (eq < 0) part else part.substring(0, eq)
                val value = if (eq < 0) "" else part.substring(eq + 1)
                map[URLDecoder.decode(name, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }
            return map
        }

        private fun quote(s: String): String {
            val sb = StringBuilder(s.length + 2)
            sb.append('"')
            for (c in s) {
                when {
                    c == '"' -> sb.append("\\\"")
                    c == '\\' -> sb.append("\\\\")
                    c == '\n' -> sb.append("\\n")
                    c == '\r' -> sb.append("\\r")
                    c == '\t' -> sb.append("\\t")
                    c < ' ' || c == '\u2028' || c == '\u2029' -> sb.append(String.format("\\u%04x", c.code))
                    else -> sb.append(c)
                }
            }
            sb.append('"')
            return sb.toString()
        }
    }
}
