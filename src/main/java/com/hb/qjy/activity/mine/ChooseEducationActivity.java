/*
 * Shows a fixed list of education levels, marks the one passed in through the "edu" extra, and
 * returns the tapped level as the "edu" result extra. initView builds the thirteen entries in
 * display order and sets the initial check. It then hands that same list to the adapter, so the
 * click handler's flag changes appear after notifyDataSetChanged. The activity finishes itself
 * half a second after a tap.
 */
package com.hb.qjy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.ChooseEduAdapter;
import com.hb.qjy.bean.ChooseEduBean;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseEducationActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.lv)
    ListView listView;

    /**
     * Holds the incoming level at first, then the level of each tap; the delayed runnable returns
     * whatever it holds when it runs.
     */
    private String edu;
    private List<ChooseEduBean> list;
    private ChooseEduAdapter adapter;
    /**
     * Last tapped entry, or null before the first tap; its check flag is flipped back on the next
     * tap.
     */
    private ChooseEduBean currentItem;
    /**
     * Index of the entry that matched the incoming value; stays 0 when none matched, for example
     * with a null or unlisted extra.
     */
    private int beginPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_choose_edu);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        edu = getIntent().getStringExtra("edu");
        titleHeaderBar.setTitle("学历");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = new ArrayList<>();

        ChooseEduBean chooseEduBean1 = new ChooseEduBean();
        chooseEduBean1.setEdu("初中");
        list.add(chooseEduBean1);

        ChooseEduBean chooseEduBean2 = new ChooseEduBean();
        chooseEduBean2.setEdu("中技");
        list.add(chooseEduBean2);

        ChooseEduBean chooseEduBean3 = new ChooseEduBean();
        chooseEduBean3.setEdu("高中");
        list.add(chooseEduBean3);

        ChooseEduBean chooseEduBean4 = new ChooseEduBean();
        chooseEduBean4.setEdu("中专");
        list.add(chooseEduBean4);

        ChooseEduBean chooseEduBean5 = new ChooseEduBean();
        chooseEduBean5.setEdu("大专");
        list.add(chooseEduBean5);

        ChooseEduBean chooseEduBean6 = new ChooseEduBean();
        chooseEduBean6.setEdu("本科");
        list.add(chooseEduBean6);

        ChooseEduBean chooseEduBean7 = new ChooseEduBean();
        chooseEduBean7.setEdu("硕士");
        list.add(chooseEduBean7);

        ChooseEduBean chooseEduBean8 = new ChooseEduBean();
        chooseEduBean8.setEdu("MBA");
        list.add(chooseEduBean8);

        ChooseEduBean chooseEduBean9 = new ChooseEduBean();
        chooseEduBean9.setEdu("EMBA");
        list.add(chooseEduBean9);

        ChooseEduBean chooseEduBean10 = new ChooseEduBean();
        chooseEduBean10.setEdu("博士");
        list.add(chooseEduBean10);

        ChooseEduBean chooseEduBean11 = new ChooseEduBean();
        chooseEduBean11.setEdu("其他");
        list.add(chooseEduBean11);

        ChooseEduBean chooseEduBean12 = new ChooseEduBean();
        chooseEduBean12.setEdu("副教授");
        list.add(chooseEduBean12);

        ChooseEduBean chooseEduBean13 = new ChooseEduBean();
        chooseEduBean13.setEdu("教授");
        list.add(chooseEduBean13);

        // The bean is the receiver of equals, so a null extra matches nothing; for "本科" the loop
        // checks index 5 and sets beginPosition to 5.
        for(int i=0; i<list.size(); i++){
            ChooseEduBean chooseEduBean = list.get(i);
            if(chooseEduBean.getEdu().equals(edu)){
                chooseEduBean.setCheck(true);
                beginPosition = i;
            }
        }

        adapter = new ChooseEduAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChooseEduBean chooseEduBean = list.get(position);
                edu = chooseEduBean.getEdu();
                // Flips the previous tap's flag back so that the earlier choice is unmarked.
                if(currentItem != null){
                    currentItem.setCheck(!currentItem.isCheck());
                }
                chooseEduBean.setCheck(chooseEduBean.isCheck() ? false : true);
                currentItem = chooseEduBean;
                // Clears the entry that was checked on entry, which currentItem does not cover on
                // the first tap. For example, if the screen opened with index 5 checked, tapping
                // index 2 leaves only index 2 checked. With no match on entry, this clears index
                // 0.
                list.get(beginPosition).setCheck(false);
                adapter.notifyDataSetChanged();
                // The 500 ms delay keeps the list, with its new check mark, on screen before the
                // activity sets the result and finishes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("edu",edu);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 500);
            }
        });
    }
}
