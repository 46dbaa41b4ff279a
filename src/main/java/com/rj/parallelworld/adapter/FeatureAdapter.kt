/*
 * Builds a fixed list of badge rows describing one user from the `infoBean` of the supplied
 * `FeatureWallMutiItem`. Each row is assembled entirely in `onCreateViewHolder` as a horizontal
 * `LinearLayout` of `ImageView`s carrying `BadgeDrawable` badges. Because the view type equals the
 * position, every position gets its own freshly built row. Whether a row should be hidden is
 * decided while it is built, by setting the layout's visibility. `onBindViewHolder` then reads
 * that visibility back and uses `FeatureHolder` to collapse or restore the row.
 */
package com.rj.parallelworld.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.rj.parallelworld.R
import com.rj.parallelworld.bean.FeatureWallMutiItem
import com.rj.parallelworld.ui.view.BadgeDrawable
import com.softgarden.baselibrary.utils.DisplayUtil

/**
 * `featureItem` is only read while rows are created, so changing its data later does not redraw
 * rows that already exist.
 */
class FeatureAdapter(
    private val featureItem: FeatureWallMutiItem
) : RecyclerView.Adapter<FeatureAdapter.FeatureHolder>() {

    /**
     * Using the position as the view type makes `onCreateViewHolder` build a different layout for
     * each row, and stops the `RecyclerView` from reusing one row's holder at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val context = parent.context
        val ll = LinearLayout(context)
        // Each row fills the list width, wraps its badge height and keeps a 5dp gap below it.
        ll.layoutParams =
            LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    bottomMargin = DisplayUtil.dip2px(context, 5f)
                }
        ll.orientation = LinearLayout.HORIZONTAL

        // This parameter object is shared by most badges in a row, giving each a 5dp gap on its
        // right.
        val lp = LinearLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = DisplayUtil.dip2px(context, 5f)
        }

        Log.d("cjslog", "featureItem:${featureItem.infoBean?.sex}")


        // The badge colours follow one rule in every branch: when `sex` is 0 the first colour of
        // each pair is used, and any other value, including null, picks the second.
        when (viewType) {
            // Row 0 holds a single badge with the nickname.
            0 -> {
                val iv = ImageView(context)
                val drawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(featureItem.infoBean?.nickName)
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.feature_name else R.color.feature_name1))
                    .build()
                iv.setImageDrawable(drawable)
                ll.addView(iv, lp)
            }

            // Row 1 holds the sex/age, area and mood badges, and each badge can be hidden on its
            // own.
            1 -> {
                val sexIv = ImageView(context)
                val drawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(
                        if (featureItem.infoBean?.sex == 0) context.getString(
                            R.string.sex_0,
                            featureItem.infoBean?.age
                        )
                        else context.getString(R.string.sex_1, featureItem.infoBean?.age)
                    )
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.sex_0 else R.color.sex_1))
                    .build()
                sexIv.setImageDrawable(drawable)
                // The sex badge is shown only for `sex` 0 or 1; null or any other value hides it.
                // The age text still goes through the `R.string.sex_1` format when it is hidden.
                if (!(featureItem.infoBean?.sex == 0 || featureItem.infoBean?.sex == 1)) {
                    sexIv.visibility = View.GONE
                }
                ll.addView(sexIv, lp)

                val locationIv = ImageView(context)
                val locationDrawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(
                        featureItem.infoBean?.area
                    )
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.location else R.color.location1))
                    .build()
                locationIv.setImageDrawable(locationDrawable)
                ll.addView(locationIv)
                // An area that is null or empty hides only this badge and leaves the rest of the
                // row showing.
                if (TextUtils.isEmpty(featureItem.infoBean?.area)) {
                    locationIv.visibility = View.GONE
                }

                val moodIv = ImageView(context)
                val moodDrawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(
                        featureItem.infoBean?.mood
                    )
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.mood else R.color.mood1))
                    .build()
                moodIv.setImageDrawable(moodDrawable)
                ll.addView(moodIv, lp)
                if (TextUtils.isEmpty(featureItem.infoBean?.mood)) {
                    moodIv.visibility = View.GONE
                }



                // The whole row is hidden only when all three badges would be hidden. For example,
                // `sex` = null with area "" and mood null sets the layout to `GONE`, and
                // `onBindViewHolder` later shrinks it to 0x0.
                if (featureItem.infoBean?.sex != 0 && featureItem.infoBean?.sex != 1) {
                    if (TextUtils.isEmpty(featureItem.infoBean?.mood) && TextUtils.isEmpty(featureItem.infoBean?.area)) {
                        ll.visibility = View.GONE
                    }
                }

            }

            // Row 2 shows the wave count and the id, each formatted through a string resource.
            // These two badges are never hidden.
            2 -> {
                val iv = ImageView(context)
                val drawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(
                        context.getString(
                            R.string.wave,
                            featureItem.infoBean?.waveHandCountTotal
                        )
                    )
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.wave else R.color.wave1))
                    .build()
                iv.setImageDrawable(drawable)
                ll.addView(iv, lp)

                val idIv = ImageView(context)
                val idDrawable = BadgeDrawable.Builder()
                    .type(2)
                    .text1(
                        context.getString(
                            R.string.feature_id,
                            featureItem.infoBean?.id
                        )
                    )
                    .padding(
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        DisplayUtil.dip2px(context, 5f),
                        0f
                    )
                    .cornerRadius(DisplayUtil.dip2px(context, 5f))
                    .badgeColor(context.getColor(if (featureItem.infoBean?.sex == 0) R.color.feature_id else R.color.feature_id1))
                    .build()
                idIv.setImageDrawable(idDrawable)
                ll.addView(idIv, lp)
            }
        }
        return FeatureHolder(ll)
    }

    /**
     * The visibility checked here is the one set on the layout in `onCreateViewHolder`. Because
     * holders stay at one position, this value stays the same for the whole life of that row.
     */
    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val visibility = holder.itemView.visibility
        if (visibility == View.GONE) {
            holder.setVisibility(false)
        } else {
            holder.setVisibility(true)
        }
    }


    /**
     * There are four positions, but position 3 matches no branch in `onCreateViewHolder`, so its
     * row is an empty horizontal layout that still has its bottom margin.
     */
    override fun getItemCount(): Int {
        return 4
    }


    class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        // A hidden row also gets a zero size so it takes no space in the list
        fun setVisibility(visible: Boolean) {
            // The layout params set in `onCreateViewHolder` are changed in place. Showing the row
            // again restores full width and wrapped height, and does not reapply the bottom
            // margin.
            val param = itemView.layoutParams
            if (visible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                param.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
                param.height = 0
                param.width = 0
            }
        }
    }
}
