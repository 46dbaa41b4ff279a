/*
 * Sets up the feedback screen: a FeedbackViewModel over a new FeedbackRepository, and a horizontal
 * picture list backed by FeedbackPicAdapter. Taps on the back and submit views go to onClick. A
 * submit passes the comment text to the view model and observes the returned result for this
 * activity's lifecycle. Image-picker results arriving in onActivityResult feed their paths into
 * the same adapter.
 */
package com.rj.parallelworld.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.arch.lifecycle.Observer
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rj.parallelworld.R
import com.rj.parallelworld.adapter.FeedbackPicAdapter
import com.rj.parallelworld.feedback.FeedbackRepository
import com.rj.parallelworld.ui.viewmodel.FeedbackViewModel
import com.rj.parallelworld.utils.OtherUtils
import com.softgarden.baselibrary.utils.AppUtil
import com.softgarden.baselibrary.utils.ToastUtil
import com.zhihu.matisse.Matisse

/**
 * Screen for submitting a text comment with selected pictures. The comment is sent; the screen
 * says so and closes once the server has accepted it.
 */
class FeedbackActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate before any click listener is registered, so onClick always finds it
     * initialised.
     */
    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * The same instance that is set on mRecyclerView, kept so onActivityResult can reach it
     * directly.
     */
    private var mAdapter: FeedbackPicAdapter? = null
    var  mRecyclerView: RecyclerView? = null
    var  mComment: EditText? = null
    var  mSubmit: TextView? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Plain intent with no extras; the screen needs no input to start.
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_layout)
        // Built directly rather than through a ViewModelProvider, so each run of onCreate,
        // including after a rotation, gets a fresh view model.
        feedbackViewModel = FeedbackViewModel(FeedbackRepository())
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_submit).setOnClickListener(this)

        mRecyclerView = findViewById(R.id.pictrue_file)
        mComment = findViewById(R.id.tv_comment)
        // Horizontal and not reversed, so pictures line up left to right.
        mRecyclerView?.layoutManager = LinearLayoutManager(this@FeedbackActivity, LinearLayoutManager.HORIZONTAL, false)
        // apply both installs the adapter and stores it in mAdapter in one expression.
        mRecyclerView?.adapter = FeedbackPicAdapter(this@FeedbackActivity).apply {
            mAdapter = this
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.btn_submit -> {
                AppUtil.hideSoftKeyboard(mComment)

                // An empty comment skips the request and the screen stays open.
                if (!TextUtils.isEmpty(mComment?.text.toString())) {
                    val result = feedbackViewModel.submitComment(mComment?.text.toString())
                    // Each tap sends a new request and adds a new observer bound to this
                    // activity's lifecycle.
                    result.observe(this@FeedbackActivity, Observer { t ->
                        if (t != null && t.isSuccess) {
                            Log.d("cjslog", "success")
                            ToastUtil.s(getString(R.string.send_success))
                            // Closes the screen only after the server reports success.
                            finish()
                        } else {
                            Log.d("cjslog", "fail")
                            // Shows the server's message, falling back to the send_faile string
                            // when the result or its message is null; the screen stays open for a
                            // retry.
                            ToastUtil.s(t?.message ?: getString(R.string.send_faile))
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The image picker's result is handled when pictures were chosen. The returned paths are
        // posted to the adapter.
        if (requestCode == OtherUtils.REQUEST_CODE_IMAGES && resultCode == RESULT_OK) {
            // Reads the file paths of the picked images from the returned intent.
            val listUrl = Matisse.obtainPathResult(data)
            Log.d("cjslog", "image:" + listUrl.size)
            mAdapter?.postSelectedImg(listUrl)

        }
    }
}
