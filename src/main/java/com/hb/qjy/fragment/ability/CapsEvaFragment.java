/*
 * Shows one page of a stepwise capability evaluation. newInstance packs the page type, its item
 * list and an enabled flag into arguments, and onCreateView binds the layout and builds a vertical
 * list from them through CapsEvaFragmentAdapter, forwarding score changes to an OnChangeListener.
 * The host sets count and then position, which decide whether the bottom button reads next step or
 * submit. Scrolling an enabled list to its end reveals the button, and a tap tells
 * OnCommitClickListener whether this was the last page. A static helper separately tests whether
 * the display is tall enough to count as full-screen.
 */
package com.hb.qjy.fragment.ability;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.adapter.CapsEvaFragmentAdapter;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.util.DimensUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CapsEvaFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    private int type;
    private List<View> views = new ArrayList<>();
    private List<CapsContentBean.CapsBean> capsList;
    private CapsEvaFragmentAdapter adapter;
    private Activity activity;
    private OnChangeListener changeListener;
    private OnCommitClickListener commitClickListener;
    private boolean isEnable;
    /**
     * position is this page's zero-based index among count pages, and position == count - 1 marks
     * the last page. Both stay 0 until the host sets them.
     */
    private int position, count;
    /**
     * A static cache for isAllScreenDevice, shared by every instance. Once mHasCheckAllScreen is
     * true, the stored answer is returned without measuring again.
     */
    private static volatile boolean mIsAllScreenDevice;
    private static volatile boolean mHasCheckAllScreen;

    public CapsEvaFragment() {
    }

    /**
     * The list is stored as Serializable, so the List passed in must be serializable or the cast
     * throws ClassCastException.
     */
    public static CapsEvaFragment newInstance(int type, List<CapsContentBean.CapsBean> capsList, boolean isEnable) {
        CapsEvaFragment fragment = new CapsEvaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("list", (Serializable) capsList);
        bundle.putBoolean("enable", isEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to an Activity, so the fragment must be attached to one. activity
        // later builds the adapter and the layout manager.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caps_eva, null);
        // Binding has to run before initView, which uses recyclerView and tv_commit.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            capsList = (List<CapsContentBean.CapsBean>) getArguments().getSerializable("list");
            isEnable = getArguments().getBoolean("enable");
            // With a null or empty list, no adapter, layout manager or listener is installed, and
            // the list stays blank.
            if (capsList != null && capsList.size() > 0) {
                adapter = new CapsEvaFragmentAdapter(capsList, activity);
                adapter.setEnable(isEnable);
                LinearLayoutManager rvManager = new LinearLayoutManager(activity);
                rvManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(rvManager);
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(true);
                // changeListener is read each time a change fires, so it may be set after the view
                // is created.
                adapter.setScoreChangeListener(new CapsEvaFragmentAdapter.OnScoreChangeListener() {
                    @Override
                    public void onChange(List<String> s) {
                        if (changeListener != null) {
                            changeListener.onChange(s);
                        }
                    }
                });
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    // Decides the button state each time the scroll state changes. The end counts
                    // as reached only when the last laid-out child's bottom plus the x32 dimension
                    // exactly equals the list's inner bottom, and that child is the adapter's last
                    // item. For example, with a list bottom of 1000 and bottom padding of 40, rvh
                    // is 960, so the last child's bottom must be 960 minus that dimension.
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        View lastChileView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                        int bm = lastChileView.getBottom();
                        int rvh = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                        int lastPosition = recyclerView.getLayoutManager().getPosition(lastChileView);
                        // When the page is disabled, scrolling never changes the button.
                        if (isEnable) {
                            if (DimensUtil.getDimensValue(R.dimen.x32) + bm == rvh && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                                if (tv_commit != null) {
                                    tv_commit.setVisibility(View.VISIBLE);
                                }

                                // With count 3, positions 0 and 1 get the next-step label and
                                // position 2 gets submit.
                                if (position == count - 1) {
                                    if (tv_commit != null) {
                                        tv_commit.setText("提交");
                                    }
                                } else {       //最后一部则显示提交按钮  反之显示下一步按钮
                                    if (tv_commit != null) {
                                        tv_commit.setText("下一步");
                                    }
                                }

                            } else {
                                // A single-item list keeps the button visible even away from the
                                // computed end. Longer lists hide it until the end is reached
                                // again.
                                if (recyclerView.getLayoutManager().getItemCount() == 1) {
                                    if (tv_commit != null) {
                                        tv_commit.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (tv_commit != null) {
                                        tv_commit.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the largest element. The array needs at least one element, because last[0] is read
     * first.
     */
    private int findMax(int[] last) {
        int max = last[0];
        for (int value : last) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @OnClick({R.id.tv_commit})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:       //提交
                if (commitClickListener != null) {
                    // Passes true only on the last page, so the host can tell a submit from a move
                    // to the next step.
                    commitClickListener.onCommitClick(position == count - 1);
                }
                break;
        }
    }

    /**
     * Needs the view created with a layout manager set, because it reads recyclerView's item
     * count. Call setCount first, since the label compares position with count. Visibility is
     * reset by the single-item rule, so on longer lists the button is hidden again.
     */
    public void setPosition(int position) {
        this.position = position;
        if (recyclerView.getLayoutManager().getItemCount() == 1) {
            if (tv_commit != null) {
                tv_commit.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_commit != null) {
                tv_commit.setVisibility(View.GONE);
            }
        }


        if (position == count - 1) {     //如果是最后一步则显示提交按钮  否则显示下一步按钮
            if (tv_commit != null) {
                tv_commit.setText("提交");
            }
        } else {
            if (tv_commit != null) {
                tv_commit.setText("下一步");
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setCommitClickListener(OnCommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    //监听下一步和提交按钮的点击
    public interface OnCommitClickListener {
        /**
         * isCommit is true when the tapped button belonged to the last page.
         */
        void onCommitClick(boolean isCommit);
    }

    /**
     * Measures the real display size once per process and caches the result in the static flags.
     * The check flag is set before any test, so a device below API 21, or one without a
     * WindowManager, is also cached as false.
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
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
            // Taking the shorter side as width makes the ratio independent of orientation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // A 1080 x 2160 display gives 2.0 and counts as full-screen; 1080 x 1920 gives about
            // 1.78 and does not.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * Receives the strings the adapter reports with each score change, passed on unchanged.
     */
    public interface OnChangeListener {
        void onChange(List<String> s);
    }
}
