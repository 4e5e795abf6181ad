package b2

import java.io.File
import java.io.Writer
import java.nio.charset.Charset

/** Writes rows of a CSV file; a field holding a comma, quote or line break is quoted. */
class CsvWriter(path: String, charset: Charset) {
    private val writer: Writer = File(path).outputStream().writer(charset).buffered()
    var finished = false

    fun writeRow(fields: Array<String>) {
        writer.write(fields.joinToString(",") { f ->
            if (f.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + f.replace("\"", "\"\"") + "\"" else f
        })
        writer.write("\r\n")
    }

    /** Closes the file; [flush] writes what is buffered first. */
    fun finish(flush: Boolean) {
        if (flush) writer.flush()
        writer.close()
    }
}
