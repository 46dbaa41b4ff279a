/*
 * Shows the picked feedback images as tiles, plus one trailing add tile while fewer than `MAX` are
 * picked. Tapping any tile starts image selection through `OtherUtils.selectImages`. The caller
 * then passes the result to `postSelectedImg`, which replaces the whole list and redraws it.
 */
package com.rj.parallelworld.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.rj.parallelworld.R
import com.rj.parallelworld.utils.OtherUtils

class FeedbackPicAdapter(private val activity: Activity) : RecyclerView.Adapter<FeedbackPicAdapter.FeedbackPicHolder>() {

    /**
     * Holds the paths shown in order. Its only writer is `postSelectedImg`.
     */
    private val data = arrayListOf<String>()

    companion object {
        const val MAX = 4

        const val TYPE_ADD = 0
        const val TYPE_PIC = 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackPicHolder {
        val view = if (viewType == TYPE_PIC) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_file_item_img, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_file_item, parent, false)
        }
        return FeedbackPicHolder(view)
    }

    /**
     * With 2 paths, positions 0 and 1 are `TYPE_PIC` and position 2 is `TYPE_ADD`. With 4 or more
     * paths, every position is a picture.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.size < MAX) {
            if (position < data.size) {
                TYPE_PIC
            } else {
                TYPE_ADD
            }
        } else {
            TYPE_PIC
        }
    }


    /**
     * Gives 0 paths → 1 add tile, 3 paths → 4 tiles, and 4 paths → 4 tiles with no add tile.
     */
    override fun getItemCount(): Int {
        if (data.isEmpty()) {
            return 1
        }
        return if (data.size < MAX) {
            data.size + 1
        } else {
            return data.size
        }
    }

    override fun onBindViewHolder(holder: FeedbackPicHolder, position: Int) {
        // Every tile, picture or add, reopens the image selector with the full limit of `MAX`.
        holder.itemView.setOnClickListener {
            OtherUtils.selectImages(activity, MAX)
        }
        // The add tile has no path at its position, so binding stops here after the click listener
        // is set. A holder whose layout lacks `R.id.img` is also skipped.
        val path = data.getOrNull(position) ?: return
        Glide.with(activity)
            .load(path)
            .into(holder.imgView ?: return)
    }

    /**
     * The new selection replaces the old one instead of being appended.
     */
    fun postSelectedImg(selectedImg: List<String>) {
        data.clear()
        data.addAll(selectedImg)
        notifyDataSetChanged()
    }


    class FeedbackPicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView = itemView.findViewById<ImageView>(R.id.img)

    }
}
