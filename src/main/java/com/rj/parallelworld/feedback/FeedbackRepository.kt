/*
 * Submits a comment through the shared Retrofit service and blocks the calling thread until the
 * server's response is returned.
 */
package com.rj.parallelworld.feedback

import com.rj.parallelworld.network.RetrofitClient
import com.softgarden.baselibrary.network.BaseBean
import retrofit2.Response

class FeedbackRepository {
    fun submitComment(comment: String): Response<BaseBean<String>> {
        return RetrofitClient.getMService().submitComment(comment).execute()
    }
}
