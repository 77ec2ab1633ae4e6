/*
 * Shows a list of chosen users with name and avatar. Tapping a user's avatar area removes that
 * user from the list. Changes in the list are reported to an OnDataChangeListener: onChange(true,
 * 0) means the list became empty, and onChange(false, size) gives the current non-empty size. The
 * report is sent from bindData, so it can fire once per bound row rather than once per change.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseRecyclerAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

import java.util.List;

public class PerformancePopHelpAdapter extends BaseRecyclerAdapter<DepartmentsBean.UsersBean>{
    private OnDataChangeListener changeListener;
    /**
     * Stays true until a non-empty size has been delivered to a listener. After that, non-empty
     * sizes are reported only while five or fewer users remain. For example, 8 users report
     * (false, 8) on the first bind and then nothing more until removals bring the count down to 5.
     */
    private boolean flag=true;

    public PerformancePopHelpAdapter(List<DepartmentsBean.UsersBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_performance_pop_help;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, final int position) {
        final RelativeLayout relativeLayout= (RelativeLayout) baseViewHolder.getView(R.id.rl_img);
        CircleImageView circleImageView= (CircleImageView) baseViewHolder.getView(R.id.item_civ_head);
        TextView textView= (TextView) baseViewHolder.getView(R.id.item_tv_name);
        ImageView item_iv_del = (ImageView) baseViewHolder.getView(R.id.item_iv_del);

        DepartmentsBean.UsersBean usersBean=dataList.get(position);
        textView.setText(usersBean.getName());

        String img;
        if (StringUtils.isEmpty(usersBean.getImage())) {
            img = "empty";
        } else {
            img = usersBean.getImage();
        }
        // Built the same way as the like-list avatars, with "empty" standing in for a missing
        // image.
        String baseUrl = Constant.baseUrlImg + img + "/userHead";
        Glide.with(context).load(baseUrl).into(circleImageView);

        textView.setText(usersBean.getName());

        // The removal uses the position captured at bind time. notifyDataSetChanged rebinds the
        // remaining rows, so their captured positions are updated. When the last user is removed,
        // no row is bound any more, so this is where the empty report is sent.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.remove(position);
                notifyDataSetChanged();
                if (dataList.isEmpty() && changeListener!=null){
                    changeListener.onChange(true,0);
                }
            }
        });

        // Report the list size on the first bind and while it holds at most five entries
        if (dataList!=null&&dataList.size()>0){
            // The flag is cleared only when a listener received the report, so binds that happen
            // before a listener is set do not use up the first report.
            if (flag || dataList.size()<=5){
                if (changeListener!=null){
                    changeListener.onChange(false,dataList.size());
                    flag = false;
                }
            }

        }else {
            if (changeListener!=null){
                changeListener.onChange(true,0);
            }
        }
    }

    /**
     * flag is true when the list is empty. size is 0 in that case and the user count otherwise.
     */
    public interface OnDataChangeListener {
        void onChange(boolean flag,int size);
    }

    public void setChangeListener(OnDataChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
