/*
 * Shows one collapsible row per indicator item, with plan text rendered from HTML, an editable
 * execution note with a 200-character counter, and an editable progress number. getView binds the
 * item at a position into a reused ViewHolder and applies two adapter-wide flags: status sets
 * input area visibility, and isEdit sets editing and the counter. It also attaches text watchers
 * that write edits back into the item and report progress through OnProgressListener. Tapping the
 * title flips the item's expand flag after expandOrFold updates the views and redraws. Of the
 * setters, only setEdit redraws; the others just store a value.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.EditTextUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.StringUtils;

import java.util.List;

public class ExecutePromotePlanAdapter extends BaseListAdapter<LookGrowMethodBean.GindicatorsBean> {
    private int index = -1;
    /**
     * Starts true, so rows are editable and show the character counter until setEdit(false) is
     * called.
     */
    private boolean isEdit=true;
    public ExecutePromotePlanAdapter(Activity context) {
        super(context);
    }
    /**
     * Read only in getView, where 0 hides each row's input area and any other value shows it;
     * setting it does not redraw rows already on screen.
     */
    private int status;
    private LinearLayout layout;
    private OnProgressListener progressListener;
    private OnHelpListener helpListener;
    private String popHelpId;
    private PopWindowUtil popWindowUtil;
    private String ids;
    private int progress;
    private boolean isCanLike;
    private String methodName;
    public void setIds(String ids){
        this.ids=ids;
    }
    public void setStatus(int status){
        this.status=status;
    }

    /**
     * Redraws so rows already on screen pick up the new enabled state and counter visibility.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCanLike(boolean isCanLike) {
        this.isCanLike = isCanLike;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused row keeps its holder in the view tag, so views are looked up only once per
        // inflated row.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_execute_promote_plan,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final LookGrowMethodBean.GindicatorsBean item=mList.get(position);
        holder.tv_title.setText(item.getName());
        // From API 24 the flags overload of Html.fromHtml is used and older devices get the
        // single-argument form; both branches fill the same two views.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.tv_plan.setText(Html.fromHtml(item.getTodo(), Html.FROM_HTML_MODE_LEGACY,null,null));
            // An empty note sets empty text explicitly, so a reused row never keeps showing the
            // previous item's note.
            if (!StringUtils.isEmpty(item.getWorkrun())){
                holder.et_execute_situation.setText(Html.fromHtml(item.getWorkrun(),Html.FROM_HTML_MODE_LEGACY,null,null));
            }else{
                holder.et_execute_situation.setText("");
            }
        }else{
            holder.tv_plan.setText(Html.fromHtml(item.getTodo()));
            if (!StringUtils.isEmpty(item.getWorkrun())){
                holder.et_execute_situation.setText(Html.fromHtml(item.getWorkrun()));
            }else{
                holder.et_execute_situation.setText("");
            }
        }
        // A progress of exactly 0 leaves the field empty instead of showing a formatted zero; any
        // other value goes through DecimalUtil.getDoubleTwoString.
        if (item.getProgress()!=0){
            holder.et_progress.setText(DecimalUtil.getDoubleTwoString(item.getProgress()));
        }else{
            holder.et_progress.setText("");
        }
        if (item.isExpand()){
            holder.ll_content.setVisibility(View.VISIBLE);
        }else {
            holder.ll_content.setVisibility(View.GONE);
        }
        // The tags hold the item bound now, and the watchers compare them with their own item
        // before writing anything back.
        holder.et_progress.setTag(item);
        holder.et_execute_situation.setTag(item);
        if (status==0){
            holder.ll_input.setVisibility(View.GONE);
        }else {
            holder.ll_input.setVisibility(View.VISIBLE);
        }
        holder.et_execute_situation.setEnabled(isEdit);
        holder.et_progress.setEnabled(isEdit);
        if(isEdit){
            holder.tv_execute_num.setVisibility(View.VISIBLE);
        }else{
            holder.tv_execute_num.setVisibility(View.GONE);
        }

        holder.et_execute_situation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制小数点前四位
                EditTextUtil.keepTwoDecimals(holder.et_progress,4);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s= editable.toString();
                // Only text typed while the field has focus is saved, so the setText calls in
                // getView do not write into the item, and the tag check limits writes to the item
                // the row currently shows.
                if (holder.et_execute_situation.isFocused()){
                    LookGrowMethodBean.GindicatorsBean itemBean = (LookGrowMethodBean.GindicatorsBean) holder.et_execute_situation.getTag();
                    if (itemBean.equals(item)){
                        item.setWorkrun(s);
                    }
                }
                // The counter shows 200 minus the length, so a 50-character note shows 150/200; an
                // empty note shows 0/200 and one of exactly 200 characters shows 200/200.
                if (!StringUtils.isEmpty(s)){
                    if (s.length()==200){
                        holder.tv_execute_num.setText("200/200");
                    }else {
                        holder.tv_execute_num.setText((200-s.length())+"/200");
                    }
                }else {
                    holder.tv_execute_num.setText("0/200");
                }
            }
        });

        holder.et_progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制小数点前四位
                EditTextUtil.keepTwoDecimals(holder.et_progress,4);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s= editable.toString();
                // A leading dot clears the field, and that setText runs this watcher again with
                // empty text, which stores progress 0 and reports 0 to the listener if the field
                // has focus.
                if(s.startsWith(".")){
                    holder.et_progress.setText("");
                }else {
                    if (holder.et_progress.isFocused()){
                        LookGrowMethodBean.GindicatorsBean itemBean = (LookGrowMethodBean.GindicatorsBean) holder.et_progress.getTag();
                        if (itemBean.equals(item)){
                            if (!StringUtils.isEmpty(s)){
                                // The typed text is parsed, passed through
                                // DecimalUtil.getDoubleTwoString and parsed again, so the item and
                                // the listener get the same value; the listener also receives the
                                // whole list and this row's position.
                                itemBean.setProgress(Double.valueOf(DecimalUtil.getDoubleTwoString(Double.valueOf(s))));
                                refreshList(itemBean);
                                if(progressListener!=null){
                                    progressListener.onProgressChange(Double.valueOf(DecimalUtil.getDoubleTwoString(Double.valueOf(s))),mList,position);
                                }
                            }else {
                                // Clearing the field stores progress 0 and reports 0, so an empty
                                // field and a zero progress look the same to the item and the
                                // listener.
                                refreshList(itemBean);
                                itemBean.setProgress(0.0);
                                if (progressListener!=null){
                                    progressListener.onProgressChange(0,mList,position);
                                }
                            }
                        }
                    }
                }
            }
        });


        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expandOrFold gets the flag before it is flipped, so a collapsed row (false) is
                // opened, and the flipped flag is what getView uses for the content visibility on
                // later binds.
                expandOrFold(item.isExpand(),holder.ll_content,holder.iv_expand);
                item.setExpand(!item.isExpand());
            }
        });

        return convertView;
    }

    /**
     * Scans mList for the first item with the same id, puts itemBean in that slot and stops; with
     * no match the list is left unchanged.
     */
    private void refreshList(LookGrowMethodBean.GindicatorsBean itemBean) {
        int len=mList.size();
        for (int i=0;i<len;i++){
            LookGrowMethodBean.GindicatorsBean item=mList.get(i);
            if (item.getId().equals(itemBean.getId())){
                mList.set(i,itemBean);
                break;
            }
        }
    }

    public void setProgressListener(OnProgressListener listener){
        this.progressListener=listener;
    }

    public void setHelpListener(OnHelpListener profileListener) {
        this.helpListener=profileListener;
    }
    public interface OnProgressListener{
        void onProgressChange(double progress,List<LookGrowMethodBean.GindicatorsBean> data,int index);
    }
    public interface OnHelpListener{
        void getHelp(String name);
        void launchHelp(String ids,String name);
    }
    public interface OnNetListener{
        void getWorkBeans(String id);
    }


    /**
     * isExpand is the state before the tap: false shows the content with the up arrow, true hides
     * it with the down arrow. getView never sets the arrow image, so the icon changes only here,
     * and notifyDataSetChanged then rebinds all rows.
     */
    private void expandOrFold(boolean isExpand, LinearLayout itemLlContent, ImageView itemIvExpand){
        if (!isExpand){
            itemLlContent.setVisibility(View.VISIBLE);
            itemIvExpand.setImageResource(R.drawable.jxgc_up);
        }else {
            itemLlContent.setVisibility(View.GONE);
            itemIvExpand.setImageResource(R.drawable.jxgc_down);
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinder, each annotation
     * naming the resource id in the row layout.
     */
    class ViewHolder{
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_plan)
        TextView tv_plan;
        @Bind(R.id.item_et_execute_situation)
        EditText et_execute_situation;
        @Bind(R.id.item_tv_execute_num)
        TextView tv_execute_num;
        @Bind(R.id.item_et_progress)
        EditText et_progress;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.ll_et_execute)
        LinearLayout ll_et_execute;
        @Bind(R.id.ll_input)
        LinearLayout ll_input;
        @Bind(R.id.ll_title)
        LinearLayout ll_title;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
