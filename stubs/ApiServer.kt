// Stand-in for the app's API server: answers its three calls on loopback from stubs/api.json.
package stubs

import com.google.gson.*
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class ApiServer {
    val data: JsonObject = JsonParser.parseString(File("stubs/api.json").readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val call = exchange.requestURI.path.drop(1)
            val answer = if (call == "gameList") gamePage(exchange.requestURI.query) else data[call]
            val body = JsonObject().apply { add("data", answer) }.toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    // Two games a page.
    private fun gamePage(query: String) = JsonObject().apply {
        val (id, page) = query.split("&").map { it.substringAfter("=") }
        add("list", JsonArray().apply { data["gameList"].asJsonObject[id].asJsonArray.drop(page.toInt() * 2 - 2).take(2).forEach(::add) })
    }

    fun stop() = server.stop(0)
}
