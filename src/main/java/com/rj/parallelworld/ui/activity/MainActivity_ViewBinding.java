/*
 * Connects MainActivity's view fields to the views in its layout and sends taps on seven of them
 * to the activity's single onClick(View) method. unbind() later undoes all of this. The
 * constructor looks up each required view under source, casts it to the field's type and stores it
 * on target. Each clickable view is also kept in a private field so that unbind() can detach its
 * listener. unbind() may run only once: it nulls target first and throws on any later call.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * Each of these seven fields keeps a clickable view, so that unbind() can still remove its
     * listener after the activity's own field has been nulled.
     */
    private View view2131296398;
    private View view2131296602;
    private View view2131297092;
    private View view2131297086;
    private View view2131296668;
    private View view2131297114;
    private View view2131297073;

    /**
     * Looks up ids across the window's whole decor view, so the activity's content view must
     * already be set; otherwise every required lookup throws.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it. Each listener passes the tapped
     * view to target.onClick, so the activity tells the views apart by id.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message raised when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
        target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
        view2131296398 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on the avatar reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call. They are not kept in a
        // private field, because unbind() has no listener to remove from them.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        view2131296602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
        view2131297092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHelpCenter, "field 'tvHelpCenter' and method 'onClick'");
        target.tvHelpCenter = Utils.castView(view, R.id.tvHelpCenter, "field 'tvHelpCenter'", TextView.class);
        view2131297086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.llHandCount, "field 'llHandCount' and method 'onClick'");
        target.llHandCount = Utils.castView(view, R.id.llHandCount, "field 'llHandCount'", LinearLayout.class);
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etLng = Utils.findRequiredViewAsType(source, R.id.etLng, "field 'etLng'", AppCompatEditText.class);
        target.etLat = Utils.findRequiredViewAsType(source, R.id.etLat, "field 'etLat'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.llLeftLayout, "field 'llLeftLayout'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", FrameLayout.class);
        // vView is bound as a plain View, so no cast is made.
        target.vView = Utils.findRequiredView(source, R.id.vView, "field 'vView'");
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
        // The layout id tvContact fills the field mContact. Because the names differ, the
        // description string and the id in the cast must be kept in step if either side is
        // renamed.
        view = Utils.findRequiredView(source, R.id.tvContact, "field 'mContact' and method 'onClick'");
        target.mContact = Utils.castView(view, R.id.tvContact, "field 'mContact'", TextView.class);
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called once only. A second call throws IllegalStateException because target has
     * already been cleared.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the check above fails on any later call even
        // if a step below throws.
        this.target = null;

        // Nulling the activity's fields means it no longer holds references to the bound views
        // after unbinding.
        target.civHead = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvTodayCount = null;
        target.tvAllCount = null;
        target.ivEdit = null;
        target.mRecyclerView = null;
        target.tvLogout = null;
        target.tvHelpCenter = null;
        target.mDrawerLayout = null;
        target.mViewPager = null;
        target.llHandCount = null;
        target.etLng = null;
        target.etLat = null;
        target.tvSubmit = null;
        target.llLeftLayout = null;
        target.mRootView = null;
        target.vView = null;
        target.tvText1 = null;
        target.tvText2 = null;
        target.mContact = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous class; the private reference is then dropped as well.
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
        view2131297086.setOnClickListener(null);
        view2131297086 = null;
        view2131296668.setOnClickListener(null);
        view2131296668 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
    }
}
