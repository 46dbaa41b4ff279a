/*
 * Connects the views of a report screen to fields of ReportActivity and routes eight clickable
 * views to its single onClick method. The constructor looks up each view under a root view, stores
 * it in the activity's fields and keeps the clickable ones in private fields. unbind reverses both
 * steps. Binding must happen once the layout holding every listed id is in place, because each
 * lookup is required and fails when a view is absent. After unbind the instance is spent, and a
 * second call throws.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is also how a repeated
     * unbind is detected.
     */
    private ReportActivity target;
    /**
     * Each of these eight fields keeps a view that was given a click listener, so unbind can
     * detach the listener later without looking the view up again.
     */
    private View view2131296591;
    private View view2131297114;
    private View view2131296657;
    private View view2131296658;
    private View view2131296659;
    private View view2131296660;
    private View view2131296661;
    private View view2131296662;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set; otherwise the first required lookup throws.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view is not a LinearLayout, rather than leaving the field null.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // A view that both fills a field and gets a listener is looked up and cast in two steps,
        // because the uncast View is also kept in a private field and given the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296591 = view;
        // The debouncing listener drops a click that arrives before its previously posted
        // re-enable runs, so a quick double tap reaches onClick once. The anonymous class captures
        // target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same method and passes the clicked view, so
                // ReportActivity must tell them apart itself, for example by view id.
                target.onClick(p0);
            }
        });
        // The same five lookups repeat for indexes 1 to 6: ivCheckN, the clickable llClickN,
        // etDescN, mRecyclerN and llLayoutN. A seventh group needs new lookups here and matching
        // null assignments in unbind. Its clickable row also needs a listener field and a detach
        // step.
        target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.ivCheck1, "field 'ivCheck1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick1, "field 'llClick1' and method 'onClick'");
        target.llClick1 = Utils.castView(view, R.id.llClick1, "field 'llClick1'", LinearLayout.class);
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc1 = Utils.findRequiredViewAsType(source, R.id.etDesc1, "field 'etDesc1'", AppCompatEditText.class);
        target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.mRecycler1, "field 'mRecycler1'", RecyclerView.class);
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.llLayout1, "field 'llLayout1'", LinearLayout.class);
        target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.ivCheck2, "field 'ivCheck2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick2, "field 'llClick2' and method 'onClick'");
        target.llClick2 = Utils.castView(view, R.id.llClick2, "field 'llClick2'", LinearLayout.class);
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc2 = Utils.findRequiredViewAsType(source, R.id.etDesc2, "field 'etDesc2'", AppCompatEditText.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
        target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.llLayout2, "field 'llLayout2'", LinearLayout.class);
        target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.ivCheck3, "field 'ivCheck3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick3, "field 'llClick3' and method 'onClick'");
        target.llClick3 = Utils.castView(view, R.id.llClick3, "field 'llClick3'", LinearLayout.class);
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc3 = Utils.findRequiredViewAsType(source, R.id.etDesc3, "field 'etDesc3'", AppCompatEditText.class);
        target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.mRecycler3, "field 'mRecycler3'", RecyclerView.class);
        target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.llLayout3, "field 'llLayout3'", LinearLayout.class);
        target.ivCheck4 = Utils.findRequiredViewAsType(source, R.id.ivCheck4, "field 'ivCheck4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick4, "field 'llClick4' and method 'onClick'");
        target.llClick4 = Utils.castView(view, R.id.llClick4, "field 'llClick4'", LinearLayout.class);
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc4 = Utils.findRequiredViewAsType(source, R.id.etDesc4, "field 'etDesc4'", AppCompatEditText.class);
        target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.mRecycler4, "field 'mRecycler4'", RecyclerView.class);
        target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.llLayout4, "field 'llLayout4'", LinearLayout.class);
        target.ivCheck5 = Utils.findRequiredViewAsType(source, R.id.ivCheck5, "field 'ivCheck5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick5, "field 'llClick5' and method 'onClick'");
        target.llClick5 = Utils.castView(view, R.id.llClick5, "field 'llClick5'", LinearLayout.class);
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc5 = Utils.findRequiredViewAsType(source, R.id.etDesc5, "field 'etDesc5'", AppCompatEditText.class);
        target.mRecycler5 = Utils.findRequiredViewAsType(source, R.id.mRecycler5, "field 'mRecycler5'", RecyclerView.class);
        target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.llLayout5, "field 'llLayout5'", LinearLayout.class);
        target.ivCheck6 = Utils.findRequiredViewAsType(source, R.id.ivCheck6, "field 'ivCheck6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick6, "field 'llClick6' and method 'onClick'");
        target.llClick6 = Utils.castView(view, R.id.llClick6, "field 'llClick6'", LinearLayout.class);
        view2131296662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDesc6 = Utils.findRequiredViewAsType(source, R.id.etDesc6, "field 'etDesc6'", AppCompatEditText.class);
        target.mRecycler6 = Utils.findRequiredViewAsType(source, R.id.mRecycler6, "field 'mRecycler6'", RecyclerView.class);
        target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.llLayout6, "field 'llLayout6'", LinearLayout.class);
        // tvSubmit is bound last and held in its own listener field, which unbind detaches in its
        // final pair of steps.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the 33 view fields on the activity and detaches the 8 listeners. A second call finds
     * target null and throws.
     */
    @Override
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any call made after this point fails at the
        // check above instead of touching fields that are already cleared.
        this.target = null;

        target.mRootView = null;
        target.ivBack = null;
        target.ivCheck1 = null;
        target.llClick1 = null;
        target.etDesc1 = null;
        target.mRecycler1 = null;
        target.llLayout1 = null;
        target.ivCheck2 = null;
        target.llClick2 = null;
        target.etDesc2 = null;
        target.mRecycler2 = null;
        target.llLayout2 = null;
        target.ivCheck3 = null;
        target.llClick3 = null;
        target.etDesc3 = null;
        target.mRecycler3 = null;
        target.llLayout3 = null;
        target.ivCheck4 = null;
        target.llClick4 = null;
        target.etDesc4 = null;
        target.mRecycler4 = null;
        target.llLayout4 = null;
        target.ivCheck5 = null;
        target.llClick5 = null;
        target.etDesc5 = null;
        target.mRecycler5 = null;
        target.llLayout5 = null;
        target.ivCheck6 = null;
        target.llClick6 = null;
        target.etDesc6 = null;
        target.mRecycler6 = null;
        target.llLayout6 = null;
        target.tvSubmit = null;

        // Removing each listener breaks the chain from view to listener to activity, so a view
        // that stays alive elsewhere no longer keeps the activity alive.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
    }
}
