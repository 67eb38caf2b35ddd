// Stand-in for the karaoke backend, which can't be had here: the REST API of ApiInterface, the
// audio stream it hands out and the Laravel Reverb websocket (Pusher protocol). Every answer is
// computed from stubs/server/data.json and the request. Run alone: see the README.
package com.valnorel.karaoketv.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valnorel.karaoketv.data.service.WebSocketManager
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.sin
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class StubData(
    val reverb_key: String,
    val apk: Apk,
    val users: List<User>,
    val music: MutableList<Music>
) {
    class Apk(var version: Int, val file: String)
    class User(val id: Int, val username: String, val password: String)
    /** tone: the pitch of the song's placeholder audio; a song without one has no audio. */
    class Music(val id: Int, val code: String, val title: String, val artist: String, val tone: Double?)
}

class KaraokeStubServer(
    httpPort: Int = 0,
    reverbPort: Int = 0,
    dataFile: File = File("stubs/server/data.json")
) : Closeable {

    private val gson = Gson()
    val data: StubData = gson.fromJson(dataFile.readText(), StubData::class.java)
    private val tokens = ConcurrentHashMap<String, StubData.User>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 0)
    private val reverb = ReverbServer(InetSocketAddress("127.0.0.1", reverbPort))

    val url: String get() = "http://127.0.0.1:${http.address.port}"
    val reverbPort: Int get() = reverb.port

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, mapOf("message" to e.toString()))
            }
        }
    }

    fun start(): KaraokeStubServer {
        http.start()
        reverb.isReuseAddr = true
        reverb.start()
        reverb.started.await()
        return this
    }

    override fun close() {
        http.stop(0)
        reverb.stop(1000)
    }

    /**
     * What a phone does in the real system: user [userId] gets song [musicId], added by [name].
     * Returns how many connected TVs of that user it reached; null for an unknown song.
     */
    fun broadcast(userId: Int, musicId: Int, name: String): Int? {
        val music = data.music.firstOrNull { it.id == musicId } ?: return null
        return reverb.send(
            WebSocketManager.CHANNEL_PREFIX + userId,
            WebSocketManager.MUSIC_ADDED_EVENT,
            gson.toJson(mapOf("music" to music, "name" to name))
        )
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val user = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Bearer ")?.let { tokens[it] }
        val segments = path.trim('/').split('/')
        when {
            path == "/api/token" -> {
                val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                val found = data.users.firstOrNull {
                    it.username == body?.get("username")?.asString && it.password == body.get("password")?.asString
                }
                if (found == null) return reply(exchange, 401, mapOf("message" to "Invalid credentials"))
                val token = UUID.randomUUID().toString()
                tokens[token] = found
                reply(exchange, 200, mapOf("token" to token) + userData(found))
            }
            path == "/api/apk-version" ->
                reply(exchange, 200, mapOf("version" to data.apk.version, "download_url" to "$url/apk/${data.apk.file}"))
            path == "/api/broadcast" -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
                    it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                val reached = broadcast(query["user_id"]!!.toInt(), query["music_id"]!!.toInt(), query["name"].orEmpty())
                if (reached == null) reply(exchange, 404, mapOf("message" to "Music not found"))
                else reply(exchange, 200, mapOf("delivered" to reached))
            }
            user == null -> reply(exchange, 401, mapOf("message" to "Unauthenticated."))
            path == "/api/validate-token" -> reply(exchange, 200, mapOf("valid" to true))
            path == "/api/refresh-user" -> reply(exchange, 200, mapOf("data" to userData(user)))
            segments.size == 3 && path.startsWith("/api/music-details/") -> {
                val music = data.music.firstOrNull { it.id == segments[2].toIntOrNull() }
                if (music == null) reply(exchange, 404, mapOf("message" to "Music not found"))
                else reply(exchange, 200, mapOf("music_details" to music))
            }
            segments.size == 3 && path.startsWith("/api/playlist/") -> {
                if (data.music.none { it.code == segments[2] }) reply(exchange, 404, mapOf("message" to "Music not found"))
                else reply(exchange, 200, mapOf("stream_url" to "$url/audio/${segments[2]}.wav"))
            }
            path.startsWith("/audio/") -> {
                val code = path.removePrefix("/audio/").removeSuffix(".wav")
                val tone = data.music.firstOrNull { it.code == code }?.tone
                    ?: return reply(exchange, 404, mapOf("message" to "Audio not found"))
                val wav = toneWav(tone)
                println("stand-in server: GET $path -> 200 (${wav.size} bytes)")
                exchange.responseHeaders.add("Content-Type", "audio/wav")
                exchange.sendResponseHeaders(200, wav.size.toLong())
                exchange.responseBody.use { it.write(wav) }
            }
            path == "/api/calculate-score" -> {
                val parts = multipart(exchange)
                if (parts["music_code"] == null) return reply(exchange, 422, mapOf("message" to "music_code is required"))
                reply(exchange, 200, mapOf("score" to score(parts["audio_file"])))
            }
            else -> reply(exchange, 404, mapOf("message" to "Not found"))
        }
    }

    private fun userData(user: StubData.User) =
        mapOf("user_id" to user.id, "reverb_key" to data.reverb_key, "reverb_port" to reverbPort)

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        println("stand-in server: ${exchange.requestMethod} ${exchange.requestURI.path} -> $status")
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The parts of a multipart/form-data body, by name. */
    private fun multipart(exchange: HttpExchange): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        if (boundary.isNullOrEmpty()) return emptyMap()
        val body = exchange.requestBody.readBytes()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, maxOf(headerEnd, 0)))?.groupValues?.get(1)
            if (headerEnd < 0 || name == null) null
            else name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    /** 0 without a recording; otherwise the share of its bytes that are not silence, in percent. */
    private fun score(recording: ByteArray?): Int =
        if (recording == null || recording.isEmpty()) 0
        else recording.count { it != 0.toByte() } * 100 / recording.size

    /** One second of a sine tone, 8 kHz 16-bit mono PCM in a WAV container. */
    private fun toneWav(frequency: Double, sampleRate: Int = 8000): ByteArray {
        val samples = ByteBuffer.allocate(sampleRate * 2).order(ByteOrder.LITTLE_ENDIAN)
        repeat(sampleRate) { samples.putShort((sin(2 * PI * frequency * it / sampleRate) * 8000).toInt().toShort()) }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples.capacity()).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(samples.capacity())
        return ByteArrayOutputStream().apply { write(header.array()); write(samples.array()) }.toByteArray()
    }

    /** Enough of the Pusher protocol for WebSocketManager: handshake, subscribe, ping, events. */
    private inner class ReverbServer(address: InetSocketAddress) : WebSocketServer(address) {
        val started = java.util.concurrent.CountDownLatch(1)
        private val channels = ConcurrentHashMap<String, MutableSet<WebSocket>>()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val key = handshake.resourceDescriptor.substringAfter("/app/").substringBefore('?')
            if (key != data.reverb_key) {
                conn.send(gson.toJson(mapOf("event" to "pusher:error",
                    "data" to mapOf("code" to 4001, "message" to "Application does not exist"))))
                conn.close(4001)
                return
            }
            // activity_timeout is announced as 30, but this server never pings an idle client
            // itself. Pusher and Reverb servers send pusher:ping after that much silence.
            val established = mapOf("socket_id" to "${conn.hashCode()}.${System.nanoTime()}", "activity_timeout" to 30)
            conn.send(gson.toJson(mapOf("event" to "pusher:connection_established", "data" to gson.toJson(established))))
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val json = gson.fromJson(message, JsonObject::class.java)
            val channel = json.getAsJsonObject("data")?.get("channel")?.asString
            when (json.get("event")?.asString) {
                "pusher:ping" -> conn.send(gson.toJson(mapOf("event" to "pusher:pong", "data" to "{}")))
                "pusher:subscribe" -> if (channel != null) {
                    // Any channel name is subscribed without checking an auth signature. Pusher
                    // and Reverb require one for private- and presence- channels; user. channels
                    // are public under that naming.
                    channels.getOrPut(channel) { ConcurrentHashMap.newKeySet() }.add(conn)
                    conn.send(gson.toJson(mapOf("event" to "pusher_internal:subscription_succeeded",
                        "channel" to channel, "data" to "{}")))
                }
                "pusher:unsubscribe" -> channels[channel]?.remove(conn)
            }
        }

        fun send(channel: String, event: String, payload: String): Int {
            val message = gson.toJson(mapOf("event" to event, "channel" to channel, "data" to payload))
            return channels[channel].orEmpty().onEach { it.send(message) }.size
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            channels.values.forEach { it.remove(conn) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

        override fun onStart() = started.countDown()
    }
}

/** Starts the stand-in alone: arguments are the HTTP port and the Reverb port (8000 and 8080). */
fun main(args: Array<String>) {
    val server = KaraokeStubServer(
        httpPort = args.getOrNull(0)?.toInt() ?: 8000,
        reverbPort = args.getOrNull(1)?.toInt() ?: 8080
    ).start()
    println("Stand-in karaoke server at ${server.url}, Reverb on port ${server.reverbPort}")
}
