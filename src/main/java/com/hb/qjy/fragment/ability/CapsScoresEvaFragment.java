/*
 * Shows a non-empty list of EvaCapsScoreBean items in a vertical RecyclerView for one tab,
 * forwards the adapter's score-change lists to an OnChangeListener, and turns commit-button taps
 * into an OnCommitClickListener call that says whether this is the last tab. Arguments come from
 * newInstance and are read in initView once the views are bound. The host sets both listeners
 * through their setters and must call setCount before setPosition, because setPosition and the
 * click handler compare position with count - 1.
 */
package com.hb.qjy.fragment.ability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.adapter.CapsEvaScoresFragmentAdapter;
import com.hb.qjy.bean.EvaCapsScoreBean;
import com.hb.qjy.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CapsScoresEvaFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    private int type;

    private Activity activity;
    private int position;
    private int count;
    private CapsEvaScoresFragmentAdapter adapter;

    private List<EvaCapsScoreBean> capsList;

    private List<View> views = new ArrayList<>();

    /**
     * The list must be Serializable for this cast to succeed; type is only read back through
     * getType.
     */
    public static CapsScoresEvaFragment newInstance(int type, List<EvaCapsScoreBean> list) {

        CapsScoresEvaFragment f = new CapsScoresEvaFragment();

        Bundle b = new Bundle();

        b.putInt("type", type);
        b.putSerializable("list", (Serializable) list);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Unlike CapsEvaModifyFragment, the activity is not made the commit listener here, so
        // setCommitClickListener must be called for taps to be reported.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caps_eva, null);

        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {

        if (getArguments() != null) {

            type = getArguments().getInt("type");

            capsList = (List<EvaCapsScoreBean>) getArguments().getSerializable("list");

            // With no list or an empty one the RecyclerView stays without an adapter and no score
            // changes are reported.
            if (capsList != null && capsList.size() > 0) {
                adapter = new CapsEvaScoresFragmentAdapter(capsList, activity);

                LinearLayoutManager rvManager = new LinearLayoutManager(activity);
                rvManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(rvManager);
                recyclerView.setAdapter(adapter);
                adapter.setScoreChangeListener(new CapsEvaScoresFragmentAdapter.OnScoreChangeListener() {
                    @Override
                    public void onChange(List<String> list) {
                        if (changeListener != null) {
                            changeListener.onChange(list);
                        }

                    }
                });

            }

        }

    }

    /**
     * Reports true on the last tab and false otherwise: with count 4, position 3 gives true and
     * positions 0 to 2 give false; with no listener set the tap does nothing.
     */
    @OnClick({R.id.tv_commit})
    void onUClick(View view) {

        switch (view.getId()) {


            case R.id.tv_commit:

                if (commitClickListener != null) {

                    commitClickListener.onCommitClick(position == count - 1 ? true : false);
                }
                break;
        }

    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getType() {
        return type;
    }

    public List<View> getViews() {
        return views;
    }


    public interface OnChangeListener {
        void onChange(List<String> list);
    }

    private OnChangeListener changeListener;

    public interface OnCommitClickListener {
        void onCommitClick(boolean isCommit);
    }

    private OnCommitClickListener commitClickListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setCommitClickListener(OnCommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    /**
     * 模块tab位置
     *
     * @return
     */
    public int getPosition() {
        return position;
    }

    /**
     * Needs the bound tv_commit, so call it after onCreateView; shows the submit label on the last
     * tab and the next-step label on every other tab.
     */
    public void setPosition(int position) {
        this.position = position;
        if (position == count - 1) {
            tv_commit.setText("提交");
        } else {
            tv_commit.setText("下一步");
        }
    }

    /**
     * 模块总数量
     *
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * Only stores the total and does not refresh the button label, so call it before setPosition.
     */
    public void setCount(int count) {
        this.count = count;
    }


}
