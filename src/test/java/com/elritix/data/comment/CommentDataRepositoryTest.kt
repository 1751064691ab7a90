/*
 * Robolectric test of CommentDataRepository against BackendServer. A guest token from autoRegister
 * is put on the CommentStore's remote client. A posted comment must then be listed with its text
 * and like count, and a like and an unlike must change the count and the liked flag together.
 */
package com.elritix.data.comment

import com.elritix.common.network.ServiceLocator
import com.elritix.data.network.model.AuthUuidModel
import comment.CommentStore
import links.LinkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class CommentDataRepositoryTest {
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun aPostedCommentIsListedLikedAndUnliked() {
        LinkConstants.baseUrl = "http://127.0.0.1:${BackendServer.start(port = 0)}/"
        val store = CommentStore(RuntimeEnvironment.getApplication(), ServiceLocator())
        store.remote.updateToken(store.remote.api.autoRegister(AuthUuidModel("device-1")).blockingGet().token)
        val repository = CommentDataRepository(store)

        // sendComments returns the new comment's id, which the like call and the listing below are
        // matched against.
        val id = repository.sendComments(1, "Lovely harbor", 0, 0, 0).blockingGet().toInt()
        repository.submitCommentLike(id, true).blockingGet()
        val listed = repository.getNewComments(1, 0, 15, null, null, null).blockingGet()
        assertEquals(listOf(listOf(id, "Lovely harbor", 1, true)), listed.items.map { listOf(it.id, it.content, it.likeCount, it.isLiked()) })

        repository.submitCommentLike(id, false).blockingGet()
        assertEquals(0 to false, repository.getNewComments(1, 0, 15, null, null, null).blockingGet().items[0].let { it.likeCount to it.isLiked() })
    }
}
