/*
 * Builds the rows of the company address book from a list of DepAllUserBean held by the shared
 * base adapter. Each row shows the person's name, department and position, loads a head image
 * through Glide from a URL built from the image key, and lets the phone icon start a call to that
 * person. Row views are recycled through a tagged ViewHolder, so each getView call sets every
 * field again.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.CircleImageView;

/**
 * 企业通讯录
 */
public class AddressBookAdapter extends BaseListAdapter<DepAllUserBean> {

    public AddressBookAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder only when there is no view to reuse;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_contact, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DepAllUserBean data = mList.get(position);
        viewHolder.tv_name.setText(data.getName());
        // The bean's department must be non-null here, or getName() throws while the row is being
        // built.
        viewHolder.tv_department.setText(data.getDepartment().getName());
        viewHolder.tv_role.setText(data.getPosition());
        String image = data.getImage();
        // A blank key is replaced with "empty" so the URL keeps its path shape: key "abc" gives
        // baseUrlImg + "abc/userHead", and a blank key gives baseUrlImg + "empty/userHead".
        if(StringUtils.isEmpty(image)){
            image = "empty";
        }
        String url = Constant.baseUrlImg +image  + "/userHead";
        Glide.with(mContext)
                .load(url)
                .into(viewHolder.circleImageView);
        // The listener is set again on every bind, so a recycled row dials the number of the item
        // it now shows, captured in the final data.
        viewHolder.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemBarUtil.callPhone(data.getTelephone(),mContext);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip the lookups; ButterKnife fills the fields in the
     * constructor.
     */
    static class ViewHolder {

        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.item_tv_role)
        TextView tv_role;
        @Bind(R.id.iv_phone)
        ImageView iv_phone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
