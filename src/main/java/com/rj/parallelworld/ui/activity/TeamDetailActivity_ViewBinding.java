/*
 * Binds the views of a TeamDetailActivity layout to that activity's fields and sends clicks on
 * nine of them to the activity's single onClick(View). The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a field of its own, so that unbind can later detach the listener. unbind clears both the
 * activity's fields and those listeners, and may run only once per binding.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v7.widget.RecyclerView;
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

public class TeamDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private TeamDetailActivity target;

    /**
     * These nine fields keep the clickable views apart from the activity's fields, so unbind can
     * still reach them to remove listeners after it has nulled the activity's copies.
     */
    private View view2131296591;
    private View view2131296398;
    private View view2131297095;
    private View view2131297081;
    private View view2131296963;
    private View view2131296958;
    private View view2131296959;
    private View view2131296965;
    private View view2131296952;

    /**
     * The window's decor view is used as the root, so every lookup searches the whole activity
     * content; this works only once the layout has been set, since ButterKnife's required lookups
     * throw when an id is not found.
     */
    public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; the quoted text names the field in
        // the error raised if the view is missing or has the wrong type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // A clickable view is first found untyped and then cast for the field, so the same
        // instance is assigned, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296591 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on
        // the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same target.onClick, so the activity must tell the
                // source apart by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
        target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        view2131297095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvCount has no click handler, so it is only assigned here and only nulled in unbind.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDescribition, "field 'tvDescribition' and method 'onClick'");
        target.tvDescribition = Utils.castView(view, R.id.tvDescribition, "field 'tvDescribition'", TextView.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvRemark, "field 'stvRemark' and method 'onClick'");
        target.stvRemark = Utils.castView(view, R.id.stvRemark, "field 'stvRemark'", SuperTextView.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five views (llRemark through llSwitchs) are only assigned, with no listener
        // attached.
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
        target.stvNotify = Utils.findRequiredViewAsType(source, R.id.stvNotify, "field 'stvNotify'", SuperTextView.class);
        target.stvRembPath = Utils.findRequiredViewAsType(source, R.id.stvRembPath, "field 'stvRembPath'", SuperTextView.class);
        target.stvShareAddress = Utils.findRequiredViewAsType(source, R.id.stvShareAddress, "field 'stvShareAddress'", SuperTextView.class);
        target.llSwitchs = Utils.findRequiredViewAsType(source, R.id.llSwitchs, "field 'llSwitchs'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stvClearCache, "field 'stvClearCache' and method 'onClick'");
        target.stvClearCache = Utils.castView(view, R.id.stvClearCache, "field 'stvClearCache'", SuperTextView.class);
        view2131296958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvCloseTeam, "field 'stvCloseTeam' and method 'onClick'");
        target.stvCloseTeam = Utils.castView(view, R.id.stvCloseTeam, "field 'stvCloseTeam'", SuperTextView.class);
        view2131296959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvReport, "field 'stvReport' and method 'onClick'");
        target.stvReport = Utils.castView(view, R.id.stvReport, "field 'stvReport'", SuperTextView.class);
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stvAddMember, "field 'stvAddMember' and method 'onClick'");
        target.stvAddMember = Utils.castView(view, R.id.stvAddMember, "field 'stvAddMember'", SuperTextView.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two lookups also take no listener; any missing id here throws, after the views
        // above have already been bound.
        target.llCreateGroup = Utils.findRequiredViewAsType(source, R.id.llCreateGroup, "field 'llCreateGroup'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field cleared before anything else, so a repeated
        // call fails at once with IllegalStateException instead of nulling fields twice.
        TeamDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding views it no longer owns once
        // this binding ends.
        target.mRootView = null;
        target.ivBack = null;
        target.civHead = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvDescribition = null;
        target.stvRemark = null;
        target.llRemark = null;
        target.stvNotify = null;
        target.stvRembPath = null;
        target.stvShareAddress = null;
        target.llSwitchs = null;
        target.stvClearCache = null;
        target.stvCloseTeam = null;
        target.stvReport = null;
        target.stvAddMember = null;
        target.llCreateGroup = null;
        target.mRecyclerView = null;

        // Each anonymous listener captures target, so clearing the listeners releases the activity
        // even if the views live on; the views come from this class's own fields, which are still
        // set at this point.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131296958.setOnClickListener(null);
        view2131296958 = null;
        view2131296959.setOnClickListener(null);
        view2131296959 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
