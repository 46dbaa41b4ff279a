/*
 * Connects P2PDetailActivity's view fields to views found by id under a root view, and forwards
 * clicks on eight of them to target.onClick through DebouncingOnClickListener. The constructor
 * fills each field; findRequiredView and findRequiredViewAsType fail when an id is absent and use
 * the description string to name the field. The clicked views are also kept in private fields, so
 * unbind can remove their listeners after clearing every target field. The binding holds target
 * only between construction and unbind.
 */
package com.rj.parallelworld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.rj.parallelworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class P2PDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private P2PDetailActivity target;

    /**
     * Each of these holds one view that got a click listener, in bind order: ivBack, civHead,
     * stvRemark, stvAddFriend, stvClearCache, stvBlackList, stvReport, stvAddMember.
     */
    private View view7f09009b;
    private View view7f0900b2;
    private View view7f090297;
    private View view7f090210;
    private View view7f090299;
    private View view7f090273;
    private View view7f0902ba;
    private View view7f09024a;

    /**
     * Uses the window's decor view as the root, so every lookup searches the whole activity
     * layout; the content view must already be set, or the required lookups fail.
     */
    public P2PDetailActivity_ViewBinding(P2PDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public P2PDetailActivity_ViewBinding(final P2PDetailActivity target, View source) {
        // Set first so unbind can find the target, including through the null check that guards a
        // second call.
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // Views with a click method are found and cast in two steps, because the raw view is also
        // stored for unbind and given the listener; plain fields use findRequiredViewAsType in one
        // call.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f09009b = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs, so a double
        // tap does not open a dialog or screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onClick can choose its case by getId; all eight
                // listeners call the same method.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
        target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
        target.llHandCount = Utils.findRequiredViewAsType(source, R.id.llHandCount, "field 'llHandCount'", LinearLayout.class);
        target.tvDescribition = Utils.findRequiredViewAsType(source, R.id.tvDescribition, "field 'tvDescribition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stvRemark, "field 'stvRemark' and method 'onClick'");
        target.stvRemark = Utils.castView(view, R.id.stvRemark, "field 'stvRemark'", SuperTextView.class);
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvAddFriend, "field 'stvAddFriend' and method 'onClick'");
        target.stvAddFriend = Utils.castView(view, R.id.stvAddFriend, "field 'stvAddFriend'", SuperTextView.class);
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These rows get no click listener here; the activity attaches switch listeners to the
        // three switch rows in initViews.
        target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.llAddFriend, "field 'llAddFriend'", LinearLayout.class);
        target.stvNotify = Utils.findRequiredViewAsType(source, R.id.stvNotify, "field 'stvNotify'", SuperTextView.class);
        target.stvRembPath = Utils.findRequiredViewAsType(source, R.id.stvRembPath, "field 'stvRembPath'", SuperTextView.class);
        target.stvShareAddress = Utils.findRequiredViewAsType(source, R.id.stvShareAddress, "field 'stvShareAddress'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.stvClearCache, "field 'stvClearCache' and method 'onClick'");
        target.stvClearCache = Utils.castView(view, R.id.stvClearCache, "field 'stvClearCache'", SuperTextView.class);
        view7f090299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvBlackList, "field 'stvBlackList' and method 'onClick'");
        target.stvBlackList = Utils.castView(view, R.id.stvBlackList, "field 'stvBlackList'", SuperTextView.class);
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvReport, "field 'stvReport' and method 'onClick'");
        target.stvReport = Utils.castView(view, R.id.stvReport, "field 'stvReport'", SuperTextView.class);
        view7f0902ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvAddMember, "field 'stvAddMember' and method 'onClick'");
        target.stvAddMember = Utils.castView(view, R.id.stvAddMember, "field 'stvAddMember'", SuperTextView.class);
        view7f09024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Layouts bound only so the activity can change their visibility in initViews.
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
        target.llSwitchs = Utils.findRequiredViewAsType(source, R.id.llSwitchs, "field 'llSwitchs'", LinearLayout.class);
        target.llBlackList = Utils.findRequiredViewAsType(source, R.id.llBlackList, "field 'llBlackList'", LinearLayout.class);
        target.llCreateGroup = Utils.findRequiredViewAsType(source, R.id.llCreateGroup, "field 'llCreateGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        P2PDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor set, so the activity holds no views after
        // unbinding.
        target.mRootView = null;
        target.ivBack = null;
        target.civHead = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvTodayCount = null;
        target.tvAllCount = null;
        target.llHandCount = null;
        target.tvDescribition = null;
        target.stvRemark = null;
        target.stvAddFriend = null;
        target.llAddFriend = null;
        target.stvNotify = null;
        target.stvRembPath = null;
        target.stvShareAddress = null;
        target.stvClearCache = null;
        target.stvBlackList = null;
        target.stvReport = null;
        target.stvAddMember = null;
        target.llRemark = null;
        target.llSwitchs = null;
        target.llBlackList = null;
        target.llCreateGroup = null;

        // Removing each listener drops the view's reference to target, which every anonymous
        // listener holds; each view field is then cleared.
        view7f09009b.setOnClickListener(null);
        view7f09009b = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;
    }
}
