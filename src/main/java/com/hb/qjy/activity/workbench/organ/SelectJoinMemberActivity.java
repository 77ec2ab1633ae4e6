/*
 * Lets the user pick department members to invite and then sends the invitation. Members from the
 * "list" extra whose step is below 2 are copied into data, which the adapter shows and marks as
 * selected. Adapter callbacks keep selectCount and the select-all box in step with those marks.
 * The invite button opens a confirmation dialog whose confirm action sends the selected ids, and
 * onNext reports the outcome and posts it on the event bus. Leaving by the back button with a
 * selection returns the chosen members and their ids to the caller.
 */
package com.hb.qjy.activity.workbench.organ;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.SelectMemberAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpannableStringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectJoinMemberActivity extends BaseActivity {

    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.tv_join)
    TextView tv_join;
    @Bind(R.id.cb_select_all)
    CheckBox checkBox;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    private List<DepartmentsBean.UsersBean> list;
    private String depid;
    private SelectMemberAdapter adapter;
    /**
     * Number of selected rows, as reported by the adapter or set by the select-all callbacks. Both
     * the back button and the invite button test it for zero.
     */
    private int selectCount;
    /**
     * Raised while an adapter callback changes the select-all box, so that the box's own listener
     * does not then select or clear every row again.
     */
    private boolean isFromItem = false;
    /**
     * Rows the user can pick. Their selection state is kept on the items themselves.
     */
    private List<DepartmentsBean.UsersBean> data = new ArrayList<>();
    private List<DepartmentsBean.UsersBean> selectList;
    private String ids;
    private String invitePersonName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_select_join_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list = (List<DepartmentsBean.UsersBean>) getIntent().getSerializableExtra("list");
        depid = getIntent().getStringExtra("depid");
        invitePersonName = getIntent().getStringExtra("invitePersonName");
        selectList = new ArrayList<>();
        adapter = new SelectMemberAdapter(this);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only members with step below 2 are offered. For example, with steps 0, 2 and 1,
                // the first and third are kept.
                if (list.get(i).getStep() < 2) {
                    data.add(list.get(i));
                }
            }
        }
        adapter.setList(data);
        listView.setAdapter(adapter);
        titleHeaderBar.setTitle(getResources().getString(R.string.organ56));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer sb = new StringBuffer();
                // With nothing counted, the screen closes without a result. Otherwise each
                // selected row's id is joined with commas and the trailing comma is removed, so
                // ids 7 and 9 give "7,9", returned together with the selected items.
                if (selectCount != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        DepartmentsBean.UsersBean item = data.get(i);
                        if (item.isSelect()) {
                            sb.append(data.get(i).getId() + ",");
                            selectList.add(item);
                        }
                    }
                    sb.deleteCharAt(sb.lastIndexOf(","));
                    ids = sb.toString();
                    Intent intent = new Intent();
                    intent.putExtra("result", (Serializable) selectList);
                    intent.putExtra("ids", ids);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
        adapter.setListener(new SelectMemberAdapter.SelectAllListener() {
            @Override
            public void setSelectAll(boolean isSelectAll) {
                // The adapter's flag is held in isFromItem only while the box changes. When it is
                // true, the checked listener skips selectAll; afterwards it is cleared so that
                // later user taps act normally.
                isFromItem = isSelectAll;
                checkBox.setChecked(true);
                isFromItem = false;
                // Selecting all counts every row in data; cancelling resets the count to zero.
                setCount(data.size());
            }

            @Override
            public void cancelSelectAll(boolean isSelectAll) {
                isFromItem = isSelectAll;
                checkBox.setChecked(false);
                isFromItem = false;
                setCount(0);
            }

            @Override
            public void setSelectCount(int count) {//当前勾选的数量
                setCount(count);
                // The button label is refreshed only here and after a user tap on the select-all
                // box.
                tv_join.setText("邀请加入(" + count + ")");
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reached for user taps. The label shows selectCount as it stands once selectAll
                // returns.
                if (!isFromItem) {//由条目回调引起的状态变化不再全选或全不选
                    if (b)
                        adapter.selectAll(true);
                    else
                        adapter.selectAll(false);
                    tv_join.setText("邀请加入(" + selectCount + ")");
                }
                isFromItem = false;
            }
        });
    }

    @OnClick(R.id.tv_join)
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join:
                // The dialog opens only with a non-zero count; otherwise a short toast asks for a
                // selection.
                if (selectCount != 0) {
                    showInviteDialog();
                } else {
                    ToastUtil.showShortMessage(this, "请选择邀请人");
                }

                break;
        }

    }

    /**
     * Only stores the count; callers update the button label separately.
     */
    public void setCount(int count) {
        this.selectCount = count;
    }

    private void showInviteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(SelectJoinMemberActivity.this, R.layout.dialog_invite_join, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = builder.create();
        // The invitation text inserts invitePersonName and colours two fixed segments with the
        // status-bar colour.
        tv_content.setText(SpannableStringUtils.getBuilder("")
                .append("[示例应用]").setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                .append("，" + invitePersonName + "邀请您加入公司人力资源管理系统，请登陆")
                .append("www.sample-hr.example").setForegroundColor(getResources().getColor(R.color.statusbar_bg))
                .append("，输入您的手机号和密码登录，谢谢！")
                .create());

        // The custom layout is set on the window after show(). The width is then fixed at 80% of
        // the display, for example 864 px on a 1080 px wide screen.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display d = SelectJoinMemberActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(p);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                StringBuffer stringBuffer = new StringBuffer();
                // Unlike the back-button result, each id here is wrapped in single quotes. So ids
                // 7 and 9 are sent as "'7','9'", together with "part" and depid.
                for (int i = 0; i < data.size(); i++) {
                    DepartmentsBean.UsersBean item = data.get(i);
                    if (item.isSelect()) {
                        stringBuffer.append("'" + data.get(i).getId() + "',");
                    }
                }
                stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
                Flowable<SuccessBean> flowable = RetrofitApi.getInstance()
                        .getRetrofit(RxJavaInterface.class)
                        .inviteUser(stringBuffer.toString(), "part", depid);
                // The request is subscribed through ProgressSubscriber with a DialogProgress, and
                // onNext below checks the result for a SuccessBean.
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(SelectJoinMemberActivity.this,
                        SelectJoinMemberActivity.this,
                        new DialogProgress(SelectJoinMemberActivity.this), true));
                flowableList.add(flowable);
            }
        });
    }

    @Override
    public void onNext(Object bean) {
        super.onNext(bean);
        // Values that are not a SuccessBean are ignored. A successful one shows a toast and posts
        // an event flagged "SelectJoinMemberActivity"; a failed one only shows a toast.
        if (bean != null && bean instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) bean;
            if (successBean.isSuccess()) {
                ToastUtil.showShortMessage(SelectJoinMemberActivity.this, "邀请成功");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "SelectJoinMemberActivity");
                EventBus.getDefault().post(new EventBusInfo(bundle));
            } else {
                ToastUtil.showShortMessage(SelectJoinMemberActivity.this, "邀请失败");
            }
        }
    }

}
