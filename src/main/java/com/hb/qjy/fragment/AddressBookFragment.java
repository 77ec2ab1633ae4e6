/*
 * Shows a company directory: on view creation it requests the departments, keeps the level-1 ones
 * for a dropdown popup, then requests the staff of one department for the main list. Both
 * responses arrive through onNext, which tells them apart only by the flag field: the first
 * non-empty department response switches it to staff mode, and every later response is read as
 * staff. Picking a department in the popup stores its id in depid and requests that department's
 * staff. staffList is shared with the list adapter, so it is refilled in place and the adapter is
 * only notified.
 */
package com.hb.qjy.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.adapter.AddressBookAdapter;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */

public class AddressBookFragment extends BaseFragment {
    /**
     * Only level-1 departments are added; the popup adapter holds this same list, so a popup
     * position indexes it directly.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>(); // 部门数据
    /**
     * Id passed to getStaffData; set to the first returned department by default and replaced on
     * each popup selection.
     */
    private String depid;
    private PopWindowUtil popWindowUtil;
    /**
     * 1 means the next onNext result is the department list, 2 means it is a staff list; nothing
     * here sets it back to 1.
     */
    private int flag = 1; // 查询部门和员工数据
    /**
     * Handed by reference to the adapter in initView, so it has to be changed in place rather than
     * reassigned.
     */
    private List<DepAllUserBean> staffList = new ArrayList<>(); // 员工数据
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter; // 整个Linear
    @Bind(R.id.lv)
    ListView listView;

    private Activity activity;

    private AddressBookAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity, otherwise this cast throws; the reference is
        // used for inflating, adapters and progress dialogs.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, null);
        ButterKnife.bind(this, view);
        // The adapter has to exist before getComDeps, because a staff response ends with
        // adapter.notifyDataSetChanged.
        initView();
        getComDeps();
        return view;
    }

    private void initView() {
        adapter = new AddressBookAdapter(activity);
        adapter.setList(staffList);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_department})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department:
                showDepartmentPop();
                break;
        }
    }

    private void showDepartmentPop() {
        // A new helper is built on each tap; the field keeps the latest one so the item click can
        // dismiss it.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_select, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_pop);
        PopDepartmentAdapter departmentPopAdapter = new PopDepartmentAdapter(activity);
        departmentPopAdapter.setList(departmentList);
        listView.setAdapter(departmentPopAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the popup adapter backed by departmentList, so the same
                // index gives the chosen department.
                ComDepsBean bean = departmentList.get(position);
                depid = bean.getId();
                popWindowUtil.dissmiss();
                tv_department.setText(bean.getName());
                getStaffData();
            }
        });
        // The popup spans the full width and half the screen height, e.g. 960 px on a 1920 px tall
        // screen.
        popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2, -1, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, Gravity.TOP);
    }

    // 获取部门列表
    private void getComDeps() {
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this.activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    // 根据部门id请求所有人员列表
    private void getStaffData() {
        Flowable<List<DepAllUserBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getdepAllUsers(depid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this.activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (null != o) {
            // If the department response is null or empty, flag stays 1, so a later response would
            // still be read as departments.
            if (flag == 1) {
                List<ComDepsBean> depsBeanList = (List<ComDepsBean>) o;
                if (null != depsBeanList && depsBeanList.size() > 0) {
                    for (ComDepsBean comDepsBean : depsBeanList) {
                        if (comDepsBean.getLevel() == 1) {
                            departmentList.add(comDepsBean);
                        }
                    }
                    // The default comes from the unfiltered response, so it is the first returned
                    // department whatever its level.
                    depid = depsBeanList.get(0).getId(); // 默认第一个部门id
                    flag = 2;
                    // 设置第一个部门字段显示
                    if (tv_department != null) {
                        tv_department.setText(depsBeanList.get(0).getName());
                    }
                    getStaffData(); // 根据部门查询第一个部门人员数据
                }
            } else {
                List<DepAllUserBean> allUserBeanList = (List<DepAllUserBean>) o;
                // Old staff are cleared first, so a null or empty response leaves the list empty
                // instead of showing the previous department.
                if (null != staffList && staffList.size() > 0) {
                    staffList.clear();
                }
                if (null != allUserBeanList && allUserBeanList.size() > 0) {
                    staffList.addAll(allUserBeanList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 弹窗部门数据
    class PopDepartmentAdapter extends BaseAdapter {

        private List<ComDepsBean> list;
        private Context mContext;

        public PopDepartmentAdapter(Activity context) {
            mContext = context;
        }

        public void setList(List<ComDepsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the popup shows no rows before departments
            // arrive.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries its ViewHolder in its tag, so the title view is looked up
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ComDepsBean bean = list.get(position);
            holder.tv_title.setText(bean.getName());


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
