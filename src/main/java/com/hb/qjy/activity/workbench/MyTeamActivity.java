/*
 * Shows the logged-in user's team as a flat list. onCreate binds the views, initView reads the
 * user id from the stored login data and attaches the adapter, and getData then requests the team
 * from the server. The response arrives in onNext, which turns each team member, their children
 * and grandchildren and their level2 entries into MyTeamBean rows. Each row gets a show flag
 * decided by where the user sits relative to that member, and the adapter is then refreshed. uid
 * must be set before onNext runs, because every branch there compares ids against it. addChild and
 * draw build and scan a separate userList of TeamObjectBean entries that are linked by parent and
 * level fields.
 */
package com.hb.qjy.activity.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.MyTeamAdapter;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.MyTeamBean;
import com.hb.qjy.bean.TeamBean;
import com.hb.qjy.bean.TeamChildBean;
import com.hb.qjy.bean.TeamObjectBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity, whose onNext is overridden here to receive the team response and whose
 * flowableList receives the request made in getData.
 */
public class MyTeamActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView listView;
    /**
     * Raw TeamBean items from each non-empty response are appended here after their rows have been
     * built into data.
     */
    private List<TeamBean> list = new ArrayList<>();
    private List<TeamChildBean> childList = new ArrayList<>();
    /**
     * Flattened rows for the list. initView hands this list to the adapter and onNext adds to it,
     * so rows accumulate across responses instead of being replaced.
     */
    private List<MyTeamBean> data = new ArrayList<>();
    private MyTeamAdapter adapter;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    private int level = 1;
    /**
     * Id of the logged-in user, read in initView. onNext and draw compare member ids against it
     * with equals, so it must be non-null by the time they run.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_my_team);
        // Views must be bound before initView, because initView calls methods on titleHeaderBar
        // and listView.
        ButterKnife.bind(this);
        initView();
        // getData runs after initView so that uid and the adapter already exist when the response
        // reaches onNext.
        getData();

    }

    private void initView() {
        titleHeaderBar.setTitle("团队");
        // The title bar's left button closes the screen.
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login record is stored as JSON under key userInfo in the loginInfo preferences, and
        // it is parsed with Gson to obtain the current user's id.
        SpUtils spUtils = new SpUtils("loginInfo");
        Gson gson = new Gson();
        LoginModifyBean bean = gson.fromJson(spUtils.getString("userInfo"),LoginModifyBean.class);
        uid = bean.getUser().getId();
        adapter = new MyTeamAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
        adapter.setView(listView);
    }

    private void getData() {
        // getOrgTeam yields the team as a list of TeamBean. HttpUtil subscribes to it with a
        // ProgressSubscriber that is given this activity twice and a DialogProgress.
        Flowable<List<TeamBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getOrgTeam();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object t) {
        // super.onNext runs first. A non-null result is then cast to List<TeamBean> without a
        // check, so only the team request may deliver results here.
        super.onNext(t);
        if (t != null){
            List<TeamBean> list = (List<TeamBean>) t;
            // An empty list leaves data untouched and skips notifyDataSetChanged.
            if (list != null && list.size()>0){
                for (int i=0;i<list.size();i++){
                    TeamBean teamBean = list.get(i);
                    // mytBean is the row for the team member itself. It is added to data only at
                    // the end of whichever case applies, after that member's subordinate rows.
                    MyTeamBean mytBean = new MyTeamBean();
                    mytBean.id = teamBean.getId();
                    mytBean.image = teamBean.getImage();
                    mytBean.position = teamBean.getPosition();
                    mytBean.name = teamBean.getName();
                    mytBean.principal = teamBean.getPrincipal();
                    // Without a department, the team-leader flag keeps MyTeamBean's default value.
                    if (teamBean.getDepartment() != null){
                        mytBean.setTeamLeader(teamBean.getDepartment().isTeamLeader());
                    }
                    //下级
                    List<TeamBean.ChildrensBean> childrenList = teamBean.getChildrens();
                    //二级上级
                    List<TeamBean.Level2Bean> level2List = teamBean.getLevel2();
                    // isLevel2 is true when uid matches any level2 entry of this member; the first
                    // match ends the scan.
                    boolean isLevel2 = false;
                    //判断当前用户是不是二级上级
                    if (level2List != null && level2List.size()>0){
                        for (int k=0;k<level2List.size();k++){
                            TeamBean.Level2Bean level2Bean = level2List.get(k);
                            if (uid.equals(level2Bean.getId())){
                                isLevel2 = true;
                                break;
                            }
                        }
                    }

                    //登录的人是一级下属
                    if (uid.equals(teamBean.getId())){
                        if (childrenList !=null && childrenList.size()>0){
                            for (int j=0;j<childrenList.size();j++){
                                TeamBean.ChildrensBean childBean = childrenList.get(j);
                                if (childBean != null){
                                    MyTeamBean myBean = new MyTeamBean();
                                    myBean.id = childBean.getId();
                                    myBean.image = childBean.getImage();
                                    myBean.position = childBean.getPosition();
                                    myBean.name = childBean.getName();
                                    myBean.principal = childBean.getPrincipal();
                                    myBean.show = true;
                                    if (childBean.getDepartment() != null){
                                        myBean.setTeamLeader(childBean.getDepartment().isTeamLeader());
                                    }
                                    data.add(myBean);
                                }
                                List<TeamBean.ChildrensBean> child = childBean.getChildrens();
                                if (child != null && child.size() > 0){
                                    for (int h=0;h<child.size();h++){
                                        TeamBean.ChildrensBean bean = child.get(h);
                                        MyTeamBean myBean = new MyTeamBean();
                                        myBean.id = bean.getId();
                                        myBean.image = bean.getImage();
                                        myBean.position = bean.getPosition();
                                        myBean.name = bean.getName();
                                        myBean.show = true;
                                        myBean.principal = bean.getPrincipal();
                                        // Grandchild rows take the team-leader flag from their
                                        // parent's department, not from their own.
                                        if (childBean.getDepartment() != null){
                                            myBean.setTeamLeader(childBean.getDepartment().isTeamLeader());
                                        }
                                        data.add(myBean);
                                    }
                                }
                            }
                            if (level2List != null && level2List.size()>0){
                                for (int j=0;j<level2List.size();j++){
                                    TeamBean.Level2Bean lev = level2List.get(j);
                                    if (lev != null){
                                        MyTeamBean teamBean1  = new MyTeamBean();
                                        teamBean1.id = lev.getId();
                                        teamBean1.image = lev.getImage();
                                        teamBean1.position = lev.getPosition();
                                        teamBean1.name = lev.getName();
                                        teamBean1.show = true;
                                        teamBean1.principal = lev.getPrincipal();
                                        if (lev.getDepartment() != null){
                                            teamBean1.setTeamLeader(lev.getDepartment().isTeamLeader());
                                        }
                                        data.add(teamBean1);
                                    }
                                }
                            }
                        }
                        mytBean.show = true;
                        // Inserting at index 0 after the children were appended puts each later
                        // member ahead of earlier ones. Members A then B, with child rows a1 and
                        // b1, give A, a1 and then B, A, a1, b1.
                        data.add(0,mytBean);
                    }else if (isLevel2){
                        if (childrenList != null && childrenList.size()>0){
                            for (int j=0;j<childrenList.size();j++){
                                TeamBean.ChildrensBean childrensBean = childrenList.get(j);
                                if (childrensBean != null){
                                    MyTeamBean myBean = new MyTeamBean();
                                    myBean.id = childrensBean.getId();
                                    myBean.image = childrensBean.getImage();
                                    myBean.position = childrensBean.getPosition();
                                    myBean.name = childrensBean.getName();
                                    myBean.show = true;
                                    myBean.principal = childrensBean.getPrincipal();
                                    if (childrensBean.getDepartment() != null){
                                        myBean.setTeamLeader(childrensBean.getDepartment().isTeamLeader());
                                    }
                                    data.add(myBean);
                                }
                                List<TeamBean.ChildrensBean> child = childrensBean.getChildrens();
                                if (child != null && child.size() > 0){
                                    for (int h=0;h<child.size();h++){
                                        TeamBean.ChildrensBean bean = child.get(h);
                                        MyTeamBean my = new MyTeamBean();
                                        my.id = bean.getId();
                                        my.image = bean.getImage();
                                        my.position = bean.getPosition();
                                        my.name = bean.getName();
                                        my.show = true;
                                        my.principal = childrensBean.getPrincipal();
                                        if (childrensBean.getDepartment() != null){
                                            my.setTeamLeader(childrensBean.getDepartment().isTeamLeader());
                                        }
                                        data.add(my);
                                    }
                                }
                            }
                            if (level2List != null && level2List.size()>0){
                                for (int k=0;k<level2List.size();k++){
                                    TeamBean.Level2Bean level2Bean = level2List.get(k);
                                    if (level2Bean != null){
                                        MyTeamBean my1 = new MyTeamBean();
                                        my1.id = level2Bean.getId();
                                        my1.image = level2Bean.getImage();
                                        my1.position = level2Bean.getPosition();
                                        my1.name = level2Bean.getName();
                                        my1.principal = level2Bean.getPrincipal();
                                        if (level2Bean.getDepartment() != null){
                                            my1.setTeamLeader(level2Bean.getDepartment().isTeamLeader());
                                        }
                                        // getId is called on directly, so every level2 entry
                                        // reaching this point needs a non-null id.
                                        if (level2Bean.getId().equals(uid)){
                                            my1.show = true;
                                        }else {
                                            my1.show = false;
                                        }
                                        data.add(my1);
                                    }
                                }
                            }
                        }
                        mytBean.show = false;
                        data.add(mytBean);
                    }else {
                        if (childrenList != null && childrenList.size()>0){
                            for (int j=0;j<childrenList.size();j++){
                                TeamBean.ChildrensBean bean = childrenList.get(j);
                                if (bean != null){
                                    MyTeamBean myBean = new MyTeamBean();
                                    myBean.id = bean.getId();
                                    myBean.image = bean.getImage();
                                    myBean.position = bean.getPosition();
                                    myBean.name = bean.getName();
                                    myBean.principal = bean.getPrincipal();
                                    if (bean.getDepartment() != null){
                                        myBean.setTeamLeader(bean.getDepartment().isTeamLeader());
                                    }
                                    if (uid.equals(bean.getId())){
                                        myBean.show = true;
                                    }else {
                                        myBean.show = false;
                                    }
                                    data.add(myBean);
                                }
                                List<TeamBean.ChildrensBean> child = bean.getChildrens();
                                if (child != null && child.size() > 0){
                                    for (int h=0;h<child.size();h++){
                                        TeamBean.ChildrensBean childBean = child.get(h);
                                        MyTeamBean my3 = new MyTeamBean();
                                        my3.id = childBean.getId();
                                        my3.image = childBean.getImage();
                                        my3.position = childBean.getPosition();
                                        my3.name = childBean.getName();
                                        my3.principal = childBean.getPrincipal();
                                        if (bean.getDepartment() != null){
                                            my3.setTeamLeader(bean.getDepartment().isTeamLeader());
                                        }
                                       // For uid u, a child with id u shows all of its
                                       // grandchildren, while a child with another id shows only a
                                       // grandchild whose id is u.
                                       if (childBean.getId().equals(uid) || uid.equals(bean.getId())){
                                           my3.show = true;
                                       }else {
                                           my3.show = false;
                                       }
                                        data.add(my3);
                                    }
                                }
                            }
                            if (level2List != null && level2List.size()>0){
                                for (int l=0;l<level2List.size();l++){
                                    TeamBean.Level2Bean level2Bean = level2List.get(l);
                                    if (level2Bean != null){
                                        MyTeamBean teamBean1  = new MyTeamBean();
                                        teamBean1.id = level2Bean.getId();
                                        teamBean1.image = level2Bean.getImage();
                                        teamBean1.position = level2Bean.getPosition();
                                        teamBean1.name = level2Bean.getName();
                                        teamBean1.show = false;
                                        teamBean1.principal = level2Bean.getPrincipal();
                                        if (level2Bean.getDepartment() != null){
                                            teamBean1.setTeamLeader(level2Bean.getDepartment().isTeamLeader());
                                        }
                                        data.add(teamBean1);
                                    }
                                }
                            }
                        }
                        mytBean.show = false;
                        data.add(0,mytBean);
                    }
                }
                // The response is also kept in this.list. The adapter is refreshed once, after all
                // rows of this response are in data.
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
}

    /**
     * Records division in userList with the given level. At level 1, its level2 entries follow it
     * at level 2 with division as their parent, and its children are then walked.
     */
    private void addChild(TeamObjectBean division, int level){
        division.level = level;
        userList.add(division);
        //判断一级下属里有没有二级上级
        if (level == 1 && division.level2 != null && division.level2.size()>0){
            for (int j=0;j<division.level2.size();j++){
                division.level2.get(j).level = 2;
                division.level2.get(j).parent = division;
                userList.add(division.level2.get(j));
            }
        }
        if (division.childrens.size() != 0){
            // Only a level-1 call is raised to 2 before the child loop; other levels enter the
            // loop unchanged.
            if (level == 1){
                level += 1;
            }
            if (division.childrens != null && division.childrens.size()>0){
                for (int i=0;i<division.childrens.size();i++){
                    TeamObjectBean.ChilderensBean childUser = division.childrens.get(i);
                    // Each child gets division as its parent, which is the link draw later follows
                    // upward.
                    childUser.parent = division;
                    //递归
                    int level1 = level + 1;
                    addChild(division, level);
                    level = level1;
                }
            }
        }
    }

    /**
     * Holds entries in the order addChild appends them: a division, then, at level 1, its level2
     * entries, then whatever the child loop adds.
     */
    private List<TeamObjectBean> userList = new ArrayList<>();

    /**
     * Decides for each userList entry other than the logged-in user whether uid appears among its
     * ancestors through parent links.
     */
    private void draw(){
       // isLevel2 becomes true at the first level2 id equal to uid. The scan is bounded by the
       // size of the first entry's level2 list.
       boolean isLevel2 = false;
        for (int i=0;i<userList.get(0).level2.size();i++){
            if (uid.equals(userList.get(i).level2.get(i).id)){
                isLevel2 = true;
                break;
            }
        }

        for (int j=0;j<userList.size();j++){
            TeamObjectBean teamObjectBean = userList.get(j);
            //判断当前是否为登录的人
            if (teamObjectBean.id.equals(uid)){
            }else {
                // When the user is a level2 entry, entries deeper than level 2 skip the ancestor
                // walk.
                if (isLevel2 && teamObjectBean.level > 2){

                }else {
                    //判断有登录的人
                    boolean isLog = false;
                    TeamObjectBean parent = teamObjectBean.parent;
                    // Walks upward until a parent is null or its id equals uid. isLog then records
                    // whether the user is an ancestor of this entry.
                    while (parent != null){
                        //获取当前的父级
                        if (parent.id.equals(uid)){
                            isLog = true;
                            break;
                        }
                        parent = parent.parent;
                    }
                }

            }
        }
    }
}
