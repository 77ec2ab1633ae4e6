/*
 * Shows a non-empty list of CapsBean items in a vertical RecyclerView for one tab and relays the
 * adapter's score-change and commit events to listeners. A host builds it with newInstance, and
 * initView reads those Bundle arguments when the view is created. onAttach makes the host activity
 * the commit listener. The host then calls setCount before setPosition, because setPosition
 * compares against count. isAllScreenDevice is a separate static screen-ratio check whose answer
 * is cached.
 */
package com.hb.qjy.fragment.ability;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.adapter.CapsEvaFragmentModifyAdapter;
import com.hb.qjy.adapter.CapsFooterAdapter;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CapsEvaModifyFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView recyclerView;
    private int type;

    private Activity activity;
    private int position;
    /**
     * Total tab count from setCount; setPosition treats position count - 1 as the last tab.
     */
    private int count;
    /**
     * Created only in initView for a non-empty list; setPosition and setCount dereference it, so
     * call them after onCreateView with such a list.
     */
    private CapsEvaFragmentModifyAdapter adapter;

    private ArrayList<CapsContentBean.CapsBean> capsList;

    private List<View> views = new ArrayList<>();
    private Handler handler = new Handler();

    private boolean isEnable;

    /**
     * The list is cast to Serializable for the Bundle and cast back to ArrayList in initView, so
     * callers should pass an ArrayList; isEnable goes to the adapter's setEnable.
     */
    public static CapsEvaModifyFragment newInstance(int type, List<CapsContentBean.CapsBean> list, boolean isEnable) {

        CapsEvaModifyFragment f = new CapsEvaModifyFragment();

        Bundle b = new Bundle();

        b.putInt("type", type);
        b.putSerializable("list", (Serializable) list);
        b.putBoolean("enable",isEnable);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The context must be an Activity implementing OnCommitClickListener or this cast throws
        // ClassCastException; a later setCommitClickListener call replaces it.
        activity = (Activity) context;
        commitClickListener = (OnCommitClickListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the layout's root layout parameters are not applied, and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_caps_eva_modify, null);

        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {

        if (getArguments() != null) {

            type = getArguments().getInt("type");

            capsList = (ArrayList<CapsContentBean.CapsBean>) getArguments().getSerializable("list");

            isEnable = getArguments().getBoolean("enable");

            // With no list or an empty one the RecyclerView gets no adapter and adapter stays
            // null.
            if (capsList != null && capsList.size() > 0) {
                adapter = new CapsEvaFragmentModifyAdapter(activity);
                adapter.setList(capsList);

                adapter.setShowNotify(true);
                adapter.setCanLoadMore(true);
                adapter.setEnable(isEnable);
                LinearLayoutManager rvManager = new LinearLayoutManager(activity);
                rvManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(rvManager);

                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(true);

                // These listeners read the fragment's listener when an event fires, not at
                // registration, so listeners set after view creation still receive events.
                adapter.setScoreChangeListener(new CapsEvaFragmentModifyAdapter.OnScoreChangeListener() {
                    @Override
                    public void onChange(List<String> list) {
                        if (changeListener != null) {
                            changeListener.onChange(list);
                        }

                    }
                });

                adapter.setCommitClickListener(new CapsFooterAdapter.OnCommitClickListener() {
                    @Override
                    public void onCommitClick(boolean isCommit) {
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick(isCommit);
                        }
                    }
                });

            }


        }

    }

    /**
     * Cache for isAllScreenDevice: the first flag marks the check done, the second holds its
     * answer.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    private int findMax(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }


    /**
     * Passes the tab index to the adapter plus flag 2 on the last tab and 1 otherwise; with count
     * 3, position 2 gives flag 2 and positions 0 or 1 give flag 1.
     */
    public void setPosition(int position) {
        this.position = position;
        adapter.setTabPosition(position);

        if (position == count - 1) {
            adapter.setFlag(2);
        } else {
            adapter.setFlag(1);
        }

    }

    /**
     * Stores the total for setPosition and passes it to the adapter; call it before setPosition.
     */
    public void setCount(int count) {
        this.count = count;
        adapter.setCount(count);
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
     * Whether is all Screen Device
     *
     * @param context
     * @return true mean is
     */
    public static boolean isAllScreenDevice(Context context) {
        // After the first call, every later call returns the cached answer without querying the
        // display.
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before measuring, so the early return below leaves false cached.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Puts the shorter side in width, so the ratio does not depend on rotation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // For example 1080 by 2160 gives 2.0 and counts as all-screen, while 1080 by 1920
            // gives about 1.78 and does not.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }




    @Override
    public void onUserEvent(EventBusInfo eventbusInfo) {
        super.onUserEvent(eventbusInfo);

        if (eventBundle.getString("flag").equals("CapsFooterAdapter")) {


        }

    }


}
