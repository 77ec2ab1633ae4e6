/*
 * Shows one ranking list of people with scores, fetched for the type string given to newInstance.
 * onCreateView binds the views, builds the adapter over the fragment's list, then starts the
 * request. The response reaches onNext, which passes a description from the response's settings
 * JSON to an optional listener, refills the list and switches between the list and an empty
 * placeholder. Each row gets a medal image for the first three places and a rank number after
 * that.
 */
package com.hb.qjy.fragment.star;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.StarHelpBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互帮之星
 */
public class StarHelpFragment extends BaseFragment {
    /**
     * Host activity captured in onAttach and passed to the adapter, the subscriber and its
     * progress dialog.
     */
    private Activity activity;

    /**
     * Read from the arguments in initView and sent with the request; it stays null if no arguments
     * were set.
     */
    private String type;
    /**
     * Each entry is read by position in the adapter: index 1 is the name, 2 the image part of the
     * head URL, 3 the score. It is cleared and refilled rather than reassigned, so it stays the
     * object given to adapter.setList.
     */
    private List<List<String>> list = new ArrayList<>();
    private StarHelpAdapter adapter;
    /**
     * May stay null, and onNext then skips the description.
     */
    private OnDescriptionListener descriptionListener;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.empty)
    View empty;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other context throws ClassCastException.
        activity = (Activity) context;
    }

    /**
     * The param is stored under "type", the key initView reads back.
     */
    public static StarHelpFragment newInstance(String param) {
        StarHelpFragment fragment = new StarHelpFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star, null);
        ButterKnife.bind(this, view);
        // initView must run before getData, because it sets type for the request and creates the
        // adapter that onNext updates.
        initView();
        getData();
        return view;
    }

    private void initView() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        adapter = new StarHelpAdapter(activity);
        adapter.setList(list);
        listView.setAdapter(adapter);

    }

    private void getData() {
        // The subscriber is given this fragment, whose onNext handles the response, and a
        // DialogProgress built on the host activity.
        Flowable<StarHelpBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getHelpStar(type);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof StarHelpBean) {
            StarHelpBean starHelpBean = (StarHelpBean) o;
            if (starHelpBean != null) {
                List<List<String>> helpList = starHelpBean.getHelps();
                String starSet = starHelpBean.getStarSet();

                /**获取说明**/
                try {
                    // starSet must hold a JSON object whose "help" value is the description;
                    // invalid JSON or a missing key throws JSONException, which is only logged, so
                    // the list is still refreshed below.
                    JSONObject jb = new JSONObject(starSet);
                    Object help = jb.get("help");
                    String s = String.valueOf(help);
                    if (!StringUtils.isEmpty(s) && descriptionListener != null) {
                        descriptionListener.setDescription(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list is cleared first, so a null or empty helps list leaves it empty and the
                // placeholder is shown.
                if (list.size() > 0) {
                    list.clear();
                }
                if (helpList != null && helpList.size() > 0) {
                    list.addAll(helpList);
                }
                showNoData();
                adapter.notifyDataSetChanged();
            }

        }
    }

    public interface OnDescriptionListener {
        void setDescription(String s);
    }

    public void setDescriptionListener(OnDescriptionListener descriptionListener) {
        this.descriptionListener = descriptionListener;
    }

    private void showNoData() {
        // The placeholder's image and text are set on every call. With zero entries the
        // placeholder is shown and the list hidden; otherwise the reverse.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_empty_star);
        textView.setText("虚位以待");

        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    class StarHelpAdapter extends BaseListAdapter<List<String>> {
        public StarHelpAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row gets a holder stored in its tag, and a reused row gets
            // that holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_star, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            List<String> item = mList.get(position);
            // Every entry must have at least four elements, or get throws
            // IndexOutOfBoundsException.
            holder.tv_name.setText(item.get(1));
            holder.tv_score.setText(String.valueOf(item.get(3)));

            // Every branch sets the visibility of both item_iv and tv_num, because a recycled row
            // may still show the other one. Positions 0 to 2 get medal images, and position 5, for
            // example, shows the number 6.
            switch (position) {
                case 0:
                    holder.item_iv.setVisibility(View.VISIBLE);
                    holder.item_iv.setImageResource(R.drawable.star_num_one);
                    holder.tv_num.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.item_iv.setVisibility(View.VISIBLE);
                    holder.item_iv.setImageResource(R.drawable.star_num_two);
                    holder.tv_num.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.item_iv.setVisibility(View.VISIBLE);
                    holder.item_iv.setImageResource(R.drawable.star_num_three);
                    holder.tv_num.setVisibility(View.GONE);
                    break;
                default:
                    holder.item_iv.setVisibility(View.GONE);
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(String.valueOf(position + 1));
                    break;

            }
            // An empty image string becomes "empty", so the URL is still built, as baseUrlImg +
            // "empty/userHead".
            String image = StringUtils.isEmpty(item.get(2)) ? "empty" : item.get(2);
            String url = Constant.baseUrlImg + image + "/userHead";
            Glide.with((Activity) mContext).load(url).into(holder.circleImageView);


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_num)
            TextView tv_num;
            @Bind(R.id.item_civ_head)
            CircleImageView circleImageView;
            @Bind(R.id.item_tv_name)
            TextView tv_name;
            @Bind(R.id.item_tv_score)
            TextView tv_score;
            @Bind(R.id.item_iv)
            ImageView item_iv;

            public ViewHolder(View view) {
                // This fills the five row views by id.
                ButterKnife.bind(this, view);
            }
        }
    }
}
