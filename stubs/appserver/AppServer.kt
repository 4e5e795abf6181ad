// Stand-in for the app's web server (/api/...): a small local HTTP server that answers from the JSON
// files in its data folder and pages the lists for real. Start it before the app: main(), or start(port).
package appserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class AppServer(private val dataDir: File) {
    private val gson = Gson()
    private lateinit var server: HttpServer

    private fun data(name: String): JsonArray = gson.fromJson(File(dataDir, "$name.json").readText(), JsonArray::class.java)

    /** Listens on [port] (0 = any free one) and returns the port. */
    fun start(port: Int): Int {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/api/news/list") { answer(it) { req -> newsPage(req, it) } }
        server.createContext("/api/news/detail") { answer(it) { req -> news(it).firstOrNull { n -> n.long("newsId") == req.long("newsId") } } }
        server.createContext("/api/sys/articlesList") { answer(it) { JsonObject().apply { add("list", data("articles")) } } }
        server.createContext("/api/sys/articlesDetail") { answer(it) { req -> data("articles").map { a -> a.asJsonObject }.firstOrNull { a -> a.long("id") == req.long("id") }?.let { a -> JsonObject().apply { add("article", a) } } } }
        server.createContext("/api/sys/guideList") { answer(it) { req -> guidePage(req) } }
        server.createContext("/api/sys/guideDetail") { answer(it) { req -> data("guides").map { g -> g.asJsonObject }.firstOrNull { g -> g.long("id") == req.long("id") }?.let { g -> JsonObject().apply { add("article", g) } } } }
        server.createContext("/api/sys/recipeList") { answer(it) { req -> recipePage(req) } }
        server.createContext("/api/sys/getSoundEffectList") { answer(it) { req -> soundList(req, it) } }
        server.createContext("/sounds/") { ex ->
            val sound = data("sounds").map { it.asJsonObject }.firstOrNull { it.long("id") == ex.requestURI.path.substringAfterLast('/').substringBefore('.').toLongOrNull() }
            if (sound == null) send(ex, 404, "text/plain", "") else sendBytes(ex, "audio/wav", tone(sound.long("duration").toInt()))
        }
        server.createContext("/api/sys/checkVersion") { answer(it) { JsonObject().apply { add("info", data("version")[0]) } } }
        server.createContext("/api/user/thirdLogin") { answer(it) { req -> thirdLogin(req) } }
        server.createContext("/api/user/uploadData") { ex -> answer(ex) { req -> user(ex)?.let { u -> upload(u, req) } } }
        server.createContext("/api/user/syncData") { ex -> answer(ex) { req -> user(ex)?.let { u -> records(u, req.long("last_time")) } } }
        server.createContext("/api/user/logout") { ex -> answer(ex) { user(ex)?.let { JsonNull.INSTANCE } } }
        server.createContext("/api/user/delete") { ex -> answer(ex) { user(ex)?.let { u -> accounts.values.remove(u); JsonNull.INSTANCE } } }
        server.createContext("/api/sys/feedback") { answer(it) { req -> feedback.add(req); JsonNull.INSTANCE } }
        server.createContext("/news/") { ex ->
            val id = ex.requestURI.path.substringAfterLast('/').toLongOrNull()
            val n = news(ex).firstOrNull { it.long("newsId") == id }
            send(ex, if (n == null) 404 else 200, "text/html", "<html><body><h1>${n?.get("title")?.asString}</h1><p>${n?.get("content")?.asString}</p></body></html>")
        }
        server.start()
        return server.address.port
    }

    fun stop() = server.stop(0)

    /** A signed-in account: its id, join time and records by kind and cid (each with the time it was stored). */
    class Account(val id: Long, val joined: Long) {
        val records = HashMap<String, LinkedHashMap<Long, Pair<Long, JsonObject>>>()
    }

    private val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    val feedback = ArrayList<JsonObject>()

    /** The first sign-in of an account id makes a new user; each sign-in gets a new token. */
    @Synchronized
    private fun thirdLogin(req: JsonObject): JsonObject? {
        val key = req.get("account_id")?.asString?.takeIf { it.isNotEmpty() } ?: return null
        val isNew = key !in accounts
        val acc = accounts.getOrPut(key) { Account(accounts.size + 1L, System.currentTimeMillis()) }
        val token = java.util.UUID.randomUUID().toString()
        tokens[token] = acc
        return JsonObject().apply {
            addProperty("token", token)
            add("user", JsonObject().apply {
                addProperty("id", acc.id); addProperty("account_type", req.long("type")); addProperty("user_type", 0)
                addProperty("join_time", acc.joined); addProperty("last_time", System.currentTimeMillis())
                addProperty("is_new_user", if (isNew) 1 else 0)
            })
        }
    }

    @Synchronized
    private fun user(ex: HttpExchange): Account? = tokens[ex.requestHeaders.getFirst("token")]?.takeIf { it in accounts.values }

    @Synchronized
    private fun upload(acc: Account, req: JsonObject): JsonElement {
        val now = System.currentTimeMillis()
        KINDS.forEach { kind ->
            req.getAsJsonArray(kind)?.forEach { acc.records.getOrPut(kind) { LinkedHashMap() }[it.asJsonObject.long("cid")] = now to it.asJsonObject }
        }
        return JsonNull.INSTANCE
    }

    /** The account's records stored after [after]. */
    @Synchronized
    private fun records(acc: Account, after: Long) = JsonObject().apply {
        KINDS.forEach { kind -> add(kind, JsonArray().apply { acc.records[kind]?.values?.filter { it.first > after }?.forEach { add(it.second) } }) }
    }

    /** News items with their original page on this server. */
    private fun news(ex: HttpExchange) = data("news").map { it.asJsonObject }.onEach {
        it.addProperty("linkUrl", "http://${ex.requestHeaders.getFirst("Host")}/news/${it.long("newsId")}")
    }

    /** Type 1 is health news (category 13...), any other type all news; token is the offset of the page. */
    private fun newsPage(req: JsonObject, ex: HttpExchange): JsonObject {
        val all = news(ex).filter { req.long("type") != 1L || it.get("categoryId").asString.startsWith("13") }
        val from = req.get("token")?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: 0
        val page = all.drop(from).take(NEWS_PAGE)
        return JsonObject().apply {
            add("list", JsonArray().apply { page.forEach { add(it) } })
            if (from + page.size < all.size) addProperty("token", (from + page.size).toString())
        }
    }

    /** Page counts from 1; a page past the end is empty. */
    private fun recipePage(req: JsonObject): JsonObject {
        val from = (req.long("page").toInt() - 1) * RECIPE_PAGE
        return JsonObject().apply { add("list", JsonArray().apply { data("recipes").drop(from).take(RECIPE_PAGE).forEach { add(it) } }) }
    }

    /** The sleep questions of a page (from 1), without their text. */
    private fun guidePage(req: JsonObject): JsonObject {
        val from = (req.long("page").toInt() - 1) * GUIDE_PAGE
        return JsonObject().apply { add("list", JsonArray().apply { data("guides").drop(from).take(GUIDE_PAGE).forEach { add(it.asJsonObject.deepCopy().apply { remove("content") }) } }) }
    }

    /** The sounds of one category, each with its file on this server. */
    private fun soundList(req: JsonObject, ex: HttpExchange): JsonObject = JsonObject().apply {
        add("list", JsonArray().apply {
            data("sounds").map { it.asJsonObject }.filter { it.long("category_id") == req.long("category_id") }.forEach {
                it.addProperty("url", "http://${ex.requestHeaders.getFirst("Host")}/sounds/${it.long("id")}.wav")
                add(it)
            }
        })
    }

    /** A soft 220 Hz tone of [seconds] as an 8 kHz, 8-bit mono WAV file. */
    private fun tone(seconds: Int): ByteArray {
        val n = 8000 * seconds
        val out = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(n)
        for (i in 0 until n) out.put((128 + 20 * Math.sin(2 * Math.PI * 220 * i / 8000)).toInt().toByte())
        return out.array()
    }

    private fun sendBytes(ex: HttpExchange, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.long(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L

    private fun answer(ex: HttpExchange, handle: (JsonObject) -> JsonElement?) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val req = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        val data = handle(req)
        val envelope = JsonObject().apply {
            addProperty("code", if (data == null) 404 else 0)
            addProperty("msg", if (data == null) "not found" else "ok")
            add("data", data)
        }
        send(ex, 200, "application/json", gson.toJson(envelope))
    }

    private fun send(ex: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val NEWS_PAGE = 6
        const val RECIPE_PAGE = 6
        const val GUIDE_PAGE = 10
        val KINDS = listOf("bloodPressure", "heartRate", "bloodGlucose")

        /** Starts the server on the port of the app's setting (-Dapp.server, default 8765). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = System.getProperty("app.server", "http://localhost:8765/").substringAfterLast(':').trim('/').toInt()
            AppServer(File(args.firstOrNull() ?: "stubs/appserver/data")).start(port)
            println("app server on $port")
        }
    }
}
