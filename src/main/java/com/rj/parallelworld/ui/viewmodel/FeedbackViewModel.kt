package com.rj.parallelworld.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.rj.parallelworld.feedback.FeedbackRepository
import com.softgarden.baselibrary.network.BaseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackViewModel(private val repository: FeedbackRepository) : ViewModel() {
    /**
     * Returns at once with a new LiveData per call; the result arrives after the request finishes,
     * null when the request fails.
     */
    fun submitComment(comment: String): LiveData<BaseBean<String>>{
        val response = MutableLiveData<BaseBean<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            val resp = try {
                repository.submitComment(comment).body()
            } catch (e: Exception) {
                null
            }
            // postValue is required here because this block runs on an IO thread, not the main
            // thread.
            response.postValue(resp)
        }
        return response
    }
}
