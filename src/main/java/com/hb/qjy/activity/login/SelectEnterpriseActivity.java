/*
 * Shows a grid of companies and continues login with the one tapped. The intent's type extra
 * selects one of two modes in initView. Type "1" lists TelUsersBean companies and opens
 * ConfirmPasswordActivity for the user tied to the tapped company. Any other type lists
 * LoginFailSelectCompanyBean companies and resends the login with the chosen company id. That
 * request is sent from login and the reply is handled in onNext, which saves login data and opens
 * LoginStepActivity or MainActivity, reopens this screen with a new company list, or shows the
 * error.
 */
package com.hb.qjy.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.activity.MainActivity;
import com.hb.qjy.bean.LoginFailBean;
import com.hb.qjy.bean.LoginFailSelectCompanyBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.TelUsersBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StatusbarUtil;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance builds only one of adapter or gridTwoAdapter, chosen by type, and both modes share
 * gridView and its click listener.
 */
public class SelectEnterpriseActivity extends BaseActivity {


    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_name)
    TextView tv_name;



    /**
     * Type-2 companies from the companies extra. A grid position indexes into this list, and after
     * a successful login it is passed on to MainActivity.
     */
    private List<LoginFailSelectCompanyBean.CompaniesBean> list;

    private GridAdapter adapter;

    private GridTwoAdapter gridTwoAdapter;

    /**
     * Display name from the intent, shown in tv_name in both modes.
     */
    private String name;
    private String username;

    private String password;

    private String type;

    /**
     * Id of the tapped company, sent as the third argument of loginFail.
     */
    private String company;

    /**
     * Grid position of the tapped company, forwarded to MainActivity as the position extra
     * together with list.
     */
    private int clickPosition;

    private String uid;

    /**
     * Type-1 data: the companies shown in the grid, and the users searched on tap for one whose
     * company equals the tapped company's id.
     */
    private List<TelUsersBean.CompanysBean> companysBeanList;
    private List<TelUsersBean.UsersBean> usersBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_select_enterprise);
        // Binding must come after setContentView so the ids resolve in the inflated layout, and
        // before initView, which writes to tv_name and gridView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // equals("1") is called on type directly, so the type extra has to be present.
        type = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");
        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        username = getIntent().getStringExtra("username");
        if (type.equals("1")) {
            companysBeanList = (List<TelUsersBean.CompanysBean>) getIntent().getSerializableExtra("companys");
            usersBeanList = (List<TelUsersBean.UsersBean>) getIntent().getSerializableExtra("users");
            // The adapter is set only for a non-empty list. Otherwise the grid has no adapter and
            // shows nothing, although the click listener is still attached.
            if (companysBeanList != null && companysBeanList.size() > 0) {
                gridTwoAdapter = new GridTwoAdapter(this);
                gridTwoAdapter.setList(companysBeanList);
                gridView.setAdapter(gridTwoAdapter);
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TelUsersBean.CompanysBean companysBean = companysBeanList.get(position);
                     // Scans users in order and opens ConfirmPasswordActivity for the first user
                     // whose company equals the tapped company's id, and break stops at that
                     // match. If no user matches, the tap does nothing. For example, with users
                     // whose companies are A, B, B and a tap on company B, the second user's id
                     // and name are sent.
                     if(usersBeanList!=null&&usersBeanList.size()>0){
                         for (int i = 0; i < usersBeanList.size(); i++) {
                             TelUsersBean.UsersBean usersBean=usersBeanList.get(i);
                             if(usersBean.getCompany().equals(companysBean.getId())){
                                 startActivity(new Intent(SelectEnterpriseActivity.this,ConfirmPasswordActivity.class)
                                 .putExtra("uid",usersBean.getId())
                                         .putExtra("name",usersBean.getName())
                                         .putExtra("username",username)
                                         .putExtra("company",companysBean.getId())
                                 .putExtra("type","1"));
                                 break;
                             }
                         }
                     }
                }
            });
        } else {
            username = getIntent().getStringExtra("username");
            // The password extra is read only in this mode, and login resends it together with
            // username.
            password = getIntent().getStringExtra("password");
            list = (List<LoginFailSelectCompanyBean.CompaniesBean>) getIntent().getSerializableExtra("companies");
            if (list != null && list.size() > 0) {
                adapter = new GridAdapter(this);
                adapter.setList(list);
                gridView.setAdapter(adapter);
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // company and clickPosition are stored before login because the request needs
                    // company and onNext later reads clickPosition.
                    LoginFailSelectCompanyBean.CompaniesBean companiesBean = list.get(position);
                    company = companiesBean.getId();
                    clickPosition = position;
                    login();
                }
            });
        }
    }

    /**
     * Builds the loginFail request from username, password and company and subscribes it through
     * HttpUtil with a ProgressSubscriber that shows a DialogProgress. This activity is passed to
     * the subscriber, and the reply is handled in onNext.
     */
    private void login() {
        Flowable flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).loginFail(username,
                password,company);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this,
                        new DialogProgress(this), true));
        // The request is also kept in the inherited flowableList.
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // The reply is turned into text and parsed with JSONObject first, so its keys can be
        // checked before Gson maps it to the matching bean.
        String json = String.valueOf(o);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply without a success key is ignored.
            if (jsonObject.has("success")) {
                // Comparing the string form accepts success given either as boolean true or as the
                // string "true"; any other value falls to the failure branch.
                if (String.valueOf(jsonObject.get("success")).equals("true")) {
                    LoginModifyBean loginModifyBean = new Gson().fromJson(json, LoginModifyBean.class);
                    if (loginModifyBean != null) {
                        ToastUtil.showShortMessage(this, "登录成功");
                        LoginModifyBean.UserBean userBean = loginModifyBean.getUser();
                        if (userBean != null) {
                            // Both branches save the LoginModifyBean JSON under loginInfo and the
                            // phone/password pair under UserInfo, and differ only in the screen
                            // opened. A user that is not registered and is at step 0 goes to
                            // LoginStepActivity with type "2". Any other user goes to MainActivity
                            // with list and clickPosition.
                            if (!userBean.isRegister() && userBean.getStep() == 0) {
                                SpUtils sp = new SpUtils("loginInfo");
                                sp.putString("userInfo", new Gson().toJson(loginModifyBean));

                                SpUtils spUtils = new SpUtils("UserInfo");
                                UserInfo userInfo = new UserInfo();
                                userInfo.setPhone(username);
                                userInfo.setPassword(password);
                                spUtils.putString("UserInfo", new Gson().toJson(userInfo));
                                startActivity(new Intent(SelectEnterpriseActivity.this, LoginStepActivity.class)
                                        .putExtra("username", username)
                                        .putExtra("company", loginModifyBean.getUser().getCompany())
                                        .putExtra("type", "2"));
                            } else {
                                SpUtils sp = new SpUtils("loginInfo");
                                sp.putString("userInfo", new Gson().toJson(loginModifyBean));

                                SpUtils spUtils = new SpUtils("UserInfo");
                                UserInfo userInfo = new UserInfo();
                                userInfo.setPhone(username);
                                userInfo.setPassword(password);
                                spUtils.putString("UserInfo", new Gson().toJson(userInfo));
                                startActivity(new Intent(this, MainActivity.class)
                                        .putExtra("companies", (Serializable) list)
                                        .putExtra("position", clickPosition)
                                );
                            }
                        }
                    }

                } else {
                    // A failed reply with a non-empty companies array reopens this activity in
                    // type-2 mode with that list. It passes username and password so the new
                    // screen can call login again. An empty or null array does nothing.
                    if (jsonObject.has("companies")) {
                        LoginFailSelectCompanyBean companyBean = new Gson().fromJson(json, LoginFailSelectCompanyBean.class);
                        if (companyBean != null && companyBean.getCompanies() != null) {
                            List<LoginFailSelectCompanyBean.CompaniesBean> companiesBeanList = companyBean.getCompanies();
                            if (companiesBeanList != null && companiesBeanList.size() > 0) {
                                startActivity(new Intent(this, SelectEnterpriseActivity.class)
                                        .putExtra("username", username)
                                        .putExtra("password", password)
                                        .putExtra("companies", (Serializable) companiesBeanList)
                                        .putExtra("type", "2"));
                            }
                        }

                    } else {
                        // Any other failure is shown as a toast with the bean's error message.
                        LoginFailBean loginFailBean = new Gson().fromJson(json, LoginFailBean.class);
                        if (loginFailBean != null) {
                            ToastUtil.showShortMessage(this, loginFailBean.getErrorMessage());
                        }
                    }
                }

            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Grid adapter for type-2 LoginFailSelectCompanyBean companies. mList and inflater are
     * inherited from BaseListAdapter, and mList is filled by setList before the adapter is
     * attached.
     */
    class GridAdapter extends BaseListAdapter<LoginFailSelectCompanyBean.CompaniesBean> {


        public GridAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag; only a new row is inflated and
            // bound.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_company, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            LoginFailSelectCompanyBean.CompaniesBean companiesBean = mList.get(position);
            viewHolder.tv_name.setText(companiesBean.getName());
            // nextInt(5) returns 0 to 4, so flag is 1 to 5 and every case sets an icon; for
            // example, 2 gives icon_company_two. A new number is drawn on each getView call, so a
            // company's icon can change whenever its row is drawn again.
            Random random = new Random();
            int flag = random.nextInt(5) + 1;//先取一个随机的类型
            switch (flag) {
                case 1:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_one);
                    break;
                case 2:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_two);
                    break;
                case 3:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_three);
                    break;
                case 4:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_fore);
                    break;
                case 5:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_five);
                    break;
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // Reads mList directly, so setList must have run before the grid asks for the count.
            return mList.size();
        }

        /**
         * Holds one row's icon and name views, bound from the row view in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.item_iv)
            ImageView imageView;
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Renders rows the same way as GridAdapter, but for type-1 TelUsersBean companies, using the
     * same row layout and holder fields.
     */
    class GridTwoAdapter extends BaseListAdapter<TelUsersBean.CompanysBean> {


        public GridTwoAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // As in GridAdapter, a recycled row keeps its holder in the view tag, so binding
            // happens once per inflated row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_company, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TelUsersBean.CompanysBean company = mList.get(position);
            viewHolder.tv_name.setText(company.getName());
            // Same random choice of icon from 1 to 5 as in GridAdapter, drawn again each time the
            // row is rendered.
            Random random = new Random();
            int flag = random.nextInt(5) + 1;//先取一个随机的类型
            switch (flag) {
                case 1:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_one);
                    break;
                case 2:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_two);
                    break;
                case 3:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_three);
                    break;
                case 4:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_fore);
                    break;
                case 5:
                    viewHolder.imageView.setImageResource(R.drawable.icon_company_five);
                    break;
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Holder for a GridTwoAdapter row, filled by ButterKnife from the row view passed to the
         * constructor.
         */
        class ViewHolder {
            @Bind(R.id.item_iv)
            ImageView imageView;
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
