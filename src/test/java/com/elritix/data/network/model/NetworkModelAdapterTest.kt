/*
 * Pins down how network models map to JSON through a plain Moshi instance. ItemModel reads from
 * and writes to its snake_case keys, skips unknown keys, and rejects a missing or null required
 * field. A PaginationModel of AuthorModel fills absent values with defaults and comes back equal
 * after a write and a read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonDataException
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.AuthorModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkModelAdapterTest {
    /**
     * No factory is added to the builder, so the ItemModel adapter is one that Moshi locates for
     * that class by itself.
     */
    private val adapter = Moshi.Builder().build().adapter(ItemModel::class.java)

    @Test
    fun serverPayloadReadsThroughTheProjectAdapterByItsJsonNames() {
        // The unknown "extra" key, with its nested object and array, must be skipped on read
        // without failing.
        val json = """{"is_select":1,"section_id":7,"tag_title":"Romance","tag_type":2,"tag_value":"romance","extra":{"a":[1]}}"""
        assertEquals(ItemModel(1, 7, "Romance", 2, "romance"), adapter.fromJson(json))
        // The expected output is the input cut just before ,"extra" and closed again with }, so
        // writing gives exactly the five known keys in this order and nothing more.
        assertEquals(json.substringBefore(",\"extra\"") + "}", adapter.toJson(ItemModel(1, 7, "Romance", 2, "romance")))
    }

    @Test
    fun missingOrNullRequiredFieldIsRejected() {
        // The first payload has no tag_value at all, and the second has every key but an explicit
        // null is_select; both must throw rather than take some default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"is_select":1,"section_id":7,"tag_title":"R","tag_type":2}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"is_select":null,"section_id":7,"tag_title":"R","tag_type":2,"tag_value":"r"}""") }
    }

    @Test
    fun pageWithAbsentKeysKeepsItsNestedModelsAndTakesDefaults() {
        // PaginationModel is generic, so AuthorModel must be given as its type argument in a
        // ParameterizedType for Moshi to find the nested adapter.
        val type = Types.newParameterizedType(PaginationModel::class.java, AuthorModel::class.java)
        val pages = Moshi.Builder().build().adapter<PaginationModel<AuthorModel>>(type)
        val page = pages.fromJson("""{"data":[{"author_name":"Ann","x":[1],"user_id":3}],"more":{},"next_id":"t2"}""")
        // The author keeps only author_name and user_id, and the unknown x array is dropped; the
        // second and third constructor values come out as 0 and null, and next_id gives t2.
        assertEquals(PaginationModel(listOf(AuthorModel(authorName = "Ann", userId = 3)), 0, null, "t2"), page)
        // Writing the parsed page and reading it back must give an equal object, so the defaults
        // survive being written out.
        assertEquals(page, pages.fromJson(pages.toJson(page)))
    }
}
