// Stand-in for the app's backend: serves the ApiService, CommentService and NetworkApi paths from stubs/server/seed.json.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

typealias Obj = Map<String, Any?>

object BackendServer {
    /** The code the reader shows a locked chapter with; 5003 is a session the server no longer knows. */
    const val NOT_ENOUGH_COINS = 5002
    const val SESSION_EXPIRED = 5003

    class Fail(val status: Int, val code: Int, desc: String) : Exception(desc)

    class Req(val p: Map<String, String>, val body: Any?, val token: String, val g: List<String>, val version: String = "") {
        @Suppress("UNCHECKED_CAST")
        val b get() = body as? Obj ?: emptyMap()
        fun int(k: String) = p[k]?.toIntOrNull() ?: (b[k] as? Number)?.toInt() ?: throw Fail(400, 400, "Missing $k")
        fun intOr(k: String, d: Int) = p[k]?.toIntOrNull() ?: (b[k] as? Number)?.toInt() ?: d
        fun str(k: String) = p[k] ?: b[k] as? String
    }

    class User(val info: MutableMap<String, Any?>) {
        val bought = mutableSetOf<Int>()
        /** One row per chapter bought: book_id, chapter_id, chapter_title, coin, cost_time, batch (0: bought alone). */
        val costs = mutableListOf<Obj>()
        val lastRead = mutableMapOf<Int, Int>()
        val logs = mutableMapOf<Int, Long>()
        var shelf: Any? = mapOf("list" to emptyList<Any>())
        var reading = 0
        var prefers = emptySet<Int>()
        /** The days (since 1970) checked in; the claims and the visits of reuse missions per "day:mission". */
        val signs = mutableListOf<Long>()
        val claims = mutableMapOf<String, Int>()
        val visits = mutableMapOf<String, Int>()
        val actions = mutableListOf<String>()
        val chapterErrors = mutableListOf<Map<String, Any?>>()
        val orders = linkedMapOf<String, MutableMap<String, Any?>>()
        val premiums = mutableListOf<Obj>()
        /** Until when (seconds) the user is a VIP, and the days (since 1970) the VIP's daily reward was received. */
        var vipUntil = 0L
        val vipDays = mutableSetOf<Long>()
        /** The book whose chapter was fetched last. */
        var lastBook = 0
        /** The authors followed, by user id. */
        val follows = mutableSetOf<Int>()
        /** The scores given, by book id. */
        val scores = mutableMapOf<Int, Obj>()
        var coin: Int
            get() = (info["user_coin"] as Number).toInt()
            set(v) { info["user_coin"] = v }
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private lateinit var seed: Obj
    /** When the stand-in started (seconds): a draft chapter of the seed comes out publish_in seconds after it. */
    var started = 0L
    @Suppress("UNCHECKED_CAST")
    private val books: List<Obj> get() = (seed["books"] as List<Obj>).map { b ->
            val ch = chapters(b) + seedList("drafts").filter { it["book_id"] == b["book_id"] && now() - started >= it["publish_in"].int() }
                .map { it - "book_id" - "publish_in" }
            b + mapOf(
                "chapters" to ch, "chapter_count" to ch.size, "last_chapter_id" to ch.last()["chapter_id"],
                "last_chapter_title" to ch.last()["chapter_title"], "book_words" to ch.sumOf { words(it) },
                "vip_book_label" to if (ch.any { price(it) > 0 }) 1 else 0,
                "book_update_time" to b["update_time"], "author" to mapOf("author_name" to b["author_name"])
            )
        }
    private val users = mutableMapOf<String, User>()
    private val tokens = mutableMapOf<String, Pair<User, Long>>()
    private val comments = mutableListOf<MutableMap<String, Any?>>()
    private val likes = mutableMapOf<Int, MutableSet<Int>>()
    private val gifts = mutableListOf<Obj>()
    /** Month tickets voted, by book id. */
    private val votes = mutableMapOf<Int, Int>()

    /** The gifts in a user's packs: the seed's, for each user. */
    @Suppress("UNCHECKED_CAST")
    private fun packs(u: User) = u.info.getOrPut("gift_packs") { seedList("gift_packs").map { it.toMutableMap() } } as List<MutableMap<String, Any?>>

    fun start(port: Int = 0): Int {
        load()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("Backend stand-in at http://127.0.0.1:${start(args.firstOrNull()?.toInt() ?: 8080)}/")
    }

    @Suppress("UNCHECKED_CAST")
    private fun load() {
        val file = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/server/seed.json") }.first { it.isFile }
        seed = norm(json.fromJson(file.readText())) as Obj
        started = now()
        users.clear()
        tokens.clear()
        likes.clear()
        gifts.clear()
        votes.clear()
        gifts += seedList("gifts_given")
        comments.clear()
        mailed.clear()
        passwords.clear()
        readMsgs.clear()
        deletedMsgs.clear()
        feedbacks.clear()
        reports.clear()
        installReports.clear()
        files.clear()
        (seed["comments"] as List<Obj>).mapTo(comments) { it.toMutableMap() }
        // A book free for a limited time (free_hours) is free from the stand-in's start for that long
        freeUntil.clear()
        books.forEach { b -> (b["free_hours"] as? Number)?.let { freeUntil[b["book_id"].int()] = now() + it.toLong() * 3600 } }
    }

    /** Integral numbers as Long, so that they go out without a fraction. */
    private fun norm(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associate { it.key as String to norm(it.value) }
        is List<*> -> v.map(::norm)
        is Double -> if (v % 1.0 == 0.0) v.toLong() else v
        else -> v
    }

    private fun handle(ex: HttpExchange) {
        val (status, out) = try {
            val path = ex.requestURI.path.trimStart('/')
            val (h, groups) = routes.firstNotNullOfOrNull { (re, h) -> re.matchEntire(path)?.let { h to it.groupValues.drop(1) } }
                ?: throw Fail(404, 404, "No such endpoint: $path")
            // A multipart body (files, pictures) is read by its parts alone, byte for byte: its bytes are no URL-encoded form
            val multipart = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")
            val raw = ex.requestBody.readBytes().let { if (multipart) String(it, Charsets.ISO_8859_1) else it.decodeToString() }.trim()
            val isJson = raw.startsWith("{") || raw.startsWith("[")
            val p = params(ex.requestURI.rawQuery) + if (isJson) emptyMap() else if (multipart) parts(raw) else params(raw) + parts(raw)
            200 to h(Req(p, if (isJson) norm(json.fromJson(raw)) else null, ex.requestHeaders.getFirst("token").orEmpty(), groups,
                ex.requestHeaders.getFirst("client-version").orEmpty()))
        } catch (f: Fail) {
            f.status to error(f.code, f.message)
        } catch (e: Exception) {
            400 to error(400, e.toString())
        }
        val bytes = out as? ByteArray ?: json.toJson(out).toByteArray()
        ex.responseHeaders.add("Content-Type", if (out is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun error(code: Int, desc: String?) = mapOf("code" to code, "desc" to desc.orEmpty())

    private val ok = error(0, "ok")

    private fun params(s: String?) = s.orEmpty().split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun user(r: Req): User {
        val (u, issued) = tokens[r.token] ?: throw Fail(401, SESSION_EXPIRED, "Session expired, please sign in again")
        if (now() - issued > (seed["token_ttl_hours"] as Number).toLong() * 3600) {
            tokens.remove(r.token)
            return user(r)
        }
        return u
    }

    private fun Any?.int() = (this as Number).toInt()

    @Suppress("UNCHECKED_CAST")
    private fun chapters(b: Obj) = b["chapters"] as List<Obj>
    private fun price(c: Obj) = c["price"].int()
    private fun words(c: Obj) = (c["content"] as String).split(Regex("\\s+")).size
    private fun tags(b: Obj) = (b["tags"] as String).split(',')

    private val freeUntil = mutableMapOf<Int, Long>()
    private fun freeEnd(b: Obj) = freeUntil[b["book_id"].int()] ?: 0L
    private fun free(b: Obj) = freeEnd(b) > now()

    private fun book(id: Int) = books.firstOrNull { it["book_id"].int() == id } ?: throw Fail(404, 404, "No such book: $id")
    private fun bookJson(b: Obj) = b - "chapters" + ("expired_time" to freeEnd(b))

    /** A user's public profile: a reader of this stand-in, an author of its books, or a fan or commenter of its seed. */
    private fun profile(id: Int): Obj {
        val known = users.values.map { it.info } + books.map { mapOf("user_id" to authorId(it), "user_nick" to it["author_name"]) } +
            gifts.map { mapOf("user_id" to it["user_id"], "user_nick" to it["name"], "user_avatar" to it["avatar"]) } + comments
        val u = known.firstOrNull { it["user_id"].int() == id } ?: throw Fail(404, 404, "No such user: $id")
        return mapOf("user_id" to id, "user_nick" to u["user_nick"], "user_avatar" to (u["user_avatar"] ?: ""))
    }

    /** An author's user id: one per author name, from 1001 in the order of the books. */
    private fun authorId(b: Obj) = 1001 + books.map { it["author_name"] }.distinct().indexOf(b["author_name"])

    private fun statusName(b: Obj) = seedList("statuses").firstOrNull { it["status_id"] == b["book_status"] }?.get("status_name") ?: ""

    @Suppress("UNCHECKED_CAST")
    private fun seedList(k: String) = seed[k] as List<Obj>

    private fun page(list: List<Any?>, page: Int, size: Int = (seed["page_size"] as Number).toInt()): Obj {
        val from = (maxOf(page, 1) - 1) * size
        return mapOf("data" to list.drop(from).take(size), "total" to list.size, "next_offset" to if (from + size < list.size) page + 1 else null)
    }

    /** Takes the price of the chapters not yet bought from the balance, or refuses without enough coins. */
    private fun buy(u: User, b: Obj, ids: Collection<Int>) {
        if (free(b)) return
        val due = chapters(b).filter { it["chapter_id"].int() in ids && it["chapter_id"].int() !in u.bought && price(it) > 0 }
        val cost = due.sumOf { price(it) }
        if (cost > u.coin) throw Fail(400, NOT_ENOUGH_COINS, "Not enough coins: $cost needed, ${u.coin} left")
        u.coin -= cost
        due.mapTo(u.bought) { it["chapter_id"].int() }
        val batch = if (due.size > 1) (u.costs.maxOfOrNull { it["batch"].int() } ?: 0) + 1 else 0
        due.mapTo(u.costs) {
            mapOf("book_id" to b["book_id"], "chapter_id" to it["chapter_id"], "chapter_title" to it["chapter_title"], "coin" to price(it),
                "premium" to 0, "cost_time" to System.currentTimeMillis() / 1000, "batch" to batch)
        }
    }

    /** The chapters still to buy among the next [count] chapters from [from] (else the first). */
    private fun toBuy(u: User, b: Obj, from: Int, count: Int) = chapters(b).let { list -> list.drop(maxOf(list.indexOfFirst { it["chapter_id"].int() == from }, 0)) }
        .take(count).filter { price(it) > 0 && it["chapter_id"].int() !in u.bought }

    private fun chapter(r: Req): Obj {
        val u = user(r)
        val b = book(r.g[0].toInt())
        val list = chapters(b)
        val i = list.indexOfFirst { it["chapter_id"].int() == r.g[1].toInt() }
        val c = list.getOrNull(i) ?: throw Fail(404, 404, "No such chapter: ${r.g[1]}")
        val id = c["chapter_id"].int()
        if (r.intOr("auto_subscribe", 0) == 1) buy(u, b, listOf(id))
        val open = price(c) == 0 || id in u.bought || free(b)
        if (open) u.lastRead[b["book_id"].int()] = id
        u.lastBook = b["book_id"].int()
        val content = c["content"] as String
        return mapOf(
            "book_id" to b["book_id"], "chapter_id" to id, "chapter_title" to c["chapter_title"],
            "content" to if (open) content else if (r.intOr("is_preview_content", 0) == 1) content.lines().first() else null,
            "charge_type" to if (price(c) > 0 && !free(b)) 1 else 0, "price" to price(c), "subscribed" to (id in u.bought),
            "prev_chapter_id" to (list.getOrNull(i - 1)?.get("chapter_id") ?: 0),
            "next_chapter_id" to (list.getOrNull(i + 1)?.get("chapter_id") ?: 0)
        )
    }

    private fun sorted(list: List<Obj>, by: String?) =
        if (by == null) list else list.sortedByDescending { (it[by] as? Number)?.toDouble() ?: 0.0 }

    /** The catalogue filtered as SearchModel asks: keyword, categories, status id (min), sort id (max) or code, and a tag in filter/type. */
    private fun search(r: Req): List<Obj> {
        val kw = r.str("keyword").orEmpty().lowercase()
        // A genre page sends its genre group as the type.
        val cates = listOfNotNull(r.str("cate1_id"), r.str("type")).flatMap { it.split(',') }.mapNotNull { it.trim().toIntOrNull() }
        val codes = listOfNotNull(r.str("type"), r.str("filter")).filter { it.isNotEmpty() && it.toIntOrNull() == null }
        val sort = codes.firstOrNull { c -> seedList("sorts").any { it["code"] == c } }
            ?: seedList("sorts").firstOrNull { it["id"].int() == r.intOr("max", 0) }?.get("code") as String?
        val tag = codes.firstOrNull { it != sort }
        val status = r.intOr("min", 0)
        return sorted(books.filter { b ->
            (kw.isEmpty() || listOf("book_name", "author_name", "tags").any { (b[it] as String).lowercase().contains(kw) }) &&
                (cates.isEmpty() || b["cate1_id"].int() in cates) && (status == 0 || b["book_status"].int() == status) &&
                (tag == null || tags(b).any { it.equals(tag, true) })
        }, sort)
    }

    private fun section(title: Any?, list: List<Obj>) = mapOf("ordinary_book_title" to title, "list" to list.map { b ->
        mapOf(
            "type" to 1, "id" to b["book_id"], "name" to b["book_name"], "cover" to b["book_cover"], "score" to b["score"],
            "status" to b["book_status"], "book_status_name" to statusName(b), "class_name" to b["class_name"], "type_title" to title
        )
    })

    /** The Discover channels are the genres; a book is in the channel of its cate1_id. */
    @Suppress("UNCHECKED_CAST")
    private fun channels() = seedList("genres").flatMap { it["item"] as List<Obj> }
    /** The rank types: all books (0), then each genre. */
    private fun rankTypes() = listOf(0 to "All") + channels().map { it["group_id"].int() to it["group_name"] }
    private fun inChannel(r: Req) = books.filter { r.str("channel_id").isNullOrEmpty() || it["cate1_id"].toString() == r.str("channel_id") }

    private fun searchBook(b: Obj) = bookJson(b) + ("book_score" to b["score"])

    private fun logItem(u: User, bookId: Int): Obj {
        val b = book(bookId)
        val list = chapters(b)
        val i = maxOf(list.indexOfFirst { it["chapter_id"].int() == u.lastRead[bookId] }, 0)
        @Suppress("UNCHECKED_CAST") val cover = b["book_cover"] as Obj
        return mapOf(
            "book_id" to bookId, "book_name" to b["book_name"], "chapter_id" to list[i]["chapter_id"],
            "chapter_title" to list[i]["chapter_title"], "chapter_code" to i + 1, "position" to 0,
            "read_time" to u.logs[bookId], "book_cover" to cover["vert"], "cover" to cover, "book_update" to b["update_time"],
            "last_chapter_code" to list.size, "class_name" to b["class_name"], "subclass_name" to b["subclass_name"]
        )
    }

    /** The stored shelf, the first shown first, each book's entry with the book's own fields. */
    @Suppress("UNCHECKED_CAST")
    private fun shelfJson(u: User): Any? = (u.shelf as? Obj)?.let { s ->
        s + ("list" to (s["list"] as List<Obj>).sortedByDescending { (it["order"] as Number).toDouble() }.map { e ->
            val b = (e["tid"] as String).toIntOrNull()?.let(::book) ?: return@map e
            e + mapOf(
                "section_id" to b["section_id"], "book_name" to b["book_name"], "book_cover" to b["book_cover"], "book_update" to b["update_time"],
                "chapter_count" to b["chapter_count"], "last_chapter_id" to b["last_chapter_id"], "last_chapter_title" to b["last_chapter_title"],
                "is_give" to (b["is_give"] ?: 0), "badge_text" to (b["badge_text"] ?: ""), "badge_color" to (b["badge_color"] ?: "")
            )
        })
    } ?: u.shelf

    private fun commentJson(c: Obj, u: User?): Obj {
        val liked = likes[c["comment_id"].int()].orEmpty()
        return c - "parent" + mapOf("like_count" to c["like_count"].int() + liked.size, "is_like" to (u?.info?.get("user_id") in liked))
    }

    private fun commentPage(r: Req): Obj {
        val u = tokens[r.token]?.first
        val chapter = r.p["chapter_id"]?.toInt() ?: 0
        val list = comments.filter { it["book_id"].int() == r.int("book_id") && it["chapter_id"].int() == chapter && it["parent"] == null
            && (it["paragraph"] ?: 0).int() == r.intOr("index_of_paragraph", 0) }
            .sortedByDescending { it["comment_id"].int() }.map { commentJson(it, u) }
            .let { l -> if (r.intOr("filter_popular_comment", 0) == 1) l.sortedByDescending { it["like_count"].int() } else l }
        val limit = r.intOr("limit", 10)
        // The app counts comment pages from 0
        return mapOf("list" to list.drop(maxOf(r.intOr("page", 0), 0) * limit).take(limit), "total" to list.size)
    }

    @Suppress("UNCHECKED_CAST")
    private fun product(id: String?) = ((seed["payment"] as Obj)["products"] as List<Obj>).firstOrNull { it["sku_id"] == id }
        ?: throw Fail(404, 404, "No such product: $id")

    private fun today() = now() / 86400

    /** The week of check-ins: the days in a row up to today (or yesterday), seven to a week; today's open day is status 1. */
    private fun checkInWeek(u: User): Obj {
        val signed = today() in u.signs
        val row = generateSequence(if (signed) today() else today() - 1) { it - 1 }.takeWhile { it in u.signs }.count()
        val done = if (signed) (row - 1) % 7 + 1 else row % 7
        val premiums = (seed["check_in"] as List<Any?>).map { it.int() }
        val day = if (signed) done - 1 else done
        return mapOf(
            "welfare_list" to premiums.mapIndexed { i, p -> mapOf("day" to i + 1, "premium" to "$p", "status" to if (i < done) 2 else if (i == done && !signed) 1 else 0) },
            "today_premium" to "${premiums[day]}", "tomorrow_premium" to "${premiums[(day + 1) % 7]}", "today_date" to "${today()}"
        )
    }

    /** A mission as the user stands: its progress (minutes read, or the reports of its id) and its status. */
    private fun mission(u: User, m: Obj): Obj {
        val id = m["id"].int()
        // A one-time task (the once list) is claimed once ever, the others once a day
        val claimed = if (m["list"] == "once") u.claims.filterKeys { it.endsWith(":$id") }.values.sum() else u.claims["${today()}:$id"] ?: 0
        val visits = u.visits["${today()}:$id"] ?: 0
        val progress = if (m["counts"] == "reading") u.reading / 60 else u.actions.count { it == "$id" }
        val status = if (m["list"] == "reuse") {
            if (claimed < visits) "receive" else if (visits < m["task_reuse_num"].int()) "hang_in_the_air" else "already_received"
        } else if (claimed > 0) "already_received" else if (progress >= m["max"].int()) "receive" else "hang_in_the_air"
        return m + mapOf("progress" to minOf(progress, m["max"].int()), "status_code" to status, "task_finish_num" to visits)
    }

    private fun comment(id: Int) = comments.firstOrNull { it["comment_id"].int() == id } ?: throw Fail(404, 404, "No such comment: $id")

    /** The codes mailed, by address and send_type (5 digits); no mail leaves, so tests read them here. */
    private val mailed = mutableMapOf<Pair<String, String>, String>()
    private val passwords = mutableMapOf<String, String>()
    fun mailedCode(email: String, type: String) = mailed[email to type]

    private fun byEmail(email: String?) = users.values.firstOrNull { it.info["user_email"] == email }

    /** A mailed code must match the one last sent to that address for that purpose; a used one is gone. */
    private fun checkCode(email: String?, type: String?, code: String?, use: Boolean) {
        val key = email.orEmpty() to type.orEmpty()
        if (code.isNullOrEmpty() || mailed[key] != code) throw Fail(400, 9064, "Wrong verification code")
        if (use) mailed.remove(key)
    }

    /** Site messages each user has read or deleted, by message id. */
    private val readMsgs = mutableMapOf<User, MutableSet<Int>>()
    private val deletedMsgs = mutableMapOf<User, MutableSet<Int>>()

    /** The user's messages of a type (2: all types), newest first. */
    private fun messages(u: User, type: Int) = seedList("messages")
        .filter { (type == 2 || it["type"].int() == type) && it["id"].int() !in deletedMsgs[u].orEmpty() }
        .sortedByDescending { it["create_time"].int() }
        .map { m -> m - "book_id" + mapOf("read_status" to if (m["id"].int() in readMsgs[u].orEmpty()) 1 else 0,
            "book" to (m["book_id"] as? Number)?.let { bookJson(book(it.toInt())) }) }

    /** The files sent (avatars, feedback pictures), by the path they are served at. */
    private val files = mutableMapOf<String, ByteArray>()
    /** The stand-in's own base address. */
    private fun base() = server!!.address.let { "http://${it.hostString}:${it.port}/" }

    /** The fields of a multipart body read byte for byte (text as UTF-8, JSON-typed ones decoded); a file field holds the paths its files are kept at, comma-joined. */
    private fun parts(raw: String) =
        Regex("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\r\n((?:[^\r\n]+\r\n)*)\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
            .findAll(raw).groupBy({ it.groupValues[1] }, { m ->
                val (_, _, file, head, value) = m.groupValues
                val bytes = value.toByteArray(Charsets.ISO_8859_1)
                if (file.isNotEmpty()) "files/${files.size + 1}/$file".also { files[it] = bytes }
                else if ("application/json" in head) norm(json.fromJson(bytes.decodeToString())).toString() else bytes.decodeToString()
            }).mapValues { it.value.joinToString(",") }

    /** Feedbacks and their follow-ups (parent_id > 0), with the user who sent them. */
    private val feedbacks = mutableListOf<Pair<User, Obj>>()
    /** Reports about comments, books and web pages, as sent. */
    val reports = mutableListOf<Obj>()
    /** The install's reports (its ids, an ad conversion, a signed-in user's push id), as sent, with the report's name. */
    val installReports = mutableListOf<Obj>()

    /** A paid VIP subscription of [days] for the user of [userId] (billing is not rebuilt: tests alone make one). */
    fun grantVip(userId: Int, days: Int) {
        users.values.first { it.info["user_id"] == userId }.vipUntil = now() + days * 86400L
    }

    /** A VIP's reward of the day, credited once a day; has_received tells whether it was before this claim. */
    @Suppress("UNCHECKED_CAST")
    private fun vipReward(u: User, once: Boolean): Obj {
        val vip = seed["vip"] as Obj
        if (u.vipUntil <= now()) throw Fail(400, 400, "Not a VIP")
        val received = today() in u.vipDays
        if (received && once) throw Fail(400, 400, "Today's reward was received")
        if (!received) u.info["user_premium"] = u.info["user_premium"].int() + vip["daily_premium"].int()
        u.vipDays += today()
        return mapOf("reward" to "+${vip["daily_premium"]} bonus coins", "premium_name" to vip["premium_name"], "has_received" to received, "desc" to vip["desc"])
    }

    /** A sign-in by e-mail: the account is a signed-in one (identity 2), which a device guest is not. */
    private fun session(u: User): Obj {
        u.info["user_identity"] = 2
        val token = UUID.randomUUID().toString()
        tokens[token] = u to now()
        return mapOf("user" to u.info, "token" to token)
    }

    @Suppress("UNCHECKED_CAST")
    private val routes: List<Pair<Regex, (Req) -> Any?>> = listOf<Pair<String, (Req) -> Any?>>(
        "v1/user\\.auto_register" to { r ->
            val uuid = r.str("uuid").orEmpty().ifEmpty { throw Fail(400, 400, "Missing uuid") }
            val first = uuid !in users
            val u = users.getOrPut(uuid) {
                User((seed["guest"] as Obj + mapOf("user_id" to users.size + 1, "user_reg_time" to now())).toMutableMap())
            }
            val token = UUID.randomUUID().toString()
            tokens[token] = u to now()
            mapOf("user" to u.info + ("first_login" to first), "token" to token)
        },
        // sign_in: whether the user checked in today
        "v1/user\\.info" to { r -> if (r.p["user_id"] == null) user(r).let { it.info + ("sign_in" to (today() in it.signs)) } else profile(r.int("user_id")) },
        // The Me tab's menu rows (position "up" above the fixed rows, others below) with the app's own links
        // The newest version of the app: an update it must take (forced) when the app sending is older than min_version
        "v1/version\\.update_tips" to { r ->
            val v = seed["app_version"] as Obj
            val parts = { s: String -> s.split('.').map { it.toIntOrNull() ?: 0 } }
            val older = parts(r.version).zip(parts(v["min_version"] as String)).firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a < b } ?: false
            v - "min_version" + ("force_update" to older)
        },
        "v1/user\\.userCenterMotionMenu" to { r -> user(r); seed["motion_menu"] },
        "v1/myvip\\.detail" to { r ->
            val u = user(r)
            mapOf("opening" to (u.vipUntil > now()), "expiry_time" to u.vipUntil, "desc" to (seed["vip"] as Obj)["desc"], "vip_type" to if (u.vipUntil > now()) 1 else 0)
        },
        "v1/vip\\.pick_daily_premium" to { r -> vipReward(user(r), true) },
        "v1/vip\\.pick_daily_premium2" to { r -> vipReward(user(r), false) },
        "v1/recommend\\.get_more" to { r ->
            val s = seedList("store").getOrNull(r.int("tj_id") - 1) ?: throw Fail(404, 404, "No such section")
            section(s["title"], (s["book_ids"] as List<Any?>).map { book(it.int()) })
        },
        // A discount list is a store section; next_id is the page after the one sent.
        "v1/recommend\\.discoun_book" to { r ->
            val s = seedList("store").getOrNull(r.int("id") - 1) ?: throw Fail(404, 404, "No such list")
            val limit = r.intOr("limit", 10)
            section(s["title"], (s["book_ids"] as List<Any?>).drop(r.intOr("next_id", 0) * limit).take(limit).map { book(it.int()) }) +
                ("next_id" to r.intOr("next_id", 0) + 1)
        },
        // The rank types are all books (0) and each genre; each type has the seed's ranks, numbered on from 1 across the types.
        "v1/bookRank\\.list" to { _ ->
            val ranks = seedList("ranks")
            mapOf("tabs" to rankTypes().mapIndexed { t, (id, name) ->
                mapOf("rank_type_id" to id, "rank_type_title" to name,
                    "rank_list" to ranks.mapIndexed { i, it -> mapOf("rank_id" to t * ranks.size + i + 1, "rank_title" to it["name"], "data_type" to 1) })
            })
        },
        // A rank id names its type and its rank
        "v1/bookRank\\.book_list" to { r ->
            val ranks = seedList("ranks")
            val i = r.int("rank_id") - 1
            val tab = ranks.getOrNull(i % ranks.size) ?: throw Fail(404, 404, "No such ranking")
            val type = rankTypes().getOrNull(i / ranks.size)?.first ?: throw Fail(404, 404, "No such ranking")
            val list = sorted(books.filter { type == 0 || it["cate1_id"].int() == type }, tab["by"] as String).map {
                bookJson(it) + mapOf("category" to it["class_name"], "sub_category" to it["subclass_name"], "book_tags" to it["tags"], "rank_type" to tab["name"])
            }
            page(list, r.intOr("page", 1), r.intOr("limit", 10)) - "next_offset"
        },
        "v1/sign\\.continued_list" to { r -> checkInWeek(user(r)) },
        // One check-in a day: it adds the day's premium, kept for 30 days.
        "v1/sign\\.continued2" to { r ->
            val u = user(r)
            if (today() in u.signs) throw Fail(400, 400, "Already checked in today")
            u.signs += today()
            val premium = checkInWeek(u)["today_premium"].toString().toInt()
            u.info["user_premium"] = u.info["user_premium"].int() + premium
            u.premiums.add(0, mapOf("id" to u.premiums.size + 1, "premium" to premium, "desc" to "Check-in", "create_time" to now(), "expiry_time" to now() + 30 * 86400))
            mapOf("title" to "+$premium", "books" to sorted(books, "score").take(3).map(::bookJson))
        },
        "v1/welfare\\.daily_new_reuse" to { r ->
            val u = user(r)
            seedList("missions").groupBy { it["list"] }.map { (list, items) -> "${list}_list" to items.map { mission(u, it) } }.toMap()
        },
        // A finished mission's reward is claimed once a day (a reuse mission once per visit).
        "v1/(task\\.finish|welfare\\.receive)" to { r ->
            val u = user(r)
            val m = mission(u, seedList("missions").firstOrNull { it["id"].int() == r.int("id") } ?: throw Fail(404, 404, "No such mission"))
            if (m["status_code"] != "receive") throw Fail(400, 400, if (m["status_code"] == "hang_in_the_air") "Mission not finished" else "Reward already claimed")
            u.claims.merge("${today()}:${m["id"]}", 1, Int::plus)
            u.coin += m["reward_value"].int()
            ok
        },
        "v1/task\\.finish_reuse" to { r ->
            val u = user(r)
            val m = seedList("missions").firstOrNull { it["id"].int() == r.int("id") && it["list"] == "reuse" } ?: throw Fail(404, 404, "No such mission")
            val key = "${today()}:${m["id"]}"
            if ((u.visits[key] ?: 0) >= m["task_reuse_num"].int()) throw Fail(400, 400, "No visits left today")
            u.visits.merge(key, 1, Int::plus)
            ok
        },
        "v1/charge\\.channel_pay_list" to { _ -> seed["payment"] as Obj + mapOf("is_review" to false, "user_prize_number" to 0) },
        "v1/charge\\.list" to { _ -> mapOf("data" to (seed["payment"] as Obj)["products"]) },
        "v1/popup\\.action_dialogs" to { _ -> seed["action_dialogs"] },
        // The ad slots by page: reward ads (type 2) with their coins and views a day, the reader's banner and chapter end
        "v1/ads\\.config" to { _ -> mapOf("update_time" to now(), "ads" to seed["ads"]) },
        "v1/charge\\.info_by_product_id" to { r -> product(r.str("product_id")) },
        "v1/charge\\.toStayPopup" to { _ -> (seed["payment"] as Obj)["retain"] },
        "v1/order\\.create" to { r ->
            val p = product(r.str("product_id"))
            val id = UUID.randomUUID().toString()
            mutableMapOf<String, Any?>(
                "id" to id, "sku_id" to p["sku_id"], "coin" to p["display_amount"], "premium" to p["prize_count"], "price" to p["price"],
                "title" to p["title"], "currency_code" to p["currency_code"],
                "create_time" to now(), "status" to 0, "status_desc" to "unpaid", "expiry_time" to now() + 1800,
                "channel" to r.str("channel_code").orEmpty(), "paypal_url" to ""
            ).also { user(r).orders[id] = it }
        },
        // A paid order credits its coins once; the app's completion sends the SKU as product_id and the order id as receipt.
        "v1/charge\\.(google|huawei)" to { r ->
            val u = user(r)
            val o = u.orders[r.str("receipt")]?.takeIf { it["sku_id"] == r.str("product_id") }
                ?: throw Fail(404, 404, "No order ${r.str("receipt")} of ${r.str("product_id")}")
            if (o["status"] == 1) throw Fail(400, 400, "Order already completed")
            o["status"] = 1
            o["order_modify"] = now()
            u.coin += o["coin"].int()
            // The prize vouchers of an order are premium, kept for 30 days.
            if (o["premium"].int() > 0) {
                u.info["user_premium"] = u.info["user_premium"].int() + o["premium"].int()
                u.premiums.add(0, mapOf("id" to u.premiums.size + 1, "premium" to o["premium"], "desc" to o["title"], "create_time" to now(), "expiry_time" to now() + 30 * 86400))
            }
            mapOf("coin" to o["coin"], "premium" to o["premium"], "order_id" to o["id"])
        },
        // The uploaded picture becomes the user's avatar, served where it is kept
        "v1/user\\.upload_avatar" to { r ->
            val u = user(r)
            val file = r.str("avatar").orEmpty().ifEmpty { throw Fail(400, 400, "Missing avatar") }
            u.info["user_avatar"] = base() + file
            mapOf("avatar" to u.info["user_avatar"])
        },
        "v1/user\\.nick" to { r ->
            user(r).info["user_nick"] = r.str("nickname").orEmpty().trim().ifEmpty { throw Fail(400, 400, "Empty nickname") }
            ok
        },
        "v1/report\\.reading" to { r -> user(r).let { it.reading += r.int("during"); mapOf("during" to it.reading, "message" to "") } },
        "v1/user\\.charge" to { r ->
            user(r).orders.values.filter { it["status"] == 1 }.reversed().map {
                mapOf("order_fee" to it["price"].int() / 100.0, "order_coin" to it["coin"], "order_premium" to it["premium"], "order_modify" to it["order_modify"], "product_name" to it["title"],
                    "channel_name" to it["channel"], "currency_code" to it["currency_code"])
            }.drop(r.intOr("offset", 0)).take(r.intOr("limit", 15))
        },
        "v1/user\\.premium" to { r -> user(r).premiums.drop(r.intOr("offset", 0)).take(r.intOr("limit", 15)) },
        "v1/user\\.surplus" to { r -> mapOf("coin" to user(r).coin, "premium" to user(r).info["user_premium"], "dedicated_premium" to user(r).info["dedicated_premium"]) },
        "v1/task\\.add_action" to { r -> user(r).actions += r.str("actions").orEmpty().split(','); ok },
        "v1/feedback\\.add_chapter_error" to { r -> user(r).chapterErrors += r.b; ok },
        "v1/user\\.cost_list" to { r ->
            user(r).costs.groupBy { it["book_id"].int() }.map { (id, rows) ->
                val b = book(id)
                mapOf("book_id" to id, "book_name" to b["book_name"], "cover" to b["book_cover"], "coin" to rows.sumOf { it["coin"].int() },
                    "premium" to 0, "cost_time" to rows.maxOf { (it["cost_time"] as Number).toLong() })
            }.drop(r.intOr("offset", 0)).take(r.intOr("limit", 16))
        },
        "v1/user\\.cost_detail" to { r ->
            user(r).costs.filter { it["book_id"].int() == r.int("book_id") }.mapIndexed { i, c -> c + ("id" to i + 1) }
                .drop(r.intOr("offset", 0)).take(r.intOr("limit", 16))
        },
        "v1/user\\.batch_detail" to { r ->
            user(r).costs.filter { it["book_id"].int() == r.int("book_id") && it["batch"].int() == r.int("parent_id") }.drop(r.intOr("offset", 0))
        },
        "v1/book\\.show" to { r ->
            val b = book(r.int("book_id"))
            // A book first in a ranking stands in it (group 1: the weekly rankings)
            val rank = seedList("ranks").firstOrNull { sorted(books, it["by"] as String).first() == b }
            bookJson(b) + mapOf(
                "user_id" to authorId(b), "label" to statusName(b), "total_pv" to "${b["read_number"]}",
                "evaluation" to "${comments.count { it["book_id"].int() == b["book_id"].int() && it["chapter_id"].int() == 0 && it["parent"] == null }}",
                "rank_group_id" to rank?.let { 1 }, "rank_type" to rank?.get("name")
            )
        },
        // The reader's score of a book, as last posted (story_development carries the stars)
        "v1/book\\.user_score" to { r ->
            user(r).scores[book(r.int("book_id"))["book_id"].int()] ?: mapOf("translation_quality" to 0, "story_development" to 0, "story_theme" to 0)
        },
        "v1/score\\.post" to { r ->
            val u = user(r)
            val stars = r.int("story_development").takeIf { it in 1..5 } ?: throw Fail(400, 400, "A score is 1 to 5 stars")
            u.scores[book(r.int("score_target"))["book_id"].int()] =
                mapOf("translation_quality" to r.intOr("translation_quality", 0), "story_development" to stars, "story_theme" to 0)
            ok
        },
        "v1/book/(\\d+)/simple_chapters" to { r ->
            val list = chapters(book(r.g[0].toInt())).mapIndexed { i, c ->
                mapOf(
                    "chapter_id" to c["chapter_id"], "chapter_title" to c["chapter_title"], "chapter_code" to i + 1,
                    "vip" to if (price(c) > 0) 1 else 0, "price" to price(c), "word_count" to words(c)
                )
            }
            mapOf("data" to if (r.intOr("sort", 0) == 1) list.reversed() else list)
        },
        "v1/book\\.free_info" to { r ->
            book(r.int("book_id")).let { b -> mapOf("book_id" to b["book_id"], "is_free" to free(b), "free_type" to if (free(b)) 1 else 0, "end_time" to freeEnd(b)) }
        },
        "v1/chapter2/(\\d+)/(\\d+)" to ::chapter,
        "v1/chapter\\.batch2" to { r ->
            buy(user(r), book(r.int("book_id")), (r.b["chapter_ids"] as List<Any?>).map { it.int() })
            ok
        },
        // The download page's batches from a chapter (else the first): the next 1, 3 and 10 chapters and all the rest,
        // each priced at the chapters the user has not bought (none while the book is free)
        "v1/chapter\\.download_batch_list" to { r ->
            val u = user(r)
            val b = book(r.int("book_id"))
            val list = chapters(b)
            val from = maxOf(list.indexOfFirst { it["chapter_id"].int() == r.intOr("begin_chapter_id", 0) }, 0)
            val rest = list.drop(from)
            val batches = (listOf(1, 3, 10).filter { it < rest.size } + rest.size).map { n ->
                val price = if (free(b)) 0 else rest.take(n).filter { it["chapter_id"].int() !in u.bought }.sumOf { price(it) }
                mapOf("chapter_num" to n, "count" to n, "chapter_id" to rest[0]["chapter_id"], "chapter_title" to rest[0]["chapter_title"],
                    "chapter_code_desc" to "Chapters ${from + 1}-${from + n}", "origin_price" to price, "real_price" to price,
                    "if_discount_price" to 0, "discount" to 0, "discount_relief" to "", "discount_relief_z_h" to "")
            }
            mapOf("data" to batches, "whole_subscribe" to if (free(b) || list.all { price(it) == 0 || it["chapter_id"].int() in u.bought }) 1 else 0,
                "dedicated_premium" to u.info["dedicated_premium"], "default_selected" to batches.size - 1)
        },
        // Buys the chapters still to buy in a batch of the list above
        "v1/chapter\\.batch3" to { r ->
            val b = book(r.int("book_id"))
            val u = user(r)
            buy(u, b, toBuy(u, b, r.intOr("begin_chapter_id", 0), r.int("chapter_num")).map { it["chapter_id"].int() })
            ok
        },
        "v1/chapter\\.ordered" to { r ->
            val u = user(r)
            val priced = chapters(book(r.int("book_id"))).filter { price(it) > 0 }.map { it["chapter_id"].int() }
            mapOf("book_id" to r.int("book_id"), "chapter_ids" to priced.filter { it in u.bought }, "whole_subscribe" to u.bought.containsAll(priced))
        },
        "v1/chapter\\.batch_tips" to { r ->
            val u = user(r)
            val ids = (r.b["chapter_ids"] as List<Any?>).map { it.int() }
            val due = chapters(book(r.int("book_id"))).filter { it["chapter_id"].int() in ids && it["chapter_id"].int() !in u.bought && price(it) > 0 }
            mapOf("list" to listOf(mapOf("count" to due.size)), "price" to due.sumOf { price(it) }, "balance" to u.coin)
        },
        "v1/book\\.batch" to { r -> (r.b["book_ids"] as List<Any?>).map { bookJson(book(it.int())) } },
        "v1/book\\.hot_list" to { r ->
            mapOf("name" to "Popular now", "data" to sorted(books.filter { it["book_id"].int() != r.intOr("book_id", 0) }, "read_number").take(r.intOr("limit", books.size)).map(::bookJson))
        },
        "v1/book\\.similar_hot_unread" to { r ->
            val u = user(r)
            val b = book(r.int("book_id"))
            val unread = sorted(books, "read_number").filter { it != b && it["book_id"].int() !in u.logs && it["book_id"].int() !in u.lastRead }
            mapOf("data" to unread.sortedByDescending { it["cate1_id"] == b["cate1_id"] }.take(r.intOr("limit", 10)).map(::bookJson))
        },
        // A section's type shows it as books (none), a topic banner or a row of tags, which it lists as items by name.
        "v1/recommend\\.index2" to { _ ->
            seedList("store").map { s -> section(s["title"], (s["book_ids"] as List<Any?>? ?: emptyList()).map { book(it.int()) }) + ("link" to s["link"]) + ("type" to s["type"]) +
                ((s["tags"] as List<Any?>?)?.let { tags -> mapOf("list" to tags.map { mapOf("name" to it) }) } ?: emptyMap()) }
        },
        // A store link's column (store/recommend?id=): the store section of that number as a page of its own.
        "v1/item_recommend\\.index" to { r ->
            val s = seedList("store").getOrNull(r.int("id") - 1) ?: throw Fail(404, 404, "No such column")
            mapOf("id" to r.int("id"), "name" to s["title"], "data" to listOf(section(s["title"], (s["book_ids"] as List<Any?>).map { book(it.int()) })))
        },
        "v1/index\\.channelList" to { _ -> mapOf("channels" to channels().map { mapOf("channel_id" to it["group_id"].toString(), "name" to it["group_name"]) }) },
        "v1/channel\\.index" to { r ->
            val c = channels().firstOrNull { it["group_id"].toString() == r.str("channel_id") } ?: throw Fail(404, 404, "No such channel")
            mapOf("id" to c["group_id"], "name" to c["group_name"], "data" to listOf(section(c["group_name"], inChannel(r))))
        },
        "v1/charge\\.task_list" to { r ->
            val from = r.str("next_id")?.toIntOrNull() ?: 0
            val to = from + r.intOr("limit", 20)
            val acts = seedList("acts")
            mapOf("data" to acts.drop(from).take(to - from), "next_id" to if (to < acts.size) to.toString() else "")
        },
        "v1/index\\.guessyoulike" to { r -> sorted(inChannel(r), "score").drop(r.intOr("offset", 0)).take(r.intOr("limit", 10)).map(::bookJson) },
        "v1/index\\.updateBookList" to { r ->
            mapOf("title" to seedList("sorts").first { it["code"] == "update_time" }["name"], "list" to sorted(inChannel(r), "update_time").drop(r.intOr("offset", 0)).take(r.intOr("limit", 10)).map(::bookJson))
        },
        "v1/recommend\\.get" to { r ->
            val page = r.str("app_page").orEmpty()
            val ids = (seed["recommend"] as Obj)[page] as? List<Any?> ?: throw Fail(404, 404, "No recommendation for $page")
            mapOf("name" to page, "data" to ids.take(r.intOr("num", ids.size)).map { bookJson(book(it.int())) })
        },
        "v1/recommend\\.tag_group_list" to { _ -> mapOf("data" to seed["genres"]) },
        "v1/search\\.(book|book_name)" to { r -> page(search(r).map(::searchBook), r.intOr("page", 1)) },
        "v1/search\\.filter" to { r ->
            val found = search(r)
            mapOf(
                "tags" to found.flatMap(::tags).groupingBy { it }.eachCount().map { (t, n) -> mapOf("tag_name" to t, "book_num" to n) },
                "status" to seed["statuses"], "sort" to seed["sorts"], "is_vip_book" to seed["is_vip_book"]
            )
        },
        // The other books of the author of the book read last
        "v1/search\\.author_other_book" to { r ->
            val u = user(r)
            val last = books.firstOrNull { it["book_id"].int() == u.lastBook } ?: throw Fail(404, 404, "No book read yet")
            books.filter { it != last && it["author_name"] == last["author_name"] }.map(::searchBook)
                .drop((maxOf(r.intOr("page", 1), 1) - 1) * r.intOr("limit", 20)).take(r.intOr("limit", 20))
        },
        "v1/search\\.hot_words" to { _ -> seed["hot_words"] },
        "v1/search\\.hot_search" to { _ -> mapOf("words" to seed["hot_words"]) },
        "v1/search\\.hot_book" to { _ -> seedList("ranks").first().let { mapOf("title" to it["name"], "books" to sorted(books, it["by"] as String).map(::searchBook)) } },
        "v1/search\\.placeholder_list" to { r ->
            mapOf("list" to sorted(books, seedList("ranks").first()["by"] as String).take(r.intOr("num", 3)).map { mapOf("book_name" to it["book_name"]) })
        },
        "v1/bookshelf\\.sync" to { r -> user(r).also { it.shelf = r.body }.let { mapOf("data" to it.shelf) } },
        "v1/bookshelf\\.pull" to { r -> mapOf("data" to shelfJson(user(r))) },
        "v1/user\\.prefers" to { r ->
            val u = user(r)
            mapOf("list" to channels().map { mapOf("id" to it["group_id"], "name" to it["group_name"], "selected" to if (it["group_id"].int() in u.prefers) 1 else 0) })
        },
        "v1/user\\.save_prefers" to { r -> user(r).prefers = r.str("class_ids").orEmpty().split(',').mapNotNull { it.toIntOrNull() }.toSet(); ok },
        "v1/readlog\\.batchsave" to { r ->
            val u = user(r)
            (r.b["book_ids"] as List<Any?>).forEach { u.logs[book(it.toString().toInt())["book_id"].int()] = now() }
            ok
        },
        "v1/readlog\\.delete" to { r ->
            val u = user(r)
            (r.b["book_ids"] as List<Any?>).forEach { u.logs.remove(it.toString().toInt()) }
            ok
        },
        "v1/readlog\\.get" to { r ->
            val u = user(r)
            val id = r.int("book_id")
            if (id in u.logs) logItem(u, id) else mapOf("book_id" to id)
        },
        "v1/readlog\\.pull" to { r ->
            val u = user(r)
            val from = r.p["next_offset"]?.toIntOrNull() ?: 0
            val limit = r.intOr("limit", 20)
            val list = u.logs.entries.sortedByDescending { it.value }.map { logItem(u, it.key) }
            mapOf("data" to list.drop(from).take(limit), "total" to list.size, "next_offset" to if (from + limit < list.size) from + limit else null)
        },
        // Book detail, comments, gifts and the end of a book.
        "v1/comment\\.complaint_save" to { r ->
            reports += mapOf("user" to user(r).info["user_id"], "comment_id" to comment(r.int("comment_id"))["comment_id"], "type" to r.int("complaint_type"))
            mapOf("id" to reports.size, "message" to seed["report_thanks"])
        },
        "v1/report\\.book_content" to { r ->
            reports += mapOf("user" to user(r).info["user_id"], "book_id" to book(r.int("book_id"))["book_id"], "chapter_id" to r.intOr("chapter_id", 0),
                "type" to r.str("type").orEmpty().ifEmpty { throw Fail(400, 400, "Missing type") })
            error(0, seed["report_thanks"] as String)
        },
        "v1/report\\.tortBookUrl" to { r -> book(r.int("book_id")).let { seed["tort_types"] } },
        // A gift costs its price, coins first and then premium.
        "v1/book\\.reward2" to { r ->
            val u = user(r)
            val b = book(r.int("book_id"))
            val g = seedList("gift_prices").firstOrNull { it["prize_id"].int() == r.int("prize_id") } ?: throw Fail(404, 404, "No such gift")
            // A gift from the user's packs costs nothing
            val pack = packs(u).firstOrNull { it["prize_id"].int() == g["prize_id"].int() && it["num"].int() > 0 }
            pack?.let { it["num"] = it["num"].int() - 1 }
            val price = if (pack != null) 0 else g["price"].int()
            val premium = u.info["user_premium"].int()
            if (price > u.coin + premium) throw Fail(400, NOT_ENOUGH_COINS, "Not enough coins: $price needed")
            u.info["user_premium"] = premium - maxOf(0, price - u.coin)
            u.coin = maxOf(0, u.coin - price)
            gifts += mapOf("book_id" to b["book_id"], "user_id" to u.info["user_id"], "name" to u.info["user_nick"], "avatar" to u.info["user_avatar"],
                "num" to price, "prize_desc" to g["desc"], "cost_time" to now())
            ok
        },
        "v1/reward\\.history" to { r ->
            gifts.filter { it["book_id"].int() == r.int("book_id") }.reversed().drop(r.intOr("offset", 0)).take(r.intOr("limit", 15))
        },
        "v1/reward\\.(ranking|reward_rank)" to { r ->
            val fans = gifts.filter { it["book_id"].int() == r.int("book_id") }.groupBy { it["user_id"] }.values
                .map { l -> l.last() + ("num" to l.sumOf { it["num"].int() }) }.sortedByDescending { it["num"].int() }
                .mapIndexed { i, f -> f + ("ranking" to i + 1) }
            if (r.g[0] == "ranking") mapOf("list" to fans.take(r.intOr("limit", 20)), "reward_num" to fans.sumOf { it["num"].int() }, "fuzzy_reward_num" to "${fans.sumOf { it["num"].int() }}")
            else mapOf("data" to fans.take(3))
        },
        "v1/month_ticket\\.user_balance" to { r -> mapOf("balance" to user(r).info["month_ticket"]) },
        "v1/user\\.getUserPrizeListByPack" to { r -> packs(user(r)) },
        // A month ticket voted for a book is taken from the month tickets the user holds
        "v1/month_ticket\\.vote" to { r ->
            val u = user(r)
            val b = book(r.int("book_id"))
            val num = r.int("num").takeIf { it > 0 } ?: throw Fail(400, 400, "Vote at least one ticket")
            if (num > u.info["month_ticket"].int()) throw Fail(400, NOT_ENOUGH_COINS, "Not enough month tickets")
            u.info["month_ticket"] = u.info["month_ticket"].int() - num
            votes[b["book_id"].int()] = (votes[b["book_id"].int()] ?: 0) + num
            mapOf("balance" to u.info["month_ticket"])
        },
        "v1/book\\.getBookInfoByBookLastPage" to { r ->
            val b = book(r.int("book_id"))
            // The seed's books are all the app's originals, whose authors can be followed
            mapOf("data" to mapOf("user_id" to authorId(b), "follow_status" to if (authorId(b) in tokens[r.token]?.first?.follows.orEmpty()) 1 else 0, "book_id" to b["book_id"], "is_original_book" to 1))
        },
        "v1/user\\.follow_author" to { r ->
            val u = user(r)
            val author = r.int("author_user_id").takeIf { id -> books.any { authorId(it) == id } } ?: throw Fail(404, 404, "No such author")
            if (r.int("status") == 1) u.follows += author else u.follows -= author
            u.info["follow_author_number"] = u.follows.size
            ok
        },
        "v1/event\\.bookLastPageGetPremiumActivity" to { r ->
            seedList("end_coupons").firstOrNull { r.int("book_id") in (it["book_ids"] as List<Any?>).map { id -> id.int() } }?.let { e ->
                e - "book_ids" + ("books" to listOf(book(e["read_book_id"].int())).map { mapOf("book_id" to it["book_id"], "book_name" to it["book_name"]) })
            } ?: emptyMap<String, Any>()
        },
        // A coupon's premium is credited once per user.
        "v1/event\\.getBookLastPageGetPremiumPrize" to { r ->
            val u = user(r)
            val e = seedList("end_coupons").firstOrNull { it["event_id"].int() == r.int("event_id") && it["prize_id"].int() == r.int("prize_id") } ?: throw Fail(404, 404, "No such event")
            if (u.premiums.any { it["event_id"] == e["event_id"] }) throw Fail(400, 400, "Already claimed")
            u.info["user_premium"] = u.info["user_premium"].int() + e["premium"].int()
            u.premiums.add(0, mapOf("id" to u.premiums.size + 1, "premium" to e["premium"], "desc" to e["title"], "create_time" to now(), "expiry_time" to now() + 30 * 86400, "event_id" to e["event_id"]))
            error(0, "+${e["premium"]} ${e["title"]}")
        },
        "v1/share\\.info" to { r ->
            // Share type 2 with no target shares the app itself
            if (r.intOr("share_type", 0) == 2 && r.intOr("target_id", 0) == 0) return@to seed["app_share"]
            val b = book(r.int("target_id"))
            mapOf("title" to b["book_name"], "content" to b["short_intro"], "img" to (b["book_cover"] as Obj)["vert"], "link" to "${seed["share_link"]}${b["book_id"]}")
        },
        "v1/comment\\.(list|list_new)" to ::commentPage,
        "v1/comment\\.save" to { r ->
            val u = user(r)
            val text = r.str("comment_content").orEmpty().trim().ifEmpty { throw Fail(400, 400, "Empty comment") }
            // The reader's paragraph list sends its type (5) as bookmark_id and the paragraph as comment_id
            val paragraph = if (r.intOr("bookmark_id", 0) == 5) r.intOr("comment_id", 0) else 0
            val parent = r.intOr("comment_id", 0).takeIf { it > 0 && paragraph == 0 }?.let(::comment)
            parent?.let { it["reply_count"] = (it["reply_count"] as? Number ?: 0).toInt() + 1 }
            val id = (comments.maxOfOrNull { it["comment_id"].int() } ?: 0) + 1
            comments += mutableMapOf(
                "comment_id" to id, "book_id" to r.int("book_id"), "chapter_id" to r.intOr("chapter_id", 0),
                "user_id" to u.info["user_id"], "user_nick" to u.info["user_nick"], "user_avatar" to u.info["user_avatar"],
                "comment_content" to text, "like_count" to 0, "create_time" to now(), "parent" to parent?.get("comment_id"), "paragraph" to paragraph
            )
            mapOf("comment_id" to id.toString())
        },
        "v1/comment\\.like" to { r ->
            val u = user(r)
            val set = likes.getOrPut(comment(r.int("comment_id"))["comment_id"].int()) { mutableSetOf() }
            if (r.str("type") == "cancel") set.remove(u.info["user_id"]) else set.add(u.info["user_id"] as Int)
            mapOf("result" to ok)
        },
        "v1/comment\\.delete" to { r ->
            val u = user(r)
            val c = comment(r.int("comment_id"))
            if (c["user_id"] != u.info["user_id"]) throw Fail(403, 403, "Not your comment")
            comments.remove(c)
            mapOf("result" to ok)
        },
        "v1/user\\.send_email" to { r ->
            val email = r.str("email").orEmpty().trim().ifEmpty { throw Fail(400, 400, "Missing email") }
            val type = r.str("send_type").orEmpty()
            val owner = byEmail(email)
            if (owner == null && type in setOf("login", "retrieve_pass")) throw Fail(400, 9066, "This e-mail is not bound to an account")
            if (owner != null && type in setOf("bind", "reset_email")) throw Fail(400, 9065, "This e-mail is bound to another account")
            mailed[email to type] = (10000..99999).random().toString()
            ok
        },
        "v1/user\\.check_emailcode" to { r -> checkCode(r.str("email"), r.str("send_type"), r.str("email_code"), false); ok },
        "v1/user\\.set_email" to { r ->
            val u = user(r)
            val email = r.str("user_email").orEmpty()
            val type = r.str("send_type") ?: listOf("bind", "reset_email").firstOrNull { mailed[email to it] == r.str("email_code") }
            checkCode(email, type, r.str("email_code"), true)
            u.info += mapOf("user_email" to email, "user_email_verify" to 1)
            ok
        },
        "v1/user\\.email_set_pass" to { r ->
            val email = r.str("email").orEmpty()
            val type = r.str("send_type").orEmpty()
            checkCode(email, type, r.str("email_code"), true)
            val u = if (type == "bind") user(r).also { it.info += mapOf("user_email" to email, "user_email_verify" to 1) }
                else byEmail(email) ?: throw Fail(400, 9066, "This e-mail is not bound to an account")
            passwords[email] = r.str("password").orEmpty().ifEmpty { throw Fail(400, 400, "Missing password") }
            session(u)
        },
        "v1/user\\.emailCodeLogin" to { r ->
            val email = r.str("email").orEmpty()
            checkCode(email, "login", r.str("email_code"), true)
            session(byEmail(email) ?: throw Fail(400, 9066, "This e-mail is not bound to an account"))
        },
        "v1/user\\.snsdetail" to { r -> user(r); mapOf("accounts" to emptyList<Any>()) },
        "v1/siteMessage\\.getList" to { r ->
            val u = user(r)
            val types = listOf(2) + seedList("messages").map { it["type"].int() }.distinct().sorted()
            mapOf("type_list" to types.map { t -> mapOf("type" to t, "count" to messages(u, t).count { it["read_status"] == 0 }) },
                "list" to messages(u, r.int("type")).drop(r.intOr("offset", 0)).take(r.intOr("limit", 15)))
        },
        // The Me tab's badges: the unread site messages, the answered feedbacks
        "v1/notification\\.usercenterV3" to { r ->
            val u = user(r)
            val unread = messages(u, 2).count { it["read_status"] == 0 }
            val answered = feedbacks.count { (o, f) -> o == u && f["reply"] != "" }
            mapOf("message" to mapOf("show" to (unread > 0), "unread_num" to unread), "feedback" to mapOf("show" to (answered > 0), "unread_num" to answered))
        },
        "v1/siteMessage\\.batchRead" to { r -> readMsgs.getOrPut(user(r)) { mutableSetOf() } += (r.b["ids"] as List<Any?>).map { it.int() }; ok },
        "v1/siteMessage\\.allRead" to { r -> val u = user(r); readMsgs.getOrPut(u) { mutableSetOf() } += messages(u, r.int("type")).map { it["id"].int() }; ok },
        "v1/siteMessage\\.batchDelete" to { r -> deletedMsgs.getOrPut(user(r)) { mutableSetOf() } += (r.b["ids"] as List<Any?>).map { it.int() }; ok },
        "v1/feedback\\.add" to { r ->
            val u = user(r)
            val text = r.str("feed_content").orEmpty().trim().ifEmpty { throw Fail(400, 400, "Empty feedback") }
            val parent = r.intOr("parent_id", 0)
            if (parent > 0 && feedbacks.none { (o, f) -> o == u && f["id"] == parent }) throw Fail(404, 404, "No such feedback: $parent")
            feedbacks += u to mapOf("id" to feedbacks.size + 1, "parent_id" to parent, "feed_class" to r.intOr("feed_class", 0),
                "content" to text, "status" to 0, "reply" to "", "reply_images" to emptyList<String>(), "create_time" to now(),
                "images" to r.str("images[]")?.split(',').orEmpty().map { base() + it })
            ok
        },
        "v1/feedback\\.my_feedback_list" to { r ->
            val u = user(r)
            feedbacks.filter { (o, f) -> o == u && f["parent_id"] == 0 }.map { it.second }.reversed()
                .drop(r.intOr("offset", 0)).take(r.intOr("limit", 20))
        },
        "v1/feedback\\.detail" to { r ->
            val u = user(r)
            val id = r.int("feed_id")
            feedbacks.filter { (o, f) -> o == u && (f["id"] == id || f["parent_id"] == id) }.map { it.second }
                .ifEmpty { throw Fail(404, 404, "No such feedback: $id") }
        },
        // A file sent, as it was sent
        "files/(.+)" to { r -> files["files/${r.g[0]}"] ?: throw Fail(404, 404, "No such file: ${r.g[0]}") },
        "v1/report\\.(app_id|ad_convert)" to { r -> installReports += r.p + r.b + ("report" to r.g[0]); ok },
        "v1/firebase\\.upload_id" to { r -> installReports += r.p + ("report" to "push_id") + ("user_id" to user(r).info["user_id"]); ok },
        "v1/report\\.error_submit" to { r ->
            val text = r.str("content").orEmpty().trim().ifEmpty { throw Fail(400, 400, "Please describe the problem") }
            reports += mapOf("content" to text, "page_url" to r.str("page_url"), "file" to r.str("file"), "user" to tokens[r.token]?.first?.info?.get("user_id"))
            ok
        },
        // Reader: a chapter's paragraph comment counts, by paragraph (from 1)
        "v1/comment\\.whatParagraph" to { r ->
            comments.filter { it["book_id"].int() == r.int("comment_target") && it["chapter_id"].int() == r.int("chapter_id") && it["parent"] == null }
                .filter { (it["paragraph"] ?: 0).int() > 0 }.groupingBy { it["paragraph"].int().toString() }.eachCount()
        },
        // Start work: the operations shown at a place in the app (pop_position 1: the splash, 2: Discover's pop-ups, 4: the shelf's banner)
        "v1/popup\\.adsense" to { r ->
            val acts = (seedList("acts") + seedList("banners")).filter { it["pop_position"]?.int() == r.int("pop_position") }
            mapOf("list" to acts, "total" to acts.size)
        },
    ).map { (p, h) -> Regex(p) to h }
}
