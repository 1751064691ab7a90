/*
 * Maps between network models, database entities and domain models for books, shelves, chapters,
 * downloads and users, and also holds unrelated helpers: byte-range checks, a lock-free segment
 * lookup, JWT signature checks, key fetching and Lab/sRGB colour conversion. The mappers are pure
 * field copies and can be called in any order, except that toShelfItemList builds on toShelfItem,
 * and toShelfGroupEntity builds on toShelfEntity and toAuthorEntity. Shared state is the mutable
 * companion fields, which every caller in the process sees. fetchOpenIdKey blocks its caller for
 * up to five seconds, so it belongs off the main thread.
 */
package app.converter

import android.app.Application
import android.graphics.Color
import android.os.IBinder
import android.util.Base64
import com.airbnb.epoxy.a_2
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.internal.measurement.zznq
import com.google.android.gms.measurement.internal.b3_2
import com.google.android.gms.measurement.internal.z2_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import app.book.model.Book
import app.book.model.BookExtension
import app.book.model.BookExtension2
import app.book.model.BookInfo2
import app.book.model.Bookmark
import app.book.model.Chapter
import app.book.model.DownloadChapterItem
import app.book.model.Image
import app.book.model.UserInfo
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.BookmarkEntity
import app.book.ChapterEntity
import app.book.DownloadEntity
import app.book.ExtendBookShelfEntity
import app.book.ImageEntity
import app.book.UserEntity
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlinx.coroutines.Empty
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.t1_2
import kotlinx.coroutines.internal.ConcurrentLinkedListNode
import kotlinx.coroutines.internal.Segment
import okio.ByteString
import okio.SegmentedByteString
import ob.ObjectModelItem
import p4.ReadyRunnable
import r5.OutOfContextTesterCreatorProxy
import u3.BackgroundExecutors
import x.ColorConverter

class ModelMapper : z2_2, zzcav {

    companion object {

        var config: MessageItemDecoration? = null
        var apiVersion = "1"
        var platformName: String? = null
        var packageName: String? = null
        var deviceId: String? = null
        var languageCode: String? = null
        var channelId: String? = null
        var appVersion: String? = null
        var authToken: String? = null
        var sessionKey: String? = null
        lateinit var application: Application
        /**
         * instance and sharedInstance are two separate objects, so code that compares them by
         * identity will see them as different.
         */
        val instance = ModelMapper()
        val sharedInstance = ModelMapper()
        var keySet: Set<Long>? = null

        val COMPLETING_ALREADY = a_2("COMPLETING_ALREADY", 2)
        val COMPLETING_WAITING_CHILDREN = a_2("COMPLETING_WAITING_CHILDREN", 2)
        val COMPLETING_RETRY = a_2("COMPLETING_RETRY", 2)
        val TOO_LATE_TO_CANCEL = a_2("TOO_LATE_TO_CANCEL", 2)
        val SEALED = a_2("SEALED", 2)
        val EMPTY_INACTIVE = Empty(false)
        val EMPTY_ACTIVE = Empty(true)
        /**
         * findOrCreateSegment returns this exact object when a segment's next link holds it, so
         * callers must compare against it by identity.
         */
        val CLOSED = a_2("CLOSED", 2)

        /**
         * The first argument is always 0 and the last is always 0L. model.a is passed twice, once
         * as an Int and once unchanged. default fills a slot that toShelfItemList sets to "" for
         * top-level books and to the folder's id for books inside a folder.
         */
        fun toShelfItem(model: CloudBookShelfModel, default: String) = BookShelfEntity(
            0,
            model.c,
            model.d,
            model.e,
            model.f,
            model.g,
            model.h,
            model.i,
            model.a.toInt(),
            model.b,
            model.j?.let { ImageEntity(it.a, it.b) },
            model.l,
            model.m,
            model.a,
            default,
            model.o,
            model.n,
            model.p,
            0L
        )

        /**
         * If state is a box, this returns the box's inner state. Any other value, null included,
         * comes back unchanged.
         */
        fun unwrapState(state: Any?): Any? = (state as? IncompleteStateBox)?.state ?: state

        /**
         * Every failure returns false instead of throwing. That includes a null key, which
         * initVerify rejects, and a signature that is not URL-safe Base64.
         */
        fun verifySignature(publicKey: PublicKey?, data: String, signature: String): Boolean {
            return try {
                Signature.getInstance("SHA256withRSA").apply {
                    initVerify(publicKey)
                    // String.toByteArray() encodes as UTF-8, so data must be the exact text that
                    // was signed.
                    update(data.toByteArray())
                }.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (ignored: Exception) {
                false
            }
        }

        /**
         * (66/116)^3 × 100 ≈ 0.1842 × 100 ≈ 18.42. This is the same Y that labToArgb computes for
         * l = 50.
         */
        fun thresholdLightness(): Float = (50f + 16f).toDouble().div(116.toDouble())
            .pow(3).toFloat() * 100


        fun createEmptyJob() = t1_2(null)

        /**
         * Compares bytesLimit bytes pairwise. There is no bounds check, so both arrays must hold
         * that many bytes past their start positions, or indexing throws. A bytesLimit of 0 or
         * less returns true.
         */
        fun rangeEquals(
            segment: ByteArray,
            segmentPos: Int,
            bytes: ByteArray,
            bytesOffset: Int,
            bytesLimit: Int
        ): Boolean {
            var i = 0
            while (i < bytesLimit) {
                if (segment[i + segmentPos] != bytes[i + bytesOffset]) return false
                i++
            }
            return true
        }

        /**
         * Infix or binds tighter than <, so the first test is (offset or byteCount) < 0. The
         * bitwise OR of two Longs is negative exactly when either one is negative. Example:
         * size=10, offset=4, byteCount=7 fails because 10-4 < 7.
         */
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Returns the index of the first element that passes the predicate. An empty list, or no
         * match, gives -1.
         */
        fun <T> indexOfFirstMatch(list: List<T>, predicate: (T) -> Boolean): Int {
            for (i in list.indices) {
                if (predicate(list[i])) {
                    return i
                }
            }
            return -1
        }

        /**
         * Walks forward from segment until it reaches one whose id is at least id and that is not
         * removed. Missing successors are created along the way, and CLOSED is returned if the
         * chain has been closed.
         */
        fun findOrCreateSegment(
            segment: Segment<*>,
            id: Long,
            factory: (Long, Segment<*>) -> Segment<*>
        ): Any {
            var curSegment = segment
            while (curSegment.id < id || curSegment.isRemoved) {
                val next = ConcurrentLinkedListNode.a.get(curSegment)
                if (next === CLOSED) {
                    return CLOSED
                }
                if (next == null) {
                    val startSegment = factory(curSegment.id + 1, curSegment)
                    var linked = false
                    while (true) {
                        // compareAndSet only succeeds while the link is still null. When it fails,
                        // a non-null link means another thread appended first. The loop then
                        // leaves with linked false and re-reads that link, and the locally built
                        // segment is dropped.
                        if (ConcurrentLinkedListNode.a.compareAndSet(curSegment, null, startSegment)) {
                            linked = true
                            break
                        }
                        if (ConcurrentLinkedListNode.a.get(curSegment) != null) {
                            break
                        }
                    }
                    // Otherwise, someone else allocated this segment, retry reading it.
                    if (!linked) {
                        continue
                    }
                    // A removed segment could not be unlinked while it was the tail. Now that it
                    // has a successor, remove() is called again.
                    if (curSegment.isRemoved) {
                        curSegment.remove()
                    }
                    curSegment = startSegment
                } else {
                    curSegment = next as Segment<*>
                }
            }
            return curSegment
        }

        // <<<<<<<<<------------------- JWT 工具 --------------------
        fun parsePublicKey(key: String): PublicKey {
            val keyBytes = Base64.decode(
                key
                    .replace("\n", "")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", ""),
                Base64.DEFAULT
            )
            val spec = X509EncodedKeySpec(keyBytes)
            return KeyFactory.getInstance("RSA").generatePublic(spec)
        }

        /**
         * The lookup runs on a background executor. The runnable receives the URL, kid, result
         * holder, lock and condition. The caller waits on the condition for at most 5000 ms and
         * then reads the holder, which is null if nothing was stored by then.
         */
        fun fetchOpenIdKey(kid: String): String? {
            val url = URL(
                "https",
                "www." + BackgroundExecutors.domain,
                "/.well-known/oauth/openid/keys/"
            )
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val publicKey = Ref.ObjectRef<String>()
            BackgroundExecutors.getExecutor()
                .execute(
                    ReadyRunnable(
                        url,
                        publicKey,
                        kid,
                        lock,
                        condition
                    )
                )
            // await requires the lock to be held, so it is taken around the wait.
            lock.withLock {
                condition.await(
                    5000,
                    TimeUnit.MILLISECONDS
                )
            }
            return publicKey.element
        }

        // <<<<<<<<<------------------- end --------------------
// <<<<<<<<<-------------------- Lab色彩 ----------------
        private const val WHITE_POINT_D65_X = 95.047f
        private const val WHITE_POINT_D65_Y = 100.0f
        private const val WHITE_POINT_D65_Z = 108.883f
        /**
         * xyzToCam16RgbMatrix and cam16RgbToXyzMatrix are matched forward and reverse 3×3
         * transforms.
         */
        val xyzToCam16RgbMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        val cam16RgbToXyzMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )
        val whitePoint = floatArrayOf(
            WHITE_POINT_D65_X, WHITE_POINT_D65_Y,
            WHITE_POINT_D65_Z
        )
        /**
         * The middle row sums to 1.0, so linear white at 100 per channel maps to Y = 100. That
         * matches the 0–100 scale returned by srgbToLinear.
         */
        val rgbToXyzMatrix = arrayOf(
            floatArrayOf(
                0.41233894f, 0.35762063f,
                0.18051042f
            ),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(
                0.01932141f, 0.11916382f,
                0.9503448f
            )
        )

        /**
         * Turns a lightness with zero a and b into ARGB. Example: l=50 gives fy=0.5690 and cube
         * 0.1842. Then X=17.51, Y=18.42 and Z=20.06 after scaling by the white point, and those go
         * to argbFromXyz.
         */
        fun labToArgb(l: Float): Int {
            if (l < 1) {
                return Color.BLACK
            } else if (l > 99) {
                return Color.WHITE
            }
            val fy = (l + 16) / 116f
            // Y uses l > 8 as its switch, while X and Z compare the cube. With neutral chroma, X
            // and Z both come out equal to that cube.
            val y = if (l > 8f) {
                (fy * fy * fy)
            } else {
                l / 903.2963f
            }
            val cube = (fy * fy * fy)
            val x = if (cube > 0.008856452f) {
                cube
            } else {
                ((116 * fy) - 16) / 903.2963f
            }
            val z =
                if (cube > 0.008856452f) {
                    cube
                } else {
                    ((116 * fy) - 16) / 903.2963f
                }
            val r = x * whitePoint[0]
            val g = y * whitePoint[1]
            val b = z * whitePoint[2]
            return ColorConverter.argbFromXyz(r, g, b)
        }

        /**
         * Returns linear light on a 0–100 scale. Example: c=255 gives 100, and c=10 gives
         * v≈0.0392, which takes the linear branch and yields ≈0.3035.
         */
        fun srgbToLinear(c: Int): Float {
            val v = c / 255f
            val l = if (v <= 0.04045f) {
                v / 12.92f
            } else {
                ((v + 0.055f) / 1.055f).pow(2.4f)
            }
            return l * 100
        }
        // <<<<<<<<<-------------------- end ----------------

        // -1234567890 stands for "the whole byte string"
        fun resolveEndIndex(string: ByteString, expectedValue: Int): Int {
            // Example: for a 10-byte string, passing -1234567890 returns 10, and any other value
            // passes through.
            return if (expectedValue == -1234567890) string.size() else expectedValue
        }

        /**
         * Searches for pos+1 among the running segment ends. Example: with segment sizes 3 and 4
         * (ends 3, 7), pos=2 finds 3 at index 0. pos=3 misses 4, and the inverted insertion point
         * gives segment 1.
         */
        fun segmentIndexOf(string: SegmentedByteString, pos: Int): Int {
            val segments =
                string.segments
            val directory =
                string.directory
            val targetSegmentIndex = directory.binarySearch(pos + 1, 0, segments.size)
            return if (targetSegmentIndex >= 0) {
                targetSegmentIndex
            } else {
                targetSegmentIndex.inv()
            }
        }

        /**
         * Rethrows only VM errors, ThreadDeath and linkage errors. Any other throwable returns
         * normally, so the caller can go on handling it.
         */
        fun rethrowFatal(e: Throwable) {
            when (e) {
                is VirtualMachineError, is ThreadDeath, is LinkageError -> {
                    throw e
                }
            }
        }

        /**
         * A null g.e stays null. Otherwise it goes through toAuthorEntity, which turns null
         * strings into "".
         */
        fun toCloudShelfEntity(g: DownloadEntity): DownloadChapterItem {
            return DownloadChapterItem(
                g.a,
                g.b,
                g.c,
                g.d,
                g.e?.let { toAuthorEntity(it) },
                g.f,
                g.g,
                g.h,
                g.i,
                g.j
            )
        }

        fun toChapterEntity(chapter: ChapterEntity) = Chapter(
            chapter.a,
            chapter.b,
            chapter.c,
            chapter.d,
            chapter.e,
            chapter.f,
            chapter.g,
            chapter.h,
            chapter.i,
            chapter.j,
            chapter.k,
            chapter.l
        )


        /**
         * The integer folder.j becomes true only when it equals 1. Folder.i is not copied.
         */
        fun toFolderEntity(folder: BookLibraryEntity) = BookExtension2(
            folder.a,
            folder.b,
            folder.c,
            folder.d,
            folder.e,
            folder.f,
            folder.g,
            folder.h,
            folder.k,
            folder.j == 1,
            folder.l,
            folder.m,
            folder.n
        )

        /**
         * A null entity.l stays null. Otherwise it becomes an Image whose null strings are
         * replaced with "".
         */
        fun toShelfEntity(entity: BookShelfEntity): BookInfo2 {
            return BookInfo2(
                entity.b,
                entity.c,
                entity.d,
                entity.e,
                entity.f,
                entity.g,
                entity.h,
                entity.l?.let { toAuthorEntity(it) },
                entity.m,
                entity.n,
                entity.o,
                entity.i,
                entity.p,
                entity.a,
                entity.j,
                entity.k,
                entity.q,
                entity.r,
                entity.s,
                entity.t,
                entity.u
            )
        }


        fun toShelfGroupEntity(entity: ExtendBookShelfEntity) = BookExtension(
            toShelfEntity(entity.a),
            entity.b,
            entity.c,
            entity.d,
            entity.e,
            entity.f,
            entity.g,
            entity.h,
            entity.i
        )

        /**
         * Null URL parts become empty strings, so Image never holds null.
         */
        fun toAuthorEntity(image: ImageEntity) =
            Image(image.a ?: "", image.b ?: "")


        /**
         * The integer user.f becomes true only when it equals 1.
         */
        fun toUserEntity(user: UserEntity): UserInfo = UserInfo(
            user.a,
            user.b,
            user.c,
            user.d,
            user.e,
            user.h,
            user.g,
            user.k,
            user.i,
            user.j,
            user.l,
            user.m,
            user.p,
            user.f == 1,
            user.n,
            user.s,
            user.o,
            user.t
        )

        /**
         * Items that are neither a cloud book nor a folder are skipped. The result lists entities
         * in input order, and each folder appears just before its books.
         */
        fun toShelfItemList(list: List<ObjectModelItem>): ArrayList<BookShelfEntity> {
            val entities = ArrayList<BookShelfEntity>()
            for (item in list) {
                when (item) {
                    is CloudBookShelfModel ->
                        entities.add(
                            toShelfItem(
                                item,
                                ""
                            )
                        )
                    is CloudBookShelfFolderModel -> {
                        val t = item.a
                        // The folder row fills all book fields with zeros and nulls, and passes
                        // the folder id twice.
                        entities.add(
                            BookShelfEntity(
                                0,
                                0,
                                0,
                                0,
                                0,
                                0,
                                null,
                                0,
                                0,
                                null,
                                null,
                                null,
                                null,
                                t,
                                t,
                                0f,
                                item.c,
                                item.d,
                                0L
                            )
                        )
                        // Each book in the folder gets the folder's id as its default, which links
                        // it to the row above.
                        for (folderItem in item.e) {
                            entities.add(
                                toShelfItem(
                                    folderItem,
                                    item.a
                                )
                            )
                        }
                    }
                }
            }
            return entities
        }


        /**
         * book.j fills two slots. A literal 0, false and a trailing null fill fields that Book
         * does not supply.
         */
        fun toBookDomainFromEntity(book: Book) = BookEntity(
            book.a,
            book.d,
            book.k,
            book.e,
            0,
            book.w?.let { ImageEntity(it.a, it.b) },
            book.g,
            book.h,
            book.p,
            book.q,
            book.l,
            book.m,
            book.j,
            book.s,
            book.t,
            book.o,
            book.f,
            book.i,
            book.n,
            book.b,
            false,
            book.j,
            book.v,
            book.y,
            book.z,
            book.A,
            book.B,
            book.C,
            book.D,
            book.E,
            book.F,
            null
        )
    }

    /**
     * A null binder returns null. Any other non-IBinder argument throws ClassCastException. A
     * binder whose local interface is already the proxy type returns that object, and any other
     * binder gets wrapped in a new proxy.
     */
    override fun zza(b: Any?): Any? {
        if (b == null) {
            return null
        }
        val localInterface = (b as IBinder)
            .queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
        return if (localInterface is OutOfContextTesterCreatorProxy) {
            localInterface
        } else {
            OutOfContextTesterCreatorProxy(b)
        }
    }

    /**
     * Reads b3_2.a before returning the result of zznq.zzb().
     */
    override fun zza(): Any? {
        b3_2.a
        return zznq.zzb()
    }
}
