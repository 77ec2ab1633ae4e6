/*
 * Loads a ranked list of people for one star type and shows it with rank badges, avatars and
 * scores. onCreateView binds views, initView reads the type argument and attaches the adapter, and
 * getData starts a request. The result arrives in onNext through the ProgressSubscriber that is
 * given this fragment. onNext forwards the "grow" text from the response's star settings to an
 * optional description listener, refills the list, and toggles between the list and an empty
 * placeholder. The activity captured in onAttach supplies the adapter context and the progress
 * dialog.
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
import com.hb.qjy.bean.StarGrowBean;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StarGrowFragment extends BaseFragment {
	@Bind(R.id.lv)
	ListView listView;
	@Bind(R.id.empty)
	View empty;
	private StarGrowAdapter adapter;
	private List<StarGrowBean.GmethodsBean> list = new ArrayList<>();
	private OnDescriptionListener descriptionListener;// 描述的监听
	private String type;// 星级类型
	private Activity activity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast assumes the host context is an Activity. initView and getData use the stored
		// reference.
		activity = (Activity) context;
	}

	public static StarGrowFragment newInstance(String param) {
		StarGrowFragment fragment = new StarGrowFragment();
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
		initView();
		// getData runs after initView so that the adapter exists when onNext refills the list.
		getData();
		return view;
	}

	private void initView() {
		if (getArguments() != null) {
			type = getArguments().getString("type");
		}
		adapter = new StarGrowAdapter(activity);
		adapter.setList(list);
		listView.setAdapter(adapter);
	}

	private void getData() {
		// The star type read in initView is the request parameter. It is null when the fragment
		// was created without arguments.
		Flowable<StarGrowBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGrowStar(type);
		// Passing this fragment to ProgressSubscriber is what routes the response to the onNext
		// override below.
		HttpUtil.toSubscribe(flowable, new ProgressSubscriber(StarGrowFragment.this, activity, new DialogProgress(activity), false));
		flowableList.add(flowable);
	}

	@Override
	public void onNext(Object o) {
		super.onNext(o);
		if (o instanceof StarGrowBean) {
			StarGrowBean starGrowBean = (StarGrowBean) o;
			if (starGrowBean != null) {
				List<StarGrowBean.GmethodsBean> gmethodsBeanList = starGrowBean.getGmethods();
				String starSet = starGrowBean.getStarSet();
				try {
					// starSet is a JSON string, and the value under "grow" becomes the
					// description, e.g. {"grow":"text"} gives "text". A missing key or bad JSON
					// raises JSONException, which is only printed, and the list is still
					// refreshed.
					String per = String.valueOf(new JSONObject(starSet).get("grow"));
					if (!StringUtils.isEmpty(per) && descriptionListener != null) {
						descriptionListener.setDescription(per);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The list is emptied and refilled in place rather than replaced; the adapter was
				// given this same object in initView. A null or empty response leaves it empty.
				if (list != null && list.size() > 0) {
					list.clear();
				}
				if (gmethodsBeanList != null && gmethodsBeanList.size() > 0) {
					list.addAll(gmethodsBeanList);
				}
				// showNoData reads the new size, so it must follow the refill.
				showNoData();
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void setDescriptionListener(OnDescriptionListener mListener) {
		this.descriptionListener = mListener;
	}

	/**
	 * 描述的监听
	 */
	public interface OnDescriptionListener {
		void setDescription(String description);
	}

	private void showNoData() {
		// The placeholder's icon and text are set on every call. Then exactly one of the
		// placeholder and the list is visible, with the placeholder shown when the list is empty.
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

	class StarGrowAdapter extends BaseListAdapter<StarGrowBean.GmethodsBean> {
		public StarGrowAdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new row inflates item_star and stores its holder in the tag,
			// and a reused row takes the holder back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_star, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			StarGrowBean.GmethodsBean item = mList.get(position);
			holder.tv_name.setText(item.getUser().getName());
			holder.tv_score.setText(DecimalUtil.getDoubleString(item.getScore()));
			// The first three positions show medal images instead of a rank number. From position
			// 3 on, the number is position + 1, e.g. position 3 shows "4". Both views' visibility
			// is set in every case because a recycled row may still carry the other state.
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
			// An empty image name is replaced by the literal "empty", so the URL is always
			// baseUrlImg + name + "/userHead". getUser() must not be null for any item.
			String str = StringUtils.isEmpty(item.getUser().getImage()) ? "empty" : item.getUser().getImage();
			String url = Constant.baseUrlImg + str + "/userHead";
			// The adapter's context is cast to Activity for Glide, which holds when an Activity is
			// passed to the constructor, as initView does.
			Glide.with((Activity) mContext).load(url).into(holder.circleImageView);
			return convertView;
		}

		/**
		 * Holds one row's views; the constructor binds them from the inflated row.
		 */
		class ViewHolder {
			@Bind(R.id.item_tv_num)
			TextView tv_num;// 名次
			@Bind(R.id.item_iv)
			ImageView item_iv;// 图标
			@Bind(R.id.item_civ_head)
			CircleImageView circleImageView;// 头像
			@Bind(R.id.item_tv_name)
			TextView tv_name;// 姓名
			@Bind(R.id.item_tv_score)
			TextView tv_score;// 积分

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
