/*
 * Lets the user pick friends from a searchable list, then either create a new team chat with them
 * or invite them into an existing team, depending on the type passed to start. initialize reads
 * the launch extras and sets up the list. getData asks the presenter for the friend list, filtered
 * by the search text, and the presenter answers through getFriends, which fills the adapter.
 * Tapping a row toggles its selection flag, and submit turns the selected account ids into a JSON
 * request for createGroup2 or inviteTeam. Each success callback closes the screen, after opening
 * the new team session or posting an invite event.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.CreateGroupAdapter;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.RefreshActivity;
import com.rj.parallelworld.bean.CreateGroupBean;
import com.rj.parallelworld.bean.CreateGroupResultBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.InviteTeamBean;
import com.rj.parallelworld.bean.InviteTeamResultBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.CreateGroupContract;
import com.rj.parallelworld.ui.presenter.CreateGroupPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class CreateGroupActivity extends RefreshActivity<CreateGroupPresenter> implements CreateGroupContract.Display {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    UserInfoBean mUserInfo;
    List<FriendsBean> mDatas = new ArrayList<>();
    CreateGroupAdapter mAdapter;
    /**
     * Friend id to preselect when the list arrives; it is cleared once a row matches, so later
     * reloads do not select it again.
     */
    String mSelectId;
    /**
     * 1 creates a new team and 2 invites into team mTid; with any other value, submit sends
     * nothing.
     */
    int mType;
    String mTid;
    String mOwner;
    /**
     * JSON array of account ids already in the team, read only when mType is 2.
     */
    String mIdsStr;
    /**
     * Each argument goes into an extra under the key that initialize reads back; if the type extra
     * is absent, it is read as 0.
     */
    public static void start(Context context,String selectId, int type,String tid,String owner,String idsStr) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("selectId",selectId);
        intent.putExtra("type",type);
        intent.putExtra("tid",tid);
        intent.putExtra("owner",owner);
        intent.putExtra("idsStr",idsStr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mSelectId = getIntent().getStringExtra("selectId");
        mType = getIntent().getIntExtra("type",0);
        mTid = getIntent().getStringExtra("tid");
        mOwner = getIntent().getStringExtra("owner");
        mIdsStr = getIntent().getStringExtra("idsStr");
        initRecyclerView();
        mAdapter = new CreateGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The selection flag lives on each FriendsBean in the adapter data, and that is what
        // getIds and getNames read at submit time.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isSelect = mAdapter.getData().get(position).isSelect();
                mAdapter.getData().get(position).setSelect(!isSelect);
                mAdapter.notifyItemChanged(position);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list and is consumed; other
                // actions return false and get the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    return true;
                }
                return false;
            }
        });
        onRefresh();
    }

    /**
     * Reads the stored user again on every call, then asks for that account's friends matching the
     * trimmed search text; the results arrive in getFriends.
     */
    private void getData() {
        mUserInfo = SPManager.getUserInfo();
        getPresenter().getFriends(mUserInfo.getAccid(),etSearch.getText().toString().trim());
    }
    @Override
    public void loadData() {
        getData();
    }

    @OnClick({R.id.ivBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                // getIds gives null only when the adapter has no rows; rows with none selected
                // give an empty list, which still goes on to the request.
                List<String> list = getIds();
                if(list == null) {
                    return;
                }
                if (mType == 1) {
                    CreateGroupBean createGroupBean = new CreateGroupBean();
                    // The team name is the current user's nickname followed by the selected
                    // nicknames; for example, user A with B and C selected gives "A,B,C".
                    createGroupBean.setTname(getNames());
                    createGroupBean.setOwner(SPManager.getUserInfo().getAccid());
                    // Announcement, intro and icon are always sent empty.
                    createGroupBean.setAnnouncement("");
                    createGroupBean.setIntro("");
                    createGroupBean.setIcon("");
                    createGroupBean.setMembers(list);
                    getPresenter().createGroup2(new Gson().toJson(createGroupBean));
                } else if (mType == 2) {
                    InviteTeamBean inviteTeamBean = new InviteTeamBean();
                    inviteTeamBean.setTid(mTid);
                    inviteTeamBean.setOwner(mOwner);
                    inviteTeamBean.setMembers(list);
                    getPresenter().inviteTeam(new Gson().toJson(inviteTeamBean));
                }
                break;
        }
    }

    /**
     * Joins the selected nicknames with commas, drops the trailing comma and puts the user's
     * nickname first. With rows but none selected, the result is the nickname plus a lone comma;
     * with no rows, it is empty.
     */
    private String getNames() {
        List<FriendsBean> list = mAdapter.getData();
        if (list.size() == 0) return "";
        String name = "";
        for (FriendsBean item:list) {
            if(item.isSelect()) name = name + item.getNickName()  + ",";
        }
        if(!TextUtils.isEmpty(name)) {
            name = name.substring(0,name.length() - 1);
        }

        name = SPManager.getUserInfo().getNickname() + "," + name;
        return name;
    }

    /**
     * Collects the account ids (not the item ids) of the selected rows, in list order.
     */
    private List<String> getIds() {
        List<String> ids = new ArrayList<>();
        List<FriendsBean> list = mAdapter.getData();
        if (list.size() == 0) return null;
        for (FriendsBean item:list) {
            if(item.isSelect()) ids.add(item.getAccId());
        }
        return ids;
    }

    @Override
    public CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public void getFriends(List<FriendsBean> datas) {
        if(mType == 2) {
            // Leave out friends who are already members
            List<String> mIds = new Gson().fromJson(mIdsStr,new TypeToken<List<String>>(){}.getType());
            List<FriendsBean> list = new ArrayList<>();
            for (FriendsBean data:datas) {
                if(!mIds.contains(data.getAccId())) {
                    list.add(data);
                }
            }
            mDatas = list;
        } else {
            mDatas = datas;
        }
        // The check compares mSelectId with each item's id as text, not with its account id. The
        // matching item is flagged and put back at the same index, and mSelectId is cleared so no
        // later item matches.
        if (!TextUtils.isEmpty(mSelectId) && mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                FriendsBean item = mDatas.get(i);
                if (!TextUtils.isEmpty(mSelectId) && mSelectId.equals(item.getId() + "")) {
                    item.setSelect(true);
                    mDatas.remove(i);
                    mDatas.add(i,item);
                    mSelectId = null;
                }
            }
        }

        setLoadData(mAdapter, mDatas);
    }

    @Override
    public void createGroup2(CreateGroupResultBean bean) {
        // Opens the chat of the new team using the tid from the server's reply, then closes this
        // picker.
        NimUIKit.startTeamSession(getContext(),bean.getTid());
        finish();
    }

    @Override
    public void inviteTeam(InviteTeamResultBean bean) {
        // Listeners on the event bus learn of the invite; no payload is sent.
        EventBusUtils.post(MEventBus.INVITE_TEAM_SUCCESS, null);
        finish();
    }

    private void getOtherData(String data) {

    }
}
